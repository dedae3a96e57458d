package com.IxraRen.googleanalytics;

import com.facebook.FacebookSdk;

/**
 * The app under Robolectric, which uses a class named "Test" + the manifest's application class
 * when there is one.
 * - Retrofit hands replies to the main thread only on Android, which it tells by the property
 *   java.vm.name; the JVM that hosts Robolectric names itself otherwise, so callbacks would run
 *   on OkHttp's threads (where, e.g., a Toast throws).
 * - Android starts the manifest's providers (FacebookInitProvider) with the process, Robolectric
 *   only on first use; screens that build intents on FacebookSdk.getApplicationContext() need the
 *   SDK started. Facebook is an outside host: its background work (requests, event logging) is off.
 */
public class TestMyApplication extends MyApplication {
    static {
        System.setProperty("java.vm.name", "Dalvik");
        FacebookSdk.setExecutor(task -> { });
        FacebookSdk.setAutoLogAppEventsEnabled(false);
    }

    @Override
    public void onCreate() {
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
