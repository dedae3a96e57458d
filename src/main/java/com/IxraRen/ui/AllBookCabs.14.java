package com.IxraRen.ui;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.IxraRen.Model.BizDetailBean;
import com.IxraRen.provider.RAPreferenceManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import java.util.List;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Screen for choosing pickup and drop points. Three background tasks fill the source city details,
 * draw the route with its toll state, and reverse-geocode the map centre into the address fields.
 */
public class AllBookCabs extends MethodUtility implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    Polyline polyline;
    private String mRedirectionType;
    private Button mBtm_Continue;
    private TextView msrc_loc2;
    private CheckBox mbutton_airport_toll;
    /**
     * mPickUpCC_Number holds a placeholder until a source lookup succeeds. mPickUpCityId starts as
     * "" so it is never null before the first lookup.
     */
    private String mSource, mDestination, mIsAirportSrc, mBizCommPer, mBizPartnerId, mBizUnqeName, mPickUpCC_Number = "080 0000 0000", mBizTollEnabled, mBizCityRange, mIs_city_range_check_enableed, mPickUpCityId = "";
    /**
     * The two toll flags are "0" or "1" strings. They are written from the parser's background
     * thread and read on the UI thread.
     */
    private String pDistace = "", aDistace = "", mAirportToll = "0", is_avoid_toll = "0";
    private boolean isDropDownUp;
    private BizDetailBean mBizDetailBeans;
    private double mCenterPickLat, mCenterPickLon, mCenterDropLat, mCenterDropLon;
    /**
     * Selects which field SetAddress fills: 1 for source, 2 for destination.
     */
    private int atInitial = 1;
    private ProgressBar mProgressBar;
    private GoogleMap googleMap;

    private class getSrcBizDetails extends AsyncTask<String, String, String> {
        boolean isCalledFromFlip;

        public getSrcBizDetails(boolean isCalledFromFlip) {
            this.isCalledFromFlip = isCalledFromFlip;
        }

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                mProgressBar.setVisibility(View.GONE);
            } catch (NullPointerException e) {

            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The parameter holds the JSON body itself, not a URL, since it goes straight into the
            // parser. The same string is returned unchanged.
            String url = params[0];
            ObjectMapper jsonToObject = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            try {
                jsonToObject.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jsonParser = factory.createJsonParser(url);
                jsonToObject.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // If parsing fails, mBizDetailBeans keeps its earlier value, so onPostExecute may
                // act on stale details or hit the null-pointer catch.
                mBizDetailBeans = jsonToObject.readValue(jsonParser, BizDetailBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return url;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                System.out.println(mBizDetailBeans.getCode());
                // Only a response carrying this code with at least one row counts as a hit. Any
                // other response clears the stored airport values and the business fields below.
                if (mBizDetailBeans.getCode().equals("15193") && mBizDetailBeans.getData() != null && mBizDetailBeans.getData().size() > 0) {


                    RAPreferenceManager.putString("airport_address", mBizDetailBeans.getData().get(0).getCityAirport(), getApplicationContext());
                    RAPreferenceManager.putString("airport_lat", mBizDetailBeans.getData().get(0).getCityAirportLat(), getApplicationContext());
                    RAPreferenceManager.putString("airport_lng", mBizDetailBeans.getData().get(0).getCityAirportLong(), getApplicationContext());
                    Log.d("vcheck", "3504 :  " + mBizDetailBeans.getData().get(0).getCity_airport_t2());
                    // The second-terminal keys are written only when present. A hit without them
                    // leaves any earlier second-terminal values in preferences.
                    if (mBizDetailBeans.getData().get(0).getCity_airport_t2() != null && mBizDetailBeans.getData().get(0).getCity_airport_t2() != "") {
                        Log.d("vcheck", "3507: " + mBizDetailBeans.getData().get(0).getCity_airport_t2());
                        RAPreferenceManager.putString("airport_address_t2", mBizDetailBeans.getData().get(0).getCity_airport_t2(), getApplicationContext());
                        RAPreferenceManager.putString("airport_lat_t2", mBizDetailBeans.getData().get(0).getCity_airport_t2_lat(), getApplicationContext());
                        RAPreferenceManager.putString("airport_lng_t2", mBizDetailBeans.getData().get(0).getCity_airport_t2_long(), getApplicationContext());

                    }
                    Log.d("vcheck", "3514: " + mBizDetailBeans.getData().get(0).getCity_airport_t2());

                    mPickUpCityId = mBizDetailBeans.getData().get(0).getCityId();
                    mPickUpCC_Number = mBizDetailBeans.getData().get(0).getCCNumber();
                    mBizUnqeName = mBizDetailBeans.getData().get(0).getCityUnqeName();
                    mBizCommPer = mBizDetailBeans.getData().get(0).getFranCommPer();
                    mBizPartnerId = mBizDetailBeans.getData().get(0).getBizId();
                    mIs_city_range_check_enableed = mBizDetailBeans.getData().get(0).getIs_city_range_check_enableed();

                    mBizTollEnabled = mBizDetailBeans.getData().get(0).getTollEnabled();

                    mBizCityRange = mBizDetailBeans.getData().get(0).getCityRange();
                    // a flip keeps the current source coordinates
                    if (!isCalledFromFlip) {
                        // Throws NumberFormatException if the location fields are not numbers.
                        // Only NullPointerException is caught, so that error is not handled here.
                        mFromLat = Double.parseDouble(mBizDetailBeans.getData().get(0).getLoc_lat());
                        mFromLon = Double.parseDouble(mBizDetailBeans.getData().get(0).getLoc_lon());
                        mIsAirportSrc = mBizDetailBeans.getData().get(0).getIsAirport();
                    }
                    Log.d("mFlip", "mIsAirportSrc: srcBiz latlon from" + mFromLat + "," + mFromLon + "||" + mToLat + "," + mToLon);
                } else {
                    RAPreferenceManager.putString("airport_address", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lat", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lng", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_address_t2", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lat_t2", "", getApplicationContext());
                    RAPreferenceManager.putString("airport_lng_t2", "", getApplicationContext());
                    mPickUpCityId = "";
                    mBizUnqeName = "";
                    mBizCommPer = "";
                    mBizPartnerId = "";
                    mBizTollEnabled = "";
                    mBizCityRange = "";
                    // After a flip the airport flag is kept, matching the kept coordinates above.
                    if (!isCalledFromFlip) {
                        mIsAirportSrc = "0";
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... text) {
            super.onProgressUpdate(text);
        }
    }

    private class ParserTask extends AsyncTask<String, Integer, String> {
        GoogleMap map;

        ParserTask(GoogleMap map) {
            this.map = map;
        }
        // Parsing the data in non-ui thread

        @Override
        protected String doInBackground(String... jsonData) {

            JSONObject jObject;
            String polyline = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                polyline = parser.parse(jObject);
                // A route with any toll road clears both flags. A toll-free route sets only
                // is_avoid_toll and leaves mAirportToll as it was, which decides whether
                // onPostExecute may lock the toll box.
                if (parser.getHasTollRoads() > 0) {

                    is_avoid_toll = "0";
                    mAirportToll = "0";
                } else {
                    is_avoid_toll = "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return polyline;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(String result) {

            // Inside this task, polyline is the outer field rather than the local in
            // doInBackground, so the route drawn earlier is removed before the new one is added.
            if (polyline != null) {
                polyline.remove();
            }

            // A value of "1" makes this block do nothing, so once the airport toll box is locked
            // off it stays that way until doInBackground resets mAirportToll on a route with toll
            // roads.
            if (mAirportToll.equals("1"))
                ;
            else
            if(is_avoid_toll!=null && is_avoid_toll.equalsIgnoreCase("1")  && mRedirectionType!=null && mRedirectionType.equalsIgnoreCase("cab_airport"))
            {
                 mbutton_airport_toll.setChecked(false);
                 mbutton_airport_toll.setEnabled(false);
                mAirportToll = "1";
            }
            else {
                 mbutton_airport_toll.setChecked(true);
                 mbutton_airport_toll.setEnabled(true);
                mAirportToll = "0";
            }

            try {
                if (result != null && !result.equalsIgnoreCase("")) {
                    List<LatLng> list = PolyUtil.decode(result);
                    PolylineOptions options = new PolylineOptions();
                    options.addAll(list);
                    options.width(7);
                    options.color(ContextCompat.getColor(getApplicationContext(), com.IxraRen.R.color.black));
                    options.zIndex(1);
                    // Keeps the new line so the next ParserTask can remove it. An empty or null
                    // result draws nothing and leaves the old line removed.
                    polyline = googleMap.addPolyline(options);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
    }

    private class DownloadTask extends AsyncTask<String, Void, String> {

        GoogleMap map;

        DownloadTask(GoogleMap map) {

            this.map = map;

        }

        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ParserTask parse = new ParserTask(map);
            // Parsing runs on the pool executor, not the default serial one, so a second route
            // request does not wait on this parse. A failed download passes "" here and the
            // parser's exception is only logged.
            parse.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
        }
    }

    private class SetAddress extends AsyncTask<LatLng, String, String> {
        String Address = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("", "SetAddress-onpreexc");
        }

        @Override
        protected String doInBackground(LatLng... params) {
            LatLng mloc_to_append = params[0];
            // Asks for a single result. The first four address lines are joined with ", ", and
            // lines that are missing or literally "null" are skipped.
            Geocoder mGeocoder = new Geocoder(AllBookCabs.this);
            try {
                List<Address> mListAddresses = mGeocoder.getFromLocation(mloc_to_append.latitude, mloc_to_append.longitude, 1);
                if (null != mListAddresses && mListAddresses.size() > 0) {
                    // Whether the dropdown is up decides which centre this point updates: down
                    // means pickup, up means drop.
                    if (isDropDownUp == false) {
                        mCenterPickLat = mloc_to_append.latitude;
                        mCenterPickLon = mloc_to_append.longitude;
                    } else {//dest based
                        mCenterDropLat = mloc_to_append.latitude;
                        mCenterDropLon = mloc_to_append.longitude;
                    }


                    String State = mListAddresses.get(0).getAddressLine(0);
                    String mCity = mListAddresses.get(0).getAddressLine(1);
                    String mCountry_r = mListAddresses.get(0).getAddressLine(2);
                    String mzip_code = mListAddresses.get(0).getAddressLine(3);
                    if (State != null && !State.equals("null")) {
                        Address += State;
                    }
                    if (mCity != null && !mCity.equals("null")) {
                        Address += ", " + mCity;
                    }
                    if (mCountry_r != null && !mCountry_r.equals("null")) {
                        Address += ", " + mCountry_r;
                    }
                    if (mzip_code != null && !mzip_code.equals("null")) {
                        Address += ", " + mzip_code;
                    }
                }
            } catch (Error | Exception e) {
                e.printStackTrace();
                // on failure the existing values are left unchanged
            }
            return Address;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Log.d("srcloc", "3024: " + mToLat);
                if (result != null && !result.equals("")) {
                    // atInitial selects the target. 1 fills both source text views and, depending
                    // on isDropDownUp, sets either the destination or the source before fetching
                    // that side's business details. 2 fills only the destination view.
                    if (atInitial == 1) {

                        msrc_loc.setText(result);
                        msrc_loc2.setText(result);
                        // A new address makes any earlier distances stale, so both are cleared.
                        aDistace = pDistace = "";


                        if (isDropDownUp) {
                            mDestination = result;
                            mToLat = mCenterDropLat;
                            mToLon = mCenterDropLon;

                            // In this branch the destination coordinates change but mdest_loc is
                            // not updated here. Only msrc_loc and msrc_loc2 are set above.
                            getDestBizDetail(UrlBizDetails, false);
                        }
                        else {
                            mSource = result;
                            mFromLat = mCenterPickLat;
                            mFromLon = mCenterPickLon;

                            getSrcBizDetail(UrlBizDetails, false);

                            Log.d("SetAddress", "mFromLatlon " + mFromLat + " " + mFromLon);
                        }
                    } else if (atInitial == 2) {

                        mdest_loc.setText(result);
                        // In this branch mDestination is not assigned, so the continue check below
                        // depends on a value set elsewhere.
                        mToLat = mCenterDropLat;
                        mToLon = mCenterDropLon;
                        aDistace = pDistace = "";
                        Log.d("srcloc", "3044: " + mToLat);
                        getDestBizDetail(UrlBizDetails, false);
                    }
                }

                if (atInitial == 1 || atInitial == 2) {
                    // both source and destination are needed before continuing
                    if (msrc_loc.getText() != null && !msrc_loc.getText().toString().equals("") && mDestination != null && !mDestination.equals("")) {
                        // The button is only ever made visible here, never hidden, so clearing a
                        // field later does not hide it again.
                        mBtm_Continue.setVisibility(View.VISIBLE);
                    }

                }
                ShowImageLike_Liked();


            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }
    }
}
