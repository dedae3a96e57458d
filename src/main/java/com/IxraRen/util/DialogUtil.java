/*
 * Builds and shows modal dialogs from custom layouts. Each method inflates its layout, fills the
 * title, message and labels from its arguments, and wraps the view in an AlertDialog that cannot
 * be cancelled. It then wires the click handlers and shows the dialog. The dialog is created
 * before the listeners so each lambda can capture it and dismiss it after the caller's callback
 * runs. Both methods are static and keep no state between calls.
 */
package com.IxraRen.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxraRen.R;

public class DialogUtil {

    public static void showYesNoDialog(
            Context context,
            String title,
            String message,
            String yesText,
            String noText,
            android.view.View.OnClickListener onYes) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the layout's root LayoutParams are not resolved
        // against any container; setView on the builder supplies the dialog's own container.
        View view = inflater.inflate(R.layout.custom_alert_dialog_yes_no, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView btnPositive = view.findViewById(R.id.btnPositive);
        TextView btnNegative = view.findViewById(R.id.btnNegative);

        tvTitle.setText(title);
        tvMessage.setText(message);
        btnPositive.setText(yesText);
        btnNegative.setText(noText);

        // With setCancelable(false), the back key and touches outside do not close the dialog, so
        // only the wired buttons dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();

        // The callback runs before dismiss, so if onYes throws, the dismiss call is not reached; a
        // null onYes just closes the dialog.
        btnPositive.setOnClickListener(v -> {
            if (onYes != null) {
                onYes.onClick(v);
            }
            alertDialog.dismiss();
        });

        btnNegative.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }
    /**
     * Offers two choices plus a cancel icon: yesText labels the one-way option and noText the
     * round-trip option, and cancel dismisses without calling either callback.
     */
    public static void onewayRoundTrip(
            Context context,
            String title,
            String message,
            String yesText,
            String noText,
            android.view.View.OnClickListener onewayClick,
            android.view.View.OnClickListener roundTripClick) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.outstation_oneway_roundtrip, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        // The clickable targets are the LinearLayout containers, not the text views inside them,
        // so a tap anywhere in a container fires its callback.
        LinearLayout btnPositive = view.findViewById(R.id.btnOneway);
        LinearLayout btnNegative = view.findViewById(R.id.btnRoundtrip);
        TextView onewayText = view.findViewById(R.id.onewayText);
        TextView roundtripText = view.findViewById(R.id.roundtriptext);
        ImageView btnCancel = view.findViewById(R.id.btnCancel);

        tvTitle.setText(title);
        tvMessage.setText(message);
        onewayText.setText(yesText);
        roundtripText.setText(noText);

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();

        btnPositive.setOnClickListener(v -> {
            if (onewayClick != null) {
                onewayClick.onClick(v);
            }
            alertDialog.dismiss();
        });
        btnNegative.setOnClickListener(v -> {
            if (roundTripClick != null) {
                roundTripClick.onClick(v);
            }
            alertDialog.dismiss();
        });

        btnCancel.setOnClickListener(v -> {
            alertDialog.dismiss();

        });

        alertDialog.show();
    }
}
