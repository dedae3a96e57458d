package com.IxraRen.ui;

import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.Model.BizDetailBean;
import com.IxraRen.Model.CabBookingTypeBeans;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.provider.RAPreferenceManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class AllBookCabs extends MethodUtility implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private FrameLayout mprice_estimation_new_lyt;
    private TextView mExclude_toll_p2p;
    private View mBullet;
    private RelativeLayout mPriceInfo15;
    private RelativeLayout mGoing_Return_TimeLayout;
    private CabBookingTypeBeans mCabBookingTypeBeans;
    private boolean mRoundTrip = false;
    private boolean mOneWayTrip = false;
    public CabPriceListBeans mCabPriceListBeans;
    private Button mBtm_Continue, mBtm_Submit;
    private RecyclerView mCabPriceList;
    private String mBookingType = "";
    private String mBookingTime = "2";
    private BizDetailBean mBizDetailBeans;
    private String nDistace = "", pDistace = "", aDistace = "", mPickUpCityId = "", mDropCityId = "", mRedirectionType;
    private ProgressBar mProgressBar, mProgress_Vehicle;
    private ImageView mBlack_Marker;
    private RelativeLayout mImp_info_lyt, mdate_time_cab_pay;
    private TextView msetLocMarkerText;
    private RelativeLayout moutsatation_card_view;
    private String mSameCity;
    private String mBizUnqeName;
    private String mBizCommPer;
    private String mBizPartnerId;
    private String mIs_city_range_check_enableed;
    private String mBizTollEnabled;
    private String mBizCityRange;
    private boolean setLocationOnmap;
    private String barTitle;

    private LinearLayout mAirportLyt;
    private String mIsAirportDest;

    private class getCabPriceDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }


    private class getBookingTypes extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String sContent = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = factory.createJsonParser(sContent);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mCabBookingTypeBeans = mapper.readValue(jp, CabBookingTypeBeans.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sContent;
        }

        @Override
        protected void onPostExecute(String sResult) {
            try {
                // The parsed result is shared through a field rather than the return value. If
                // parsing failed, the field keeps its earlier value or stays null. Any exception
                // thrown here is caught below, so the screen is left unchanged.
                if (mCabBookingTypeBeans.getData() != null && mCabBookingTypeBeans.getData().size() > 0) {

                    // Stays true unless some offered type's key matches mBookingType, ignoring
                    // case. With no match, the user gets the unavailability toast and none of the
                    // layouts change.
                    boolean checker = true;
                    for (int i = 0; i < mCabBookingTypeBeans.getData().size(); i++) {
                        if (mBookingType.equalsIgnoreCase(mCabBookingTypeBeans.getData().get(i).getTofferKey())) {
                            checker = false;
                        }
                    }
                    if (checker) {
                        showToastErrorMessage("Sorry, vehicles are not available for the locations at this time.", 0);
                    } else {
                        // A non-blank pickup city that differs from the drop city takes priority
                        // over every other branch. In that case the mSameCity message is shown
                        // instead of continuing.
                        if (!mPickUpCityId.trim().equals("") && !mPickUpCityId.equals(mDropCityId)) {
                            showDialogBox(mSameCity, 0);
                        } else if (!nDistace.equals("") && mCabPriceListBeans.getCode().equals("1516")) {
                            showToastErrorMessage("Please wait...", 0);
                        } else {
                            // The round-trip branch shows the going/return time layout and stops
                            // after route suggestions. Only the one-way branch fetches prices.
                            if (mRoundTrip) {
                                mGoing_Return_TimeLayout.setVisibility(View.VISIBLE);
                                mdate_time_cab_pay.setVisibility(View.GONE);
                                mBtm_Continue.setVisibility(View.GONE);
                                mBlack_Marker.setVisibility(View.GONE);
                                moutsatation_card_view.setVisibility(View.GONE);
                                // The title and the toll note follow mBookingType, but mAirportLyt
                                // below follows mRedirectionType. The two can disagree.
                                if (!mBookingType.equals("") && mBookingType.equals("cab_airport_roundtrip")) {
                                    barTitle="Airport";
                                    getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Airport</font>"));
                                    mBullet.setVisibility(View.GONE);
                                    mExclude_toll_p2p.setVisibility(View.GONE);
                                    mPriceInfo15.setVisibility(View.VISIBLE);
                                } else {
                                    barTitle="p2p";
                                    getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Point to Point</font>"));
                                    mBullet.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setText("Estimated price is taken considering distance (Kms) from Google Maps however actual distance and cost may vary.");
                                    mPriceInfo15.setVisibility(View.GONE);
                                }

                                // The airport layout is visible only when the redirection type is
                                // exactly "cab_airport_roundtrip".
                                if (!mRedirectionType.equals("") && mRedirectionType.equals("cab_airport_roundtrip")) {
                                    mAirportLyt.setVisibility(View.VISIBLE);
                                } else {
                                    mAirportLyt.setVisibility(View.GONE);
                                }
                                routeSuggestions();

                            } else {
                                // Marks that the one-way flow has been entered. The price-list
                                // area is hidden and the vehicle progress bar is shown until
                                // getPriceDetails returns.
                                mOneWayTrip = true;
                                mBlack_Marker.setVisibility(View.GONE);
                                msetLocMarkerText.setVisibility(View.GONE);
                                mBtm_Continue.setVisibility(View.GONE);
                                moutsatation_card_view.setVisibility(View.GONE);
                                mprice_estimation_new_lyt.setVisibility(View.GONE);
                                mProgress_Vehicle.setVisibility(View.VISIBLE);
                                mdate_time_cab_pay.setVisibility(View.VISIBLE);
                                mImp_info_lyt.setVisibility(View.GONE);
                                Log.d("booking_type", "4217: " + mBookingType);
                                if (!mBookingType.equals("") && mBookingType.equals("cab_airport")) {
                                    barTitle="Airport";
                                    getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Airport</font>"));
                                    mBullet.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setText("Estimated price is taken considering distance (Kms) from Google Maps however actual distance and cost may vary.");
                                    mPriceInfo15.setVisibility(View.VISIBLE);

                                    mBtm_Submit.setEnabled(true);
                                    Log.d("gettiming", "Airport : " + mBookingTime);

                                } else {
                                    barTitle="p2p";
                                    getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Point to Point</font>"));
                                    mBullet.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setVisibility(View.VISIBLE);
                                    mExclude_toll_p2p.setText("Estimated price is taken considering distance (Kms) from Google Maps however actual distance and cost may vary.");
                                    mPriceInfo15.setVisibility(View.GONE);
                                    Log.d("gettiming", "p2p : " + mBookingTime);

                                    // A non-empty mDomainId other than "0" disables point-to-point
                                    // booking. The price list is hidden and submit is turned off.
                                    // With "0" or empty, submit stays enabled.
                                    if (!mDomainId.equals("0") && !mDomainId.equals("")) {
                                        // barTitle was set to "p2p" just above, so this test
                                        // always passes in this branch.
                                        if (barTitle.equals("p2p")) {
                                            mCabPriceList.setVisibility(View.GONE);
                                            showDialogBox("Sorry, this service is not available. Please choose Rentals option to book cabs within city.", 0);
                                            mBtm_Submit.setEnabled(false);
                                        }
                                    } else {
                                        mBtm_Submit.setEnabled(true);
                                    }
                                }

                                // Unlike the title logic above, this compares mRedirectionType,
                                // and only the exact value "cab_airport" shows the airport layout.
                                if (!mRedirectionType.equals("") && mRedirectionType.equals("cab_airport")) {
                                    mAirportLyt.setVisibility(View.VISIBLE);
                                } else {
                                    mAirportLyt.setVisibility(View.GONE);
                                }

                               // The map-selection flag is cleared only when all three distance
                               // strings are empty.
                               if (nDistace.equals("") && pDistace.equals("") && aDistace.equals("")) {
                                    if(setLocationOnmap){
                                        setLocationOnmap = false;
                                    }
                                }
                                // Prices are requested before the route suggestions are drawn, in
                                // the one-way case only.
                                getPriceDetails(UrlCabBookingTypes, false);
                                routeSuggestions();
                            }
                        }
                    }
                } else {
                    showToastErrorMessage("Sorry, vehicles are not available for the locations at this time.", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Loads the business and city details for the destination. isCalledFromFlip is true when the
     * caller swapped pickup and drop; then the existing destination coordinates and the airport
     * flag are kept.
     */
    private class getDestBizDetails extends AsyncTask<String, String, String> {
        boolean isCalledFromFlip;

        public getDestBizDetails(boolean isCalledFromFlip) {
            this.isCalledFromFlip = isCalledFromFlip;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar may not be inflated yet, so a null reference is ignored.
            try {
                mProgressBar.setVisibility(View.GONE);
            } catch (NullPointerException e) {

            }
        }

        @Override
        protected String doInBackground(String... params) {
            String sContent = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            try {
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = factory.createJsonParser(sContent);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // As in getBookingTypes, a parse failure leaves mBizDetailBeans as it was. A null
                // bean then throws in onPostExecute, and the exception is caught there.
                mBizDetailBeans = mapper.readValue(jp, BizDetailBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sContent;
        }

        @Override
        protected void onPostExecute(String sResult) {
            try {
                System.out.println(mBizDetailBeans.getCode());
                // Only response code "15193" with at least one data row counts as success. Only
                // the first row is used.
                if (mBizDetailBeans.getCode().equals("15193") && mBizDetailBeans.getData() != null && mBizDetailBeans.getData().size() > 0) {

                    // Airport address and coordinates go to preferences so other screens can read
                    // them. The failure branch below writes empty strings for the same keys, so no
                    // stale values remain.
                    RAPreferenceManager.putString("airport_address",mBizDetailBeans.getData().get(0).getCityAirport(),getApplicationContext());
                    RAPreferenceManager.putString("airport_lat",mBizDetailBeans.getData().get(0).getCityAirportLat(),getApplicationContext());
                    RAPreferenceManager.putString("airport_lng",mBizDetailBeans.getData().get(0).getCityAirportLong(),getApplicationContext());
                    Log.d("vcheck","3504 :  "+mBizDetailBeans.getData().get(0).getCity_airport_t2());

                    if(mBizDetailBeans.getData().get(0).getCity_airport_t2()!=null && mBizDetailBeans.getData().get(0).getCity_airport_t2()!=""){

                        Log.d("vcheck","3507: "+mBizDetailBeans.getData().get(0).getCity_airport_t2());

                        // The second airport entry is stored only when its address is present.
                        // Otherwise the earlier "_t2" values stay.
                        RAPreferenceManager.putString("airport_address_t2",mBizDetailBeans.getData().get(0).getCity_airport_t2(),getApplicationContext());
                        RAPreferenceManager.putString("airport_lat_t2",mBizDetailBeans.getData().get(0).getCity_airport_t2_lat(),getApplicationContext());
                        RAPreferenceManager.putString("airport_lng_t2",mBizDetailBeans.getData().get(0).getCity_airport_t2_long(),getApplicationContext());

                    }

                    Log.d("vcheck","3514: "+mBizDetailBeans.getData().get(0).getCity_airport_t2());

                    // mDropCityId is compared with mPickUpCityId in getBookingTypes to decide
                    // whether the same-city dialog appears.
                    mDropCityId = mBizDetailBeans.getData().get(0).getCityId();
                    Log.d("vcheck","3516: "+mPickUpCityId);
                    mBizUnqeName = mBizDetailBeans.getData().get(0).getCityUnqeName();
                    mBizCommPer = mBizDetailBeans.getData().get(0).getFranCommPer();
                    mBizPartnerId = mBizDetailBeans.getData().get(0).getBizId();
                    mIs_city_range_check_enableed = mBizDetailBeans.getData().get(0).getIs_city_range_check_enableed();
                    mBizTollEnabled = mBizDetailBeans.getData().get(0).getTollEnabled();
                    mBizCityRange = mBizDetailBeans.getData().get(0).getCityRange();
                    // Coordinates and the airport flag are overwritten only on a normal lookup.
                    // After a flip, they already hold the swapped destination.
                    if (!isCalledFromFlip) {
                        // parseDouble throws on a null or non-numeric value. The fields assigned
                        // before this line keep their new values, and the rest are skipped.
                        mToLat = Double.parseDouble(mBizDetailBeans.getData().get(0).getLoc_lat());
                        mToLon = Double.parseDouble(mBizDetailBeans.getData().get(0).getLoc_lon());
                        mIsAirportDest = mBizDetailBeans.getData().get(0).getIsAirport();
                    }
                    Log.d("mFlip", "mIsAirportSrc: destBiz latlon to" + mFromLat + "," + mFromLon + "||" + mToLat + "," + mToLon);
                } else {
                    // No valid destination business, so the city and business fields are cleared.
                    // An empty mDropCityId differs from any non-blank pickup city, which triggers
                    // the same-city dialog later.
                    RAPreferenceManager.putString("airport_address","",getApplicationContext());
                    RAPreferenceManager.putString("airport_lat","",getApplicationContext());
                    RAPreferenceManager.putString("airport_lng","",getApplicationContext());
                    RAPreferenceManager.putString("airport_address_t2", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lat_t2", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lng_t2", "", getApplicationContext());
                    mDropCityId = "";
                    mBizUnqeName = "";
                    mBizCommPer = "";
                    mBizPartnerId = "";
                    mBizTollEnabled = "";
                    mBizCityRange = "";
                    if (!isCalledFromFlip) {
                        // "0" marks the destination as not an airport, but only when this is not a
                        // flip.
                        mIsAirportDest = "0";
                    }
                }
                Log.d("getDestBizDetails", "getDestBizDetails");
                System.out.println(mDropCityId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }

  }
