package com.IxraRen.Model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Reply to a route subscription: code and the request(s). AllRoutes and Preferred_Subscription
 * read it without ignoring unknown keys, so it ignores them itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoutesBeans {
    public String code;
    public ArrayList<RoutesDatum> data;

    public String getCode() {
        return code;
    }

    public ArrayList<RoutesDatum> getData() {
        return data;
    }
}
