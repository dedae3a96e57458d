package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the referral texts.
 */
public class ReferralData {
    public ArrayList<ReferralDatum> data;

    public ArrayList<ReferralDatum> getData() {
        return data;
    }
}
