package com.IxraRen.ui;

import android.graphics.Bitmap;

/**
 * One phone-book contact as listed by the invite screens. The email field carries the contact id.
 */
public class Contacts_List {
    private String name;
    private String phone;
    private String email;
    private Bitmap thumb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }
}
