package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the coupons for a cab booking: code, message and the coupons.
 */
public class CouponData {
    public String code;
    public String message;
    public ArrayList<CouponDatum> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CouponDatum> getData() {
        return data;
    }
}
