package com.IxraRen.ui;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.MultipleRow;
import com.IxraRen.Model.VehiclesData;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public abstract class MethodUtility extends AppCompatActivity {
    public Pattern Address;
    public String address;
    public String RideCostUrl;
    public String mVehicleType, mVehicleKind, mRcUrl, mInsuranceUrl, mInsuranceId, mInsuredCompanyName, mVehicleOwnerName, mVehName;
    public String mVehRegNo, mVehicleInsurerExpiryDate,mVehicleInsurerName, mVehCapacity, mVehicleSeqId, mHomeLoc, mWorkLoc,mUserId, LikePressed;
    public ImageView ImageLoc;
    public RadioButton RadioHome,RadioWork;
    public TextView SavedLocText, BtnCancelLoc, BtnSaveLoc;
    public LinearLayout mVehicleLayout;
    public RelativeLayout mReg_vehicle, mSetLocation_lyt, mSave_Location_lyt;
    public ImageView mliked_src_loc, mlike_src_loc, mlike_dest_loc, mliked_dest_loc;
    public TextView msrc_loc, mdest_loc;
    public String  urlSaveWorkAddress = CHTTPAddress.URL_SAVE_WORKLOCATION;
    public double mFromLon,mFromLat;
    /**
     * Draws the vector at its intrinsic size into an ARGB_8888 bitmap, since map markers need a
     * bitmap and not a vector. getDrawable returning null is not checked here.
     */
    public BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorDrawableResourceId) {
        Drawable background = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private class vehicleResponse extends AsyncTask<String, String, String> {
        private VehiclesData vehicleBeans;
        private ArrayList<MultipleRow> mVehData;

        @Override
        protected void onPreExecute()     {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String strResponse = params[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory factory = new JsonFactory();
            JsonParser jp;
            try {
                // Unknown JSON fields are ignored and JSON arrays map to Java arrays, so extra
                // server fields do not abort parsing. Any parse error leaves vehicleBeans null,
                // and the raw string is still returned.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = factory.createJsonParser(strResponse);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                vehicleBeans = mapper.readValue(jp, VehiclesData.class);

            }
            catch (Exception e){
                e.printStackTrace();
            }
            // The raw response is passed on unchanged; onPostExecute only tests it for null and
            // reads the parsed bean from the field.
            return strResponse;
        }

        @Override
        protected void onPostExecute(String strResponse) {

                try {
                    if (strResponse != null) {
                        try {
                            // vehicleBeans stays null when parsing failed in doInBackground; the
                            // resulting exception is caught and mVehData keeps its previous value.
                            mVehData = vehicleBeans.getData();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty or absent list hides the vehicle views and clears mVehRegNo, so
                        // code that checks it sees no registered vehicle before setVehicles runs.
                        if (mVehData == null || mVehData.size() == 0) {
                            mReg_vehicle.setVisibility(View.GONE);
                            mVehicleLayout.setVisibility(View.GONE);
                            mVehRegNo = null;
                            setVehicles();
                        }
                        else {
                            try {
                                // Entry 0 is copied first so that the fields are filled even when
                                // no vehicle is flagged as the default.
                                mVehicleType = vehicleBeans.getData().get(0).getVehicleType();
                                mVehRegNo = vehicleBeans.getData().get(0).getRegNo();
                                mVehicleInsurerName = vehicleBeans.getData().get(0).getInsurerName();
                                mVehCapacity = vehicleBeans.getData().get(0).getCapacity();
                                mVehicleInsurerExpiryDate = vehicleBeans.getData().get(0).getInsuranceExpiryDate();
                                mVehicleSeqId = vehicleBeans.getData().get(0).getVehicleSeqId();
                                mVehName = vehicleBeans.getData().get(0).getVehicleModel();
                                mRcUrl = vehicleBeans.getData().get(0).getRcUrl();
                                mInsuranceUrl = vehicleBeans.getData().get(0).getInsuranceUrl();
                                mInsuredCompanyName = vehicleBeans.getData().get(0).getInsuredCompanyName();
                                mInsuranceId = vehicleBeans.getData().get(0).getInsuranceId();
                                mVehicleOwnerName = vehicleBeans.getData().get(0).getVehicleOwnerName();
                                mVehicleKind = vehicleBeans.getData().get(0).getVehicleKind();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                for (int i = 0; i < mVehData.size(); i++) {
                                    // The first entry whose isDefault is "1" overrides the fields
                                    // copied from entry 0, and the loop stops there. With no such
                                    // entry the first vehicle's values remain.
                                    if (vehicleBeans.getData().get(i).getIsDefault().equalsIgnoreCase("1")) {
                                        mVehicleType = vehicleBeans.getData().get(i).getVehicleType();
                                        mVehRegNo = vehicleBeans.getData().get(i).getRegNo();
                                        mVehicleInsurerName = vehicleBeans.getData().get(i).getInsurerName();
                                        mVehCapacity = vehicleBeans.getData().get(i).getCapacity();
                                        mVehicleInsurerExpiryDate = vehicleBeans.getData().get(i).getInsuranceExpiryDate();
                                        mVehicleSeqId = vehicleBeans.getData().get(i).getVehicleSeqId();
                                        mVehName = vehicleBeans.getData().get(i).getVehicleModel();
                                        mRcUrl = vehicleBeans.getData().get(i).getRcUrl();
                                        mInsuranceUrl = vehicleBeans.getData().get(i).getInsuranceUrl();
                                        mInsuredCompanyName = vehicleBeans.getData().get(i).getInsuredCompanyName();
                                        mInsuranceId = vehicleBeans.getData().get(i).getInsuranceId();
                                        mVehicleOwnerName = vehicleBeans.getData().get(i).getVehicleOwnerName();
                                        mVehicleKind = vehicleBeans.getData().get(i).getVehicleKind();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The ride cost is requested with the vehicle kind of the chosen
                            // vehicle, which is entry 0 or the default entry.
                            getRideCost(RideCostUrl,mVehicleKind);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            super.onPostExecute(strResponse);
        }

    }

    public void ShowImageLike_Liked() {

                // These locals shadow the mHomeLoc and mWorkLoc fields and are read fresh from
                // preferences on every call, so a save made elsewhere is reflected.
                String mHomeLoc = RAPreferenceManager.getString("address", getApplicationContext());
                String mWorkLoc = RAPreferenceManager.getString("work_address", getApplicationContext());
                String mAirport = RAPreferenceManager.getString("airport_address", getApplicationContext());

                try {
                    // Blank text hides both icons. Text matching the saved home or work address
                    // shows the filled icon; any other text shows the empty one that invites
                    // saving.
                    if(msrc_loc.getText().toString().trim().length()!=0) {
                        // Matching the airport address is checked first, so an address also saved
                        // as home or work shows neither like icon when it equals the airport
                        // address.
                        if(msrc_loc.getText().toString().trim().contentEquals(mAirport)) {
                            mlike_src_loc.setVisibility(View.GONE);
                            mliked_src_loc.setVisibility(View.GONE);
                        }
                        else if(msrc_loc.getText().toString().trim().contentEquals(mHomeLoc) ||
                                msrc_loc.getText().toString().trim().contentEquals(mWorkLoc)  ) {

                            mlike_src_loc.setVisibility(View.GONE);
                            mliked_src_loc.setVisibility(View.VISIBLE);
                        }
                        else {
                            mlike_src_loc.setVisibility(View.VISIBLE);
                            mliked_src_loc.setVisibility(View.GONE);
                        }
                    }
                    else {
                        mlike_src_loc.setVisibility(View.GONE);
                        mliked_src_loc.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The destination icons are optional on some screens; when mlike_dest_loc is
                    // null the destination part is skipped.
                    if(mlike_dest_loc != null) {
                        if (mdest_loc.getText().toString().trim().length() != 0) {
                            if (mdest_loc.getText().toString().trim().contentEquals(mAirport)) {
                                mlike_dest_loc.setVisibility(View.GONE);
                                mliked_dest_loc.setVisibility(View.GONE);
                            } else if (mdest_loc.getText().toString().trim().contentEquals(mHomeLoc) ||
                                    mdest_loc.getText().toString().trim().contentEquals(mWorkLoc)) {

                                mlike_dest_loc.setVisibility(View.GONE);
                                mliked_dest_loc.setVisibility(View.VISIBLE);
                            } else {
                                mlike_dest_loc.setVisibility(View.VISIBLE);
                                mliked_dest_loc.setVisibility(View.GONE);
                            }
                        } else {
                            mlike_dest_loc.setVisibility(View.GONE);
                            mliked_dest_loc.setVisibility(View.GONE);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
    }
    public void ShowSavedLocationPopup() {
        final Dialog sDialog = new Dialog(this);
        sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sDialog.setContentView(R.layout.home_work_save_loc);
        sDialog.setCanceledOnTouchOutside(false);
        TextView btn_ok = sDialog
                .findViewById(R.id.ok);
        btn_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    sDialog.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        sDialog.show();

    }
    public void SaveLocation() {
        try {
            // LikePressed selects the source field only for "likesrc", compared without case; null
            // or any other value uses the destination field.
            if (LikePressed != null && LikePressed.equalsIgnoreCase("likesrc")) {
                if(msrc_loc.getText().toString().trim()!=null) {
                    SavedLocText.setText(msrc_loc.getText().toString().trim());
                }
            }
            else {
                if(mdest_loc.getText().toString().trim()!=null) {
                    SavedLocText.setText(mdest_loc.getText().toString().trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        RadioHome.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageLoc.setBackgroundResource(R.drawable.save_home);
            }
        });
        RadioWork.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageLoc.setBackgroundResource(R.drawable.save_work);
            }
        });

        BtnCancelLoc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mSave_Location_lyt.setVisibility(View.GONE);
                mSetLocation_lyt.setVisibility(View.VISIBLE);
            }
        });
        BtnSaveLoc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (RadioHome.isChecked()) {
                        // A blank entry saves nothing, but the layouts below are still switched
                        // back and the icons refreshed.
                        if (SavedLocText.getText().toString().trim() != null && !SavedLocText.getText().toString().equals("")) {
                            mHomeLoc = SavedLocText.getText().toString().trim();
                            // The preference is written before the request is sent, so the icons
                            // update at once without waiting for the server.
                            RAPreferenceManager.putString("address", SavedLocText.getText().toString().trim(), getApplicationContext());
                            SaveHomeLocation(CHTTPAddress.SURL_SET_HOMELOCATION, mHomeLoc);
                            showToastMessage("Home Location Saved Successfully.", 1000);
                        }
                    }
                    else {
                        if (SavedLocText.getText().toString().trim() != null && !SavedLocText.getText().toString().equals("")) {
                            mWorkLoc = SavedLocText.getText().toString().trim();
                            RAPreferenceManager.putString("work_address", SavedLocText.getText().toString().trim(), getApplicationContext());
                            SaveWorkLocation(urlSaveWorkAddress, mWorkLoc);
                            showToastMessage("Work Location Saved Successfully.", 1000);
                        }
                    }

                    mSave_Location_lyt.setVisibility(View.GONE);
                    mSetLocation_lyt.setVisibility(View.VISIBLE);
                    // Refreshing the icons after saving makes the field that now matches the saved
                    // address show the filled icon.
                    ShowImageLike_Liked();
                }   catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    public void SaveHomeLocation(String url1, final String Location) {
        StringRequest stringRequest4 = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The preference is written here only when the response body contains 8535;
                    // any other reply, or a Volley error, leaves the value stored earlier by the
                    // click handler in place.
                    if(s.contains("8535")) {
                        RAPreferenceManager.putString("address",Location,getApplicationContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams is called by Volley on its own worker thread when the body is built,
                // so the blocking Geocoder lookup here does not run on the UI thread.
                Geocoder coder = new Geocoder(MethodUtility.this);
                List<Address> address;
                try {
                    // Geocoding runs only while mFromLat is still exactly 0; once any lookup or
                    // caller has set it, this and later saves send the stored coordinates as they
                    // are. An empty result list leaves both fields unchanged.
                    if (mFromLat == 0) {

                        address = coder.getFromLocationName(Location, 5);
                        if(address.size() > 0) {
                            Address location1 = address.get(0);
                            mFromLat = location1.getLatitude();
                            mFromLon = location1.getLongitude();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                params.put("user_id", mUserId);
                params.put("home_loc",Location);
                // Concatenating with an empty string turns the double into text such as "12.97";
                // when no lookup has succeeded the value sent is "0.0".
                params.put("home_loc_lat",mFromLat+"");
                params.put("home_loc_long",mFromLon+"");
                return checkParams(params);
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type","application/x-www-form-urlencoded");
                return headers;
            }

        };
        stringRequest4.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagging with the activity allows requests to be cancelled by that tag. A new request
        // queue is created for each call.
        stringRequest4.setTag(this);
        Volley.newRequestQueue(this.getApplicationContext()).add(stringRequest4);
    }
    public void SaveWorkLocation(String url1, final String Location) {
        StringRequest stringRequest4 = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The work address preference is written here only when the body contains
                    // 8535; other replies and errors change nothing.
                    if(s.contains("8535")) {
                        RAPreferenceManager.putString("work_address",Location,getApplicationContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams runs on Volley's worker thread, so the blocking Geocoder lookup stays
                // off the UI thread.
                Geocoder coder = new Geocoder(MethodUtility.this);
                List<Address> address;
                try {
                    // Geocoding runs only while mFromLat is still exactly 0, and this field is
                    // shared with the home save, so whichever save sets it first decides the
                    // coordinates both send.
                    if (mFromLat == 0) {

                        address = coder.getFromLocationName(Location, 5);
                        if(address.size() > 0){
                            Address location1 = address.get(0);
                            mFromLat = location1.getLatitude();
                            mFromLon = location1.getLongitude();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                params.put("user_id",mUserId);
                params.put("wp_loc",Location);
                params.put("wp_loc_lat",mFromLat+"");
                params.put("wp_loc_long",mFromLon+"");
                return checkParams(params);
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type","application/x-www-form-urlencoded");
                return headers;
            }

        };
        stringRequest4.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest4.setTag(this);
        Volley.newRequestQueue(this.getApplicationContext()).add(stringRequest4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the storage permission request; an empty result array, as when the
        // request is interrupted, counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission", "Storage permission granted");
            } else {
                Log.e("Permission", "Storage permission denied");
                Toast.makeText(this, "Permission denied! Cannot upload files.", Toast.LENGTH_LONG).show();
            }
        }
    }

    protected void onCancel(DialogInterface dialog) {
    }

    protected void setupSystemBars(View rootView, View topContentView) {
        Window window = getWindow();

        // Letting content draw behind the system bars means padding has to be applied by the
        // insets listener below.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.green_test_2));
        // The insets controller is set up after the view is attached, when it can be obtained from
        // the decor.
        rootView.post(() -> {
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, rootView);
            // false requests light icons, meant for the dark status bar colour set above.
            insetsController.setAppearanceLightStatusBars(false);
            insetsController.setAppearanceLightNavigationBars(false);
        });

        Log.d("SystemBar", "StatusBarColor: " + window.getStatusBarColor());
        Log.d("SystemBar", "NavBarColor: " + window.getNavigationBarColor());

        // Pad the top view below the status bar and the root view above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

            if (topContentView != null) {
                // Only the top padding is replaced and the other sides are kept; assigning rather
                // than adding keeps repeated inset passes from stacking.
                topContentView.setPadding(topContentView.getPaddingLeft(), statusBarInsets.top, topContentView.getPaddingRight(), topContentView.getPaddingBottom());
            }
            if (v != null) {
                // Only bottom padding changes, so the root content stays clear of the navigation
                // bar.
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), navBarInsets.bottom);
            }
            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });
    }

    /**
     * Returns null when the resource cannot be loaded. The drawable is stretched to exactly width
     * by height pixels, for example 48 by 48, whatever its intrinsic size.
     */
    public BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorResId, int width, int height) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        if (vectorDrawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, width, height);
        vectorDrawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Accepts ASCII digits 0 to 9 only; other Unicode digits return false.
     */
    public boolean isNumber(char c){
        return c >= '0' && c <= '9';
    }

}
