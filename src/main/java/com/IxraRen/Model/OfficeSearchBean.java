package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the workplaces found by a search.
 */
public class OfficeSearchBean {
    public ArrayList<OfficeGroupDatum> data;

    public ArrayList<OfficeGroupDatum> getData() {
        return data;
    }
}
