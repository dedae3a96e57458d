package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the user's notifications.
 */
public class NotificationBeans {
    public ArrayList<NotificationDatum> data;

    public ArrayList<NotificationDatum> getData() {
        return data;
    }
}
