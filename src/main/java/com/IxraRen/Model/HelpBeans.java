package com.IxraRen.Model;

/**
 * Reply of the help page; Help parses it but shows the raw reply, so nothing of it is read.
 */
public class HelpBeans {
}
