/*
 * Sends a text through the default SmsManager, split by divideMessage into a multipart message
 * with no sent or delivery intents; IllegalStateException and NullPointerException are swallowed,
 * and 0 is returned whenever the method completes.
 */
package com.IxraRen;

import android.telephony.SmsManager;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

public class CSMSHandler {
	public int sendTextMessage(String number, String message) throws UnknownHostException, ClientProtocolException, IOException{
		SmsManager smsManager = SmsManager.getDefault();
		
		ArrayList<String> parts = smsManager.divideMessage(message);
		try {
			smsManager.sendMultipartTextMessage(number, null, parts, null, null);
		} catch (IllegalStateException e) {
			
		} catch (NullPointerException e) {
			
		}

		return 0;
	}
}
