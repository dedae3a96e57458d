package com.IxraRen.Model;

/**
 * Reply with one workplace: its group, members and recently invited members.
 */
public class OfficeDetailBean {
    public OfficeDetailBeans data;

    public OfficeDetailBeans getData() {
        return data;
    }
}
