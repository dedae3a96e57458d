/*
 * Collects a driving licence's number, validity date, blood group and the S3 keys of its front and
 * back images, then sends them with uploadDL and, on code "200", caches them in preferences and
 * closes. The intent extra "key" picks the mode: "U" prefills the form from the cached values, and
 * any other value or none starts empty. Each image view's content description carries that side's
 * S3 key: showSide sets it for stored sides, the upload path sets it for new ones, and uploadedKey
 * reads it back at submit time. onActivityResult hands the captured, picked or chosen file to the
 * inherited beginUpload.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.controller.ImageUploadController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;
import com.IxraRen.view.GetProfileImg;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Adds ("A") or updates ("U") the driving licence: number, validity, blood group and both sides,
 * which go to S3 through UploadS3 (keys "dlf"/"dlb") before APIInterface.uploadDL records them.
 */
public class DrivingLicense extends MethodUtility {
    /**
     * Form inputs read by submit; the two image views also carry each side's S3 key in their
     * content description.
     */
    private EditText mDlNumber, mBloodGroup;
    private TextView mValidTill;
    private ImageView mFrontImg, mBackImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driving_license);

        // Stays null when there are no extras, which behaves like add mode, since only "U" is ever
        // tested.
        String key = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            key = extras.getString("key");
        }
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("U".equals(key) ? "Update Driving Licence" : "Add Driving Licence");
        setupSystemBars(rootLayout, toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // mUserId is an inherited field; submit sends it as the first uploadDL argument.
        mUserId = RAPreferenceManager.getString("user_id", this);
        mDlNumber = (EditText) findViewById(R.id.dl_number);
        mBloodGroup = (EditText) findViewById(R.id.dl_blood_group);
        mValidTill = (TextView) findViewById(R.id.dl_valid_till);
        mFrontImg = (ImageView) findViewById(R.id.dl_front_img);
        mBackImg = (ImageView) findViewById(R.id.dl_back_img);
        final TextView frontUploaded = (TextView) findViewById(R.id.dl_front_uploaded);
        final TextView backUploaded = (TextView) findViewById(R.id.dl_back_uploaded);
        Button submit = (Button) findViewById(R.id.dl_submit);

        // Update mode prefills from the values the last successful submit wrote in onResponse, so
        // the form reopens with exactly what was sent.
        if ("U".equals(key)) {
            mDlNumber.setText(RAPreferenceManager.getString(Config.KEY_DL_ID, this));
            mValidTill.setText(RAPreferenceManager.getString(Config.KEY_VALIDTILL, this));
            mBloodGroup.setText(RAPreferenceManager.getString(Config.KEY_BLD_GROUP, this));
            showSide(mFrontImg, RAPreferenceManager.getString(Config.KEY_F_URL, this));
            showSide(mBackImg, RAPreferenceManager.getString(Config.KEY_B_URL, this));
        }

        mValidTill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker writes the chosen date straight into mValidTill, and submit
                // reads it back as text.
                showCalendarDialog(DrivingLicense.this, mValidTill);
            }
        });
        mFrontImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each side passes its own view, key and status label, so an upload result lands
                // on the matching side.
                uploadImage(mFrontImg, "dlf", frontUploaded);
            }
        });
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage(mBackImg, "dlb", backUploaded);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Shows a stored side and keeps its S3 key as the view's content description, where UploadS3
     * also leaves the key of a new upload.
     */
    private void showSide(ImageView imageView, String url) {
        // Skips null, empty and the literal string "null", so a side with no stored key keeps
        // whatever content description it already had.
        if (url != null && !url.equals("") && !url.equals("null")) {
            imageView.setContentDescription(url);
            // The request URL is the bucket base plus the stored key, while only the bare key is
            // kept on the view for submit.
            new GetProfileImg(this, imageView, null, CHTTPAddress.S3BUCKET_URL + url, null)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Returns the side's S3 key, or "" when none is set or an upload is still running; submit
     * treats "" as a missing side.
     */
    private static String uploadedKey(ImageView imageView) {
        CharSequence key = imageView.getContentDescription();
        // UploadS3 marks a side "nothing" while its upload runs.
        return key == null || key.toString().equals("nothing") ? "" : key.toString();
    }

    /**
     * Checks run in order and stop at the first failure: number, validity date, both image keys,
     * then connectivity. Blood group is never checked and may be sent empty.
     */
    private void submit() {
        final String number = mDlNumber.getText().toString().trim();
        final String validTill = mValidTill.getText().toString().trim();
        final String bloodGroup = mBloodGroup.getText().toString().trim();
        final String front = uploadedKey(mFrontImg);
        final String back = uploadedKey(mBackImg);
        if (number.length() == 0) {
            mDlNumber.setError("Please enter the driving licence number");
            mDlNumber.requestFocus();
        } else if (validTill.length() == 0) {
            showToastErrorMessage(getString(R.string.select_validity_date), 0);
        } else if (front.length() == 0 || back.length() == 0) {
            showToastErrorMessage("Please upload both sides of the driving licence", 0);
        } else if (!new ConnectionDetector(this).isConnectingToInternet()) {
            alertInternet();
        } else {
            APIInterface apiInterface = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
            apiInterface.uploadDL(mUserId, number, validTill, bloodGroup, "f", front, "b", back)
                    .enqueue(new Callback<DataArryResponseModel>() {
                        @Override
                        public void onResponse(Call<DataArryResponseModel> call, retrofit2.Response<DataArryResponseModel> response) {
                            DataArryResponseModel body = response.body();
                            // Only code "200" counts as success; the cached values are then
                            // overwritten with what was sent, which update mode reads on the next
                            // open.
                            if (body != null && "200".equals(body.code)) {
                                RAPreferenceManager.putString(Config.KEY_DL_ID, number, getApplicationContext());
                                RAPreferenceManager.putString(Config.KEY_VALIDTILL, validTill, getApplicationContext());
                                RAPreferenceManager.putString(Config.KEY_BLD_GROUP, bloodGroup, getApplicationContext());
                                RAPreferenceManager.putString(Config.KEY_F_URL, front, getApplicationContext());
                                RAPreferenceManager.putString(Config.KEY_B_URL, back, getApplicationContext());
                                showToastMessage(body.message, 0);
                                finish();
                            } else {
                                // A null body, as with an HTTP error status, falls back to the
                                // generic server error string.
                                showToastErrorMessage(body != null ? body.message : getString(R.string.server_error), 0);
                            }
                        }

                        @Override
                        public void onFailure(Call<DataArryResponseModel> call, Throwable t) {
                            // Any network or conversion failure shows the server alert and leaves
                            // the form open with its input.
                            alertServer();
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 1888 camera (path saved in "File_Uri"), 1889 gallery, 1990 PDF document.
            if (requestCode == 1888 && resultCode == RESULT_OK) {
                String fileUri = RAPreferenceManager.getString("File_Uri", getApplicationContext());
                // The camera branch does not read data, because the file path was saved in
                // preferences before capture; the image is compressed and no Uri is passed.
                beginUpload(ImageUploadController.compressImage(fileUri, null, this), null, "");
            } else if (requestCode == 1889 && resultCode == RESULT_OK && data != null) {
                String filePath = ImageUploadController.getPath(data.getData(), this);
                beginUpload(ImageUploadController.compressImage(filePath, data.getData(), this), data.getData(), "");
            } else if (requestCode == 1990 && resultCode == RESULT_OK && data != null) {
                // Documents are passed by path without compression.
                beginUpload(ImageUploadController.getPath(data.getData(), this), data.getData(), "");
            }
        } catch (Exception e) {
            // Any failure in path lookup, compression or starting the upload is only logged, with
            // no message to the user.
            e.printStackTrace();
        }
    }
}
