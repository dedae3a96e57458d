package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with a list of workplaces.
 */
public class Workplace_List_Beans {
    public ArrayList<Workplace_List_Datum> data;

    public ArrayList<Workplace_List_Datum> getData() {
        return data;
    }
}
