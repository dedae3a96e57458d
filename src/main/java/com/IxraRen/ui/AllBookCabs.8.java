package com.IxraRen.ui;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;
import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.Model.CitiesAvailable;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllBookCabs extends MethodUtility implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener,
		OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

	String offeredMinKm;

	private RequestQueue mQueue;
	private String mVehicles_Type = "1";
	private String mPaymentMode = "";
	private String mSelectedVehiles = "";
	private String mFixedPrice = "";
	private String mBata = "";
	private String mPermit = "";
	private String mDiscount = "";
	private String mOthers = "";
	private String mTax = "";
	private String mToll_Parking = "";
	private String mExtra_KM = "";
	private String mWaitingCharge = "";
	private String mFinalCost = "";
	private String mExtra_KM_Distance;
	private String mFinalCost_WithTax;
	private String mDateTime;
	private String mSource;
	private String mDestination;
	private boolean isToLocAirport;
	private String AndroidUniqueId;
	private String mApplyCouponCode;
	private String mCouponCode;
	private String mCouponMaxValue;
	private String mCouponValue;
	private String mCouponValueType;
	private String mCoupon_Discount;
	private int mToll_charges;
	private ProgressBar mProgress_Vehicle;
	private Button mBtm_Submit;
	private String mBookingType = "";
	private String mBookingTime = "2";
	private String nPolyline = "", aPolyline = "";
	private String nDistace = "", aDistace = "";
	private int mOtherToll = 0;
	private String mAirportToll = "0";

	private boolean isDropDownUp;

	private String parking;
	private String mDistaceString;
	private String polylineString = "";
	private String mPickUpCityId = "";
	private String mBizUnqeName;
	private String mBizCommPer;
	private String mBizPartnerId;
	public CabPriceListBeans mCabPriceListBeans;
	static final Handler timeForNotifyCityCC = new Handler();
	static Runnable cityRunnable;

	public void getPriceDetails(final String uri, final boolean checker) {
		Log.d("bookingSteps", "step: getPriceDetails()");

		StringRequest postRequest = new StringRequest(Request.Method.POST, uri,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							new getCabPriceDetails(checker).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, response);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("VolleyError", "Error Message: " + error.getMessage());
				try {
					if (mProgress_Vehicle != null)
						mProgress_Vehicle.setVisibility(View.GONE);
					if (pDialog != null)
						pDialog.dismiss();
					if (error.getMessage() != null)
						Log.d("mCities_available: ",
								error.getMessage());
					else
						Toast.makeText(getApplicationContext(),
								error.getMessage(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				Log.d("booking_type", "4319: " + mBookingType);
				if (mBookingType.equals("cab_airport_roundtrip")) {
					params.put("booking_type", "cab_airport_roundtrip");
					params.put("return_is_avoid_toll", "0");
					params.put("is_avoid_toll", "0");
				} else if (mBookingType.equals("cab_p2p_roundtrip")) {
					params.put("booking_type", "cab_p2p_roundtrip");
				} else {
					if (isDropDownUp) {
						params.put("booking_type", "cab_airport_to_city");
					} else {
						params.put("booking_type", "cab_airport_from_city");
					}
				}

				params.put("ac_nonac", mVehicles_Type);
				params.put("from_location", mSource);
				params.put("from_lat", mFromLat + "");
				params.put("from_lon", mFromLon + "");
				params.put("to_location", mDestination);
				params.put("to_lat", mToLat + "");
				params.put("to_lon", mToLon + "");

				params.put("start_date", mStartDate);
				params.put("start_time", mStartTime);

				params.put("return_date", "");
				params.put("return_time", "");
				params.put("is_avoid_toll", mAirportToll);
				Log.d("mAirportToll", "mAirportToll" + mAirportToll);
				params.put("biz_city_id", mPickUpCityId);
				params.put("user_id", mUserId);

				params.put("domain_id", mDomainId);

				// distance and polyline of the route that matches the toll choice
				if (mAirportToll.equals("0")) {
					params.put("distance", nDistace);
					params.put("overview_polyline", nPolyline);
				} else if(mAirportToll.equals("1")) {
					params.put("distance", aDistace);
					params.put("overview_polyline", aPolyline);
				} else {
					params.put("distance", "");
					params.put("overview_polyline", "");
				}

				Log.d("cabpop1", "getPriceDetail: " + params);
				return checkParams(params);

			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		// Adding request to request queue
		postRequest.setRetryPolicy(new DefaultRetryPolicy(
				CHTTPAddress.RETRY_POLICY, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT_FACTOR));
		postRequest.setTag(this);
		mQueue.add(postRequest);
	}

	// replaces null values with empty strings before the request body is built
	public Map<String, String> checkParams(Map<String, String> map) {
		Iterator<Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, String> pairs = it.next();
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	public void BookingCabs(final String url, final String cc_number) {
		Log.d("bookcabsparams", "BookingCabs: " + url);
		Log.d("bookingSteps", "step: BookingCabs()");
		StringRequest postRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("mCities_available", "5147" + response);
						try {
							JSONObject jsonObject = new JSONObject(
									String.valueOf(response));

							String code = jsonObject.getString("code");
							String message = jsonObject.getString("message");
							String cc_number = "";
							String driverInfoTime = "";
							String textForCitiesAvailable = "";
							if (code != null && code.equals("171")) {

								timeForNotifyCityCC
										.removeCallbacks(cityRunnable);
								JSONArray jsonArr = jsonObject
										.getJSONArray("data");
								ArrayList<CitiesAvailable> citiesAvailable = new ArrayList<CitiesAvailable>();
								for (int i = 0; i < jsonArr.length(); i++) {
									JSONObject jsonObj = jsonArr
											.getJSONObject(i);
									mPoolId = jsonObj.getString("pool_id");
									mBookingRequestId = jsonObj
											.getString("tx_bk_request_id");
									cc_number = jsonObj.getString("cc_number");
									driverInfoTime = jsonObj
											.getString("driver_info_time");
									textForCitiesAvailable = jsonObj
											.getString("text_for_citis_available");
									JSONArray jsonArrayCA = jsonObj
											.getJSONArray("cities_available");
									if (jsonArrayCA != null) {
										for (int j = 0; j < jsonArrayCA
												.length(); j++) {
											CitiesAvailable ca = new CitiesAvailable();
											Log.d("cassss", "ca" + ca);
											ca.city_id = jsonArrayCA
													.optJSONObject(j)
													.optString("city_id");
											ca.city_unqename = jsonArrayCA
													.optJSONObject(j)
													.optString("city_unqename");
											ca.city_name = jsonArrayCA
													.optJSONObject(j)
													.optString("city_name");
											ca.city_airport = jsonArrayCA
													.optJSONObject(j)
													.optString("city_airport");
											Log.d("ca", "ca" + ca.city_airport);
											ca.city_airport_lat = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"city_airport_lat") + "";
											ca.city_airport_long = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"city_airport_long");
											ca.fran_comm_per = jsonArrayCA
													.optJSONObject(j)
													.optString("fran_comm_per");
											ca.is_city_range_check_enableed = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"is_city_range_check_enableed");
											ca.cab_booking_time_app = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"cab_booking_time_app");

											ca.city_toll_enabled = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"city_toll_enabled");

											ca.biz_id = jsonArrayCA
													.optJSONObject(j)
													.optString("biz_id");
											ca.city_airport_range = jsonArrayCA
													.optJSONObject(j)
													.optString(
															"city_airport_range");

											citiesAvailable.add(ca);
										}

									}
								}

								cd1 = new ConnectionDetector(
										AllBookCabs.this);
								isInternetPresent1 = cd1
										.isConnectingToInternet();

								if (!isInternetPresent1) {
									alertInternet();
								} else {

									Log.d("AllBookCab", "TaxirideDetail exec");

									Intent intentride = new Intent(
											getApplicationContext(),
											TaxiRideDetails.class);
									intentride.putExtra("booking_req_id",
											mBookingRequestId); // tx_bk_request_id
									intentride.putExtra("poolid", mPoolId);
									intentride.putExtra("CreateRideKey",
											"CreateRideKey");
									intentride.putExtra("bookingDateTime",
											mDateTime);
									intentride.putExtra("cc_number", cc_number);
									intentride.putExtra("driver_info_time",
											driverInfoTime);
									intentride
											.putExtra("text_for_citis_available",
													textForCitiesAvailable);
									intentride.putExtra("cities_available",
											citiesAvailable);
									intentride.putExtra("booking_type",
											"bookcab_airport");
									intentride.putExtra("isToLocAirport",
											isToLocAirport);
									startActivity(intentride);
									Log.d("working", "intent" + intentride);
									finish();

								}

							} else {
								try {
									mBtm_Submit.setEnabled(true);
								} catch (Exception e) {
								}
								Log.d("ShowAlertDiaslog", "");
								showAlertDialog(message);
							}
							try {
								pDialog.dismiss();
							} catch (Exception e1) {
								e1.printStackTrace();
							}

						} catch (JSONException e) {
							try {
								mBtm_Submit.setEnabled(true);
							} catch (Exception e1) {
							}
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					Log.d("mCities_available", String.valueOf(error));
					if (error != null && (error
							.toString()
							.equals("com.android.volley.TimeoutError") || error
							.toString().equals(
									"com.android.volley.ServerError")) || error
							.toString().contains(
									"com.android.volley.NoConnectionError")) {
						alertServer();

					}
					try {
						mBtm_Submit.setEnabled(true);
					} catch (Exception e) {
					}
					if (pDialog != null)
						pDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				String airportToll = "";
				if (mAirportToll.equals("0")) {
					airportToll = mToll_Parking;
				} else {
					airportToll = "0";
				}
				System.out.println("p2p flow in book cab" + mAirportToll
						+ airportToll);

				params.put("user_id", mUserId);
				params.put("user_type", "");
				params.put("from_location", mSource);
				params.put("from_lat", mFromLat + "");
				params.put("from_lon", mFromLon + "");
				params.put("to_location", mDestination);
				params.put("to_lat", mToLat + "");
				params.put("to_lon", mToLon + "");

				if (isDropDownUp) {
					params.put("booking_type", "cab_airport_to_city");
				} else {
					params.put("booking_type", "cab_airport_from_city");
				}

				Log.d("sendConsumer", "5661: " + mBookingType);
				params.put("selected_vehicle", mSelectedVehiles);
				params.put("cost", mFixedPrice);
				params.put("bata", mBata);
				params.put("permit", mPermit);
				params.put("discount", mDiscount);
				params.put("others", mOthers);
				params.put("extra_km", mExtra_KM);
				params.put("extra_km_distance", mExtra_KM_Distance);
				params.put("extra_hr_waiting", mWaitingCharge);
				params.put("is_cost_final", "");
				params.put("is_invoice_needed", "1");
				params.put("invoice_email_id", mEmail);
				params.put("invoice_person_name", mFirstName + " "
						+ mLastName);

				params.put("booking_from", "");
				params.put("booking_from_corporate", "");
				params.put("members", "");
				params.put("alt_number", "");
				params.put("payment_type", mPaymentMode);

				params.put("comments", "");
				params.put("booking_datetime", mDateTime);
				params.put("requested_from", "1");

				params.put("is_avoid_toll", mAirportToll
						);
				params.put("airport_toll", airportToll);
				params.put("booking_as", "2"
						);
				params.put("biz_city_id", mPickUpCityId);
				params.put("biz_city_unqename", mBizUnqeName);
				params.put("biz_commission_percentage", mBizCommPer);
				params.put("biz_partner_id", mBizPartnerId);
				params.put("cab_booking_time_laps", mBookingTime);
				params.put("overview_polyline", polylineString);
				params.put("parking", parking);
				params.put("distance", mDistaceString);
				params.put("toll_parking",String.valueOf(mOtherToll));
				params.put("toffer_ride_minimum_km",offeredMinKm);
				// apply the coupon or reward points to the fare
				if (mApplyCouponCode != null && (mApplyCouponCode
						.equals("16181") || mApplyCouponCode
						.equals("251"))) {
					try {
						if (mToll_Parking != null && !mToll_Parking.equals("")
								&& !mToll_Parking.equals("0")
								&& !mToll_Parking.equals("0.00")) {
							mToll_charges = RoundOf(
									Double.parseDouble(mToll_Parking), 0);
						} else {
							mToll_charges = 0;
						}

						// fare without tolls, parking fee and permit
						int balance = (int) (Integer.parseInt(mFinalCost)
								- mToll_charges - mOtherToll
								- (mCabPriceListBeans.getData().get(0)
										.getTxvt_parking_fee() != null ? Float.parseFloat(mCabPriceListBeans
										.getData().get(0).getTxvt_parking_fee())
										: 0)
								- Integer.parseInt((mCabPriceListBeans
								.getData().get(0)
								.getPermit())));
						int couponDis = Integer.parseInt(mCoupon_Discount);
						int couponMaxVal = Integer.parseInt(mCouponMaxValue);
						// coupon value type flow
						if (mCouponValueType != null
								&& mCouponValueType.equals("2")) {
							float couponDis1 = (((float) balance / 100) * couponDis);
							int coupDiscount = Math.round(couponDis1);
							if (coupDiscount <= couponMaxVal) {
								mCouponValue = String.valueOf(coupDiscount);
							} else {
								mCouponValue = String.valueOf(couponMaxVal);
							}

						} else {
							mCouponValue = mCoupon_Discount;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						String fixed_rate = String
								.valueOf(Integer.parseInt(mFinalCost)
										- Integer.parseInt(mCouponValue));
						float tax1 = (float) (Float.parseFloat(fixed_rate) * 0.05);
						int totalFare = Math.round(Integer
								.parseInt(mFinalCost)
								- Integer.parseInt(mCouponValue)
								+ tax1);

						params.put("final_cost", fixed_rate);
						params.put("tax", String.format("%.02f", tax1));
						params.put("final_cost_withtax", String.valueOf(totalFare));
					} catch (Exception e) {
						params.put("final_cost", mFinalCost);
						params.put("tax", mTax);
						params.put("final_cost_withtax", mFinalCost_WithTax);
						e.printStackTrace();
					}
					if (mApplyCouponCode.equals("251")) {
						params.put("reward_points", mCouponValue);
					} else {
						params.put("coupon_code", mCouponCode);
						params.put("coupon_discount", mCouponValue);
					}

					params.put("device_id", AndroidUniqueId);

				} else {
					params.put("final_cost", mFinalCost);
					params.put("tax", mTax);
					params.put("final_cost_withtax", mFinalCost_WithTax);

				}
				Log.d("booking params", "" + params);
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		// Adding request to request queue
		postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY_2, -1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT_FACTOR));
		postRequest.setTag(this);
		mQueue.add(postRequest);

	}

}
