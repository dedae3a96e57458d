package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the user's government id proof: code and the proof.
 */
public class TrustedBeans {
    public String code;
    public ArrayList<TrustedDatum> data;

    public String getCode() {
        return code;
    }

    public ArrayList<TrustedDatum> getData() {
        return data;
    }
}
