/*
 * Holds the single application object, reachable through getInstance once onCreate has run, and
 * tracks which activity is in front. The activity callbacks set that activity on resume and clear
 * it on pause. getOnlineUserInvoked reads it and forwards the incoming user id on that activity's
 * UI thread, but only when the activity implements InvokeUserId; otherwise the call is dropped.
 */
package com.IxraRen.googleanalytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.IxraRen.InvokeUserId;
import com.IxraRen.ui.AppLifeCycleObserver;

/**
 * The application object. Events are tracked only in the log (the analytics service is outside
 * the app). MyFcmListenerService tells it, as an InvokeUserId, of a chat message that came in while
 * the chat was open; it passes that on to the screen in front.
 */
public class MyApplication extends Application implements InvokeUserId {
    private static final String TAG = "MyApplication";
    /**
     * Null until onCreate sets it.
     */
    private static MyApplication mInstance;
    private Activity mResumedActivity;

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifeCycleObserver(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                mResumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared only if the pausing activity is still the stored one, so a pause that
                // arrives after another activity's resume does not wipe the newer entry.
                if (mResumedActivity == activity) {
                    mResumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void trackEvent(String category, String action, String label) {
        // A null argument is logged as "null".
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }

    @Override
    public void getOnlineUserInvoked(final String FromUserId) {
        // Read once into a local, so a pause on the main thread between the check and the posted
        // run cannot turn it null.
        final Activity activity = mResumedActivity;
        if (activity instanceof InvokeUserId) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((InvokeUserId) activity).getOnlineUserInvoked(FromUserId);
                }
            });
        }
    }
}
