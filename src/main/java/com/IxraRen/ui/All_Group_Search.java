/*
 * Runs a group search form where the user can enter a group name, pick a location on a map screen
 * and choose one of five category radio buttons, then opens the results screen. onCreate binds the
 * widgets through GetWidgetFindviewById and then wires every listener. The location field and
 * arrow start AddressMap with request code 718, and onActivityResult writes the chosen place and
 * its coordinates back into fields inherited from MethodUtility. The radio buttons, Reset and
 * Apply all share mCategoryKey. Apply checks the inputs and starts All_Group_Search_Details,
 * passing the name, location, coordinates and category as extras.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;

// Screen for searching groups by name, location or category
public class All_Group_Search extends MethodUtility {
	private TextView mEditlocationyour;
	private EditText meditnameyour;
	private ImageView mBtnClearTxt;
	private String mOfficelocation, mOfficeName;	
	private Button mApply, mReset;
	public static String mPage;
	private Toolbar mToolbar;
	private Button mLocationArrow;
	private RelativeLayout rootLayout;
	/**
	 * Starts at "0", the key the first radio button sets, so it is non-empty and counts as a
	 * search criterion in Apply until Reset sets it to "".
	 */
	private String mCategoryKey = "0";
	/**
	 * Recreated, and the connectivity flag re-read, on each click, so every action checks the
	 * network state at the moment it happens.
	 */
	private ConnectionDetector cd1;
	private boolean isInternetPresent1;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_group_search);
		// Must run before setupSystemBars below, because it assigns rootLayout and the views the
		// listeners use.
		GetWidgetFindviewById();
		// get Internet status
		cd1 = new ConnectionDetector(this);
		// Check Internet
		isInternetPresent1 = cd1.isConnectingToInternet();
		// A missing or unreadable "checknew" extra leaves mVersionCode unchanged, because the
		// exception is swallowed.
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				mVersionCode = extras.getString("checknew");
			}
		} catch (Exception e) {

		}
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);		
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Search Group");

		setupSystemBars(rootLayout, mToolbar);

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Returning false leaves the touch unconsumed, so the view still gets its normal touch
		// handling after the map screen is started.
		mEditlocationyour.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent arg1) {
				// get Internet status
				cd1 = new ConnectionDetector(All_Group_Search.this);
				// Check Internet
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					mEditlocationyour.setError(null);
					mLocationArrow.setVisibility(View.VISIBLE);
					mBtnClearTxt.setVisibility(View.GONE);
					// Only the first space-separated word of the name goes to the map screen, for
					// example "Blue Team" gives "Blue". Empty text splits to a single empty
					// string.
					String[] nameWords = null;
					if (meditnameyour.getText().toString() != null) {
						nameWords = meditnameyour.getText().toString()
								.split(" ");
					}
					Intent intent = new Intent(All_Group_Search.this,
							AddressMap.class);
					intent.putExtra("type", "all_offices");
					intent.putExtra("work_name", nameWords[0]);
					// Request code 718 is the one onActivityResult matches to read the picked
					// location.
					startActivityForResult(intent, 718);
				}
				return false;
			}
		});
		// Same steps as the touch listener, so tapping the arrow opens the map screen just as
		// touching the field does.
		mLocationArrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// get Internet status
				cd1 = new ConnectionDetector(All_Group_Search.this);
				// Check Internet
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					mEditlocationyour.setError(null);
					mLocationArrow.setVisibility(View.VISIBLE);
					mBtnClearTxt.setVisibility(View.GONE);
					String[] nameWords = null;
					if (meditnameyour.getText().toString() != null) {
						nameWords = meditnameyour.getText().toString()
								.split(" ");
					}

					Intent intent = new Intent(All_Group_Search.this,
							AddressMap.class);
					intent.putExtra("type", "all_offices");
					intent.putExtra("work_name", nameWords[0]);
					startActivityForResult(intent, 718);

				}
			}
		});
		final RadioButton mRadioBtm1 = (RadioButton) findViewById(R.id.mRadioBtm1);
		final RadioButton mRadioBtm2 = (RadioButton) findViewById(R.id.mRadioBtm2);
		final RadioButton mRadioBtm3 = (RadioButton) findViewById(R.id.mRadioBtm3);
		final RadioButton mRadioBtm4 = (RadioButton) findViewById(R.id.mRadioBtm4);
		final RadioButton mRadioBtm5 = (RadioButton) findViewById(R.id.mRadioBtm5);
		mRadioBtm1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// get Internet status
				cd1 = new ConnectionDetector(All_Group_Search.this);
				// Check Internet
				isInternetPresent1 = cd1.isConnectingToInternet();
				// Every category choice first checks connectivity; when offline the key still
				// follows the checked button and the alert appears.
				if (!isInternetPresent1) {
					mCategoryKey = "0";
					alertInternet();
				} else {
					mRadioBtm1.setChecked(true);
					mCategoryKey = "0";
				}
			}
		});

		mRadioBtm2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// get Internet status
				cd1 = new ConnectionDetector(All_Group_Search.this);
				// Check Internet
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					mCategoryKey = "7";
					alertInternet();
				} else {
					mCategoryKey = "7";

				}
			}
		});

		mRadioBtm3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// get Internet status
				cd1 = new ConnectionDetector(All_Group_Search.this);
				// Check Internet
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					mCategoryKey = "1";
					alertInternet();
				} else {
					mCategoryKey = "1";
				}
			}
		});

		mRadioBtm4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// get Internet status
				cd1 = new ConnectionDetector(All_Group_Search.this);
				// Check Internet
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					mCategoryKey = "6";
					alertInternet();
				} else {
					mCategoryKey = "6";
				}
			}
		});

		mRadioBtm5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// get Internet status
				cd1 = new ConnectionDetector(All_Group_Search.this);
				// Check Internet
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					mCategoryKey = "11";
					alertInternet();
				} else {
					mCategoryKey = "11";
				}
			}
		});

		// When offline, Reset only shows the alert and leaves the form and category unchanged.
		mReset.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// get Internet status
				cd1 = new ConnectionDetector(All_Group_Search.this);
				// Check Internet
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					mBtnClearTxt.setVisibility(View.GONE);
					mEditlocationyour.setText(null);
					meditnameyour.setText(null);
					mLocationArrow.setVisibility(View.VISIBLE);
					// An empty key means Apply no longer counts the category as a criterion,
					// unlike the initial "0".
					mCategoryKey = "";
					mRadioBtm1.setChecked(false);
					mRadioBtm2.setChecked(false);
					mRadioBtm3.setChecked(false);
					mRadioBtm4.setChecked(false);
					mRadioBtm5.setChecked(false);
				}
			}
		});

		mApply.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// get Internet status
				cd1 = new ConnectionDetector(All_Group_Search.this);
				// Check Internet
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					try {
						// If no view has focus, getCurrentFocus fails here; the exception is
						// caught and printed, and the search continues.
						InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					MyApplication.getInstance().trackEvent("Workplace Tab",
							"Search Button", "Search Workplace");

					mOfficelocation = mEditlocationyour.getText().toString()
							.trim();
					mOfficeName = meditnameyour.getText().toString().trim();
					// Removes the listed punctuation only to check that the name has some other
					// character. The unstripped mOfficeName is what gets sent. For example "#."
					// trims to length 2 but strips to length 0, which gives the "valid Group name"
					// error.
					String mofficename = mOfficeName.replaceAll("\\#", "")
							.replaceAll("\\.", "").replaceAll("\\,", "")
							.replaceAll("\\&", "").replaceAll("\\@", "")
							.replaceAll("%", "").replaceAll("\\-", "")
							.replaceAll("/", "").replaceAll("\\+", "")
							.replaceAll("\\*", "").replaceAll("\\(", "")
							.replaceAll("\\)", "").replaceAll("\\'", "");
					try {
						// Goes on if at least one criterion is present: a name that is not empty
						// and not "0", a location that is not empty and not "0", or a non-empty
						// category key. Otherwise the dialog below asks for one.
						if (((mOfficeName.length() != 0)
								&& (mOfficeName != null) && (!mOfficeName
									.equals("0")))
								|| ((mOfficelocation.length() != 0)
										&& (mOfficelocation != null) && (!mOfficelocation
											.equals("0")))
								|| (mCategoryKey != null && !mCategoryKey
										.equals(""))) {
							// A name takes precedence: it must be at least two characters and
							// contain more than the stripped punctuation. For example "a" fails
							// the length check, while "IT" opens the results.
							if (((mOfficeName.length() != 0)
									&& (mOfficeName != null) && (!mOfficeName
										.equals("0")))) {
								if (mOfficeName.length() < 2) {
									meditnameyour
											.setError("Group name should be atleast 2 characters.");
									meditnameyour.requestFocus();
								} else if (mofficename.length() == 0) {
									meditnameyour
											.setError("Please provide valid Group name.");
									meditnameyour.requestFocus();
								} else {
									Intent mintent = new Intent(
											All_Group_Search.this,
											All_Group_Search_Details.class);
									mintent.putExtra("Group_Name", mOfficeName);
									mintent.putExtra("Group_Location",
											mOfficelocation);
									// mGroupCategory and the coordinates are inherited fields.
									// mFromLat and mFromLon hold whatever the last map pick in
									// onActivityResult stored.
									mintent.putExtra("Group_Category",
											mGroupCategory);
									mintent.putExtra("mLoc_Lat", mFromLat);
									mintent.putExtra("mLoc_Lng", mFromLon);
									mintent.putExtra("Category_Key",
											mCategoryKey);
									startActivity(mintent);
								}

							} else if (((mOfficelocation.length() != 0)
									&& (mOfficelocation != null) && (!mOfficelocation
										.equals("0")))) {
								if (((mOfficelocation.length() != 0)
										&& (mOfficelocation != null) && (!mOfficelocation
											.equals("0")))) {
									Intent mintent = new Intent(
											All_Group_Search.this,
											All_Group_Search_Details.class);
									mintent.putExtra("Group_Name", mOfficeName);
									mintent.putExtra("Group_Location",
											mOfficelocation);
									mintent.putExtra("Group_Category",
											mGroupCategory);
									mintent.putExtra("mLoc_Lat", mFromLat);
									mintent.putExtra("mLoc_Lng", mFromLon);
									mintent.putExtra("Category_Key",
											mCategoryKey);
									startActivity(mintent);
								} else {
									mEditlocationyour
											.setError("Please provide your Group location");
									mEditlocationyour.requestFocus();
								}
							} else if ((mCategoryKey != null && !mCategoryKey
									.equals(""))) {
								Intent mintent = new Intent(
										All_Group_Search.this,
										All_Group_Search_Details.class);
								mintent.putExtra("Group_Name", mOfficeName);
								mintent.putExtra("Group_Location",
										mOfficelocation);
								mintent.putExtra("Group_Category", mGroupCategory);
								mintent.putExtra("mLoc_Lat", mFromLat);
								mintent.putExtra("mLoc_Lng", mFromLon);
								mintent.putExtra("Category_Key", mCategoryKey);
								startActivity(mintent);
							} else if (((mOfficeName.length() != 0)
									&& (mOfficeName != null) && (!mOfficeName
										.equals("0")))) {
								if (mOfficeName.length() < 2) {
									meditnameyour
											.setError("Group name should be atleast 2 characters.");
									meditnameyour.requestFocus();
								} else if (mofficename.length() == 0) {
									meditnameyour
											.setError("Please provide valid Group name.");
									meditnameyour.requestFocus();
								} else if (((mOfficelocation.length() != 0)
										&& (mOfficelocation != null) && (!mOfficelocation
											.equals("0")))) {
									Intent mintent = new Intent(
											All_Group_Search.this,
											All_Group_Search_Details.class);
									mintent.putExtra("Group_Name", mOfficeName);
									mintent.putExtra("Group_Location",
											mOfficelocation);
									mintent.putExtra("Category_Key",
											mCategoryKey);
									mintent.putExtra("mLoc_Lat", mFromLat);
									mintent.putExtra("mLoc_Lng", mFromLon);
									startActivity(mintent);
								} else {
									mEditlocationyour
											.setError("Please provide your Group location");
									mEditlocationyour.requestFocus();
								}

							} else {
								meditnameyour
										.setError("Please provide your Group name ");
								meditnameyour.requestFocus();
							}
						} else {
							showDialogBox(
									"Please provide Group name or location or category",
									0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	// this method is used to clear textview
	private void ClearText(final ImageView btn, final TextView autotxt1) {
		try {
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					autotxt1.setText(null);
					autotxt1.setFocusable(true);
					autotxt1.setFocusableInTouchMode(true);
					btn.setVisibility(View.GONE);
					mLocationArrow.setVisibility(View.VISIBLE);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Besides finding the views, it loads the signed-in user's values from RAPreferenceManager
	 * into inherited fields. Any exception here is printed, and the views not yet assigned stay
	 * null.
	 */
	private void GetWidgetFindviewById() {
		try {
			rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
			mEml = RAPreferenceManager.getString("email", this);
			mUserId = RAPreferenceManager.getString("user_id", this);
			mGender = RAPreferenceManager.getString("gender", this);
			mFbId = RAPreferenceManager.getString("fb_id", this);
			State = RAPreferenceManager.getString("state", this);
			try {
				mSecEmailStatus = RAPreferenceManager.getString(
						"secondary_email_status", this);
				// An empty or absent status leaves mSecEStatus unchanged; a non-numeric one
				// throws, which the inner catch prints without stopping the view lookups below.
				if (mSecEmailStatus != null && !mSecEmailStatus.equals("")) {
					mSecEStatus = Integer.parseInt(mSecEmailStatus);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			mInternet = getString(R.string.internet);
			mBtnClearTxt = (ImageView) findViewById(R.id.clear_txt);
			mBtnClearTxt.setVisibility(View.GONE);
			meditnameyour = (EditText) findViewById(R.id.editnameyour);
			try {
			InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is only a request to show the keyboard for the name field, so the
            // system may decline it.
            imgr.showSoftInput(meditnameyour, InputMethodManager.SHOW_IMPLICIT);
			}catch(Exception e) {
				e.printStackTrace();
			}
			mEditlocationyour = (TextView) findViewById(R.id.editlocationyour);
			mLocationArrow = (Button) findViewById(R.id.mLocationArrow);
			mApply = (Button) findViewById(R.id.mApply);
			mReset = (Button) findViewById(R.id.mReset);
			mLocationArrow.setVisibility(View.VISIBLE);
			// Runs after mLocationArrow is assigned, because the clear listener changes that
			// button's visibility.
			ClearText(mBtnClearTxt, mEditlocationyour);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("Vehicle", "on activity result" + requestCode);
		// Only results from the map screen (718) that finished with RESULT_OK change the form;
		// other results and cancellations are ignored.
		if (requestCode == 718 && resultCode == Activity.RESULT_OK) {
			try {
				Bundle extras = data.getExtras();
				if (extras != null) {
					String mLocation = data.getStringExtra("location");
					if (mLocation != null) {
						mEditlocationyour.setText(mLocation);
					}
					// The clear button replaces the arrow whenever extras come back, even if no
					// location string was included.
					mBtnClearTxt.setVisibility(View.VISIBLE);
					mLocationArrow.setVisibility(View.GONE);
					// Bundle.getDouble returns 0.0 when a key is absent, so a result without
					// coordinates stores 0.0 for the search extras.
					mFromLat = extras.getDouble("mLoc_Lat");
					mFromLon = extras.getDouble("mLoc_Lng");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
