package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the workplace addresses: code and the addresses.
 */
public class WorkplaceAddressList {
    public String code;
    public ArrayList<WorkplaceAddressDatum> data;

    public String getCode() {
        return code;
    }

    public ArrayList<WorkplaceAddressDatum> getData() {
        return data;
    }
}
