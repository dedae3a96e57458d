/*
 * Builds a two-page "Payments" screen: a wallet page, and a second page whose tab starts
 * RewardsActivity rather than showing content. onCreateView reads the optional "selectTab" and
 * "from" arguments, builds the pager and its adapter, binds the tab strip to the pager and
 * registers a listener that either refreshes the wallet or opens rewards. openRewards forwards the
 * "from" value, so the arguments are read before any path that can call it. The two alert helpers
 * are separate entry points that show connection and server-error dialogs.
 */
package com.IxraRen.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.IxraRen.ConnectionDetector;
import com.IxraRen.R;
import com.google.android.material.tabs.TabLayout;

public class MyPaymentTab extends Fragment {


    /**
     * Colour of the selected-tab indicator, white by default; onSaveInstanceState also writes it
     * into the saved state under "currentColor".
     */
    private int currentColor = Color.WHITE;
    private MyPagerAdapter adapter;
    private ViewPager pager;
    /**
     * Origin tag taken from the arguments and passed to RewardsActivity as the "from" extra; it
     * stays null when the fragment has no arguments.
     */
    private String from;

    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the first tab also calls notifyDataSetChanged, which makes the pager ask the
     * adapter about its pages again.
     */
    public void onTabReselected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
        if (tab.getPosition() == 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentColor", currentColor);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_my_account, container, false);
        Bundle bundle = getArguments();
        int tabSelected;
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "selectTab" open the
            // first page, the same as having no bundle.
            tabSelected = bundle.getInt("selectTab");
            from = bundle.getString("from");
        } else {
            tabSelected = 0;
        }

        // A host that is not an AppCompatActivity, or one with no action bar, throws here; the
        // throwable is printed and ignored so the tabs are still built.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle("Payments");
        } catch (Error | Exception ignore) {
            ignore.printStackTrace();
        }


        try {
            // setOnClickListener replaces any listener set on the toolbar earlier, and this one
            // does nothing when the toolbar is tapped.
            Toolbar toolBar = MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
            toolBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Error | Exception ignore) {
            ignore.printStackTrace();
        }
        TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setSelectedTabIndicatorColor(currentColor);
        pager = rootView.findViewById(R.id.pager);
        // Two pages plus a limit of 2 means both pages stay alive while the user swipes between
        // them.
        pager.setOffscreenPageLimit(2);
        // The tab count is stored, but the adapter takes its page count from its own TITLES array,
        // which has two entries.
        adapter = new MyPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // For example, "selectTab" = 1 moves the pager to the second page and starts
        // RewardsActivity before the tab listener below exists, so this launch comes only from the
        // openRewards call.
        if (tabSelected != 0) {
            // Position 1 launches RewardsActivity during setup.
            pager.setCurrentItem(tabSelected);
            if (tabSelected == 1) {
                openRewards();
            }
        }
        // Called after the adapter is set, so the tab strip takes its tabs and their labels from
        // getPageTitle.
        tabLayout.setupWithViewPager(pager);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // MyAcc_Encashes.encash is a flag held in another class. When it is set and the
                // wallet page is resumed, its onResume is called directly so that it reloads, and
                // the flag is cleared. If the page is not resumed, the flag stays set for the next
                // selection.
                if (tab.getPosition() == 0 && MyAcc_Encashes.encash) {
                    // For a position that already has a fragment, FragmentStatePagerAdapter
                    // returns the existing instance instead of creating a new one.
                    Fragment wallet = (Fragment) adapter.instantiateItem(pager, 0);
                    if (wallet.isResumed()) {
                        wallet.onResume();
                        MyAcc_Encashes.encash = false;
                    }
                } else if (tab.getPosition() == 1) {
                    // This runs only when the selection changes; the reselect hook below is empty,
                    // so tapping tab 1 again while it is still selected does not start rewards
                    // again.
                    openRewards();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openRewards() {
        // The rewards page opens as its own activity instead of a tab fragment
        Intent rewards = new Intent(getActivity(), RewardsActivity.class);
        rewards.putExtra("from", from);
        startActivity(rewards);
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        private final String[] TITLES = {"Wallet", "Ride Coins"};
        int tabCount;

        MyPagerAdapter(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions 0 and 1; the pager asks only for positions below getCount.
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frg = null;
            switch (position) {
                case 0: {
                    // A new MyWallet is created only when the adapter has no live or saved
                    // fragment for position 0.
                    frg = new MyWallet();
                    break;
                }
                // Page 1 holds an empty fragment (a null one makes the pager throw); selecting
                // its tab starts the rewards activity.
                case 1: {
                    frg = new Fragment();
                }
            }
            return frg;
        }
    }

    private ConnectionDetector cd1;
    private boolean isInternetPresent1;
    private ProgressDialog pDialog;

    /**
     * Shows a no-internet dialog that touches outside cannot close. Its "try again" button checks
     * connectivity again through ConnectionDetector and then dismisses this dialog in both
     * outcomes.
     */
    public void alertInternet() {
        try {
            final Dialog alert = new Dialog(getActivity());
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.alert_internet);
            alert.setCanceledOnTouchOutside(false);
            ImageView shake = alert.findViewById(R.id.retry_internet);
            TextView noInternetMsg = alert.findViewById(R.id.nointernetmsg);
            TextView noInternetMsg2 = alert.findViewById(R.id.nointernetmsg2);
            TextView title = alert.findViewById(R.id.try_again);
            RelativeLayout linearLayout = alert.findViewById(R.id.internetissue);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        cd1 = new ConnectionDetector(getActivity());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            // While still offline, a fresh copy of this dialog is opened first,
                            // and the dismiss at the end of the handler then closes the current
                            // one, so one dialog remains.
                            alertInternet();
                        } else {

                            alert.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    alert.dismiss();

                }
            });

            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a server-error dialog whose ok button slides the content out with trans_right_out and
     * dismisses the dialog only when that animation ends.
     */
    public void alertServer() {
        try {
            final Dialog alert = new Dialog(getActivity());
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.alert_server);
            alert.setCanceledOnTouchOutside(false);
            ImageView shake = alert.findViewById(R.id.retry_server);
            TextView noInternetMsg = alert.findViewById(R.id.noservermsg);
            TextView noInternetMsg2 = alert.findViewById(R.id.noservermsg2);
            TextView title = alert.findViewById(R.id.ok);
            RelativeLayout mServerIssue = alert.findViewById(R.id.serverissue);

            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Animation Animation = android.view.animation.AnimationUtils.loadAnimation(getActivity(), R.anim.trans_right_out);
                        Animation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(android.view.animation.Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(android.view.animation.Animation animation) {
                                mServerIssue.setVisibility(View.GONE);
                                alert.dismiss();
                            }

                            @Override
                            public void onAnimationRepeat(android.view.animation.Animation animation) {
                            }
                        });
                        mServerIssue.startAnimation(Animation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the animation cannot be loaded or started, the dialog is closed at
                        // once so the user is not left without a way out.
                        alert.dismiss();
                    }

                }
            });

            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
