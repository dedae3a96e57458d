package com.IxraRen.Model;

/**
 * One entry of MyGroupBean's "count" list. Nothing reads MyGroupBean, so it has no fields.
 */
public class Count {
}
