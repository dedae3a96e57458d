/*
 * Hosts an AllBookCabs_Carpool fragment flagged with a "new_user" argument and publishes itself
 * through a static field while alive. Back goes to WelcomePage_fragment and finishes this screen.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.IxraRen.R;

public class NewUserActivitySave extends MethodUtility {

    Fragment fragment;
    public static NewUserActivitySave NewUserActivitySave_Activity=null;
 
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_activity_save);

        try {
            NewUserActivitySave_Activity = this;
        }
        catch (Exception e){
            e.printStackTrace();
        }

        TextView mTxtHeading = (TextView) findViewById(R.id.mTxtHeading);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = new AllBookCabs_Carpool();
        Bundle args = new Bundle();
        args.putString("new_user", "new_user");
        fragment.setArguments(args);
        // The transaction is pushed onto the back stack as "Book Cabs", but onBackPressed below
        // never calls super, so Back does not pop it.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack("Book Cabs").commit();
    }

    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(this, WelcomePage_fragment.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points at this instance, so a newer instance keeps its
        // reference.
        if (NewUserActivitySave_Activity == this) {
            NewUserActivitySave_Activity = null;
        }
        super.onDestroy();
    }

}
