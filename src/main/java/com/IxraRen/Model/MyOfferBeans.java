package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the user's offers and coupons.
 */
public class MyOfferBeans {
    public ArrayList<MyOfferDatum> data;

    public ArrayList<MyOfferDatum> getData() {
        return data;
    }
}
