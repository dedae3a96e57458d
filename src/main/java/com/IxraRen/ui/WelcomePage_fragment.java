/*
 * Launches WelcomeNew1 as the root of a fresh task, forwarding the DeepLink_Key, poolid and
 * login_message extras, each null when absent.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.IxraRen.R;

public class WelcomePage_fragment extends AppCompatActivity {

	private String DeepLink_Key;
	private String mLoginMessage,mPoolId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				DeepLink_Key = extras.getString("DeepLink_Key");
				mPoolId=extras.getString("poolid");
				mLoginMessage=extras.getString("login_message");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// On recreation after a configuration change savedInstanceState is non-null, so the launch
		// is not repeated.
		if (savedInstanceState == null) {

			Intent intent = new Intent(this, WelcomeNew1.class);
			// NEW_TASK with CLEAR_TASK finishes every activity in the existing task, including
			// this one.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("DeepLink_Key", DeepLink_Key);
			intent.putExtra("poolid", mPoolId);
			intent.putExtra("login_message",mLoginMessage);
			startActivity(intent);

		}
	}
}
