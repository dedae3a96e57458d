package com.IxraRen.ui;

import android.app.Activity;

/**
 * Named only as the first target of TaxiDetail's map intent, which then points the intent at
 * Google Maps, so it never opens itself.
 */
public class ShowMap extends Activity {
}
