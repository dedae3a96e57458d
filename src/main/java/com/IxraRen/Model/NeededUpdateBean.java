package com.IxraRen.Model;

/**
 * Reply to a ride update: code and message.
 */
public class NeededUpdateBean {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
