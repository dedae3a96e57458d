/*
 * Hosts one of four fragments chosen by the "Redirection" extra, compared case-insensitively:
 * VehiclesNew, MyAccountActivity, EmergencyContacts or PointsActivity. onCreate first copies the
 * extras, then sets the toolbar title. On a fresh start only, it puts the matching fragment into
 * R.id.container. An unknown or missing Redirection leaves the default title and an empty
 * container. Only the vehicles fragment gets the forwarded extras, and DeepLink_Key changes back
 * navigation to open MainActivity.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.IxraRen.R;

public class Activity_To_Fragment extends MethodUtility {
    private FrameLayout rootLayout;
    /**
     * Static, so it holds the most recently created instance until that instance is destroyed or
     * the next onCreate overwrites it.
     */
    static Activity IXRAREN_PROFILE_PAGE_ACTIVITY;

    /**
     * All null until onCreate copies them from the launch extras, and they stay null when the
     * intent carries none.
     */
    private String Redirection, Create_RideKey, Insurance_Check, RideUpdateKey, Redirect_to, mEmissionStatus;

    private String DeepLink_Key;

    private String insurance_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_fragment);

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Extra keys are case-sensitive, so "Insurance_check" below must match the
                // sender's spelling; the same key is reused in the fragment arguments.
                String receivedString = bundle.getString("Redirection");
                Redirection = receivedString;
                DeepLink_Key = bundle.getString("DeepLink_Key");
                insurance_status = bundle.getString("insurance_status");
                mEmissionStatus = bundle.getString("emission_status");
                RideUpdateKey = bundle.getString("RideUpdateKey");
                Create_RideKey = bundle.getString("Create_RideKey");
                Insurance_Check = bundle.getString("Insurance_check");
                Redirect_to = bundle.getString("Redirect_to");
                DeepLink_Key = bundle.getString("DeepLink_Key");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Assigned on every creation, including recreation, so the static field follows the
            // newest instance.
            IXRAREN_PROFILE_PAGE_ACTIVITY = Activity_To_Fragment.this;
        } catch (Exception e) {
            e.printStackTrace();
        }
        rootLayout = findViewById(R.id.layout_root);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupSystemBars(rootLayout, toolbar);
        try {
            // The title is set on every creation, restored or not, using the same four Redirection
            // values as the fragment choice below.
            if (Redirection != null && Redirection.equalsIgnoreCase("Vehicles")) {
                getSupportActionBar().setTitle("Vehicles");
            } else if (Redirection != null && Redirection.equalsIgnoreCase("Recharge")) {
                getSupportActionBar().setTitle(getString(R.string.text_myaccount));
            } else if (Redirection != null && Redirection.equalsIgnoreCase("EmergencyContacts")) {
                getSupportActionBar().setTitle(getString(R.string.text_emergency));

            } else if (Redirection != null && Redirection.equalsIgnoreCase("Transaction")) {
                getSupportActionBar().setTitle("Transaction Detail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        try {
            FragmentManager fm = getSupportFragmentManager();
            // After recreation the FragmentManager has already put the previous fragment back into
            // the container; replacing it would discard that restored instance and its state.
            if (savedInstanceState != null) {
                // The restored fragment is kept as it is.
            } else if (Redirection != null && Redirection.equalsIgnoreCase("Vehicles")) {
                Fragment fragment = new VehiclesNew();
                Bundle args = new Bundle();
                args.putString("DeepLink_Key", DeepLink_Key);
                args.putString("insurance_status", insurance_status);
                args.putString("emission_status", mEmissionStatus);
                args.putString("RideUpdateKey", RideUpdateKey);
                args.putString("Create_RideKey", Create_RideKey);
                args.putString("Insurance_check", Insurance_Check);
                args.putString("Redirect_to", Redirect_to);
                fragment.setArguments(args);
                // The tag equals the title text, so a lookup by tag must use "Vehicles"; the other
                // branches tag with their string resource or "Transaction Detail".
                fm.beginTransaction().replace(R.id.container, fragment, "Vehicles").commit();

            } else if (Redirection != null && Redirection.equalsIgnoreCase("Recharge")) {
                // The recharge, emergency and transaction fragments get an empty argument bundle,
                // so no launch extras reach them.
                Fragment fragment = new MyAccountActivity();
                Bundle args = new Bundle();
                fragment.setArguments(args);
                fm.beginTransaction().replace(R.id.container, fragment, getString(R.string.text_myaccount)).commit();

            } else if (Redirection != null && Redirection.equalsIgnoreCase("EmergencyContacts")) {
                Fragment fragment = new EmergencyContacts();
                Bundle args = new Bundle();
                fragment.setArguments(args);
                fm.beginTransaction().replace(R.id.container, fragment, getString(R.string.text_emergency)).commit();

            } else if (Redirection != null && Redirection.equalsIgnoreCase("Transaction")) {
                Fragment fragment = new PointsActivity();
                Bundle args = new Bundle();
                fragment.setArguments(args);
                fm.beginTransaction().replace(R.id.container, fragment, "Transaction Detail").commit();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing only when the field still points here keeps a newer instance's reference when
        // an older one is destroyed after it.
        if (IXRAREN_PROFILE_PAGE_ACTIVITY == this) {
            IXRAREN_PROFILE_PAGE_ACTIVITY = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // For a deep-link launch, MainActivity starts with checknew=version and dash_post=0
            // and this activity finishes; super.onBackPressed() still runs afterwards.
            if (DeepLink_Key != null) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("checknew", "version");
                intent.putExtra("dash_post", "0");
                startActivity(intent);
                finish();
            }
            super.onBackPressed();
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }

    }

}
