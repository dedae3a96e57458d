/*
 * Shows a screen of guideline and terms links and opens the matching page when one is tapped.
 * onCreate binds six views and reads an optional OnlyTwoTabs flag from the launching intent. It
 * then sets up the toolbar and registers the activity itself as the click listener for each view,
 * and onClick switches on the tapped view's id. Five links open GuidelinesActivity with a "guide"
 * extra naming the page, while the terms-of-use link opens TermsOfUse with a page key chosen from
 * the flag.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.IxraRen.R;

public class GuidelinesList extends MethodUtility implements View.OnClickListener {

    Fragment fragment;
    /**
     * Set from the "OnlyTwoTabs" extra; it stays false when the activity is started without
     * extras, and onClick then sends the "terms" key.
     */
    private boolean OnlyTwoTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_guidelines_list);

        Button user, driver;
        TextView termsAirport, termsSharetaxi, termsofUse,privacyPolicy;
        RelativeLayout rootLayout;

        user = (Button) findViewById(R.id.user_guidelines);
        driver = (Button) findViewById(R.id.driver_guidelines);
        termsAirport = (TextView) findViewById(R.id.terms_airport);
        termsSharetaxi = (TextView) findViewById(R.id.terms_sharetaxi);
        termsofUse = (TextView) findViewById(R.id.terms_of_use);
        privacyPolicy = (TextView) findViewById(R.id.privacy_policy);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);

        // getExtras returns null when the intent carries no extras, hence the guard before reading
        // the flag.
        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            OnlyTwoTabs = arg.getBoolean("OnlyTwoTabs");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupSystemBars(rootLayout, toolbar);

        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Guidelines</font>"));
        // The toolbar's up arrow only calls onBackPressed, so it acts like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All six views route to the single onClick below, so a new link needs both a listener
        // here and a matching case there.
        user.setOnClickListener(this);
        driver.setOnClickListener(this);
        termsAirport.setOnClickListener(this);
        termsSharetaxi.setOnClickListener(this);
        termsofUse.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_guidelines:
                // The "guide" string is the only data passed; the keys "user", "driver",
                // "airport_tc", "sharetaxi_tc" and "privacy_policy" are what tells
                // GuidelinesActivity which page was chosen.
                startActivity(new Intent(GuidelinesList.this, GuidelinesActivity.class).putExtra("guide", "user"));
                break;
            case R.id.driver_guidelines:
                startActivity(new Intent(GuidelinesList.this, GuidelinesActivity.class).putExtra("guide", "driver"));
                break;
            case R.id.terms_airport:
                startActivity(new Intent(GuidelinesList.this, GuidelinesActivity.class).putExtra("guide", "airport_tc"));
                break;
            case R.id.terms_sharetaxi:
                startActivity(new Intent(GuidelinesList.this, GuidelinesActivity.class).putExtra("guide", "sharetaxi_tc"));
                break;
            case R.id.terms_of_use:
                Intent termsofuse = new Intent(GuidelinesList.this, TermsOfUse.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse a TermsOfUse already in the task,
                // finishing the activities above it, rather than stacking a second copy.
                termsofuse.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Example: started with OnlyTwoTabs=true, the key sent is "terms-workplace"; with
                // false or no extras it is "terms".
                if (OnlyTwoTabs){
                    termsofuse.putExtra("terms_of_use","terms-workplace");
                }else{
                    termsofuse.putExtra("terms_of_use","terms");
                }
                startActivity(termsofuse);
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(GuidelinesList.this, GuidelinesActivity.class).putExtra("guide", "privacy_policy"));
                break;
        }
    }
}
