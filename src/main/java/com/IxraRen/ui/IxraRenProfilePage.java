/*
 * Hosts the profile fragment under a toolbar and passes it an optional deep-link key from the
 * launching intent. The same key later decides where back leads. A static field points at the live
 * instance until that instance is destroyed.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.IxraRen.R;

public class IxraRenProfilePage extends AppCompatActivity {
	private Toolbar mToolbar;
	/**
	 * A static reference to the most recent instance, which other classes can use to reach or
	 * finish it. It is cleared when that instance is destroyed.
	 */
	static Activity IXRAREN_PROFILE_PAGE_ACTIVITY;
	private FrameLayout rootLayout;
	private String DeepLink_Key;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_fragment);

		try {
			// Without extras the key stays null and back behaves normally.
			Bundle extras = getIntent().getExtras();
			if(extras != null) {
				DeepLink_Key = extras.getString("DeepLink_Key");
				//The key argument here must match that used in the other activity
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		IXRAREN_PROFILE_PAGE_ACTIVITY = this;

		mToolbar = findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Settings");

		if (rootLayout != null && mToolbar != null) {
			WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
			ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, windowInsets) -> {
				Insets systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
				Insets navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
				mToolbar.setPadding(mToolbar.getPaddingLeft(), systemBarInsets.top, mToolbar.getPaddingRight(), mToolbar.getPaddingBottom());
				view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navBarInsets.bottom);
				return windowInsets;
			});
		}

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		try {

			FragmentManager fragmentManager = getSupportFragmentManager();
			Fragment fragment = new IxraRenProfileNew();
			Bundle bundle = new Bundle();
			// The key may be null here, and the fragment then receives a null string under the
			// same name.
			bundle.putString("DeepLink_Key", DeepLink_Key);
			fragment.setArguments(bundle);
			// On recreation the FragmentManager restores the fragment it already holds, so the
			// fragment built above goes unused rather than replacing it.
			if (savedInstanceState == null) {
				fragmentManager.beginTransaction()
						.replace(R.id.container, fragment, "IxraRenProfileNew")
						.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		try {
			// With a key, back opens MainActivity with two fixed extras and finishes this page;
			// super.onBackPressed still runs afterwards in both cases.
			if(DeepLink_Key != null) {
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				intent.putExtra("checknew", "version");
				intent.putExtra("dash_post", "0");
				startActivity(intent);
				finish();
			}
			super.onBackPressed();
		}catch (Exception e){
			super.onBackPressed();
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already own the static reference, and the identity check keeps an
		// older instance's destruction from nulling it.
		if (IXRAREN_PROFILE_PAGE_ACTIVITY == this) {
			IXRAREN_PROFILE_PAGE_ACTIVITY = null;
		}
		super.onDestroy();
	}
}
