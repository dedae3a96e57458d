package com.IxraRen.Model;

/**
 * Reply to a profile update: code and message.
 */
public class PersonalUpdate {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
