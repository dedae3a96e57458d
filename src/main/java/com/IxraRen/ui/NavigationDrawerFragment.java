/*
 * Builds and drives the app's side navigation drawer: a header with the user's name, phone, photo
 * and app version, and a RecyclerView menu whose entries are reported to the hosting activity. The
 * expected order is onAttach (stores the activity as the callback), onCreate (restores the
 * selected position and the "learned drawer" flag), onCreateView (fills the header, builds the
 * list and selects the current position), then setup from the activity, which wires the
 * DrawerLayout and toggle and rebuilds the list. The selected position is shared state: it is
 * saved in onSaveInstanceState, restored in onCreate and reapplied whenever the adapter is
 * rebuilt. Header values and menu choices come from RAPreferenceManager, while the learned-drawer
 * flag lives in a private SharedPreferences file.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.view.GetProfileImg;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment
        implements NavigationDrawerCallbacks, View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Stored as the string "true" or "false" in PREFERENCES_FILE, not as a boolean preference.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    private RecyclerView mDrawerList;
    private DrawerLayout mDrawerLayout;
    private ImageView profileimage;
    private View mFragmentContainerView;

    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Index into the list returned by getMenu; it starts at 0 on a fresh instance.
     */
    private int mCurrentSelectedPosition;
    /**
     * True only when onCreate received a saved state; it stops setup from auto-opening the drawer
     * after a recreation.
     */
    private boolean mFromSavedInstanceState;
    private boolean mUserLearnedDrawer;
    /**
     * When true, getMenu adds the extra account entry. setup sets it, and getMenu can also switch
     * it to true from the "hideAnywhere" preference.
     */
    private boolean OnlyTwoTabs;

    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mActionBarDrawerToggle;

    private TextView mUserName;
    //My Ride........
    private int myRoute;

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later readSharedSetting sees the new value.
     */
    public static void saveSharedSetting(Context ctx, String settingName, String settingValue) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(settingName, settingValue);
        editor.apply();
    }

    private static final String PREFERENCES_FILE = "my_app_settings";

    /**
     * Returns defaultValue when the key has never been written.
     */
    public static String readSharedSetting(Context ctx, String settingName, String defaultValue) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        return sharedPref.getString(settingName, defaultValue);
    }

    /**
     * Account status parsed from the "state" preference; onClick uses it to choose the profile
     * screen.
     */
    private int mMobStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerList = (RecyclerView) rootView.findViewById(R.id.drawerList);
        final RelativeLayout profileLayout = (RelativeLayout) rootView.findViewById(R.id.profileLayout);
        profileimage = (ImageView) rootView.findViewById(R.id.profileimage);
        mUserName = (TextView) rootView.findViewById(R.id.text_user_name);
        TextView user_email = (TextView) rootView.findViewById(R.id.text_user_email);
        final RelativeLayout layout1 = (RelativeLayout)rootView.findViewById(R.id.profileLayout1);
        final TextView version_no = (TextView)rootView.findViewById(R.id.version_no);
        try {
            // versionCode is read in a separate getPackageInfo call; a NameNotFoundException from
            // either call lands in the catch, which hides the version row.
            String version_name = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            int version_code = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            if (version_name != null && !version_name.equals("")) {
                if (version_code != 0) {
                    // For example, name "2.1" with code 14 shows "2.1.14"; code 0 shows only
                    // "2.1".
                    String versionnum = version_name + "." + version_code;
                    version_no.setText(versionnum);
                } else {
                    version_no.setText(version_name);
                }
            } else {
                // A null or empty version name hides the whole version row, not just the text.
                layout1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            layout1.setVisibility(View.GONE);
            e.printStackTrace();
        }
        profileLayout.setOnClickListener(this);
        String mob_status = RAPreferenceManager.getString("state", getActivity());
        // If "state" is missing or not a number, mMobStatus keeps its previous value, 0 on a new
        // instance, which routes a profile tap to IxraRenPersonal.
        try {
            mMobStatus = Integer.parseInt(mob_status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserName.setText(RAPreferenceManager.getString("f_name",
                getActivity()));
        // The second header line shows the country code and the mobile number separated by a
        // space.
        user_email.setText(RAPreferenceManager.getString("country_code",
                getActivity())
                + " " +
                RAPreferenceManager.getString("mobile", getActivity()));
        //My Ride........
        String rideway = RAPreferenceManager.getString("myroute", getActivity());
        try {
            myRoute = Integer.parseInt(rideway);
        } catch (Exception e) {

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDrawerList.setLayoutManager(layoutManager);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        mDrawerList.setHasFixedSize(true);
        List<NavigationItem> list = getMenu();

        NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(list);
        adapter.setNavigationDrawerCallbacks(this);
        mDrawerList.setAdapter(adapter);
        // Runs before setup, so mDrawerLayout is still null and no drawer is closed, but the
        // activity callback still fires for the restored or default position.
        selectItem(mCurrentSelectedPosition);
        return rootView;
    }

    private void showProfileImg() {
        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        new GetProfileImg(getActivity(), profileimage , null, null, "nav").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Boolean.valueOf is true only for "true" (any case), so a missing setting gives false.
        mUserLearnedDrawer = Boolean.valueOf(readSharedSetting(getActivity(), PREF_USER_LEARNED_DRAWER, "false"));
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-reads the name on every resume so a name stored in the meantime replaces the one
            // set in onCreateView; the catch covers a call before the view exists.
            mUserName.setText(RAPreferenceManager.getString("f_name", getActivity()));
        }catch (Exception e) {
            e.printStackTrace();
        }
        showProfileImg();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a clear message if the host activity does not implement the callback
            // interface.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    public ActionBarDrawerToggle getActionBarDrawerToggle() {
        return mActionBarDrawerToggle;
    }

    public void setActionBarDrawerToggle(ActionBarDrawerToggle mActionBarDrawerToggle) {
        this.mActionBarDrawerToggle = mActionBarDrawerToggle;
    }

    /**
     * outsideCountry is stored and the list built by onCreateView is rebuilt from it, so it decides
     * whether the extra account entry appears.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar, boolean outsideCountry) {
        // fragmentId must be the id of the drawer's own container in the activity layout;
        // openDrawer, closeDrawer and isDrawerOpen all act on that view.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        OnlyTwoTabs = outsideCountry;
        // The list from onCreateView was built before OnlyTwoTabs was known, so it is replaced and
        // the saved selection is highlighted again without firing the callback.
        if (mDrawerList != null) {
            NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(getMenu());
            adapter.setNavigationDrawerCallbacks(this);
            mDrawerList.setAdapter(adapter);
            adapter.selectPosition(mCurrentSelectedPosition);
        }
        mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The drawer can open or close after the fragment is detached, when getActivity()
                // would be null.
                if (!isAdded()) {
                    return;
                }
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }
                // The first time the user opens the drawer, the flag is stored so it is no longer
                // opened automatically on later launches.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    saveSharedSetting(getActivity(), PREF_USER_LEARNED_DRAWER, "true");
                }
                getActivity().invalidateOptionsMenu();
            }
        };
        // Shows the drawer on launch until the user has opened it once, but not when the activity
        // is only being recreated.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }
        // syncState is posted so it runs after the current layout pass, once the DrawerLayout has
        // applied its open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mActionBarDrawerToggle.syncState();
            }
        });
        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference; selectItem checks for null so selections after detach
        // are not reported.
        mCallbacks = null;
    }

    public List<NavigationItem> getMenu() {
        List<NavigationItem> list = new ArrayList<NavigationItem>();
        // Once OnlyTwoTabs is true, this check is skipped, so "hideAnywhere" can only turn the
        // extra entry on, never off.
        if(OnlyTwoTabs == false) {
            String checkout_country = RAPreferenceManager.getString("hideAnywhere", getActivity());
            if (checkout_country != null && checkout_country.equals("1")) {
                OnlyTwoTabs = true;
            }
        }
        try {
            // Each entry is added in a fixed order, and positions passed to the callback follow
            // it. Without the account entry there are nine items with promotions at 4; with it
            // there are ten and promotions moves to 5.
            list.add(new NavigationItem(getString(R.string.text_airport), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.book_cabs)));
            list.add(new NavigationItem(getString(R.string.My_ride), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.my_ride)));
            list.add(new NavigationItem(getString(R.string.Wallet), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.my_account)));
            list.add(new NavigationItem(getString(R.string.text_refer_earn), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.m_refer_earn)));
            if (OnlyTwoTabs)
                list.add(new NavigationItem(getString(R.string.text_myaccount), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.my_account)));
            list.add(new NavigationItem(getString(R.string.text_promotions), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.promotion)));
            list.add(new NavigationItem(getString(R.string.text_profile), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_person)));
            list.add(new NavigationItem(getString(R.string.action_settings), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.settings)));
            list.add(new NavigationItem(getString(R.string.text_support), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.m_support)));
            list.add(new NavigationItem(getString(R.string.text_signout), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.logout_1)));
        }catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    void selectItem(int position) {
        // Recorded before anything else so onSaveInstanceState and a later adapter rebuild use the
        // new position.
        mCurrentSelectedPosition = position;
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
        ((NavigationDrawerAdapter) mDrawerList.getAdapter()).selectPosition(position);
    }

    public boolean isDrawerOpen() {
        // False before setup has supplied the DrawerLayout.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate and applied in onCreateView, so the same entry is selected after a
        // rotation.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // The adapter reports taps through this method, so a tap on a row follows the same path as
        // a programmatic selectItem.
        selectItem(position);
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public void setDrawerLayout(DrawerLayout mDrawerLayout) {
        this.mDrawerLayout = mDrawerLayout;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps on the profile header come here; it is the only view registered with this
            // listener.
            case R.id.profileLayout:
                // Status values 1, 2 and 3 open MainActivity and leave the drawer open; any other
                // value opens IxraRenPersonal and closes the drawer.
                if(mMobStatus == 1 || mMobStatus == 2 || mMobStatus == 3) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), IxraRenPersonal.class));
                    closeDrawer();
                }
                break;
        }
    }

}
