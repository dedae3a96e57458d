package com.IxraRen.Model;

/**
 * Reply to a workplace creation or request: code and message.
 */
public class OfficeCreateBean {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
