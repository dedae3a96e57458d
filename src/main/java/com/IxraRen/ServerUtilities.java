package com.IxraRen;

import android.content.Context;

import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.Config;

import java.io.IOException;

import kotlin.Pair;

/**
 * Invitation by SMS and the authorization header for the server.
 */
public final class ServerUtilities {

    private ServerUtilities() {
    }

    // Sends the ride invitation as an SMS from the user's phone to a number not yet registered.
    public static void InviteFriendMobile(Context context, String mobile, String firstName, String source,
                                          String destination, String vehRegNo, String startDate,
                                          String startTime) throws IOException {
        String message = firstName + " has invited you to join the ride on IxraRen from " + source
                + " to " + destination + " on " + startDate + " at " + startTime
                + " (vehicle " + vehRegNo + ").";
        try {
            new CSMSHandler().sendTextMessage(mobile, message);
        } catch (SecurityException e) {
            // SEND_SMS not granted: reported like the other send failures.
            throw new IOException(e);
        }
    }

    // Header name and value carrying the stored token.
    public static Pair<String, String> getJwtToken(Context context) {
        return new Pair<>("Authorization", "Bearer " + RAPreferenceManager.getString(Config.KEY_JWT_TOKEN, context));
    }
}
