/*
 * Lets the user enter or edit an emission (PUCC) certificate number, its validity date and a copy
 * of the certificate, then returns them to the caller. onCreate pre-fills the fields from intent
 * extras, reformats the date for display and loads any existing image. If storage permission is
 * missing, it asks for it and restarts the screen once it is granted. The upload button opens a
 * picker whose results arrive in onActivityResult and go to beginUpload. The submit button checks
 * the number, the date and the image URL, which is kept in the photo view's content description,
 * then ends with RESULT_OK.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.R;
import com.IxraRen.controller.ImageUploadController;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.GetProfileImg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Emission_Certificate extends MethodUtility {
    private RelativeLayout rootLayout;
    private Toolbar mToolbar;
    private LinearLayout mPucc_lyt;
    private EditText mPucc_No;
    private TextView mValidity_Date;
    private RelativeLayout mEmission_Upload;
    private ImageView mEmission_photo;
    /**
     * Held by each instance of this screen. uploadImage points it at the view
     * that the chosen file belongs to.
     */
    private ImageView currentImgView;
    /**
     * Raw values from the Pucc_No, Pucc_Validity_date and Pucc_url extras; each stays null if the
     * extra is absent. Emission_Date is later replaced by its display-formatted text.
     */
    private String Emission_No;
    private String Emission_Date;
    private String Emission_img_url;
    /**
     * Request codes that onActivityResult compares to tell document, camera and gallery results
     * apart, so the three values must differ.
     */
    private static final int REQUEST_CODE_DOC = 1990;
    private final String CLASS_NAME = getClass().getSimpleName();
    private TextView mSubmit;
    /**
     * Remembers the last picker choice so that onRequestPermissionsResult can replay it after a
     * permission prompt; it stays null until a non-cancel item is picked.
     */
    private String userChoosenTask;
    private static final int CAMERA_REQUEST = 1888;
    private static final int SELECT_FILE = 1889;
    /**
     * Request code for the storage permission asked for in onCreate; a grant under this code
     * restarts the activity.
     */
    private final int MY_PERMISSIONS_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emission__certificate);
        rootLayout = findViewById(R.id.layout_root);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Emission Certificate</font>"));
        setupSystemBars(rootLayout, mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mToolbar.setVisibility(View.VISIBLE);
        mPucc_lyt = (LinearLayout) findViewById(R.id.pucc_lyt);
        mPucc_No = (EditText) findViewById(R.id.pucc_no);
        mValidity_Date = (TextView) findViewById(R.id.selected_date);
        mEmission_Upload = (RelativeLayout) findViewById(R.id.emission_upload);
        mEmission_photo = (ImageView) findViewById(R.id.emission_photo);
        mSubmit = (TextView) findViewById(R.id.submit);
        mProgress = (ProgressBar) findViewById(R.id.progress);

        // Extras are optional: with no bundle, every prefill field stays null and the form starts
        // empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Emission_No = bundle.getString("Pucc_No");
            Emission_Date = bundle.getString("Pucc_Validity_date");
            Emission_img_url = bundle.getString("Pucc_url");
        }

        if (Emission_No != null) {
            mPucc_No.setText(Emission_No);
        }

        // Empty, the literal text "null" and "0000-00-00" are treated as no date: they skip
        // parsing and are shown unchanged.
        if (Emission_Date != null && !Emission_Date.equals("") && !Emission_Date.equals("null") && !Emission_Date.equals("0000-00-00")) {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                Date newdate = originalFormat.parse(Emission_Date);
                // The output has no explicit locale, so the MMM month abbreviation follows the
                // device's default locale while the input is parsed with English rules.
                SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy");
                String date = targetFormat.format(new Date(newdate.getTime()));
                Emission_Date = date;
            } catch (ParseException e) {
                // On a parse failure Emission_Date keeps its raw text, and that text is what the
                // date view shows.
                e.printStackTrace();
            }
        }
        // Runs on every path, so the view shows the reformatted date, the raw or sentinel text, or
        // null when no extra arrived.
        mValidity_Date.setText(Emission_Date);

        if (Emission_img_url != null && !Emission_img_url.equals("")) {
            // The content description is where this screen keeps the image URL; the submit handler
            // reads it back from here, so a non-empty description counts as an uploaded copy.
            mEmission_photo.setContentDescription(Emission_img_url);
            // Without the permission the image is not loaded now: both branches request it, and a
            // grant restarts the activity so that this check runs again and passes.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_EXTERNAL_STORAGE);
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_EXTERNAL_STORAGE);
                }
            } else {
                // Loads the stored certificate image into the photo view on the thread-pool
                // executor, so several such tasks can run in parallel.
                mEmission_photo.setContentDescription(Emission_img_url);
                new GetProfileImg(this, mEmission_photo, null, Emission_img_url, null).
                        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        mPucc_lyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPucc_No.getText();
            }
        });

        mValidity_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the date view itself to showCalendarDialog, so the chosen date is
                // whatever ends up in its text, which submit reads back.
                showCalendarDialog(Emission_Certificate.this, mValidity_Date);

            }
        });


        // The upload view is null-checked, so a layout without it simply has no upload action.
        if (mEmission_Upload != null)
            mEmission_Upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Analytics failures are caught and printed so that they never stop the
                        // picker from opening.
                        MyApplication.getInstance().trackEvent(CLASS_NAME, "Upload image", "Emission");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadImage(mEmission_photo);
                }
            });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MyApplication.getInstance().trackEvent(CLASS_NAME, "Submit Button", "SUBMIT");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String pucc_no = mPucc_No.getText().toString();
                String validity_date = mValidity_Date.getText().toString();
                // Stays null when no URL has been set on the photo view, which the third check
                // below treats as missing.
                String pucc_img_url = null;
                if (mEmission_photo.getContentDescription() != null)
                    pucc_img_url = mEmission_photo.getContentDescription().toString();
                // Checks run in order and only the first failing one is reported. The date is
                // rejected when empty, "0000-00-00" or still equal to the select_validity_date
                // string.
                if (pucc_no == null || pucc_no.equals("")) {
                    Utils.showDialogBox(Emission_Certificate.this, "Please provide PUCC number");
                } else if (validity_date == null || validity_date.equals("") || validity_date.equals("0000-00-00") || validity_date.equals(getString(R.string.select_validity_date))) {
                    Utils.showDialogBox(Emission_Certificate.this, "Please provide validity date");
                } else if (pucc_img_url == null || (pucc_img_url != null && pucc_img_url.equals("nothing"))) {
                    Utils.showDialogBox(Emission_Certificate.this, "Please upload Emission Certificate copy ");
                } else {
                    // The caller receives the values under the lowercase keys pucc_no,
                    // validity_date and pucc_img_url, which differ from the keys this screen reads
                    // in onCreate. The date is in display form, not yyyy-MM-dd.
                    Intent i = new Intent();
                    i.putExtra("pucc_no", pucc_no);
                    i.putExtra("validity_date", validity_date);
                    i.putExtra("pucc_img_url", pucc_img_url);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
    }

    /**
     * Records which image view the upload targets, then shows a four-item chooser. Matching is
     * done on the item labels, so renaming a label also needs the comparisons below changed.
     */
    private void uploadImage(ImageView ImgView) {
        currentImgView = ImgView;
        final CharSequence[] items = {"Camera", "Gallery", "Pdf file", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(Emission_Certificate.this);
        builder.setTitle("Choose from");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                } else {
                    // Called before every launch; userChoosenTask is set just below so that a
                    // later permission result under code 123 can repeat the same launch.
                    Utils.checkPermission(Emission_Certificate.this);
                    if (items[item].equals("Camera")) {
                        userChoosenTask = "Camera";
                        cameraIntent();
                    } else if (items[item].equals("Gallery")) {
                        userChoosenTask = "Gallery";
                        galleryIntent();
                    } else if (items[item].equals("Pdf file")) {
                        userChoosenTask = "Pdf file";
                        getDocument();
                    }
                }
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Repeats the launch for the stored choice only when the first result is a grant; a
            // denial does nothing.
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals("Camera")) {
                        cameraIntent();
                    } else if (userChoosenTask.equals("Gallery")) {
                        galleryIntent();
                    } else if (userChoosenTask.equals("Pdf file")) {
                        getDocument();
                    }
                }
                break;
            case MY_PERMISSIONS_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, restart activity
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass is called first, before this screen handles its own codes.
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("Vehicle", "on activity result...need a ride..." + requestCode + ";;;" + resultCode + ";;;" + data);
        try {
            // A camera result carries no usable data here; the file path is read from the File_Uri
            // preference and no URI is passed.
            if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
                beginUpload(RAPreferenceManager.getString("File_Uri", getApplicationContext()), null, "");
            } else if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Gallery and document results resolve the returned URI to a path and pass
                    // both. Any exception in these steps is printed and the screen is left as it
                    // was.
                    beginUpload(ImageUploadController.getPath(data.getData(), this), data.getData(), "");
                }
            } else if (requestCode == REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK) {
                beginUpload(ImageUploadController.getPath(data.getData(), this), data.getData(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
