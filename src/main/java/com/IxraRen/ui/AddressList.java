/*
 * Lets the user pick a location and hands it back to the calling screen as a "location" string
 * extra through setResult, then finishes. The choices are the current position (read by getData
 * through GPSTracker and reverse-geocoded in gpsValue), the saved home address from preferences, a
 * workplace list fetched by getWPAddress and parsed by getAddress into a totalAddressList adapter,
 * or an AddressMap screen whose reply onActivityResult passes upward. The type extra, kept in
 * mType, decides which taps return a result and which request code opens the map. The fields loc
 * and mHomeAddressBeans carry results between the background steps and the UI thread.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.WorkplaceAddressDatum;
import com.IxraRen.Model.WorkplaceAddressList;
import com.IxraRen.R;
import com.IxraRen.geo.Geocoder;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * The Google API and LocationListener callbacks have empty bodies; the position is read through
 * GPSTracker in getData instead.
 */
public class AddressList extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
	private GoogleApiClient client;
	/**
	 * These three codes and string are written only by receiver, and all three codes get the same
	 * "result" value.
	 */
	private int resultCode;
	private int resultCode2;
	private int resultCode1;
	public static Activity AddressListAct;
	private String string;
	private static final int REQUEST_CODE = 1;
	private String keyFrom;
	private String keyTo;
	private String mType;
	private String mUserId;
	private String HomeAddress;
	private String WorkplaceAddress;
	/**
	 * Endpoint for the workplace POST; both branches of the type check in onCreate send to it.
	 */
	public String urlAddress = CHTTPAddress.URL_WORK_ADDRESS.toString();
	private ProgressBar mProgressBar;
	private String mCode;
	private String keyhome;
	private String keywork;
	private TextView mCurrentLocation;
	private RelativeLayout mCurrentLayout;
	private RequestQueue mQueue;
	private RelativeLayout mSearchLayout;
	/**
	 * Results of the reverse lookup in gpsValue; only the first entry is read.
	 */
	private List<com.IxraRen.geo.Address> address;
	private FrameLayout mIcon1;
	private String mMyOfficeLoc;
	private RelativeLayout mWorkLayout;
	private ImageView mCurrentIcon;
	GPSTracker gps;
	private Geocoder geocoder;
	private double latitude;
	private double longitude;
	/**
	 * Stays null until gpsValue resolves an address; getAddress.onPostExecute writes it to the
	 * view again when it is set.
	 */
	private String loc = null;
	private String mGroupId;
	private Toolbar mToolbar;
	private String mHomeAddress;
	private ImageView mHomeIcon;
	private FrameLayout mIcon2;
	private TextView mHomeLocation;
	private TextView mWorkLocation;
	private ImageView mWorkIcon;
	private ProgressBar mProgressBarList;
	/**
	 * Written on a worker thread in getAddress.doInBackground and read on the UI thread in
	 * onPostExecute; it stays null if the first parse fails.
	 */
	private WorkplaceAddressList mHomeAddressBeans;
	private RelativeLayout mHomeLayout;
	private String CurrentLoc;
	private ImageView retryImage;
	private RelativeLayout mFavourites;
	private RelativeLayout rootLayout;
	/**
	 * These lookup results are fields, so coordinates from an earlier successful home lookup stay
	 * set across later taps.
	 */
	private List<Address> Addresses;
	private double mFromLat;
	private double mFromLon;
	/**
	 * Shares the value 1 with REQUEST_CODE and is used for both permission requests in this class.
	 */
	private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
	private LocationManager mLocationManager;
	private int locationMode = 0;
	private String provider = null;

	/**
	 * Reads the saved home address and user id before getWPAddress runs, because the request's
	 * getParams reads mUserId.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list);

		// Static handle to the live instance so other screens can reach it; it is cleared in
		// onDestroy.
		AddressListAct = this;
		mQueue = Volley.newRequestQueue(getApplicationContext());
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The Up arrow runs the normal back handling and then calls finish.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
				finish();
			}
		});
		mCurrentIcon = (ImageView) findViewById(R.id.current_location_arrow);
		mIcon1 = (FrameLayout) findViewById(R.id.mIcon1);
		mIcon2 = (FrameLayout) findViewById(R.id.mIcon2);
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		mCurrentLayout = (RelativeLayout) findViewById(R.id.current_address_layout);
		mCurrentLocation = (TextView) findViewById(R.id.current_location);
		mSearchLayout = (RelativeLayout) findViewById(R.id.search_address_layout);
		mHomeLocation = (TextView) findViewById(R.id.home_address);
		mHomeIcon = (ImageView) findViewById(R.id.map_1);
		mHomeLayout = (RelativeLayout) findViewById(R.id.home_address_layout);
		mFavourites = (RelativeLayout) findViewById(R.id.mFavourites);
		retryImage = (ImageView) findViewById(R.id.retryImage);
		// Hidden first; the saved-address check further down decides whether it appears.
		mHomeLayout.setVisibility(View.GONE);
		mHomeAddress = RAPreferenceManager.getString("address", this);
		mUserId = RAPreferenceManager.getString("user_id", this);
		// executeOnExecutor runs onPreExecute on this thread right away, so the first GPS read
		// happens before the permission request below; the retry icon runs it again later.
		new getData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
		WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
		// Draws edge to edge: the status bar height goes into the toolbar's top padding and the
		// navigation bar height into the root's bottom padding, and the other paddings are kept as
		// they are. The insets are returned unconsumed so child views still receive them.
		ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
			Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
			Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
			mToolbar.setPadding(mToolbar.getPaddingLeft(), systemBars.top,
				mToolbar.getPaddingRight(), mToolbar.getPaddingBottom());
			v.setPadding(v.getPaddingLeft(), v.getPaddingTop(),
				v.getPaddingRight(), navigationBars.bottom);
			return insets;
		});
		// The home row shows only for a non-null, non-empty saved address. Otherwise the
		// favourites block is hidden too, though a full workplace response later makes it visible
		// again.
		if (mHomeAddress != null && !mHomeAddress.equals("")) {
			mHomeLayout.setVisibility(View.VISIBLE);
			mHomeLocation.setText(mHomeAddress);
		} else {
			mHomeLayout.setVisibility(View.GONE);
			mFavourites.setVisibility(View.GONE);
		}
		mWorkLocation = (TextView) findViewById(R.id.workplace_address);
		mWorkIcon = (ImageView) findViewById(R.id.map_2);
		mWorkLayout = (RelativeLayout) findViewById(R.id.workplace_address_layout);
		mWorkLayout.setVisibility(View.GONE);
		mProgressBarList = (ProgressBar) findViewById(R.id.progress_address);
		mProgressBarList.setVisibility(View.GONE);
		Bundle extras = getIntent().getExtras();
		// The permission request is asynchronous, so onCreate carries on without waiting for the
		// answer.
		if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
			!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
				new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
				LOCATION_PERMISSION_REQUEST_CODE);
		}
		// The title follows the first non-null key in the order home, work, From, To; with both
		// keyFrom and keyTo set, it reads "From".
		if (extras != null) {
			keyFrom = extras.getString("keyFrom");
			keyTo = extras.getString("keyTo");
			mType = extras.getString("type");
			keyhome = extras.getString("keyhome");
			keywork = extras.getString("keywork");
			if (keyhome != null) {
				getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Home</font>"));
			} else if (keywork != null) {
				getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">Work</font>"));
			} else if (keyFrom != null) {
				getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">From</font>"));
			} else if (keyTo != null) {
				getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">To</font>"));
			}
		}
		// Both branches do the same thing: show the list spinner and fetch the workplace list.
		if (mType != null && mType.equalsIgnoreCase("all_offices")) {
			mProgressBarList.setVisibility(View.VISIBLE);
			getWPAddress(urlAddress);
		} else {
			mProgressBarList.setVisibility(View.VISIBLE);
			getWPAddress(urlAddress);
		}
		// The search row uses startActivity and not startActivityForResult, so a location picked
		// there never reaches onActivityResult.
		mSearchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent go = new Intent(AddressList.this, AddressMap.class);
				go.putExtra("keyFrom", keyFrom);
				go.putExtra("keyTo", keyTo);
				go.putExtra("type", mType);
				go.putExtra("group_id", mGroupId);
				startActivity(go);
			}
		});

		// Each known type gets its own request code (airport 13, all_offices 718, from_address 14,
		// to_address 15), and onActivityResult forwards the map's reply for each of them. Any
		// other type, null included, makes the tap do nothing.
		mIcon1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent mapScreen = new Intent(AddressList.this, AddressMap.class);
				if (mType != null && mType.equalsIgnoreCase("airport")) {
					mapScreen.putExtra("type", mType);
					startActivityForResult(mapScreen, 13);
				} else if (mType != null && mType.equalsIgnoreCase("all_offices")) {
					mapScreen.putExtra("type", mType);
					startActivityForResult(mapScreen, 718);
				} else if (mType != null && mType.equalsIgnoreCase("from_address")) {
					mapScreen.putExtra("keyFrom", keyFrom);
					mapScreen.putExtra("keyTo", keyTo);
					mapScreen.putExtra("type", mType);
					mapScreen.putExtra("keywork", keywork);
					mapScreen.putExtra("keyhome", keyhome);
					startActivityForResult(mapScreen, 14);
				} else if (mType != null && mType.equalsIgnoreCase("to_address")) {
					mapScreen.putExtra("keyFrom", keyFrom);
					mapScreen.putExtra("keyTo", keyTo);
					mapScreen.putExtra("type", mType);
					mapScreen.putExtra("keywork", keywork);
					mapScreen.putExtra("keyhome", keyhome);
					startActivityForResult(mapScreen, 15);
				}
			}
		});
		// Returns true, which consumes every touch, and finishes on the first event (the press)
		// when mType is non-null. The value returned is the view's current text, which is empty if
		// gpsValue has not filled it yet.
		mCurrentLocation.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				try {
					CurrentLoc = mCurrentLocation.getText().toString();
					if (mType != null && mType.equalsIgnoreCase("airport")) {
						Intent intent = new Intent();
						intent.putExtra("location", CurrentLoc);
						setResult(RESULT_OK, intent);
						finish();
					} else if (mType != null && mType.equalsIgnoreCase("all_offices")) {
						Intent intent = new Intent();
						intent.putExtra("location", CurrentLoc);
						setResult(RESULT_OK, intent);
						finish();
					} else if (mType != null) {
						Intent intent = new Intent();
						intent.putExtra("location", CurrentLoc);
						setResult(RESULT_OK, intent);
						finish();
					}
				} catch (NullPointerException e) {
					Toast.makeText(AddressList.this, "Please check your connectivity and enable GPS to get your current location", Toast.LENGTH_SHORT).show();
				}
				return true;
			}
		});
		// Behaves the same as the mIcon1 handler: same request codes and same extras.
		mIcon2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent mapScreen = new Intent(AddressList.this, AddressMap.class);
				if (mType != null && mType.equalsIgnoreCase("airport")) {
					mapScreen.putExtra("type", mType);
					startActivityForResult(mapScreen, 13);
				} else if (mType != null && mType.equalsIgnoreCase("all_offices")) {
					mapScreen.putExtra("type", mType);
					startActivityForResult(mapScreen, 718);
				} else if (mType != null && mType.equalsIgnoreCase("from_address")) {
					mapScreen.putExtra("keyFrom", keyFrom);
					mapScreen.putExtra("keyTo", keyTo);
					mapScreen.putExtra("type", mType);
					mapScreen.putExtra("keywork", keywork);
					mapScreen.putExtra("keyhome", keyhome);
					startActivityForResult(mapScreen, 14);
				} else if (mType != null && mType.equalsIgnoreCase("to_address")) {
					mapScreen.putExtra("keyFrom", keyFrom);
					mapScreen.putExtra("keyTo", keyTo);
					mapScreen.putExtra("type", mType);
					mapScreen.putExtra("keywork", keywork);
					mapScreen.putExtra("keyhome", keyhome);
					startActivityForResult(mapScreen, 15);
				}
			}
		});
		// Geocodes the saved home text on the UI thread with the platform Geocoder, asking for up
		// to 5 matches and using the first. Lookup exceptions are swallowed, so a failed lookup
		// falls through to the coordinate check.
		mHomeLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					try {
						android.location.Geocoder geoc = new android.location.Geocoder(AddressList.this);
						Addresses = geoc.getFromLocationName(mHomeAddress, 5);
						if (Addresses.size() != 0) {
							android.location.Address destLoc = Addresses.get(0);
							mFromLat = destLoc.getLatitude();
							mFromLon = destLoc.getLongitude();
						}
					} catch (Exception e) {
					}
					// A latitude or longitude of exactly 0 counts as not found. Only the airport
					// and all_offices types return a result; any other type leaves the screen open
					// even with valid coordinates.
					if (mFromLat != 0 && mFromLon != 0) {
						if (mType != null && mType.equalsIgnoreCase("airport")) {
							// The MainActivity component only carries the result data; setResult
							// does not start that activity.
							Intent intent = new Intent(AddressList.this, MainActivity.class);
							intent.putExtra("location", mHomeAddress);
							setResult(RESULT_OK, intent);
							finish();
						} else if (mType != null && mType.equalsIgnoreCase("all_offices")) {
							Intent intent = new Intent(AddressList.this, MainActivity.class);
							intent.putExtra("location", mHomeLocation
								.getText().toString());
							setResult(RESULT_OK, intent);
							finish();
						}
					} else {
						showDialogBox("Please choose location from google places ", 0);
					}
				} catch (NullPointerException e) {
					Toast.makeText(AddressList.this, "Please enter your home location at profile page", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Unlike mIcon1 and mIcon2, the from and to cases here do not pass keywork or keyhome.
		mWorkIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent mapScreen = new Intent(AddressList.this, AddressMap.class);
				// For known types the map is opened for a result with the extras set; otherwise it
				// is opened without a result.
				if (mType != null && mType.equalsIgnoreCase("airport")) {
					mapScreen.putExtra("type", mType);
					startActivityForResult(mapScreen, 13);
				} else if (mType != null && mType.equalsIgnoreCase("all_offices")) {
					mapScreen.putExtra("type", mType);
					startActivityForResult(mapScreen, 718);
				} else if (mType != null && mType.equalsIgnoreCase("from_address")) {
					mapScreen.putExtra("keyFrom", keyFrom);
					mapScreen.putExtra("keyTo", keyTo);
					mapScreen.putExtra("type", mType);
					startActivityForResult(mapScreen, 14);
				} else if (mType != null && mType.equalsIgnoreCase("to_address")) {
					mapScreen.putExtra("keyFrom", keyFrom);
					mapScreen.putExtra("keyTo", keyTo);
					mapScreen.putExtra("type", mType);
					startActivityForResult(mapScreen, 15);
				} else {
					startActivity(mapScreen);
				}
			}
		});
		// Without the permission it asks again; with it, it reruns getData to refresh the current
		// location.
		retryImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(AddressList.this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						LOCATION_PERMISSION_REQUEST_CODE);
				} else {
					new getData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
				}
			}
		});
	}
	/**
	 * The OK button's handler is empty, so the tap only closes the dialog.
	 */
	private void showDialogBox(String message,int str){
		AlertDialog alert = new AlertDialog.Builder(AddressList.this).create();
		alert.setTitle("Message");
		alert.setIcon(R.drawable.info1);
		alert.setMessage(message);
		alert.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alert.show();
	}
	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	/**
	 * These lifecycle overrides only call the superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Clears the static handle only if it still points to this instance, so an older instance
	 * destroyed late does not wipe a newer one's handle.
	 */
	@Override
	protected void onDestroy() {
		if (AddressListAct == this) {
			AddressListAct = null;
		}
		super.onDestroy();
	}

	/**
	 * Copies the "output" and "result" extras into activity fields. getInt gives 0 when "result"
	 * is absent. Its own mCode and mGroupId hide the activity fields of the same names inside this
	 * receiver.
	 */
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		private JSONObject jsonUpdate;
		private String mCode, mGroupId;

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				string = bundle.getString("output");
				resultCode2 = bundle.getInt("result");
				resultCode1 = bundle.getInt("result");
				resultCode = bundle.getInt("result");
			}
		}
	};

	/**
	 * The location is read in onPreExecute on the UI thread. doInBackground only passes its
	 * argument through, and onPostExecute chooses between the retry state and gpsValue.
	 */
	private class getData extends AsyncTask<String, String, String> {
		double latitude1, longitude1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			retryImage.setVisibility(View.GONE);
			mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
			mProgressBar.setVisibility(View.VISIBLE);
			// This local gps hides the activity's gps field.
			GPSTracker gps = new GPSTracker(AddressList.this);
			if (gps.canGetLocation()) {
				latitude1 = gps.getLatitude();
				longitude1 = gps.getLongitude();
				// A latitude of exactly 0.0 is treated as no fix: the hint and retry icon show at
				// once.
				if (latitude1 == 0.0) {
					mCurrentLocation.setHint("click refresh for current location ");
					retryImage.setVisibility(View.VISIBLE);
					mProgressBar.setVisibility(View.GONE);
				}
			} else {
				gps.showSettingsAlert();
				retryImage.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... strings) {
			// Returns the input string unchanged; the caller passes "".
			return strings[0];
		}

		@Override
		protected void onPostExecute(String result) {
			if (latitude1 == 0.0) {
				mCurrentLocation.setHint("click refresh for current location ");
				try {
					mProgressBar.setVisibility(View.GONE);
				} catch (Exception e) {
				}
				retryImage.setVisibility(View.VISIBLE);
			} else {
				gpsValue(latitude1, longitude1);
			}
		}
	}

	/**
	 * Stores the coordinates, hides the progress bar, then reverse-geocodes on the UI thread
	 * through the app's Geocoder, asking for one result. If the lookup throws or returns nothing,
	 * the view keeps its hint.
	 */
	private void gpsValue(double latitude1, double longitude1) {
		try {
			this.latitude = latitude1;
		} catch (Exception e) {
		}
		try {
			this.longitude = longitude1;
		} catch (Exception e) {
		}
		try {
			mProgressBar.setVisibility(View.GONE);
		} catch (Exception e) {
		}
		geocoder = new Geocoder(this, Locale.getDefault());
		try {
			address = geocoder.getFromLocation(latitude, longitude, 1, true);
			if (address != null && address.size() > 0) {
				String addressIndex0 = address.get(0).getFormattedAddress();
				// Saved in loc so getAddress.onPostExecute can write it again whichever of the two
				// finishes last.
				loc = addressIndex0.toString();
				mCurrentLocation.setText(loc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One row per workplace entry, each showing its location name; tapping a row returns that
	 * name. mMyOffice is shared by all rows and holds the row bound most recently.
	 */
	public class totalAddressList extends BaseAdapter {
		Activity activity;
		int resId;
		ArrayList<WorkplaceAddressDatum> data;
		HashMap<String, String> mCustomData;
		private int list;
		private WorkplaceAddressDatum mMyOffice;

		public totalAddressList(Activity activity, ArrayList<WorkplaceAddressDatum> data,
								int resId) {
			this.activity = activity;
			this.resId = resId;
			this.data = data;
			this.list = list;
		}

		/**
		 * Copies the name of whatever row mMyOffice currently holds into mMyOfficeLoc; the click
		 * handler then replaces mMyOffice with the tapped row.
		 */
		public void getDataFromLayout(int position) {
			try {
				mMyOfficeLoc = mMyOffice.getLocationName();
			} catch (java.lang.IndexOutOfBoundsException e) {
			}
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView home_address;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates only when no recycled view is offered, and caches the TextView in the tag
			// so rebinding skips findViewById.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(resId, null);
				holder = new ViewHolder();
				holder.home_address = (TextView) convertView.findViewById(R.id.home_address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			mMyOffice = data.get(position);
			mMyOfficeLoc = mMyOffice.getLocationName();
			holder.home_address.setText(mMyOfficeLoc);
			// A new listener is set on every bind and captures this row's final position, so a
			// recycled view always returns its current row.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDataFromLayout(position);
					mMyOffice = data.get(position);
					try {
						CurrentLoc = mCurrentLocation.getText()
							.toString();
						// Every non-null type returns the tapped row's name (the three branches
						// are identical); a null type does nothing.
						if (mType != null && mType.equalsIgnoreCase("airport")) {
							Intent intent = new Intent();
							intent.putExtra("location", mMyOffice.getLocationName());
							setResult(RESULT_OK, intent);
							finish();
						} else if (mType != null && mType.equalsIgnoreCase("all_offices")) {
							Intent intent = new Intent();
							intent.putExtra("location", mMyOffice.getLocationName());
							setResult(RESULT_OK, intent);
							finish();
						} else if (mType != null) {
							Intent intent = new Intent();
							intent.putExtra("location", mMyOffice.getLocationName());
							setResult(RESULT_OK, intent);
							finish();
						}
					} catch (NullPointerException e) {
						Toast.makeText(AddressList.this, "Please check your connectivity and enable GPS to get your current location", Toast.LENGTH_SHORT).show();
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Sends a form-encoded POST with user_id. A reply goes to getAddress for parsing; an error
	 * hides the list spinner and shows a toast.
	 */
	public void getWPAddress(String url) {
		StringRequest request = new StringRequest(Request.Method.POST,
			url, new Response.Listener<String>() {
			@Override
			public void onResponse(String responseString) {
				Log.d("Getting Address List", responseString);
				new getAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{responseString});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgressBarList.setVisibility(View.GONE);
				try {
					if (error.getMessage() != null) {
						Log.d("Error: ", error.getMessage());
					}
					Toast.makeText(getApplicationContext(), "Unable to load addresses, please try again", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// checkParams turns a null user id into an empty string before the body is
				// encoded.
				params.put("user_id", mUserId);
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> header = new HashMap<String, String>();
				header.put("Content-Type", "application/x-www-form-urlencoded");
				return header;
			}
		};
		// The timeout comes from CHTTPAddress.RETRY_POLICY; retry count and backoff are Volley's
		// defaults. The request is tagged with this activity instance.
		request.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY,
			DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setTag(this);
		mQueue.add(request);
	}

	/**
	 * Parses the JSON with Jackson 1.x on a worker thread, then builds the list on the UI thread.
	 */
	public class getAddress extends AsyncTask<String, String, String> {
		private ListView listView;
		private String M_PAGE;
		private ConnectionDetector cd1;
		private boolean isInternetPresent1;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			String responseString = args[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();
			try {
				// Both settings are set before readValue: JSON arrays map to Java arrays, and
				// unknown fields are skipped instead of throwing.
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				JsonParser parser = jsonFactory.createJsonParser(responseString.toString());
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// On a parse error this assignment is skipped, so the field keeps its earlier
				// value, null on the first run.
				mHomeAddressBeans = mapper.readValue(parser, WorkplaceAddressList.class);
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String responseString) {
			try {
				mCode = mHomeAddressBeans.getCode();
				// A reply shorter than 79 characters is taken to hold no list and only hides the
				// spinner; for example, a 40-character reply leaves the list hidden.
				if (responseString.length() < 79) {
					mProgressBarList.setVisibility(View.GONE);
				} else {
					listView = (ListView) findViewById(R.id.address_list);
					listView.setVisibility(View.VISIBLE);
					ArrayList<WorkplaceAddressDatum> totalData = mHomeAddressBeans.getData();
					totalAddressList mHomeAddressAdapter =
						new totalAddressList(AddressList.this, totalData, R.layout.address);
					listView.setAdapter(mHomeAddressAdapter);
					mProgressBarList.setVisibility(View.GONE);
					// The work row and favourites appear only after a list has been bound.
					mWorkLayout.setVisibility(View.VISIBLE);
					mFavourites.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (loc != null) {
				mCurrentLocation.setText(loc);
			}
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}
	}

	// Replaces null parameter values with empty strings
	private Map<String, String> checkParams(Map<String, String> map) {
		// Putting a new value under an existing key does not change the HashMap's structure, so
		// this does not throw ConcurrentModificationException during the iteration.
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> pairs = it.next();
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	/**
	 * For request codes 13, 718, 14 and 15, a RESULT_OK reply with a non-null location is passed
	 * up as this screen's result and the screen finishes. Other codes, cancellations and replies
	 * with no location leave it open.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 13) {
			if (resultCode == RESULT_OK) {
				if (data.getExtras() != null) {
					String returnLocation = data.getStringExtra("location");
					if (returnLocation != null) {
						Intent intent = new Intent();
						intent.putExtra("location", returnLocation);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		} else if (requestCode == 718) {
			if (resultCode == RESULT_OK) {
				if (data.getExtras() != null) {
					String returnLocation = data.getStringExtra("location");
					if (returnLocation != null) {
						Intent intent = new Intent();
						intent.putExtra("location", returnLocation);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		} else if (requestCode == 14) {
			if (resultCode == RESULT_OK) {
				if (data.getExtras() != null) {
					String returnLocation = data.getStringExtra("location");
					if (returnLocation != null) {
						Intent intent = new Intent();
						intent.putExtra("location", returnLocation);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		} else if (requestCode == 15) {
			if (resultCode == RESULT_OK) {
				if (data.getExtras() != null) {
					String returnLocation = data.getStringExtra("location");
					if (returnLocation != null) {
						Intent intent = new Intent();
						intent.putExtra("location", returnLocation);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {

	}

}
