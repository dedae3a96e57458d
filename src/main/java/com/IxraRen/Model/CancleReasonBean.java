package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the reasons a cab booking can be cancelled for.
 */
public class CancleReasonBean {
    public String message;
    public ArrayList<CancleReasonDatum> data;

    public String getMessage() {
        return message;
    }

    public ArrayList<CancleReasonDatum> getData() {
        return data;
    }
}
