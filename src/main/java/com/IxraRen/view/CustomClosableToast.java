/*
 * Shows one closable message at a time by adding a view on top of an Activity's content
 * FrameLayout, and removes it when the close button is tapped or removeCustomToast is called. The
 * single field is the only state: non-null means a view is attached, and clearing it on removal
 * allows the next message to be shown.
 */
package com.IxraRen.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.IxraRen.R;

public class CustomClosableToast {
    private View customToastView;

    public void showClosableToast(Activity context, String message) {
        // A call while a message is showing is ignored, so the visible text is not replaced.
        if (customToastView != null) {
            return; // Already showing
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customToastView = inflater.inflate(R.layout.custom_closable_toast, null);

        TextView toastMessage = customToastView.findViewById(R.id.toast_message);
        ImageButton toastClose = customToastView.findViewById(R.id.toast_close);

        toastMessage.setText(message);
        toastClose.setOnClickListener(v -> removeCustomToast(context));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // LayoutParams margins are in pixels, so 150 is a fixed pixel offset from the bottom
        // whatever the screen density.
        params.bottomMargin = 150;

        // android.R.id.content is the Activity's content FrameLayout, so the view is drawn above
        // the Activity's own layout.
        FrameLayout rootView = context.findViewById(android.R.id.content);
        rootView.addView(customToastView, params);

        // The touch listener returns false, so it never consumes a touch and the view's normal
        // touch handling still runs.
        customToastView.setOnTouchListener((v, event) -> false);
    }

    /**
     * The Activity passed here must be the one given to showClosableToast, because the view is
     * removed from that Activity's content root; the field is then cleared for the next call.
     */
    public void removeCustomToast(Activity context) {
        if (customToastView != null) {
            FrameLayout rootView = context.findViewById(android.R.id.content);
            rootView.removeView(customToastView);
            customToastView = null;
        }
    }
}
