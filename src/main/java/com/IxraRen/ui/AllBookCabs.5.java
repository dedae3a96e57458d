package com.IxraRen.ui;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import com.IxraRen.CHTTPAddress;
import com.IxraRen.R;
import com.IxraRen.controller.RecentBookcabsLocSQLControllor;
import com.IxraRen.provider.RAPreferenceManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Screen for picking pickup and drop points on a map and deciding whether a cab ride counts as an
 * airport trip, which sets mBookingType and mRedirectionType.
 */
@SuppressWarnings("deprecation")
public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

	private LatLng center;
	private Button mBtm_Continue;
	private String mAirportToll = "0";
	private String mSource,mDestination,is_avoid_toll = "0",settempTime;
	private boolean isDropDownUp;
	private String mDateTime,mGoingDateTime;
	private DateFormat mTimeFormat;
	private SimpleDateFormat mDateFormat,mDateFormat2;
	private boolean isAirportsource =false;
	private ProgressBar mProgressBar;
	private RelativeLayout mdate_time_cab_pay,moutsatation_card_view;
	private TextView mcurrent_date_time,mGoing_time;
	private DateAndTimePicker mDateTimePicker,mGoingTime_Picker;
	private ImageView mBlack_Marker;
	private boolean mRoundTrip = false;
	private TextView msrc_loc2, msetLocMarkerText;
	private EditText mcoupon_feed;
	private String mRedirectionType;
	private String mIs_city_range_check_enableed,mSameSourceDest, mBizCityRange,mBizTollEnabled;
	private boolean mEditLocation = false;
	private String  aPolyline ="", nDistace ="", pDistace ="", aDistace ="";
	private boolean isFromLocAirport;
	private boolean isToLocAirport = false;
	private GoogleMap googleMap;
	Polyline polyline;
	
	private boolean setLocations = false;

	private String mBookingType = "";
	private int atInitial = 1;
	private String mBookingTime = "2";
	
	
	/**
	 * Tests the pickup point against the stored airport position. A pickup within mBizCityRange
	 * metres makes this an airport pickup. Otherwise the drop point is tested instead. The stored
	 * airport coordinates and mBizCityRange must parse as doubles, or parseDouble throws.
	 */
	private void getFromLocationValidation(double lat, double lon) {

		Location mSourceLocation = new Location(mSource);
		mSourceLocation.setLatitude(lat);
		mSourceLocation.setLongitude(lon);

		Location mDestinationLocation = new Location(RAPreferenceManager.getString("airport_address", getApplicationContext()));
		mDestinationLocation.setLatitude(Double.parseDouble(RAPreferenceManager.getString("airport_lat", getApplicationContext())));
		mDestinationLocation.setLongitude(Double.parseDouble(RAPreferenceManager.getString("airport_lng", getApplicationContext())));

		// distanceTo gives the distance in metres, so mBizCityRange is read as metres. For
		// example, a range of "25000" accepts pickups up to 25 km from the airport.
		double aDistnace = mSourceLocation.distanceTo(mDestinationLocation);
		System.out.println(aDistnace);

		boolean src_in_range = aDistnace <= Double.parseDouble(mBizCityRange);
		Log.d("booking_type","2250[2]: " + src_in_range);
		if (src_in_range) {

			if (mRoundTrip) {
				mBookingType = "cab_airport_roundtrip";
			} else {
				mBookingType = "cab_airport";
			}
			
			Log.d("booking_type","2486: " + mBookingType);
			isFromLocAirport = true;
			isToLocAirport = false;

			// Both toll branches and the fallback end in the same value: "cab_airport_roundtrip"
			// when mRoundTrip is set, otherwise "cab_airport". The toll flag changes only which
			// log lines appear. mBizTollEnabled must be non-null here, or equals throws.
			if (!mBizTollEnabled.equals("") && mBizTollEnabled.equals("1")) {
				if (mRoundTrip) {
					mRedirectionType = "cab_airport_roundtrip";
				} else {
					mRedirectionType = "cab_airport";
				}
				Log.d("booking_type","2495: " + mBookingType);
				Log.d("booking_type","2496: mRedirectionType : " + mRedirectionType);
			} else if (!mBizTollEnabled.equals("") && mBizTollEnabled.equals("0")) {
				if (mRoundTrip) {
					mRedirectionType = "cab_airport_roundtrip";
				} else {
					mRedirectionType = "cab_airport";
				}
				Log.d("booking_type","2503: " + mBookingType);
				Log.d("booking_type","2505: mRedirectionType : " + mRedirectionType);
			} else {
				if (mRoundTrip) {
					mBookingType = "cab_airport_roundtrip";
					mRedirectionType = "cab_airport_roundtrip";
				} else {
					mBookingType = "cab_airport";
					mRedirectionType = "cab_airport";
				}
				Log.d("booking_type","2513: " + mBookingType);
				Log.d("booking_type","2514: mRedirectionType : " + mRedirectionType);
			}

			// Both addresses are saved to the recent-locations store only when the pickup side is
			// the airport.
			new RecentBookcabsLocSQLControllor(this).insertData(mSource);
			new RecentBookcabsLocSQLControllor(this).insertData(mDestination);
		} else {
			// A drop point of exactly 0.0/0.0 is the marker for "not resolved yet", so the map
			// flow runs again instead of validating the drop point.
			if(mToLat == 0.0 && mToLon == 0.0){
				onMapReady();
			} else {
				getToLocationValidation(mToLat, mToLon);
				// When count is 1, the pickup is saved here and getToLocationValidation saves the
				// drop address, so both are stored once.
				if (count == 1) {
					new RecentBookcabsLocSQLControllor(this).insertData(mSource);
				}
			}
			mProgressBar.setVisibility(View.GONE);
		}
	}
	
	
	private boolean locationChange;
	
	/**
	 * Same distance test as getFromLocationValidation, but for the drop point, which the
	 * mDestination label is attached to. It also sets locationChange for every caller.
	 */
	private void getToLocationValidation(double lat, double lon) {

		Location mSourceLocation = new Location(mDestination);
		mSourceLocation.setLatitude(lat);
		mSourceLocation.setLongitude(lon);

		Location mDestinationLocation = new Location(RAPreferenceManager.getString("airport_address", getApplicationContext()));
		mDestinationLocation.setLatitude(Double.parseDouble(RAPreferenceManager.getString("airport_lat", getApplicationContext())));
		mDestinationLocation.setLongitude(Double.parseDouble(RAPreferenceManager.getString("airport_lng", getApplicationContext())));

		double aDistnace = mSourceLocation.distanceTo(mDestinationLocation);

		boolean mDest_in_range = aDistnace <= Double.parseDouble(mBizCityRange);

		locationChange = true;
		if (mDest_in_range) {
			if (mRoundTrip) {
				mBookingType = "cab_airport_roundtrip";
			} else {
				mBookingType = "cab_airport";
			}
			isFromLocAirport = false;
			isToLocAirport = true;

			// With a toll flag other than "1" or "0", this in-range branch leaves mRedirectionType
			// as it was. The out-of-range branch below always sets it.
			if (!mBizTollEnabled.equals("") && mBizTollEnabled.equals("1")) {
					mRedirectionType = mBookingType;
				} else if(!mBizTollEnabled.equals("") && mBizTollEnabled.equals("0")) {
					if (mRoundTrip) {
						mRedirectionType = "cab_airport_roundtrip";
					} else {
						mRedirectionType = "cab_airport";
					}
			}
		} else {
			if (mRoundTrip) {
				mBookingType = "cab_airport_roundtrip";
				mRedirectionType = "cab_airport_roundtrip";
			} else {
				mBookingType = "cab_airport";
				mRedirectionType = "cab_airport";
			}
		}
		if (count == 1) {
			new RecentBookcabsLocSQLControllor(this).insertData(mDestination);
		}
		mProgressBar.setVisibility(View.GONE);
	}
	
	
	/**
	 * Before continuing, removes any drawn route and resolves the booking type. The range check is
	 * used only when the business enables it with "1". It then formats the pickup and return
	 * times: "date | time" for the labels and "date,time" for the values that are sent.
	 */
	private void ContinueNext() {

		// Marking atInitial as 0 tells the rest of the screen that the first map setup is over.
		atInitial = 0;

		// A failure while removing the polyline is only logged, so it cannot block the booking
		// step.
		try {
			if(polyline != null) {
				polyline.remove();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (mIs_city_range_check_enableed != null && mIs_city_range_check_enableed.equals("1")) {
			checkLocationRange(CHTTPAddress.URL_RANGE_LOCATION);
		} else {
			getBookingType(UrlBookingTypes);
		}

		mcurrent_date_time.setText(mDateFormat2.format(mDateTimePicker.getDate()) + " | "+ mTimeFormat.format(mDateTimePicker.getDate()));
		Log.d("mcurrent_date_time","4191: " + mDateFormat2.format(mDateTimePicker.getDate()) + " | " + mTimeFormat.format(mDateTimePicker.getDate()));
		settempTime = mDateFormat2.format(mDateTimePicker.getDate()) + " | "+ mTimeFormat.format(mDateTimePicker.getDate());

		mDateTime = mDateFormat.format(mDateTimePicker.getDate()) + ","+ mTimeFormat.format(mDateTimePicker.getDate());

		mGoing_time.setText(mDateFormat2.format(mGoingTime_Picker.getDate()) + " | "+ mTimeFormat.format(mGoingTime_Picker.getDate()));
		mGoingDateTime = mDateFormat.format(mGoingTime_Picker.getDate()) + ","+ mTimeFormat.format(mGoingTime_Picker.getDate());
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {

			// Request 18 returns a pickup address and request 19 returns a drop address. Request
			// 30 returns a coupon, request 1000 re-checks location permission, and request 101
			// re-checks location settings.
			if (requestCode == 18) {
				if (resultCode == RESULT_OK) {

						nDistace ="";
						mEditLocation = true;

						// Assumes the result Intent carries extras. A null data or bundle throws,
						// and the outer catch only logs it.
						Bundle extra = data.getExtras();
						final String finalMLocation = extra.getString("src_location");
						String setLocation = extra.getString("setLocation");
						System.out.println("4444444" + finalMLocation);

						if (finalMLocation != null && !finalMLocation.equals("")) {

							Log.d("log1","executing");
							atInitial = 0;
							// A new address makes the earlier distances, tolls, booking time and
							// route stale, so they are cleared here.
							aDistace="";
							nDistace="";
							pDistace="";
							mAirportToll="";
							is_avoid_toll="";
							mBookingTime="";

							Log.d("onActivityResult","blackmarker");
							mBlack_Marker.setVisibility(View.VISIBLE);

							msetLocMarkerText.setVisibility(View.GONE);
							Log.d("srcloc","2783");
							msrc_loc.setText(finalMLocation);
							msrc_loc2.setText(finalMLocation);

							// While the drop-down is up, the chosen text becomes the destination
							// and the destination coordinates are reset to 0.0. Otherwise it
							// becomes the source and the source coordinates are reset.
							if (isDropDownUp) {
								Log.d("isdropdownup1","");
								mToLat = 0.0;
								mToLon = 0.0;
								mDestination = finalMLocation;
								mFromLocation = mSource;
								mToLocation = mDestination;

								moveLocPickerToInputAddress(mDestination);

								// atInitial is set back to 1 so SetLocationMap treats the next
								// camera change as a fresh placement.
								atInitial = 1;
								SetLocationMap();
							} else {
								Log.d("!isdropdownup1","");
								mFromLat = 0.0;
								mFromLon = 0.0;
								mSource = finalMLocation;
								mFromLocation = finalMLocation;
								mToLocation = mDestination;

								moveLocPickerToInputAddress(mSource);
								atInitial = 1;
								SetLocationMap();
							}

							// The click is sent on a background thread because it may do network
							// work. Any failure there is ignored.
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										setUserClick(UrlUserClick, getString(R.string.selected_src_city) + finalMLocation, mUserId);
									} catch (Exception e) { }
								}
							}).start();
						} else {
							if (setLocation != null) {
								atInitial = 1;
								nDistace = "";
								SetLocationMap();
							}
							OnLocationChange();
						}
				}
			} else if (requestCode == 19) {
				if (resultCode == RESULT_OK) {

						nDistace ="";
						mEditLocation = true;

						Bundle extra = data.getExtras();
						final String finalMLocation = extra.getString("dest_location");
						String setLocation = extra.getString("setLocation");

						if (finalMLocation != null && !finalMLocation.equals("")) {

							atInitial = 0;
							// mToLat and mToLon are zeroed just before the check below, so that
							// check is false here unless getDestBizDetail sets them synchronously.
							mToLat = 0.0;
							mToLon = 0.0;
							aDistace="";
							nDistace="";
							pDistace="";
							mAirportToll="";
							is_avoid_toll="";
							mBookingTime="";
							aPolyline = "";
							mBlack_Marker.setVisibility(View.GONE);
							msetLocMarkerText.setVisibility(View.GONE);
							mdest_loc.setText(finalMLocation);
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										setUserClick(UrlUserClick,
												getString(R.string.selected_dest_city)
														+ finalMLocation, mUserId);
									} catch (Exception e) {
									}
								}
							}).start();

							getDestBizDetail(UrlBizDetails, false);
							Log.d("srcBiz","2869");
							mFromLocation = msrc_loc.getText().toString();
							mToLocation = mDestination;

							if (mToLat != 0.0 && mToLon != 0.0) {
								getFromLocationValidation(mToLat, mToLon);
								
							}

							if (mFromLocation != null&& !mFromLocation.equals("")&& mToLocation != null && !mToLocation.equals("")) {
								mBtm_Continue.setVisibility(View.VISIBLE);

									// A pickup equal to the drop, ignoring case, shows the
									// same-place message instead of starting the timers and the
									// map refresh.
									if (mFromLocation.equalsIgnoreCase(mToLocation)) {
										showDialogBox(mSameSourceDest, 0);
									} else {
										resetTimerRound();
										resetTimer();
										onMapReady();
									}
							} else {
								ShowImageLike_Liked();
							}
						} else if (setLocation != null) {
							atInitial = 2;
							SetLocationMap();
						}
						OnLocationChange();
				}
			} else if (requestCode == 30) {
				if (resultCode == RESULT_OK) {
					String mcoupon_code = (String) data.getExtras().getString("coupon_code");
					mcoupon_feed.setText(mcoupon_code);
					try {

						// The dialog is not cancelable, so the user cannot back out while
						// CheckCoupon runs. A failure to show it does not stop the coupon check.
						pDialog = new ProgressDialog(this);
						pDialog.setMessage("Applying coupon...");
						pDialog.setIndeterminate(false);
						pDialog.setCancelable(false);
						pDialog.show();

					} catch (Exception e) {
						e.printStackTrace();
					}

					CheckCoupon(UrlCheckCoupon, false);

				}
			} else if (requestCode == 1000) {
				Log.d("access", "location2453");
				// The request goes out only when both fine and coarse location are denied. It asks
				// for fine location only, with code 102.
				if (ActivityCompat. checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 102);
				}
			} else if (requestCode == 101) {

				if (resultCode == RESULT_OK) {
					checkLocationStatus();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Switches the screen into map-picking mode. The pin shows pickup unless isAirportsource is
	 * set, in which case it shows drop. googleMap must already be ready.
	 */
	private void SetLocationMap() {
		try {
			setLocations = true;
			mdate_time_cab_pay.setVisibility(View.GONE);
			mSetLocation_lyt.setVisibility(View.VISIBLE);
			moutsatation_card_view.setVisibility(View.VISIBLE);


			Log.d("SetLocationMap", "blackmarker");
			mBlack_Marker.setVisibility(View.VISIBLE);


			Log.d("setlocationMap", "isairportsource: " + isAirportsource);
			if (!isAirportsource) {
				msetLocMarkerText.setText(getString(R.string.pickup_marker_txt));
				mBlack_Marker.setImageResource(R.drawable.pickup_picker);
			} else {
				msetLocMarkerText.setText(getString(R.string.drop_marker_txt));
				// The line after this if/else makes the hint visible again, so hiding it here has
				// no lasting effect.
				msetLocMarkerText.setVisibility(View.GONE);
				mBlack_Marker.setImageResource(R.drawable.drop_picker);
			}

			msetLocMarkerText.setVisibility(View.VISIBLE);

			Handler handler = new Handler();

			Runnable hideTextRunnable = new Runnable() {
				@Override
				public void run() {
					msetLocMarkerText.setVisibility(View.GONE);
				}
			};

			// Hide the marker hint after ten seconds unless the user moves the map first
			handler.postDelayed(hideTextRunnable, 10000);

			// Only a camera move started by a user gesture hides the hint and cancels the delayed
			// hide. Moves made by the app leave both in place.
			googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
				@Override
				public void onCameraMoveStarted(int reason) {
					if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
						Log.d("CameraMoveStarted", "User initiated camera movement.");

						msetLocMarkerText.setVisibility(View.GONE);

						handler.removeCallbacks(hideTextRunnable);
					} else {
						Log.d("CameraMoveStarted", "Camera movement started by reason: " + reason);
					}
				}
			});


			// Every camera change starts a new address lookup on the shared thread pool. Lookups
			// can therefore overlap and finish in any order.
			googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition cameraPosition) {
					Log.d("CameraChange", "Camera moved: " + cameraPosition.toString());
					center = googleMap.getCameraPosition().target;

					new SetAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, center);
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}
	}



}
