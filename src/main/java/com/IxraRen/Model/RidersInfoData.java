package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the workplaces of a member.
 */
public class RidersInfoData {
    public ArrayList<OfficeGroupDatum> data;

    public ArrayList<OfficeGroupDatum> getData() {
        return data;
    }
}
