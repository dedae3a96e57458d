/*
 * Provides shared constants and helpers for pushing messages to the app's UI. The four
 * displayMessage variants each broadcast an Intent with the same action string, put the text under
 * the "message" extra and put optional ids under fixed extra names. setPackage limits delivery to
 * receivers in the app's own package. makeToast shows a short Toast directly instead of
 * broadcasting.
 */
package com.IxraRen;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class CommonUtilities {

    static final String SENDER_ID = "YOUR_SENDER_ID"; 

    /**
     * Tag used on log messages.
     */
    static final String TAG = "IxraRen";

    private static final String DISPLAY_MESSAGE_ACTION =
            "com.IxraRen.CommomUtilities.displayMessage";

    /**
     * All four broadcasts share this extra key; a receiver that reads any other key gets null for
     * the text.
     */
    private static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        // Without setPackage, this implicit broadcast could also reach receivers in other apps
        // that register the same action.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    
    static void displayMessage1(Context context, String message, String fownerId) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra("ownerId", fownerId);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    static void displayMessage2(Context context, String message, String fpoolid, String fowneremail, String ffbid, String fuserid) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        // Receivers must look up these extra names exactly as written; "poolid", "owneremail",
        // "userid", "fb_id" and "key" are plain literals with no shared constants.
        intent.putExtra("poolid", fpoolid);
        intent.putExtra("owneremail", fowneremail);
        intent.putExtra("userid", fuserid);
        intent.putExtra("fb_id", ffbid);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    static void displayMessage3(Context context, String message, String fpoolid, String fowneremail, String ffbid, String fuserid, String key) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra("poolid", fpoolid);
        intent.putExtra("owneremail", fowneremail);
        intent.putExtra("userid", fuserid);
        intent.putExtra("fb_id", ffbid);
        intent.putExtra("key", key);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    
    static void makeToast(Context context, String message) {
    	Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
