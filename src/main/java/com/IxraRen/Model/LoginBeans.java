package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply to sign-up / sign-in: code and the user.
 */
public class LoginBeans {
    public String code;
    public ArrayList<UserDatum> data;

    public String getCode() {
        return code;
    }

    public ArrayList<UserDatum> getData() {
        return data;
    }
}
