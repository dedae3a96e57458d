package com.IxraRen.ui;
import android.os.AsyncTask;

public class AirportRoundTrip extends MethodUtility {



    /**
     * AsyncTask with String params, progress and result; must be executed on the UI thread.
     */
    private class getCabPriceDetails extends AsyncTask<String, String, String> {



        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }
}
