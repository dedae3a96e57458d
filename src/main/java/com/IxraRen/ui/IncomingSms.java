/*
 * Receives SMS broadcasts, takes a six-character OTP from messages sent by the expected sender and
 * opens MobileVerify with it. onReceive first reads the stored "state" number and the set-password
 * key, then decodes each PDU in the broadcast extras. It launches MobileVerify with the code when
 * the state is 1, 2 or 3, or when the key is "CMS_User" or "reset_password", and finishes the
 * earlier MobileVerify instance. getVerificationCode does the slicing of the message text.
 */
package com.IxraRen.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;

public class IncomingSms extends BroadcastReceiver {
    public static final String NOTIFICATION = "android.provider.Telephony.SMS_RECEIVED";
    private static final String TAG = "IncomingSms";
    private int mMobStatus;
    private String verificationCode;
    private String message;
    private String code;

    @Override
    public void onReceive(Context context, Intent intent) {
        String codeStatus = RAPreferenceManager.getString("state", context);
        String params = RAPreferenceManager.getString(Config.KEY_SET_PASSWORD, context);
        // An empty or non-numeric state leaves mMobStatus unchanged, so the state test below falls
        // back to the password key alone.
        if (codeStatus != null) {
            try {
                if (!codeStatus.equals("")) {
                    int statusCode = Integer.parseInt(codeStatus);
                    mMobStatus = statusCode;
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                //Retrieve the SMS Messages received
                Object[] pdus = (Object[]) bundle.get("pdus");
                for (Object aPdus : pdus) {
                    // Create SmsMessage from pdu.
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) aPdus);
                    // Get sender phone number
                    String sender = sms.getDisplayOriginatingAddress();
                    // Get SMS message content
                    message = sms.getDisplayMessageBody();
                    Log.e(TAG, "Received SMS, Sender: " + sender);
                    // Both sides are lowercased, so the sender tag matches in any case. A message
                    // from another sender returns at once, so that broadcast never launches
                    // MobileVerify.
                    if (sender.toLowerCase().contains("-RIDELY".toLowerCase())) {
                        // When the body lacks the phrase, verificationCode stays null, and
                        // MobileVerify is still started below with a null "res_mess".
                        if (message != null && message.trim().contains("Your OTP is")) {
                            verificationCode = getVerificationCode(message);
                        }
                        Log.e(TAG, "OTP received");
                    } else {
                        return;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }

        if (mMobStatus == 1 || mMobStatus == 2 || mMobStatus == 3 || (params != null && (params.equals("CMS_User") || (params.equals("reset_password"))))) {
            Intent myIntent = new Intent(context, MobileVerify.class);
            myIntent.putExtra("res_mess", verificationCode);
            // A receiver's Context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
            try {
                // The earlier MobileVerify instance, held in a static field, is finished only
                // after the new one is launched, so the fresh instance carrying the code replaces
                // it.
                if (MobileVerify.MobileVerify_Activity != null) {
                    MobileVerify.MobileVerify_Activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Get the 6 digit OTP from the message received from server.
     */
    private String getVerificationCode(String message) {

        // The code is taken as the 6 characters after the phrase and its space, so "Your OTP is 123456"
        // gives "123456"; a shorter body throws and is caught in onReceive.
        int index = message.indexOf("Your OTP is") + 12;
        code = message.substring(index, (index + 6));
        return code;
    }
}
