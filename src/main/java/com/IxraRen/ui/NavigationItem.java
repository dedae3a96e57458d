package com.IxraRen.ui;

import android.graphics.drawable.Drawable;

/**
 * One drawer entry: the label MainActivity switches on and the icon shown beside it.
 */
public class NavigationItem {
    private String mText;
    private Drawable mDrawable;

    public NavigationItem(String text, Drawable drawable) {
        mText = text;
        mDrawable = drawable;
    }

    public String getText() {
        return mText;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }
}
