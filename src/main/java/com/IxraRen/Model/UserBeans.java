package com.IxraRen.Model;

/**
 * Reply to sign-in with the user, redirections and settings.
 */
public class UserBeans {
    public UserDataBeans data;

    public UserDataBeans getData() {
        return data;
    }
}
