package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the business details of a city (airports, range): code and the details.
 */
public class BizDetailBean {
    public String code;
    public ArrayList<BizDetailDataBean> data;

    public String getCode() {
        return code;
    }

    public ArrayList<BizDetailDataBean> getData() {
        return data;
    }
}
