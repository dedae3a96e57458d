package com.IxraRen.ui;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.IxraRen.controller.ImageUploadController;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.retroModel.DataArryResponseModel;
import com.IxraRen.retrofit.APIClient;
import com.IxraRen.retrofit.APIInterface;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class MethodUtility extends AppCompatActivity {

    public String mVersionName, Device_Details;
    public static ImageView currentImgView;
    public static TextView currentTextView;
    public StringBuilder OS_Details;
    public int AcceptKey;
    public EditText Date;
    public int mAvailablePoints;
    public String mPointsAvalable;
    public TextView text;
    public String name;
    public String data;

    // Returns the installed version code and version name
    private String[] getVersion() {
        // Fallbacks returned when the package lookup throws: code "0" and name "0.0".
        String[] version = {"0", "0.0"};
        try {
            version[0] = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            version[1] = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return version;
    }

    // Method to check the version code with PlayStore
    protected void checkVersionCode() {
        // Final array so the anonymous callback can write into it; slots hold version code, name,
        // mandatory flag and message, in that order.
        final String[] versionInfo = {"", "", "", ""};

        APIInterface apiService =
                APIClient.getClient(CHTTPAddress.OFFICE_SURL).create(APIInterface.class);
        Call<DataArryResponseModel> call = apiService.getPlayStoreVersion();
        call.enqueue(new Callback<DataArryResponseModel>() {
            @Override
            public void onResponse(Call<DataArryResponseModel> call, retrofit2.Response<DataArryResponseModel> response) {
                DataArryResponseModel mDataArryResponseModel = response.body();

                if (mDataArryResponseModel != null) {
                    if (mDataArryResponseModel.data.size() > 0) {

                        // Defaults are set only once the list is non-empty; with an empty list or
                        // null body nothing below runs and neither the dialog nor the device
                        // update happens.
                        versionInfo[0] = "0";  //versionCode
                        versionInfo[1] = "0.0";  // versionName
                        versionInfo[2] = "0";  //  isUpdateMandatory
                        versionInfo[3] = "";  // versionMessage

                        // Each pass overwrites the four slots, so only the last entry in the list
                        // takes effect.
                        for (int i = 0; i < mDataArryResponseModel.data.size(); ++i) {
                            final DataArryResponseModel.Datas arrData = mDataArryResponseModel.data.get(i);
                            versionInfo[0] = arrData.versionCode;
                            versionInfo[1] = arrData.versionName;
                            versionInfo[2] = arrData.isUpdateMandatory;
                            versionInfo[3] = arrData.versionMessage;
                        }
                        try {
                            String[] version = getVersion();
                            int versionCode = 0, forceupdateCode = 0;
                            try {
                                String verCode = version[0];
                                if (verCode != null)
                                    versionCode = Integer.parseInt(verCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                String verCode = versionInfo[0];
                                if (verCode != null)
                                    forceupdateCode = Integer.parseInt(verCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A server code of "0" means no forced version was published, so the
                            // dialog is skipped even when the installed code is lower; "0" is also
                            // the value left when parsing fails.
                            if (versionCode < forceupdateCode && !versionInfo[0].equals("0")) {
                                showDialogBox2(versionInfo[2], versionInfo[3]);
                            } else {
                                try {
                                    Device_Details = Build.MANUFACTURER + " " + Build.MODEL;
                                    // Capitalises only the first letter, e.g. "samsung SM-G"
                                    // becomes "Samsung SM-G"; an empty manufacturer and model
                                    // still give " " so substring(0, 1) does not fail.
                                    Device_Details = Device_Details.substring(0, 1).toUpperCase() + Device_Details.substring(1);
                                    OS_Details = new StringBuilder();
                                    // Finds the constant in VERSION_CODES whose value equals the
                                    // running SDK level, giving e.g. "P(9)". More than one
                                    // constant can share a level, and then every match is
                                    // appended.
                                    for (Field field : Build.VERSION_CODES.class.getFields()) {
                                        String codeName = field.getName();
                                        int value = -1;
                                        try {
                                            // The fields are static, so the object argument is
                                            // ignored; a field that cannot be read as an int keeps
                                            // -1 and never matches SDK_INT.
                                            value = field.getInt(new Object());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        if (value == Build.VERSION.SDK_INT) {
                                            OS_Details.append(codeName).append("(");
                                            OS_Details.append(Build.VERSION.RELEASE).append(")");
                                        }
                                    }
                                    mVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                UpdateDeviceID();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<DataArryResponseModel> call, Throwable t) {
            }
        });

    }

    public void RedirectPage() {
        // Relaunching this same intent after finish() reloads the screen; the zero transitions
        // hide the animation so it looks like an in-place refresh.
        cd1 = new ConnectionDetector(getApplicationContext());
        isInternetPresent1 = cd1.isConnectingToInternet();
        if (!isInternetPresent1) {
            alertInternet();
        } else {
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }

    public ConnectionDetector cd;
    public Boolean isInternetPresent1;
    public boolean isInternetPresent;
    public ConnectionDetector cd1;

    public void showRechargeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_recharge);
        TextView text = dialog.findViewById(R.id.text);
        try {
            // The stored points string is parsed as a double and then truncated, e.g. "12.9" shows
            // as 12; on a parse failure the previous value of mAvailablePoints is shown.
            mPointsAvalable = RAPreferenceManager.getString("0", getApplicationContext());
            mAvailablePoints = (int) Double.parseDouble(mPointsAvalable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // AcceptKey 4 selects the "accept" wording; any other value uses the "join" wording.
            if (AcceptKey == 4)
                text.setText("SORRY! You cannot accept this ride because your available points is " + mAvailablePoints + ", please recharge and accept this ride.");
            else
                text.setText("SORRY! You cannot join this ride because your available points is " + mAvailablePoints + ", please recharge and join this ride.");
        } catch (Exception e) {
            e.printStackTrace();
            text.setText("SORRY! You cannot join this ride because your available points is " + mAvailablePoints + ", please recharge and join this ride.");
        }
        TextView dialogButtonYes = dialog.findViewById(R.id.dialogButtonYes);
        TextView dialogButtonNo = dialog.findViewById(R.id.dialogButtonNo);
        // Yes opens the recharge screen, No just closes the dialog
        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MethodUtility.this.getApplicationContext(), Activity_To_Fragment.class);
                intent.putExtra("Redirection", "Recharge");
                MethodUtility.this.startActivity(intent);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String currentView;
    public String userChoosenTask;

    /**
     * Stores the target views and view key in static fields so the upload started from the
     * activity result can find them.
     */
    public void uploadImage(ImageView img_view, String p_sView, TextView pText) {
        try {
            currentImgView = img_view;
            currentView = p_sView;
            currentTextView = pText;
            final CharSequence[] items = {"Camera", "Gallery", "Pdf file", "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose from");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    // Matching on the item label means these strings must stay the same as the
                    // entries in items.
                    if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    } else {
                        // The permission check runs before every choice but its result is not used
                        // to stop the intent.
                        Utils.checkPermission(MethodUtility.this);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectImage() {
        try {
            final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    Utils.checkPermission(MethodUtility.this);
                    if (items[item].equals("Take Photo")) {
                        userChoosenTask = "Take Photo";
                        cameraIntent();
                    } else if (items[item].equals("Choose from Gallery")) {
                        userChoosenTask = "Choose from Gallery";
                        galleryIntent();
                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void cameraIntent() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri put = getOutputMediaFileUri();
            // Below API 24 the path is saved here from the file URI; from API 24
            // getOutputMediaFile saves it instead, since a FileProvider content URI has no usable
            // file path.
            if (Build.VERSION.SDK_INT < 24) {
                RAPreferenceManager.putString("File_Uri", put.getPath(), getApplicationContext());
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, put);
            // Read and write grants let the camera app write into the content URI it was given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code returned with the camera result; gallery uses 1889 and PDF 1990, so
            // these must stay distinct.
            startActivityForResult(intent, 1888);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void galleryIntent() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select File"), 1889);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDocument() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            // Repeats the action already given in the constructor.
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Pdf"), 1990);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Uri getOutputMediaFileUri() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(getOutputMediaFile());
        } else {
            return FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", getOutputMediaFile());
        }
    }

    public File getOutputMediaFile() {
        String timeStamp;
        File mediaFile;
        File mediaStorageDir = new File(getApplicationContext().getExternalFilesDir(null), "IxraRen/Images/Ins");

        Log.e("Upload", "Trying to create directory at: " + mediaStorageDir.getAbsolutePath());
        if (!mediaStorageDir.exists() || !mediaStorageDir.isDirectory()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Upload", "Failed to create directory: " + mediaStorageDir.getAbsolutePath());
                // Returns null when the directory cannot be made; getOutputMediaFileUri passes
                // that straight to Uri.fromFile or FileProvider, and the exception is caught by
                // cameraIntent.
                return null;
            } else {
                Log.e("Upload", "Directory created successfully: " + mediaStorageDir.getAbsolutePath());
            }
        } else {
            Log.e("Upload", "Directory already exists: " + mediaStorageDir.getAbsolutePath());
        }

        // The name has one-second resolution, so two captures in the same second share a file;
        // createNewFile then returns false and the existing file is reused.
        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        // Saves the real file path because the FileProvider URI handed to the camera cannot be
        // turned back into it when the result arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RAPreferenceManager.putString("File_Uri", mediaFile.getPath(), getApplicationContext());
        }
        try {
            boolean created = mediaFile.createNewFile();
            Log.e("Upload", "File creation status: " + created + " at " + mediaFile.getAbsolutePath());
        } catch (IOException e) {
            Log.e("Upload", "File creation error: " + e.getMessage());
        }
        return mediaFile;
    }

    public long length;

    public void beginUpload(String filePath, Uri im, String s11) {
        Log.e("BeginUpload", "Trying to access file: " + filePath);
        File file = new File(filePath);
        File parentDir = file.getParentFile();
        Log.d("update", "parentDir: " + parentDir);

        // Creates the parent folder if missing, but the file itself still has to exist or the
        // method returns without uploading.
        if (parentDir != null && !parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                Log.e("Upload", "Failed to create directory: " + parentDir.getAbsolutePath());
                return;
            } else {
                Log.e("Upload", "Directory created: " + parentDir.getAbsolutePath());
            }
        }
        if (!file.exists()) {
            Log.e("Upload", "File does not exist: " + filePath);
            return;
        }

        // size in KB, limited to 2 MB
        length = file.length();
        // Integer division truncates, e.g. 2,097,151 bytes is 2047 KB and passes, while 2,097,152
        // bytes is 2048 KB and is rejected.
        length = length / 1024;
        // Only files under 2 MB (2048 KB) are uploaded; larger ones show an error toast.
        if (length < 2 * 1024) {
            cd = new ConnectionDetector(getApplicationContext());
            isInternetPresent = cd.isConnectingToInternet();
            if (!isInternetPresent) {
                alertInternet();
            } else {
                String ex;
                String name = file.getName();
                // i > 0 skips names with no dot and names whose only dot is the first character,
                // such as ".pdf", giving an empty extension.
                int i = name.lastIndexOf('.');
                if (i > 0) {
                    ex = name.substring(i + 1);
                } else ex = "";
                // PDFs are copied to a path built from the current view and uploaded from that
                // copy; if the copy fails the upload still goes ahead with the new path.
                if (ex.equalsIgnoreCase("pdf")) {

                    String name1 = ImageUploadController.getpdfFileName(currentView, 0);
                    File destFile = new File(name1);
                    try {
                        FileUtils.copyFile(file, destFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    filePath = name1;
                }
                // Uses the static view fields set in uploadImage, so they must be set before the
                // result comes back; a second upload request replaces them.
                new UploadS3(MethodUtility.this, currentImgView, currentView, im, currentTextView, s11)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filePath, ex);
            }
        } else {
            showToastErrorMessage(getString(R.string.morethan_twoMb), 0);
        }
    }

    public void CustomDialogBox(String msg) {
        final Dialog dialog = new Dialog(MethodUtility.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_default_dialog);
        // Only the OK button closes this dialog; touches outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        TextView mTxtMsg = dialog.findViewById(R.id.mTxtMsg);
        mTxtMsg.setText(msg);
        TextView OK = dialog.findViewById(R.id.OK);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public String mGroupId;

    public void showInviteDialog(String mShareLinkURL) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_invite);
        TextView text = dialog.findViewById(R.id.text);
        FrameLayout tableLayout1 = dialog.findViewById(R.id.tableLayout1);
        FrameLayout tableLayout2 = dialog.findViewById(R.id.tableLayout2);
        FrameLayout tableLayout3 = dialog.findViewById(R.id.tableLayout3);
        FrameLayout mGroupMemberLayout = dialog.findViewById(R.id.mGroupMemberLayout);
        try {
            // The group-member option is shown only when a group id has been set on this activity.
            if (mGroupId != null) {
                mGroupMemberLayout.setVisibility(View.VISIBLE);
            } else {
                mGroupMemberLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mGroupMemberLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
        tableLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsApp_Invite("ride");
            }
        });
        tableLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tableLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MethodUtility.this, GroupMemberList.class);
                intent.putExtra("groupid", mGroupId);
                // Request code 1 identifies the group-member list result.
                startActivityForResult(intent, 1);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
