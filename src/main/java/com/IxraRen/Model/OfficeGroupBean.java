package com.IxraRen.Model;

/**
 * Reply with the user's workplaces and all workplaces.
 */
public class OfficeGroupBean {
    public OfficeGroupBeans data;

    public OfficeGroupBeans getData() {
        return data;
    }
}
