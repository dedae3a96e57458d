/*
 * Uploads one local image or PDF to an S3 bucket in the background and then shows it in the screen
 * that asked for it. The task is started with the file path and the file extension as its two
 * parameters. onPreExecute runs on the main thread: it shows a spinner, reads the bucket name and
 * URL from resources and the credentials from preferences, and builds the S3 client.
 * doInBackground turns the caller's document key into an object path, uploads the file with an
 * access level chosen by document kind, and returns either the bare object key or the full URL.
 * onPostExecute uses that result to preview the file and, for a profile picture, reports the URL
 * to the backend.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import com.IxraRen.view.Config;
import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadS3 extends AsyncTask<String, String, String> {

    /**
     * Prefix joined in front of the object key to build the returned URL for keys that are not
     * personal ID proofs.
     */
    private String S3BUCKET_URL;
    private String S3BUCKET_NAME;
    ProgressDialog pDialog;
    private String fileExt;
    private Context context;
    /**
     * Document kind supplied by the caller; it picks the object path, the access level and the
     * form of the result, always compared in lower case except the profile check in onPostExecute.
     */
    private String key;
    private String pathToPicture;
    private String returnValue = null;
    /**
     * Object path inside the bucket, built in doInBackground; if the key matches no case, it stays
     * unset.
     */
    private String S3_key;

    private TextView successtxt;
    private AmazonS3Client s3Client;


    private ImageView mimageView;

    /**
     * Content Uri used only to render a preview when the upload is a PDF.
     */
    private Uri mPath;

    private String mUserId;
    private String mVehRegNo;



    /**
     * Only stores references; preferences, resources and the network are not touched until the
     * task executes.
     */
    UploadS3(Context context, ImageView imageView, String key, Uri path, TextView successtxt, String mVehRegNo) {

        this.context = context;
        this.mimageView = imageView;
        this.key = key;
        this.mPath = path;
        this.successtxt = successtxt;
        this.mVehRegNo = mVehRegNo;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d("uploadS3", "onPreExecute() excuting");

        // Built here on the main thread so it is already showing while doInBackground runs;
        // onPostExecute dismisses it.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Uploading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setIndeterminate(true);
        pDialog.show();


        S3BUCKET_NAME = context.getString(R.string.S3BUCKET_NAME_live);
        S3BUCKET_URL = context.getString(R.string.S3BUCKET_URL_live);

        String mAccessKey = RAPreferenceManager.getString(Config.KEY_ACCESS_KEY, context.getApplicationContext());
        String mSecretKey = RAPreferenceManager.getString(Config.KEY_SECRET_KEY, context.getApplicationContext());

        // A client is built only when the stored access key is non-empty; any exception here is
        // printed and swallowed, leaving s3Client unset.
        try {


            if (!mAccessKey.isEmpty()) {
                s3Client = new AmazonS3Client(new BasicAWSCredentials(mAccessKey, mSecretKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read once per task and placed in every object path, so all of a user's uploads share the
        // same uid prefix.
        mUserId = RAPreferenceManager.getString("user_id", context);


        if (mimageView != null) {
            // Marks the view before any upload; on success onPostExecute replaces this with the
            // returned key or URL.
            mimageView.setContentDescription("nothing");
        }


    }

    @Override
    protected String doInBackground(String... params) {

        if (!new ConnectionDetector(context).isConnectingToInternet()) {
            // The dialog is built on the main thread; with nothing uploaded, no key or URL goes back.
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.showDialogBox(context, context.getString(R.string.internet));
                }
            });
            return null;

        } else {

            // The extension is normalised before it is used in the path, e.g. "PNG" becomes "png",
            // while "JPEG" becomes "jpeg", is not in the allowed set, and so becomes "jpg".
            fileExt = params[1].toLowerCase();
            pathToPicture = params[0];

            if (!(fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("png") || fileExt.equalsIgnoreCase("pdf"))) {
                fileExt = "jpg";
            }
            try {
                // Example: key "RC", user id "42", registration "KA01AB1234", extension "pdf"
                // gives "VehicleIdProofs/vehins_42_rc_KA01AB1234.pdf". Each upload of the same
                // kind, user and vehicle reuses the same path.
                switch (key.toLowerCase()) {
                    case "dlf":
                        S3_key = ("UsrIdProofs/DLProofs/uid_" + mUserId + "_F_Img_DL." + fileExt);
                        break;
                    case "dlb":
                        S3_key = ("UsrIdProofs/DLProofs/uid_" + mUserId + "_B_Img_DL." + fileExt);
                        break;
                    case "pucc":
                        S3_key = ("VehicleIdProofs/PUCC/uid_" + mUserId + "_Pucc_" + mVehRegNo + "." + fileExt);
                        break;

                    case "rc":
                        S3_key = ("VehicleIdProofs/vehins_" + mUserId + "_rc_" + mVehRegNo + "." + fileExt);
                        break;
                    case "ins":
                        S3_key = ("VehicleIdProofs/vehins_" + mUserId + "_ins_" + mVehRegNo + "." + fileExt);
                        break;
                    case "profile":
                        S3_key = ("profilepictures/raw_" + mUserId + "_profile" + "." + fileExt);

                        break;
                    case "passport_f":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Passport_f" + "." + fileExt);
                        break;
                    case "aadhar_f":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Aadhar_f" + "." + fileExt);
                        break;
                    case "driving_license_f":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Driving_License_f" + "." + fileExt);

                        break;
                    case "voter_f":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Voter_f" + "." + fileExt);
                        break;
                    case "pancard_f":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Pancard_f" + "." + fileExt);
                        break;
                    case "passport_b":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Passport_b" + "." + fileExt);
                        break;
                    case "aadhar_b":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Aadhar_b" + "." + fileExt);
                        break;
                    case "driving_license_b":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Driving_License_b" + "." + fileExt);

                        break;
                    case "voter_b":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Voter_b" + "." + fileExt);
                        break;
                    case "pancard_b":
                        S3_key = ("UsrIdProofs/raw_" + mUserId + "_Pancard_b" + "." + fileExt);
                        break;

                }
                Log.d("uploads3", "checking18");

                try {
                    // The uploaded body is the file at params[0], the same path later decoded for
                    // the image preview.
                    PutObjectRequest putObjectrequest = new PutObjectRequest(S3BUCKET_NAME, S3_key, new File(params[0]));
                    // Every ID proof and vehicle document key is stored private; the profile
                    // picture, the only other case in the switch, is stored as public-read.
                    putObjectrequest.setCannedAcl(isIdProofKey(key)
                            ? CannedAccessControlList.Private
                            : CannedAccessControlList.PublicRead);
                    s3Client.putObject(putObjectrequest);

                    Log.d("S3Upload", "Uploaded File Key: " + S3_key);
                } catch (Exception e) {
                    Log.e("S3Upload", "Upload failed", e);
                    // Nothing was uploaded: no key or URL goes back, so the caller shows no success.
                    return null;
                }

                TransferManager mTransferManager = new TransferManager(s3Client);

            } catch (AmazonClientException ex) {
                try {
                    pDialog.dismiss();
                    Toast.makeText(context, "failed ", Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                }
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // Personal ID proof uploads return the bare S3 key; everything else, vehicle documents too, returns the full URL
        try {
            // Example: key "profile" with user "42" returns S3BUCKET_URL followed by
            // "profilepictures/raw_42_profile.jpg", while "aadhar_f" returns only
            // "UsrIdProofs/raw_42_Aadhar_f.jpg".
            if (key.toLowerCase().equals("passport_f") ||
                    key.toLowerCase().equals("aadhar_f") ||
                    key.toLowerCase().equals("driving_license_f") ||
                    key.toLowerCase().equals("voter_f") ||
                    key.toLowerCase().equals("pancard_f") ||
                    key.toLowerCase().equals("passport_b") ||
                    key.toLowerCase().equals("aadhar_b") ||
                    key.toLowerCase().equals("driving_license_b") ||
                    key.toLowerCase().equals("voter_b") ||
                    key.toLowerCase().equals("pancard_b") ||
                    key.toLowerCase().equals("dlf") ||
                    key.toLowerCase().equals("dlb")) {
                returnValue = S3_key;
            } else {

                returnValue = S3BUCKET_URL + S3_key;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.d("uploads3", "onPostExecute() executing");

        // Exceptions from dismissing are ignored, so a dismiss problem never stops the preview
        // from being updated.
        try {
            pDialog.dismiss();
        } catch (Exception ignore) {
        }


        // A null result means the offline path or a failed put; the view keeps its earlier image
        // and the success text stays hidden.
        if (mimageView != null && result != null) {


            // Images are decoded straight from the file path. A PDF cannot be decoded that way, so
            // the else branch renders it from the Uri instead.
            if (fileExt != null && !fileExt.equalsIgnoreCase("pdf")) {

                Bitmap bmp = BitmapFactory.decodeFile(pathToPicture);
                mimageView.setImageBitmap(bmp);
                mimageView.setContentDescription(result);


                // Profile uploads are the only ones that go on to the backend; this check is
                // case-sensitive, unlike the switch in doInBackground.
                if (key != null && key.equals("profile")) {


                    String fullProf = RAPreferenceManager.getString("profilepic_status", context);
                    String preURL = RAPreferenceManager.getString("url", context);

                    try {
                        // The backend is skipped only when the stored status is "1" and the stored
                        // URL equals the new one, ignoring case. Because the profile path is fixed
                        // per user and extension, a re-upload with the same extension yields the
                        // same URL, and only a status other than "1" triggers the call.
                        if ((fullProf == null || !fullProf.equals("1"))
                                || (preURL == null || !preURL.equalsIgnoreCase(result))) {
                            uploadpic(result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // Saved after the comparison above, so the next profile upload is compared
                        // against this URL.
                        RAPreferenceManager.putString("url",
                                result, context);
                        Toast.makeText(context,
                                "Image successfully uploaded ",
                                Toast.LENGTH_LONG).show();
                        pDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Given the new URL, which repeats across profile uploads of the same user
                        // and extension.
                        Utils.clearCacheImg(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            } else {
                try {
                    // Uses mPath, not pathToPicture, so the caller must pass the PDF's Uri to the
                    // constructor for this preview to work.
                    Bitmap bmp = Utils.generateImageFromPdf(mPath, context);
                    if (mimageView != null && bmp != null) {
                        mimageView.setImageBitmap(bmp);
                        mimageView.setContentDescription(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Shown only after a non-null result, whether an image or a PDF was uploaded.
            if (successtxt != null) {
                successtxt.setVisibility(TextView.VISIBLE);
            }
        }

    }


    /**
     * Returns true for fifteen keys, matched case-insensitively. The set is larger than the
     * bare-key list in doInBackground, because it also includes the three vehicle documents
     * "pucc", "rc" and "ins", which are stored private yet returned as full URLs.
     */
    private static boolean isIdProofKey(String docKey) {
        switch (docKey.toLowerCase()) {
            case "passport_f":
            case "aadhar_f":
            case "driving_license_f":
            case "voter_f":
            case "pancard_f":
            case "passport_b":
            case "aadhar_b":
            case "driving_license_b":
            case "voter_b":
            case "pancard_b":
            case "dlf":
            case "dlb":
            case "pucc":
            case "rc":
            case "ins":
                return true;
            default:
                return false;
        }
    }

    /**
     * Sends the stored user id and the new profile URL to the backend without blocking. Both
     * callbacks are empty, so neither a response nor a failure changes anything in the app.
     */
    public void uploadpic(String result) {

        Log.d("Uploads3", "uploadS3() called");
        APIInterface apiInterface2 = APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
        Call<DataArryResponseModel> carmodel = apiInterface2.Upload_Profile_Pic(RAPreferenceManager.getString("user_id", context), result);
        carmodel.enqueue(new Callback<DataArryResponseModel>() {
            @Override
            public void onResponse(Call<DataArryResponseModel> call, Response<DataArryResponseModel> response) {
            }

            @Override
            public void onFailure(Call<DataArryResponseModel> call, Throwable t) {
            }
        });

    }

}
