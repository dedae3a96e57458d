package com.IxraRen.googleanalytics;

import com.IxraRen.server.StandInServer;
import com.facebook.FacebookSdk;

/**
 * The app under Robolectric, which uses a class named "Test" + the manifest's application class
 * when there is one: the host every test shares.
 * - The server stand-in (SERVER) answers the app; it is started, or found at the setting's
 *   address, before any app class (CHTTPAddress) loads.
 * - Retrofit hands replies to the main thread only on Android, which it tells by the property
 *   java.vm.name; the JVM that hosts Robolectric names itself otherwise, so callbacks would run
 *   on OkHttp's threads (where, e.g., a Toast throws).
 * - Android starts the manifest's providers (FacebookInitProvider) with the process, Robolectric
 *   only on first use; screens that build intents on FacebookSdk.getApplicationContext() need the
 *   SDK started. Facebook is an outside host: its background work (requests, event logging) is off.
 */
public class TestMyApplication extends MyApplication {
    public static final StandInServer SERVER;

    static {
        try {
            SERVER = StandInServer.shared();
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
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
