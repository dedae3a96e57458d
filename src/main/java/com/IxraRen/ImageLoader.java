package com.IxraRen;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows an image from a URL in an ImageView (loaded and cached by Glide).
 */
public class ImageLoader {
    private final Context mContext;

    public ImageLoader(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // The third argument is not used.
    public void DisplayImage(String url, ImageView imageView, String tag) {
        Glide.with(mContext).load(url).into(imageView);
    }
}
