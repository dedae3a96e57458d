package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the price chart: code and the prices by distance.
 */
public class PriceChartBean {
    public String code;
    public ArrayList<DiscountPriceList> data;

    public String getCode() {
        return code;
    }

    public ArrayList<DiscountPriceList> getData() {
        return data;
    }
}
