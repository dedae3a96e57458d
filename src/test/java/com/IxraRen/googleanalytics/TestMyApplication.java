package com.IxraRen.googleanalytics;

/**
 * The app under Robolectric, which uses a class named "Test" + the manifest's application class
 * when there is one. Retrofit hands replies to the main thread only on Android, which it tells by
 * the property java.vm.name; the JVM that hosts Robolectric names itself otherwise, so callbacks
 * would run on OkHttp's threads (where, e.g., a Toast throws). Set before the first Retrofit use.
 */
public class TestMyApplication extends MyApplication {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
