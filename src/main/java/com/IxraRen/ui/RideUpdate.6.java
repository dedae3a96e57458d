package com.IxraRen.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class RideUpdate extends MethodUtility implements View.OnClickListener, OnMapReadyCallback {

	private String RideCostUrl = CHTTPAddress.URL_GET_RIDESCOST;
	private int VEH_NEW = 1;
	private String mPoolScope, mLocation, mVehRegNo, mVehicleType, mVeh_AddCode, mCostMax = "0", mCapacity, mWayPoints, mVehInsurerName;
	private String mVehRegNoNew = "";
	private String mCapacityNew;
	private EditText mVeh_Capacity;
	private ImageView mVeh_img, mRegister_veh_img;
	private TextView mVeh_type, mRegister_veh_txt;
	private RelativeLayout mVehicleLayout;
	private FrameLayout Vehicles_lyt_new;
	private ProgressBar mProgressBar;
	private String mVehicleKind, mVehicleKind2;
	private String mInsuranceId, mInsuranceId2, mInsurerName, mInsurerName2, mVehRegNo2, mVehicleSeqId, mVehicleSeqId2, mVehicleType2, mVehName2, mEmissionStatus2;
	private String mInsuredCompanyName, mInsuredCompanyName2, mInsuranceExpiryDate, mInsuranceExpiryDate2, mInsurance_Url, mInsurance_Url2, mRc_Url, mRc_Url2;
	private String mEmissionId, mEmissionId2, mEmission_Date, mEmission_Date2, mEmission_img_url, mEmission_img_url2;
	private String mJoinedMember;
	private String mConfigType = "ride";
	private RequestQueue mQueue;
	private ConnectionDetector cd1;
	private boolean isInternetPresent1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == 18) {
				if (resultCode == RESULT_OK) {
					mLocation = data.getExtras().getString("location");
					mTxtFromLocation.setText(mLocation);
				}
				// Clearing the stored coordinates and waypoints makes onMapReady work from the
				// newly picked place instead of the old point.
				if (mLocation != null) {
					mFromLat = 0.0;
					mFromLon = 0.0;
				}
				// The old route waypoints no longer fit the changed endpoint, so they are dropped
				// before the map is redrawn.
				mWayPoints = null;
				onMapReady();
			} else if (requestCode == 19) {
				if (resultCode == RESULT_OK) {
					mLocation = data.getExtras().getString("location");
					mTxtToLocation.setText(mLocation);
				}
				if (mLocation != null) {
					mToLat = 0.0;
					mToLon = 0.0;
				}
				mWayPoints = null;
				onMapReady();
			} else if (requestCode == VEH_NEW) {
				if (resultCode == RESULT_OK) {
					Bundle extras = data.getExtras();

					mVehRegNo = extras.getString("vehicle_reg");
					mCapacity = extras.getString("vehicle_cap");
					mVehicleType = extras.getString("vehicle_type");
					mVehInsurerName = extras.getString("vehicle_insurer");
					mVehInsurerName = extras.getString("vehicle_insurer");
					mVehicleKind = extras.getString("vehicle_kind");

					// These copies mark that a vehicle was returned from the add screen;
					// setVehicles checks mCapacityNew to decide how seats are worked out.
					mVehRegNoNew = mVehRegNo;
					mCapacityNew = mCapacity;

					try {
						if (extras.getString("Default_Vehicles") != null) {
							CustomDialogBox(getString(R.string.default_msg));
						}
					} catch (Exception e) {
					}

					// The vehicle row is drawn only once the cost limits have loaded, because
					// setVehicles runs from the cost response.
					getRideCost(RideCostUrl);
				}
			} else if (requestCode == 11) {
				if (resultCode == RESULT_OK) {

					try {
						Bundle extras = data.getExtras();
						if (extras.getString("Seat_Left") != null && !extras.getString("Seat_Left").equals("")) {
							mVeh_Capacity.setText(extras.getString("Seat_Left"));
						}
					} catch (Exception e) {
					}

					// The vehicle list is hidden and the spinner shown until getUserVehicles gets
					// a response and the list is rebuilt.
					Vehicles_lyt_new.setVisibility(View.GONE);
					mProgressBar.setVisibility(View.VISIBLE);
					try {
						// The default vehicle is set on a plain background thread and is not
						// ordered with the vehicle fetch started below.
						if (mVeh_AddCode != null && !mVeh_AddCode.equals("1211")) {
							new Thread(new Runnable() {
								public void run() {
									SetDefaultVehicles(mVehicleSeqId);
								}
							}).start();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// The connectivity check runs off the main thread; getUserVehicles only
						// queues a Volley request, whose callbacks run on the main thread.
						new AsyncTask<Object, Void, Void>() {
							@Override
							protected Void doInBackground(Object... params) {
								cd1 = new ConnectionDetector(getApplicationContext());
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									// Internet Connection is not present
									alertInternet();
								} else {
									getUserVehicles(urlUserVehicle);
								}

								return null;
							}
						}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The add code is cleared so a later result does not set the default vehicle
					// again.
					mVeh_AddCode = null;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void getUserVehicles(final String ServiceUrl) {
		// Initialize a new StringRequest
		StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The vehicle list response is parsed on the thread pool so the main thread is not
				// blocked.
				vehicleResponse vehicleResponse = new vehicleResponse();
				vehicleResponse.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					Toast.makeText(getApplicationContext(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();

				// The user id is read from preferences each time the parameters are built, so it
				// follows the stored value at send time.
				mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
				params.put("user_id", mUserId);
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");

				return headers;
			}
		};
		// A negative retry count means the request is not retried
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Set the tag on the request.
		stringRequest.setTag(getApplicationContext());

		// Add the request to the RequestQueue.
		mQueue.add(stringRequest);
	}

	private void getRideCost(final String ServiceUrl) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, ServiceUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				String API_Response = response;

				JSONObject max_data = null, default_data = null;
				try {
					JSONObject jsonObject = new JSONObject(API_Response);
					JSONObject data = jsonObject.getJSONObject("data");
					max_data = data.getJSONObject("max_data");
					default_data = data.getJSONObject("default_data");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					// If parsing above failed, default_data is still null and this throws into the
					// catch below, leaving the earlier cap values as they were.
					if (default_data.length() > 0) {
						JSONObject default_bike = default_data.getJSONObject("bike");
						bike_cap = default_bike.getString("2");
						JSONObject default_car = default_data.getJSONObject("car");
						car_cap_2 = default_car.getString("2");
						JSONObject default_suv = default_data.getJSONObject("suv");
						suv_cap_2 = default_suv.getString("2");

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// Same as above: a null max_data leaves the max caps unchanged, so setVehicles
					// still runs with whatever values were held before.
					if (max_data.length() > 0) {
						JSONObject max_bike = max_data.getJSONObject("bike");
						bike_cap_max = max_bike.getString("2");
						JSONObject max_car = max_data.getJSONObject("car");
						car_cap_max = max_car.getString("2");
						JSONObject max_suv = max_data.getJSONObject("suv");
						suv_cap_max = max_suv.getString("2");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Vehicles Layout

				setVehicles();
			} // onResponse Ends
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					// A non-null message is only printed; the toast is shown only when the message
					// is null, so it shows no text.
					if (error.getMessage() != null) {
						System.out.println("Error: " + error.getMessage());
					} else {
						Toast.makeText(RideUpdate.this, error.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				// the POST parameters:
				if (mPoolScope != null && !mPoolScope.equalsIgnoreCase("PUBLIC")) {
					mConfigType = "workplace";
					params.put("group_id", mPoolScope);
					params.put("route_id", "");
				} else {
					mConfigType = "ride";
				}
				params.put("config_type", mConfigType);
				params.put("get_default_values", "1");
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		// A retry count of -1 means the request is sent once and is not retried after a timeout.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Tagged with the activity so pending cost requests can be cancelled by that tag.
		stringRequest.setTag(this);

		mQueue.add(stringRequest);

	}

	private void setVehicles() {
		try {

			mVehicleLayout.setVisibility(View.VISIBLE);

			if (mVehRegNo != null) {
				if (mVehicleType != null && !mVehicleType.equalsIgnoreCase("null")) {
					Bitmap bm = null;
					// Checks run in this order and match on substrings, so the first keyword found
					// in the lower-cased type decides the icon and label.
					if (mVehicleType.toLowerCase().contains("cab")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.cab_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Cab" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("car")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.car_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Car" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("bike")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.bike_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Bike" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("auto")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.auto_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Auto" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("tempo")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.van_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Tempo" + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("suv")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.suv_grn);
						mVeh_img.setImageBitmap(bm);
						// Unlike the other branches, the SUV label shows the raw vehicle type text
						// rather than a fixed word.
						mVeh_type.setText(mVehicleType + " | " + mVehRegNo);
					} else if (mVehicleType.toLowerCase().contains("bus")) {
						bm = BitmapFactory.decodeResource(getResources(), R.drawable.bus_grn);
						mVeh_img.setImageBitmap(bm);
						mVeh_type.setText("Bus" + " | " + mVehRegNo);
					}
				}
				try {
					// A null mCapacityNew means no vehicle has come back from the add-vehicle
					// result yet, so the seat count already held is shown unchanged.
					if (mCapacityNew == null) {
						mVeh_Capacity.setText(mSeatLeft);
					} else {
						int mYourSeatLeft = Integer.parseInt(mCapacity);

						if(mJoinedMember==null){
							mJoinedMember="0";
						}
						// Seats left excludes the driver and every joined member: capacity 4 with
						// 2 joined gives 4 - (2 + 1) = 1.
						mSeatLeft=String.valueOf(mYourSeatLeft-( Integer.parseInt(mJoinedMember)+1));
						mVeh_Capacity.setText(mSeatLeft);
					}
				} catch (Exception e) {
					// Reached when capacity or joined-member count does not parse; only the driver
					// is subtracted, so capacity "4" shows 3. A non-numeric capacity throws again
					// here and escapes to the outer catch.
					mSeatLeft=String.valueOf( Integer.parseInt(mCapacity)-1);
					mVeh_Capacity.setText(mSeatLeft);
					e.printStackTrace();
				}
				mVeh_img.setVisibility(View.VISIBLE);
				mVeh_type.setVisibility(View.VISIBLE);
				mRegister_veh_img.setVisibility(View.GONE);
				mRegister_veh_txt.setVisibility(View.GONE);
			} else {
				mVehicleLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (mVehicleType != null) {
				// "car" is tested before "suv" and "bike", and a type such as "Cab" does not match
				// any branch, so mCostMax keeps its previous value (initially "0").
				if (mVehicleType.toLowerCase().contains("car")) {
					if (car_cap_max != null && !car_cap_max.equals("")) {
						mCostMax = car_cap_max;
					}
				} else if (mVehicleType.toLowerCase().contains("bike")) {
					if (bike_cap_max != null && !bike_cap_max.equals("")) {
						mCostMax = bike_cap_max;
					}
				} else if (mVehicleType.toLowerCase().contains("suv")) {
					if (suv_cap_max != null && !suv_cap_max.equals("")) {
						mCostMax = suv_cap_max;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the second set of vehicle fields into the active ones, so the selected vehicle's
	 * details and documents take the place of the current ones.
	 */
	private void GetVehicleData() {
		try {
			mVehicleSeqId = mVehicleSeqId2;
			mVehRegNo = mVehRegNo2;

			mVehicleType = mVehicleType2;
			mVehicleKind = mVehicleKind2;
			mVehName = mVehName2;

			mInsuranceId = mInsuranceId2;
			mInsurerName = mInsurerName2;
			mInsuredCompanyName = mInsuredCompanyName2;
			mInsuranceExpiryDate = mInsuranceExpiryDate2;
			mInsurance_Url = mInsurance_Url2;

			mRc_Url = mRc_Url2;

			mEmissionId = mEmissionId2;
			mEmission_Date = mEmission_Date2;
			mEmission_img_url = mEmission_img_url2;
			mEmissionStatus = mEmissionStatus2;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
