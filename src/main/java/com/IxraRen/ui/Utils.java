/*
 * Helpers for screens in the app's UI layer, covering toasts and dialogs, image caching and
 * loading, storage permission prompts, form-encoded Volley posts, date and coordinate arithmetic,
 * PDF thumbnails, file download and SMS intents. Most of the helpers are static and keep no state
 * between calls. UpdateRescheduleRide and RefreshUpdate are instance methods that share the mQueue
 * and mProgress fields. UpdateRescheduleRide posts the reschedule form and, on a success code,
 * calls RefreshUpdate to reopen RideDetail. Form parameters pass through checkParams, so Volley
 * never has to encode a null value.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.RideDetail_Beans;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {


    /**
     * Copies in 1024-byte chunks until read returns -1. Any exception ends the copy without being
     * reported. Neither stream is closed here, so the caller keeps ownership of both.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            while (true) {
                // Read byte from input stream

                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;

                // Write byte from output stream
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reuses the BadgeDrawable already in the ic_badge layer when there is one, so message is only
     * applied when a new badge has to be built.
     */
    static void setBadgeCount(Context context, LayerDrawable icon, int count, String message) {

        BadgeDrawable badge;

        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context, message);
        }

        badge.setCount(count);
        // mutate gives this LayerDrawable its own state, so replacing the badge layer does not
        // change other icons that share the same drawable resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Request code passed to requestPermissions. The activity matches it in
     * onRequestPermissionsResult to see the outcome.
     */
    static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * Returns true when reading external storage is already allowed, or on devices below Android M
     * where the permission is granted at install time. Otherwise it starts a request and returns
     * false, and the answer arrives later in the activity's permission callback.
     */
    static boolean checkPermission(final Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // When Android says a rationale should be shown, a dialog explains the need first.
                // Only its positive button fires the request, and because the dialog is
                // cancelable, dismissing it requests nothing.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    // To delete image from cache
    public static void clearCacheImg(String b) throws Exception {

        boolean exists = false;

        // The memory cache is checked first. The disk lookup runs only when the memory cache has
        // no key for b.
        if (exists == false) {
            exists = !MemoryCacheUtils.findCacheKeysForImageUri(b, ImageLoader.getInstance().getMemoryCache())
                    .isEmpty();
        }

        if (exists == false) {
            File thumb = DiskCacheUtils.findInCache(b, ImageLoader.getInstance().getDiskCache());

            if (thumb != null) {
                exists = thumb.exists();
            }

        }

        // Removal from both caches happens if either cache holds the image.
        if (exists) {
            MemoryCacheUtils.removeFromCache(b, ImageLoader.getInstance().getMemoryCache());
            DiskCacheUtils.removeFromCache(b, ImageLoader.getInstance().getDiskCache());
        }
    }


    // Set Group  image using Picasso library
    public static synchronized void GetGroupImage(Context context, ImageView imageView, String imgGroupID, String imgRideType, String inputImagePath) throws IOException {
        String url_StoreImages = imgGroupID;
        String inputPath = inputImagePath;
        String outputPath;

        int imageID;


        int errSize;
        // A non-empty stored path wins. Backslashes are stripped and the path is appended to the
        // S3 bucket URL. Otherwise the URL is the group-image endpoint plus imgGroupID plus
        // ".jpg".
        if (inputPath != null && !inputPath.equals("")) {
            inputPath = inputPath.replace("\\", "");
            outputPath = CHTTPAddress.S3BUCKET_URL + inputPath;
        } else {
            outputPath = CHTTPAddress.SURL_GETGROUPIMAGE + url_StoreImages + ".jpg";
        }
        // Ride type "1" selects the route placeholder and type "6" the residential one. Any other
        // value, including null, selects the workplace icon with its own padding size.
        if (imgRideType != null && imgRideType.equals("1")) {
            imageID = R.drawable.route_image;
            errSize = R.dimen.resImageSize;
        } else if (imgRideType != null && imgRideType.equals("6")) {
            imageID = R.drawable.residential;
            errSize = R.dimen.resImageSize;
        } else {
            imageID = R.drawable.workplace_icon;
            errSize = R.dimen.workImageSize;
        }


        if (!outputPath.equals("")) {
            try {
                // Picasso uses the chosen drawable as a placeholder while loading and scales the
                // result to the ImageView's bounds.
                Picasso.get()
                        .load(outputPath)
                        .placeholder(imageID)
                        .fit()
                        .into(imageView);
            } catch (Exception e) {
                imageView.setImageResource(imageID);
                imageView.setBackground(null);
                int nodups2 = context.getResources().getDimensionPixelSize(errSize);
                imageView.setPadding(nodups2, nodups2, nodups2, nodups2);
            }
        } else {
            imageView.setImageResource(imageID);
            imageView.setBackground(null);
            int nodups2 = context.getResources().getDimensionPixelSize(errSize);
            imageView.setPadding(nodups2, nodups2, nodups2, nodups2);
        }
    }

    // Show Toast Message
    public static void showToastMessage(Context context, String msg) {

        // A null context makes this a no-op.
        if (context != null) {
            // The toast uses the custom_toast layout, with msg placed in its toast_text_1 view.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.custom_toast, null);
            TextView text = layout.findViewById(R.id.toast_text_1);
            text.setText(msg);

            Toast toast = new Toast(context);

            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
            toast.setGravity(
                    Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);

        }

    }

    // Show A Dialog Box
    public static void showDialogBox(Context context, String msg) {

        // A null context makes this a no-op.
        if (context != null) {

            AlertDialog alertDialog = new AlertDialog.Builder(
                    context).create();

            // Setting Dialog Title
            alertDialog.setTitle("Message");
            alertDialog.setIcon(R.drawable.info1);

            // Setting Dialog Message
            alertDialog.setMessage(msg);


            // Setting OK Button
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            // Showing Alert Message
            alertDialog.show();
        }

    }


    /** Queues a form POST under tag, with the app's usual timeout, headers and null-free params. */
    static void postForm(RequestQueue queue, Object tag, String url, final Map<String, String> params,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // getParams runs when Volley builds the body, so null values in params are swapped for
        // empty strings at send time, not when the request is queued.
        StringRequest request = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // The initial timeout comes from CHTTPAddress.RETRY_POLICY, and the retry count -1 is
        // passed to Volley unchanged.
        request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets callers cancel every request queued under it with queue.cancelAll(tag).
        request.setTag(tag);
        queue.add(request);
    }

    /**
     * Replaces each null value with "" in the given map itself and returns that same map. Setting
     * the value of an existing key does not change the map's structure during iteration.
     */
    public static Map<String, String> checkParams(Map<String, String> map) {
        for (Map.Entry<String, String> pairs : map.entrySet()) {
            if (pairs.getValue() == null) {
                map.put(pairs.getKey(), "");
            }
        }
        return map;
    }


    // Method to trim the Latitude , Longitude to 6 digits
    static long LatLongTrim(double diff) {
        String digits = String.valueOf((long) (diff / 0.00001));
        return Long.parseLong(digits.substring(0, Math.min(6, digits.length())));
    }

    //  check validate date
    static boolean expiredDate(String comp_date) {
        try {
            // The all-zero date is treated as never expiring and is not parsed.
            if (comp_date.equals("0000-00-00")) {
                return false;
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Calendar c = Calendar.getInstance();
                // Today is formatted and then parsed back, which drops the time of day so only
                // calendar dates are compared.
                String formattedDate = sdf.format(c.getTime());
                Date strDate = sdf.parse(formattedDate);

                if (strDate.after(sdf.parse(comp_date))) {
                    return true;
                }
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    // Show Image convert from PDF
    public static Bitmap generateImageFromPdf(Uri pdfUri, Context context) {
        if (context != null) {
            // try-with-resources closes the renderer and then the file descriptor, even when
            // rendering fails.
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(pdfUri, "r");
                 PdfRenderer renderer = new PdfRenderer(pfd)) {
                int max = context.getResources().getDimensionPixelSize(R.dimen.seventy_nine);
                Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelSize(R.dimen.min_height_header_materiallike), max, Bitmap.Config.ARGB_8888);
                // A PDF with no pages returns a blank bitmap of the same size, not null.
                if (renderer.getPageCount() > 0) {
                    try (PdfRenderer.Page page = renderer.openPage(0)) {

                        // With a null clip and null transform, PdfRenderer scales the page to fill
                        // the whole bitmap.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    }
                }

                return bitmap;

            } catch (Exception w) {
                Log.e("Utils", "Unable to render PDF", w);
                return null;
            }
        }
        return null;
    }

    //  Get Distance Between Two Locations
    double markerDistance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine a little past ±1, and acos would then return NaN. Clamping
        // prevents that, for example for two identical points.
        dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist);
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    //  Download a File
    public static void DownloadFile(String s, String filePath) {

        HttpURLConnection urlConnection = null;
        // The output file is opened before connecting, so a failed request can leave an empty or
        // partial file at filePath.
        try (FileOutputStream fileOutput = new FileOutputStream(new File(filePath))) {
            URL url = new URL(s);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();

            try (InputStream inputStream = urlConnection.getInputStream()) {


                byte[] buffer = new byte[1024];
                int bufferLength;

                // The loop stops when read returns 0 or -1.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutput.write(buffer, 0, bufferLength);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is disconnected on every path, including failures.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }


    private ProgressBar mProgress;
    /**
     * Shown by RefreshUpdate when there is no network connection.
     */
    public String mInternet = "Your device is not connected with internet, please connect.";

    public Utils() {

    }

    /**
     * Replaced by a new queue on each UpdateRescheduleRide call. If queue creation throws, the
     * previous value stays, and a null queue means the request is never sent.
     */
    private RequestQueue mQueue;

    // Update Reschedule Ride
    public void UpdateRescheduleRide(final Activity activity, String ride_url, final RideDetail_Beans rideDetail, final String mRideCreateDate, final String mRideCreateTime) {
        Log.d("url isssssssss::", ride_url);
        mProgress = new ProgressBar(activity);

        try {
            mQueue = Volley.newRequestQueue(activity);
        } catch (Exception ignored) {
        } catch (Error ignored) {
        }

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, ride_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response2) {

                Log.d("response update sucess ", response2);
                try {

                    JSONObject server_response = new JSONObject(response2);
                    String str_code = server_response.getString("code");
                    String msg = server_response.getString("message");

                    // Codes "41" and "43" count as success. The ride screen is reopened through
                    // RefreshUpdate before the success toast appears. Any other code shows the
                    // server's message instead.
                    if (str_code != null && (str_code.equalsIgnoreCase("41") || str_code.equalsIgnoreCase("43"))) {
                        RefreshUpdate(activity, rideDetail.getData().getPoolData().getPoolId());
                        showToastMessage(activity, "Your ride has been updated successfully.");
                    } else {
                        showToastMessage(activity, msg);
                    }
                    mProgress.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {

                    mProgress.setVisibility(View.GONE);

                } catch (Exception ignored) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();


                // Ride type "O" sends ridetype "O", and every other type, including null, sends
                // "N". Both branches send the same keys in a different order, which has no effect
                // because a HashMap is unordered.
                if (rideDetail.getData().getPoolData().getRideType() != null && rideDetail.getData().getPoolData().getRideType().equals("O")) {
                    params.put("userid", RAPreferenceManager.getString("user_id", activity));
                    params.put("poolID", rideDetail.getData().getPoolData().getPoolId());
                    params.put("from_location", rideDetail.getData().getPoolData().getSourceLocation());
                    params.put("from_lat", rideDetail.getData().getPoolData().getSourceLatitude() + "");
                    params.put("from_lon", rideDetail.getData().getPoolData().getSourceLongitude() + "");
                    params.put("to_location", rideDetail.getData().getPoolData().getDestinationLocation());
                    params.put("to_lat", rideDetail.getData().getPoolData().getDestinationLatitude() + "");
                    params.put("to_lon", rideDetail.getData().getPoolData().getDestinationLongitude() + "");
                    params.put("poolstartdate", mRideCreateDate);
                    params.put("poolstarttime", mRideCreateTime);
                    params.put("pooltype", rideDetail.getData().getPoolData().getPoolType());
                    params.put("poolstatus", "A");
                    params.put("seatleft", rideDetail.getData().getPoolData().getSeatLeft());
                    params.put("vehregno", rideDetail.getData().getPoolData().getVehicleRegno());
                    params.put("ridetype", "O");
                    params.put("via", rideDetail.getData().getPoolData().via);
                    params.put("waypoints", rideDetail.getData().getPoolData().waypoints);
                    params.put("distance", rideDetail.getData().getPoolData().getDistance());
                    params.put("cost", rideDetail.getData().getPoolData().getPoolCost());
                    params.put("cost_type", rideDetail.getData().getPoolData().getPoolCostType());
                    params.put("pool_category", rideDetail.getData().getPoolData().getPoolCategory());
                    params.put("poolscope", rideDetail.getData().getPoolData().getOwnerPoolScope());
                    params.put("office_ride_type", rideDetail.getData().getPoolData().getOfficeRideType());
                } else {
                    params.put("userid", RAPreferenceManager.getString("user_id", activity));
                    params.put("poolID", rideDetail.getData().getPoolData().getPoolId());
                    params.put("poolstartdate", mRideCreateDate);
                    params.put("poolstarttime", mRideCreateTime);
                    params.put("pooltype", rideDetail.getData().getPoolData().getPoolType());
                    params.put("from_location", rideDetail.getData().getPoolData().getSourceLocation());
                    params.put("from_lat", rideDetail.getData().getPoolData().getSourceLatitude() + "");
                    params.put("from_lon", rideDetail.getData().getPoolData().getSourceLongitude() + "");
                    params.put("to_location", rideDetail.getData().getPoolData().getDestinationLocation());
                    params.put("to_lat", rideDetail.getData().getPoolData().getDestinationLatitude() + "");
                    params.put("to_lon", rideDetail.getData().getPoolData().getDestinationLongitude() + "");
                    params.put("cost", rideDetail.getData().getPoolData().getPoolCost());
                    params.put("cost_type", rideDetail.getData().getPoolData().getPoolCostType());
                    params.put("ridetype", "N");
                    params.put("vehregno", rideDetail.getData().getPoolData().getVehicleRegno());
                    params.put("via", rideDetail.getData().getPoolData().via);
                    params.put("waypoints", rideDetail.getData().getPoolData().waypoints);
                    params.put("poolstatus", "A");
                    params.put("seatleft", rideDetail.getData().getPoolData().getSeatLeft());
                    params.put("distance", rideDetail.getData().getPoolData().getDistance());
                    params.put("pool_category", rideDetail.getData().getPoolData().getPoolCategory());
                    params.put("poolscope", rideDetail.getData().getPoolData().getOwnerPoolScope());
                    params.put("office_ride_type", rideDetail.getData().getPoolData().getOfficeRideType());
                }
                // Null getter results become empty strings, so Volley never has to encode a null
                // value.
                return Utils.checkParams(params);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        int socketTimeout = 30000; // 30 seconds
        // Volley adds timeout × backoff on each retry. With a 30 s timeout, 1 retry and backoff
        // 1.0, the first attempt waits 30 s and the retry waits 60 s.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        // Tagged with this Utils instance, so cancelAll(this) on mQueue drops the request.
        jsonObjectRequest.setTag(this);
        if (mQueue != null) {
            mQueue.add(jsonObjectRequest);
        }

    }

    // When Ride get update its information
    public void RefreshUpdate(Activity activity, String pull_id) {


        ConnectionDetector cd = new ConnectionDetector(activity.getApplicationContext());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        if (!isInternetPresent) {
            Utils.showDialogBox(activity, mInternet);
            return;
        } else {
            // The new screen is started before the old ones finish, so the task always has a
            // screen in front.
            Intent intent = new Intent(activity, RideDetail.class);
            intent.putExtra("poolid", pull_id);
            activity.startActivity(intent);
            try {
                // RideDetail.RideDetailActivity is a static activity reference. Any exception
                // while finishing it, such as a null reference, is printed and does not stop the
                // caller from finishing.
                RideDetail.RideDetailActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();
        }
    }

    // Create Drawable From View
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
        // Screen pixel counts are passed as raw measure specs. For screen-sized values their mode
        // bits are zero, which means UNSPECIFIED, so the view measures at its wrapped size.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // A view that measures zero in either dimension makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    // Set SMS for Image Sharing
    static void composeMmsMessage(String message, Uri uri, PackageManager packageManager, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + uri));
        intent.putExtra("sms_body", message);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // When no installed app handles the intent, nothing happens, and no exception or feedback
        // is raised.
        if (intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent);
        }
    }
}
