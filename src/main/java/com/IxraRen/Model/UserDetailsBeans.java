package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the user's profile details.
 */
public class UserDetailsBeans {
    public ArrayList<UserDetailsData> data;

    public ArrayList<UserDetailsData> getData() {
        return data;
    }
}
