/*
 * Shows a two-page payments screen inside a fragment: a TabLayout bound to a ViewPager whose
 * adapter supplies a Recharge page and an Encash page. onCreateView inflates the layout, titles
 * the host action bar, picks the starting page from the "selectTab" argument and binds the tabs to
 * the pager. A static encash flag on MyAcc_Encashes links the pages: while it is set, selecting
 * the recharge tab calls that page's onResume and clears the flag.
 */
package com.IxraRen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.IxraRen.R;
import com.google.android.material.tabs.TabLayout;

public class MyAccountActivity extends Fragment{

    private View rootView;
    private MyPagerAdapter adapter;
    private ViewPager pager;
    /**
     * Opaque white in ARGB, used as the tab indicator colour and written to saved state.
     */
    private int currentColor = 0xFFFFFFFF;


    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the first tab also asks the adapter to refresh its pages.
     */
    public void onTabReselected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
        if(tab.getPosition()==0){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentColor", currentColor);
    }

    /**
     * Page count comes from TITLES, so there are exactly two pages whose titles label the tabs.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] TITLES =  { "Recharge", "Encash" };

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
            return TITLES[position];
        }

        /**
         * The pager asks only for positions below getCount, so the default case is not reached.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new MyAcc_Recharges();
                case 1:
                    return new MyAcc_Encashes();
                default:
                    return null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.activity_my_account, container,false);

        Bundle arguments=getArguments();
        // Without arguments, or without a "selectTab" key, the first page (0) is shown.
        int mSelectTab=0;
        if(arguments!=null){
            mSelectTab=arguments.getInt("selectTab");
        }

        try {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Payments");
        }  catch (Error | Exception e){
            e.printStackTrace();
        }

        try {
            Toolbar toolbar = MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
            // An empty listener still makes the shared toolbar clickable, so taps on it stop
            // there.
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }catch (Error | Exception e){
            e.printStackTrace();
        }

        TabLayout tabs = (TabLayout) rootView.findViewById(R.id.tabs);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setSelectedTabIndicatorColor(currentColor);

        pager = (ViewPager)rootView.findViewById(R.id.pager);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either fragment.
        pager.setOffscreenPageLimit(2);
        adapter = new MyPagerAdapter(getChildFragmentManager(), tabs.getTabCount());
        pager.setAdapter(adapter);
        if(mSelectTab!=0)
        pager.setCurrentItem(mSelectTab);

        // Binding after setCurrentItem lets the tabs select the page the pager already shows.
        tabs.setupWithViewPager(pager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Refresh the recharge tab after an encash happened
                if(tab.getPosition()==0&&MyAcc_Encashes.encash){
                    // instantiateItem returns the recharge page already held by the adapter,
                    // and the encash flag is then reset so this runs once per encash.
                    ((Fragment) adapter.instantiateItem(pager, 0)).onResume();

                    MyAcc_Encashes.encash=false;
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

}
