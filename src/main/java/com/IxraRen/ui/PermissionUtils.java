/*
 * A static helper that either requests the permission at once or, when the system reports that a
 * rationale is due, shows an OK/Cancel dialog first. Both request calls use the caller's
 * requestId, so the answer reaches the activity's onRequestPermissionsResult under that id.
 */
package com.IxraRen.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks for a runtime permission, explaining first when the system says an explanation is due.
 */
public abstract class PermissionUtils {

    /**
     * With finishActivity true, declining the explanation closes the calling screen.
     */
    public static void requestPermission(final AppCompatActivity activity, final int requestId,
                                         final String permission, final boolean finishActivity) {
        // Android returns true here after the user has denied the permission once without choosing
        // not to be asked again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage("Location permission is needed to show your location on the map.")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestId);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel makes no request, so no permission result follows for this
                            // id.
                            if (finishActivity) {
                                activity.finish();
                            }
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestId);
        }
    }
}
