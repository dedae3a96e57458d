/*
 * Shows and edits the user's personal profile. On open it fills the form from cached preferences,
 * starts the profile photo load and, when online, refreshes the form from getPersonalDetail over
 * Retrofit. Saving validates the form, then posts it through Volley as form fields, together with
 * cached date of birth, city, mobile, shared number and address that this screen does not edit; a
 * reply with code "183" writes the edited values back to preferences. Photo changes go through the
 * inherited selectImage and beginUpload, steered by the static currentImgView, currentView and
 * currentTextView fields.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.PersonalUpdate;
import com.IxraRen.R;
import com.IxraRen.controller.ImageUploadController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.GetProfileImg;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Personal details: name, e-mail, secondary e-mail, gender and profile photo. Details are saved
 * through URL_PERSONALINFOUPDATE; the photo goes to S3 through UploadS3, which also records it on
 * the server.
 */
public class IxraRenPersonal extends MethodUtility {
    /**
     * Holds the most recently created instance; onCreate sets it and nothing in this class resets
     * it.
     */
    public static Activity IXRAREN_PERSONAL_ACTIVITY;

    /**
     * Created in onCreate and stopped in onDestroy; the save request is tagged with this activity
     * so cancelAll(this) can drop it.
     */
    private RequestQueue mQueue;
    private EditText mFirstName, mLastName, mEmailText, mSecondaryEmail;
    private RadioButton mMale, mFemale;
    private ImageView mProfileImg;
    /**
     * Shown only while a save request is in flight; both Volley listeners dismiss it.
     */
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ixraren_personal);
        IXRAREN_PERSONAL_ACTIVITY = this;
        mQueue = Volley.newRequestQueue(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // DeepLink_Key is an inherited field; a non-null value changes where back leads.
            DeepLink_Key = extras.getString("DeepLink_Key");
        }

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.text_profile));
        setupSystemBars(rootLayout, toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mUserId = RAPreferenceManager.getString("user_id", this);
        mProfileImg = (ImageView) findViewById(R.id.personal_profile_img);
        mFirstName = (EditText) findViewById(R.id.personal_first_name);
        mLastName = (EditText) findViewById(R.id.personal_last_name);
        mEmailText = (EditText) findViewById(R.id.personal_email);
        mSecondaryEmail = (EditText) findViewById(R.id.personal_secondary_email);
        mMale = (RadioButton) findViewById(R.id.personal_male);
        mFemale = (RadioButton) findViewById(R.id.personal_female);
        TextView mobile = (TextView) findViewById(R.id.personal_mobile);
        Button save = (Button) findViewById(R.id.personal_save);

        // Cached values appear at once; getPersonalDetail may replace them when its reply arrives.
        showDetails(RAPreferenceManager.getString("f_name", this), RAPreferenceManager.getString("l_name", this),
                RAPreferenceManager.getString("email", this), RAPreferenceManager.getString("secondary_email", this),
                RAPreferenceManager.getString("gender", this));
        // The mobile number is display-only here, shown as country code, a space, then the number.
        mobile.setText(RAPreferenceManager.getString("country_code", this) + " " + RAPreferenceManager.getString("mobile", this));
        new GetProfileImg(this, mProfileImg, null, null, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        View.OnClickListener photoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // beginUpload reads the target view and S3 key from these statics.
                currentImgView = mProfileImg;
                currentView = "profile";
                currentTextView = null;
                selectImage();
            }
        };
        mProfileImg.setOnClickListener(photoClick);
        findViewById(R.id.personal_change_photo).setOnClickListener(photoClick);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDetails();
            }
        });

        // Offline, the cached values stay on screen and only the internet alert is shown.
        if (new ConnectionDetector(this).isConnectingToInternet()) {
            getPersonalDetail();
        } else {
            alertInternet();
        }
    }

    private void showDetails(String firstName, String lastName, String email, String secondaryEmail, String gender) {
        mFirstName.setText(clean(firstName));
        mLastName.setText(clean(lastName));
        mEmailText.setText(clean(email));
        mSecondaryEmail.setText(clean(secondaryEmail));
        // Accepts "F"/"Female" and "M"/"Male" in any case; any other value, empty included, leaves
        // both buttons unchanged.
        if ("F".equalsIgnoreCase(gender) || "Female".equalsIgnoreCase(gender)) {
            mFemale.setChecked(true);
        } else if ("M".equalsIgnoreCase(gender) || "Male".equalsIgnoreCase(gender)) {
            mMale.setChecked(true);
        }
    }

    /**
     * Maps null and the literal "null" to "" so neither appears in a field.
     */
    private static String clean(String value) {
        return value == null || value.equals("null") ? "" : value;
    }

    private void getPersonalDetail() {
        APIInterface apiInterface = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
        apiInterface.getPersonalDetail(mUserId).enqueue(new Callback<DataArryResponseModel>() {
            @Override
            public void onResponse(Call<DataArryResponseModel> call, retrofit2.Response<DataArryResponseModel> response) {
                try {
                    // A null body or an empty data list throws here and is caught, leaving the
                    // form with the cached values.
                    DataArryResponseModel.Datas data = response.body().data.get(0);
                    showDetails(data.firstName, data.lastName, data.email, data.secondaryEmail, data.gender);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataArryResponseModel> call, Throwable t) {
                // Failures are only logged; the cached values stay shown.
                t.printStackTrace();
            }
        });
    }

    private void saveDetails() {
        final String firstName = mFirstName.getText().toString().trim();
        final String lastName = mLastName.getText().toString().trim();
        final String email = mEmailText.getText().toString().trim();
        final String secondaryEmail = mSecondaryEmail.getText().toString().trim();
        // Female wins if both are checked; with neither checked, "" is sent.
        final String gender = mFemale.isChecked() ? "F" : mMale.isChecked() ? "M" : "";
        // Order of checks: first name required, 2 to 40 characters, matching PersonalPattern; then
        // each e-mail only when non-empty; then connectivity. Last name is never checked. Example:
        // "A" has length 1 and fails the second check, as does a 41-character name.
        if (firstName.length() == 0) {
            mFirstName.setError(getString(R.string.noFirstName));
            mFirstName.requestFocus();
        } else if (firstName.length() < 2 || firstName.length() > 40) {
            mFirstName.setError(getString(R.string.firstNameLimit));
            mFirstName.requestFocus();
        } else if (!PersonalPattern.matcher(firstName).matches()) {
            mFirstName.setError(getString(R.string.validFirstName));
            mFirstName.requestFocus();
        } else if (email.length() > 0 && !mValidate.emailPattern(email).equals("correct")) {
            mEmailText.setError(getString(R.string.validEmailId));
            mEmailText.requestFocus();
        } else if (secondaryEmail.length() > 0 && !mValidate.emailPattern(secondaryEmail).equals("correct")) {
            mSecondaryEmail.setError(getString(R.string.validEmailId));
            mSecondaryEmail.requestFocus();
        } else if (!new ConnectionDetector(this).isConnectingToInternet()) {
            alertInternet();
        } else {
            // Not cancellable, so the user cannot start another save while this one runs.
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("Updating...");
            mDialog.setCancelable(false);
            mDialog.show();
            StringRequest request = new StringRequest(Request.Method.POST, CHTTPAddress.URL_PERSONALINFOUPDATE,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            // The dialog is dismissed before parsing, so it closes even when the
                            // reply cannot be read.
                            onDetailsSaved(response, firstName, lastName, email, secondaryEmail, gender);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog();
                    alertServer();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Fields this screen does not edit are filled from preferences and sent along
                    // with the edited ones.
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", mUserId);
                    params.put("user_first_name", firstName);
                    params.put("user_last_name", lastName);
                    params.put("user_email", email);
                    params.put("secondary_email", secondaryEmail);
                    params.put("user_gender", gender);
                    params.put("user_dob", RAPreferenceManager.getString("dob", IxraRenPersonal.this));
                    params.put("user_city", RAPreferenceManager.getString("city", IxraRenPersonal.this));
                    params.put("user_mobile", RAPreferenceManager.getString("mobile", IxraRenPersonal.this));
                    params.put("user_sharenumber", RAPreferenceManager.getString("share_mobile", IxraRenPersonal.this));
                    params.put("address", RAPreferenceManager.getString("address", IxraRenPersonal.this));
                    return Utils.checkParams(params);
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }
            };
            // Timeout comes from CHTTPAddress.RETRY_POLICY; with a retry count of -1 Volley makes
            // no retry after the first attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The tag lets onDestroy cancel this request if the screen closes before the reply.
            request.setTag(this);
            mQueue.add(request);
        }
    }

    /**
     * Code "183" is the server's "personal details updated"; the new values are then stored for
     * the other screens (drawer name, profile list).
     */
    private void onDetailsSaved(String response, String firstName, String lastName, String email,
                                String secondaryEmail, String gender) {
        PersonalUpdate update = null;
        try {
            // Unknown properties are ignored so extra reply fields do not fail parsing; any other
            // parse error leaves update null.
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            update = mapper.readValue(new JsonFactory().createJsonParser(response), PersonalUpdate.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Preferences change only on success, so after a failed save the cache keeps the old
        // values while the form still shows the edits.
        if (update != null && "183".equals(update.getCode())) {
            RAPreferenceManager.putString("f_name", firstName, getApplicationContext());
            RAPreferenceManager.putString("l_name", lastName, getApplicationContext());
            RAPreferenceManager.putString("email", email, getApplicationContext());
            RAPreferenceManager.putString("secondary_email", secondaryEmail, getApplicationContext());
            RAPreferenceManager.putString("gender", gender, getApplicationContext());
            showToastMessage("Your personal details updated.", Toast.LENGTH_SHORT);
        } else {
            // An unreadable reply shows the alert with a null message.
            showAlertDialog(update != null ? update.getMessage() : null);
        }
    }

    private void dismissDialog() {
        // Guarded because dismissing after the activity's window is gone can throw.
        try {
            if (mDialog != null)
                mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 1888 is the camera, whose file path was saved in "File_Uri"; 1889 is the gallery.
            if (requestCode == 1888 && resultCode == RESULT_OK) {
                String fileUri = RAPreferenceManager.getString("File_Uri", getApplicationContext());
                // The camera file is compressed with no Uri; the gallery branch passes its Uri
                // along with the resolved path.
                beginUpload(ImageUploadController.compressImage(fileUri, null, this), null, "");
            } else if (requestCode == 1889 && resultCode == RESULT_OK && data != null) {
                String filePath = ImageUploadController.getPath(data.getData(), this);
                beginUpload(ImageUploadController.compressImage(filePath, data.getData(), this), data.getData(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (mQueue != null) {
            // Cancelling by tag stops listeners of pending requests from running after the
            // activity is gone; stop then ends the queue's threads.
            mQueue.cancelAll(this);
            mQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Opened from a deep link, back leads to the main screen rather than out of the app.
        if (DeepLink_Key != null) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("checknew", "version");
            intent.putExtra("dash_post", "0");
            startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
    }
}
