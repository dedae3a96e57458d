/*
 * Shows the signed-in user's earned and used points: counts passed in the fragment arguments
 * appear at once, then a form POST carrying the stored user id fetches the full history. The flow
 * runs onCreateView, then GetPointsList, which queues a Volley request whose reply starts
 * SetPoints. SetPoints parses the JSON on a pool thread into pointBeans and, back on the main
 * thread, refreshes the counts, styles the two tabs from key_profile, fills the shared ListView
 * and wires the tab clicks. pointBeans is shared between the parser and the tab listeners. Both
 * adapters write the outer Layouts and setNames fields on each row bind, and onDestroy stops the
 * request queue.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.PointsData;
import com.IxraRen.Model.PointsEarned;
import com.IxraRen.Model.PointsEarnedUser;
import com.IxraRen.Model.PointsUsed;
import com.IxraRen.Model.PointsUsedUsers;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * A fragment, since the view comes from onCreateView, showing a points summary plus one list that
 * switches between earned and used entries.
 */
public class PointsActivity extends MethodUtility_AppFragment{

	private String KeyProfile;
	private View rootView;

	/**
	 * service_response keeps the latest raw reply. mUserId starts as an empty string and is
	 * replaced by the stored user id in onCreateView before any request is built.
	 */
	private String service_response,mPointsEarned, mPointsUsed, URL_GETPOINTS = CHTTPAddress.URL_GETPOINTSLIST, mUserId ="";
	private RequestQueue mQueue;
	/**
	 * Parsed server reply. It is null until the first successful parse and is read later by the
	 * tab click listeners at click time, not at setup time.
	 */
	private PointsData pointBeans;
	private TextView mearned_pts_cnt,mused_pts_cnt , mNoPoints;
	private TextView mUsedList, mEarnedList;
	private LinearLayout mEarnedUsedLayout, mEarned_lyt, mUsed_lyt;

	private ProgressBar mProgressBar;
	private ConnectionDetector cd;
	private Boolean isInternetPresent;

	private ListView listView;

	/**
	 * The item currently being bound by the adapters' getView; it is overwritten on every row, so
	 * it only holds meaning during one getView call.
	 */
	private PointsEarned mSetEarnedData;
	private PointsUsed mSetUsedData;
	/**
	 * Rider-name and rider-slot views of the row being bound. Both adapters reassign them at the
	 * start of each getView, which runs on the main thread one row at a time.
	 */
	private TextView [] setNames;
	private LinearLayout [] Layouts;
	private Toolbar mToolbar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The queue is created once and kept when the view is created again; it is stopped in onDestroy.
		if (mQueue == null) mQueue = Volley.newRequestQueue(getActivity());
		rootView = inflater.inflate(R.layout.activity_points, container, false);

		// These calls change the host activity's window and orientation, so they stay in effect
		// for other screens shown in the same activity.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mUserId = RAPreferenceManager.getString("user_id", getActivity());

		// Bind UI
		mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress);
		// The spinner shows until SetPoints finishes. The summary tabs stay hidden until then, so
		// stale styling never appears before data arrives.
		mProgressBar.setVisibility(View.VISIBLE);
		mEarned_lyt = (LinearLayout) rootView.findViewById(R.id.earned);
		mEarnedList = (TextView) rootView.findViewById(R.id.earned_list);
		mearned_pts_cnt = (TextView) rootView.findViewById(R.id.earned_pts_cnt);
		mUsed_lyt = (LinearLayout) rootView.findViewById(R.id.used);
		mUsedList = (TextView) rootView.findViewById(R.id.used_list);
		mused_pts_cnt = (TextView) rootView.findViewById(R.id.used_pts_cnt);
		mNoPoints = (TextView) rootView.findViewById(R.id.empty_points); mNoPoints.setVisibility(View.GONE);
		listView = (ListView)rootView.findViewById(R.id.points_list);

		mEarnedUsedLayout = (LinearLayout)rootView.findViewById(R.id.earned_used); mEarnedUsedLayout.setVisibility(View.GONE);

		mHideAnywhere = RAPreferenceManager.getString("hideAnywhere", getActivity());

		// Both values of the hideAnywhere preference lead to the same title. A missing action bar
		// or a failed cast is printed, and setup continues.
		if (mHideAnywhere == null || mHideAnywhere.equals("0")){
			try{
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.text_myaccount));
			}catch (Error | Exception e){ e.printStackTrace(); }
		}else{
			try{
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.text_myaccount));
			}catch (Error | Exception e){ e.printStackTrace(); }
		}

		try {
			// Replaces any click listener on the main activity's toolbar with one that does
			// nothing. If the static activity reference or the toolbar lookup fails, the exception
			// is printed and setup continues.
			mToolbar = (Toolbar) MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
			mToolbar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}catch (Error | Exception e){ e.printStackTrace(); }

		// Get data from arguments
		Bundle extra = getArguments();
		// Without arguments, KeyProfile and both counts stay null. That makes the list open on the
		// earned tab, and the counts show 0 once SetPoints runs.
		if (extra !=null){
			KeyProfile = extra.getString("key_profile");
			mPointsEarned = extra.getString("mPointsEarned");
			mPointsUsed = extra.getString("mPointsUsed");
		}

		// Connection Detector
		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		// When offline, no request is sent and the spinner is left showing; alertInternet is the
		// only feedback.
		if (!isInternetPresent) {
			alertInternet();
		}else {
			// Counts passed by the caller are shown straight away; SetPoints replaces them with
			// server values when the reply parses.
			mearned_pts_cnt.setText(mPointsEarned);
			mused_pts_cnt.setText(mPointsUsed);
			new GetPointsList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		return rootView;
	}

	public class GetPointsList extends AsyncTask<String,String,String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Volley runs the network call on its own threads, so this background task only builds
			// and queues the request; the reply comes back through the listeners below on the main
			// thread.
			StringRequest postRequest = new StringRequest(Request.Method.POST, URL_GETPOINTS,
					new Response.Listener<String>()
					{
						@Override
						public void onResponse(String response) {
							// Parsing is handed to another AsyncTask on the thread pool, so a
							// large reply does not block the main thread that delivered it.
							new SetPoints().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
							service_response = response;
						}
					},
					new Response.ErrorListener()
					{
						@Override
						public void onErrorResponse(VolleyError error) {
							// The fragment may already be detached when the error arrives, so the
							// toast is skipped when there is no activity.
							if (getActivity() != null) Toast.makeText(getActivity(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
						}
					}
			){
				@Override
				protected Map<String, String> getParams()
				{
					Map<String, String>  params = new HashMap<String, String>();
					params.put("user_id", mUserId);
					// checkParams turns a null user id into an empty string before the form body
					// is encoded.
					return checkParams(params);
				}
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("Content-Type", "application/x-www-form-urlencoded");
					return headers;
				}
			};
			// CHTTPAddress.RETRY_POLICY is the initial timeout in milliseconds. A negative retry
			// count means Volley's retry check fails on the first timeout, so the request is never
			// resent.
			postRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
			postRequest.setTag(this);
			mQueue.add(postRequest);

			// At this point the request has only been queued and its reply comes later through
			// onResponse. onPostExecute does nothing with this return value.
			return service_response;
		}

		protected void onPostExecute(String result){
			super.onPostExecute(result);
		}
	}

	public class SetPoints extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... responses) {
			String response = responses[0];
			ObjectMapper mapper =new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jp;
			try{
				// This feature only affects untyped targets, where JSON arrays become Object[]
				// rather than List. Typed fields of PointsData are filled as their declared types.
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				jp = f.createJsonParser(response);
				// Ignoring unknown properties lets extra fields in the reply pass without a
				// mapping exception. Both settings must be applied before readValue to take
				// effect.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,false);
				// pointBeans is written on a pool thread and read in onPostExecute. AsyncTask
				// makes this write visible to the main thread. On a parse failure pointBeans keeps
				// its previous value, which is null on the first run.
				pointBeans=mapper.readValue(jp,PointsData.class);
			} catch (JsonMappingException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}

			return null;
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Hiding the spinner comes first and its failure is ignored, so a problem later in
			// this method never leaves the spinner running.
			try{ mProgressBar.setVisibility(View.GONE); }catch (Exception e){}

			try {
				// If parsing failed, pointBeans is null and the exception is caught here, so the
				// counts from the arguments stay. If a getter returns null, String.valueOf yields
				// the text "null", which the checks below show as 0.
				if (pointBeans.getData()!=null) {
					mPointsEarned = String.valueOf(pointBeans.getData().getPointsEarned());
					mPointsUsed = String.valueOf(pointBeans.getData().getPointsUsed());
				}
			}catch (Exception e){ e.printStackTrace(); }

			// Example: a missing count or the text "null" becomes "0", while "120" is shown as is.
			if (mPointsEarned == null || mPointsEarned.equals("null")) mearned_pts_cnt.setText("0");
			else mearned_pts_cnt.setText(mPointsEarned);

			if (mPointsUsed == null || mPointsUsed.equals("null")) mused_pts_cnt.setText("0");
			else mused_pts_cnt.setText(mPointsUsed);

			try {
				// The tab bar is shown before any data access. If pointBeans is null, the
				// exception is thrown just after this and caught at the end, leaving the tabs
				// visible with no list and no click listeners.
				mEarnedUsedLayout.setVisibility(View.VISIBLE);

				// A missing key_profile, or the literal text "null", opens on the earned tab,
				// styled the same as an earned selection except that the used tab gets the
				// left-corner drawables.
				if (KeyProfile == null || KeyProfile.equalsIgnoreCase("null")){
					mEarnedList.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners_click));
					mEarnedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
					mearned_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners_click));
					mearned_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

					mUsedList.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners));
					mUsedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));
					mused_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners));
					mused_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));

					// An empty earned list shows the empty-points text instead of the list. A null
					// list throws, and the exception is caught at the end of the method.
					if (pointBeans.getData().getEarned().size() == 0){
						mNoPoints.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}else {
						listView.setVisibility(View.VISIBLE);
						EarnedClass ec = new EarnedClass(getActivity(), pointBeans.getData().getEarned(), R.layout.points_list);
						listView.setAdapter(ec);
					}
				}else {
					// The key is trimmed and compared case-insensitively, so " Earned " selects
					// this branch. A key that is neither earned nor used leaves the tab styling
					// unchanged and sets no adapter, but the click listeners below are still
					// attached.
					if (KeyProfile.trim().equalsIgnoreCase("earned")){
						mEarnedList.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners_click));
						mEarnedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
						mearned_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners_click));
						mearned_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
						mUsedList.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_corners));
						mUsedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));
						mused_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_corners));
						mused_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));

						if (pointBeans.getData().getEarned().size() == 0){
							mNoPoints.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}else {
							listView.setVisibility(View.VISIBLE);
							EarnedClass ec = new EarnedClass(getActivity(), pointBeans.getData().getEarned(), R.layout.points_list);
							listView.setAdapter(ec);
						}
					}else if (KeyProfile.trim().equalsIgnoreCase("used")){
						mEarnedList.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners));
						mEarnedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));
						mearned_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners));
						mearned_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));
						// A color resource passed to getDrawable yields a plain color drawable, so
						// the used label gets a solid fill rather than a shaped background.
						mUsedList.setBackground(ContextCompat.getDrawable(getActivity(), R.color.green_test_2));
						mUsedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
						mused_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_corners_click));
						mused_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

						if (pointBeans.getData().getUsed().size() == 0){
							mNoPoints.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}else {
							mNoPoints.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							UsedClass uc = new UsedClass(getActivity(), pointBeans.getData().getUsed(), R.layout.points_list);
							listView.setAdapter(uc);
						}
					}
				}

				// The listeners are attached only after a parse, and they read pointBeans when
				// clicked. Each click builds a new adapter over the same list. Unlike the first
				// display, they also hide the empty-points text when the list has entries.
				mEarned_lyt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mEarnedList.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners_click));
						mEarnedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
						mearned_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners_click));
						mearned_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
						mUsedList.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_corners));
						mUsedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));
						mused_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_corners));
						mused_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));

						if (pointBeans.getData().getEarned().size() == 0){
							mNoPoints.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}else {
							listView.setVisibility(View.VISIBLE);
							mNoPoints.setVisibility(View.GONE);
							EarnedClass ec = new EarnedClass(getActivity(), pointBeans.getData().getEarned(), R.layout.points_list);
							listView.setAdapter(ec);
						}
					}
				});

				// Mirrors the earned listener with the styles swapped; the used list gets the same
				// empty and non-empty handling.
				mUsed_lyt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mEarnedList.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners));
						mEarnedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));
						mearned_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_leftcorners));
						mearned_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_test_2));
						mUsedList.setBackground(ContextCompat.getDrawable(getActivity(), R.color.green_test_2));
						mUsedList.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
						mused_pts_cnt.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.textview_corners_click));
						mused_pts_cnt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

						if (pointBeans.getData().getUsed().size() == 0){
							mNoPoints.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}else {
							mNoPoints.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							UsedClass uc = new UsedClass(getActivity(), pointBeans.getData().getUsed(), R.layout.points_list);
							listView.setAdapter(uc);
						}
					}
				});

			}catch (Exception e){ e.printStackTrace(); }

		}
	}

	/**
	 * List adapter for earned entries. Each row shows points, distance, date and time, a title
	 * chosen from the points and transaction type, and up to six co-rider names.
	 */
	public class EarnedClass extends BaseAdapter {
		private final ArrayList<PointsEarned> data_earned;
		private final Activity activity;
		private final int resId;

		public EarnedClass(Activity activity, ArrayList<PointsEarned> data, int resId) {
			this.activity = activity;
			this.resId = resId;
			this.data_earned = data;
		}

		@Override
		public int getCount() {
			return data_earned.size();
		}

		@Override
		public Object getItem(int position) {
			return data_earned.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflating with a null parent means the row root's layout_ attributes are not
				// applied; the row gets the ListView's default layout params.
				convertView = inflater.inflate(resId, null);
				holder = new ViewHolder();

				holder.pointsValue = (TextView) convertView.findViewById(R.id.points_value);
				holder.distanceValue = (TextView) convertView.findViewById(R.id.distance_value);
				holder.dateValue = (TextView) convertView.findViewById(R.id.date_value);
				holder.timeValue = (TextView)convertView.findViewById(R.id.time_value);
				holder.pointstitle = (TextView) convertView.findViewById(R.id.title_joined);

				holder.layout1 = (LinearLayout)convertView.findViewById(R.id.layout_1);
				holder.layout2 = (LinearLayout)convertView.findViewById(R.id.layout_2);
				holder.layout3 = (LinearLayout)convertView.findViewById(R.id.layout_3);
				holder.layout4 = (LinearLayout)convertView.findViewById(R.id.layout_4);
				holder.layout5 = (LinearLayout)convertView.findViewById(R.id.layout_5);
				holder.layout6 = (LinearLayout)convertView.findViewById(R.id.layout_6);

				holder.name1 = (TextView)convertView.findViewById(R.id.name_1);
				holder.name2 = (TextView)convertView.findViewById(R.id.name_2);
				holder.name3 = (TextView)convertView.findViewById(R.id.name_3);
				holder.name4 = (TextView)convertView.findViewById(R.id.name_4);
				holder.name5 = (TextView)convertView.findViewById(R.id.name_5);
				holder.name6 = (TextView)convertView.findViewById(R.id.name_6);

				holder.card_view = (CardView) convertView.findViewById(R.id.card_view);

				// These arrays put slot i and name i at the same index, which the rider loop
				// relies on.
				Layouts = new LinearLayout[]{holder.layout1, holder.layout2, holder.layout3, holder.layout4, holder.layout5, holder.layout6};
				setNames = new TextView[]{holder.name1, holder.name2, holder.name3, holder.name4, holder.name5, holder.name6};

				// A freshly inflated row starts with every rider slot hidden; the rider loop below
				// shows only the slots it fills.
				holder.layout1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				holder.layout4.setVisibility(View.GONE);
				holder.layout5.setVisibility(View.GONE);
				holder.layout6.setVisibility(View.GONE);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// Point the name slots at the recycled row's views
				Layouts = new LinearLayout[]{holder.layout1, holder.layout2, holder.layout3, holder.layout4, holder.layout5, holder.layout6};
				setNames = new TextView[]{holder.name1, holder.name2, holder.name3, holder.name4, holder.name5, holder.name6};
			}

			mSetEarnedData = (PointsEarned) data_earned.get(position);
			String mPoint = mSetEarnedData.getPoints();
			String txnType = mSetEarnedData.getTxnType();

			// The points text is set on its own so a failure here does not skip the distance, date
			// and title below.
			try{ holder.pointsValue.setText(mSetEarnedData.getPoints()); }catch (Exception e){}

			try {

				// Distance is shown only when it has a real value; otherwise it is cleared.
				if(mSetEarnedData.getDistance()!=null && !mSetEarnedData.getDistance().equals("null") && !mSetEarnedData.getDistance().equals("")){
					holder.distanceValue.setText(mSetEarnedData.getDistance() + " Km");
				}else{
					holder.distanceValue.setText("");
				}

				holder.dateValue.setText(mSetEarnedData.getPoolStartDate());
				// If the entry has no start time, the row shows "at null", since string
				// concatenation turns a null into the text "null".
				holder.timeValue.setText("at "+mSetEarnedData.getPoolStartTime());

			}catch (Exception e){
				e.printStackTrace();
			}

			try{
				List<PointsEarnedUser> userEarnedList = mSetEarnedData.getUsers();

				// Each rider i maps to slot i, so at most six riders fit; a seventh throws
				// ArrayIndexOutOfBounds, which the catch swallows after the first six slots are
				// set. All slots are hidden first so a recycled row shows only this ride's riders.
				for (LinearLayout slot : Layouts) slot.setVisibility(View.GONE);
				// Example: riders [A, current user, B] give slot 1 "A", slot 2 hidden and slot 3
				// "B", so names keep their list positions rather than closing the gap. A null user
				// id or first name throws, and the slots after it stay hidden.
				for (int i=0; i<userEarnedList.size(); i++) {
					if (mUserId.equalsIgnoreCase(userEarnedList.get(i).getUmUserId().toString())) {
						Layouts[i].setVisibility(View.GONE);
					}else{
						Layouts[i].setVisibility(View.VISIBLE);
						setNames[i].setText(userEarnedList.get(i).getFirstName().toString());
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			try{
				// Example: points " 0 " trims to "0" and shows the not-earned title. "25" with
				// type "Recharge" matches case-insensitively and shows the recharge title. Type
				// "bonus" shows the entry's own reason, and any other or null type shows the
				// ride-offer text. A null, "null" or blank points value leaves the title
				// untouched.
				if (mPoint!=null && !mPoint.trim().equalsIgnoreCase("null") && !mPoint.trim().equalsIgnoreCase("")){
					if(mPoint.trim().equals("0")) {
						holder.pointstitle.setText("You have not earned from this ride");
					}else {
						if (txnType != null && txnType.equalsIgnoreCase("recharge")) {
							holder.pointstitle.setText("Earned points from Recharge");
						} else if (txnType != null && txnType.equalsIgnoreCase("bonus")) {
							holder.pointstitle.setText(mSetEarnedData.getReason());
						}else {
							holder.pointstitle.setText("Earned from ride offer to");
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			try{
				// Rows at positions 1, 3, 5 use strip_even1 and rows at 0, 2, 4 use strip_odd1,
				// giving alternating card colors.
				if (position % 2 == 1) {
					holder.card_view.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.strip_even1));
				} else {
					holder.card_view.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.strip_odd1));
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			return convertView;
		}

		/**
		 * Cached row views, stored in the row's tag so a recycled row skips the findViewById
		 * lookups. The six layout and name pairs are the rider slots.
		 */
		public class ViewHolder {
			public TextView pointsValue,distanceValue,dateValue,timeValue, pointstitle, name1, name2, name3, name4, name5, name6;
			public LinearLayout layout1,layout2,layout3,layout4, layout5, layout6;
			public ImageView image1, image2, image3, image4, image5, image6;
			public CardView card_view;
		}

	}

	/**
	 * List adapter for used entries. It follows the same row layout and rider-slot rules as
	 * EarnedClass, with used-specific titles.
	 */
	public class UsedClass extends BaseAdapter {
		private final ArrayList<PointsUsed> data_used;
		private final Activity activity;
		private final int resId;

		public UsedClass(Activity activity, ArrayList<PointsUsed> data, int resId) {
			this.activity = activity;
			this.resId = resId;
			this.data_used = data;

		}

		@Override
		public int getCount() {
			return data_used.size();
		}

		@Override
		public Object getItem(int position) {
			return data_used.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(resId, null);
				holder = new ViewHolder();

				holder.pointsValue = (TextView) convertView.findViewById(R.id.points_value);
				holder.distanceValue = (TextView) convertView.findViewById(R.id.distance_value);
				holder.dateValue = (TextView) convertView.findViewById(R.id.date_value);
				holder.timeValue = (TextView)convertView.findViewById(R.id.time_value);

				holder.pointstitle = (TextView) convertView.findViewById(R.id.title_joined);

				holder.layout1 = (LinearLayout)convertView.findViewById(R.id.layout_1);
				holder.layout2 = (LinearLayout)convertView.findViewById(R.id.layout_2);
				holder.layout3 = (LinearLayout)convertView.findViewById(R.id.layout_3);
				holder.layout4 = (LinearLayout)convertView.findViewById(R.id.layout_4);
				holder.layout5 = (LinearLayout)convertView.findViewById(R.id.layout_5);
				holder.layout6 = (LinearLayout)convertView.findViewById(R.id.layout_6);

				holder.name1 = (TextView)convertView.findViewById(R.id.name_1);
				holder.name2 = (TextView)convertView.findViewById(R.id.name_2);
				holder.name3 = (TextView)convertView.findViewById(R.id.name_3);
				holder.name4 = (TextView)convertView.findViewById(R.id.name_4);
				holder.name5 = (TextView)convertView.findViewById(R.id.name_5);
				holder.name6 = (TextView)convertView.findViewById(R.id.name_6);

				holder.card_view = (CardView) convertView.findViewById(R.id.card_view);


				// Unlike EarnedClass, hiding the slots and building the slot arrays is wrapped in
				// a try, so a missing slot view is printed instead of failing the row inflate.
				try{
					holder.layout1.setVisibility(View.GONE);
					holder.layout2.setVisibility(View.GONE);
					holder.layout3.setVisibility(View.GONE);
					holder.layout4.setVisibility(View.GONE);
					holder.layout5.setVisibility(View.GONE);
					holder.layout6.setVisibility(View.GONE);

					Layouts = new LinearLayout[]{holder.layout1, holder.layout2, holder.layout3, holder.layout4, holder.layout5, holder.layout6};
					setNames = new TextView[]{holder.name1, holder.name2, holder.name3, holder.name4, holder.name5, holder.name6};

				}catch(Exception e){
					e.printStackTrace();
				}

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// Point the name slots at the recycled row's views
				Layouts = new LinearLayout[]{holder.layout1, holder.layout2, holder.layout3, holder.layout4, holder.layout5, holder.layout6};
				setNames = new TextView[]{holder.name1, holder.name2, holder.name3, holder.name4, holder.name5, holder.name6};
			}

			mSetUsedData = (PointsUsed) data_used.get(position);

			try{
				if (position % 2 == 1) { holder.card_view.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.strip_even1));
				} else { holder.card_view.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.strip_odd1)); }
			}catch(Exception e){ e.printStackTrace(); }

			try{
				// getPoints is converted with toString, so a null points value throws here. That
				// skips both the points text and the title, and the exception is printed.
				String mPoint = mSetUsedData.getPoints().toString();

				holder.pointsValue.setText(mSetUsedData.getPoints().toString());

				if (mPoint!=null && !mPoint.trim().equalsIgnoreCase("null") && !mPoint.trim().equalsIgnoreCase("")){
					if(mPoint.trim().equalsIgnoreCase("0")) {
						holder.pointstitle.setText("You have not used any points in this ride");
					}else {
						// Only an exact, case-sensitive "redeem" gets the encashing title;
						// "Redeem" or any other type falls through to the ride-share text.
						if (mSetUsedData.getTxnType() != null && mSetUsedData.getTxnType().equals("redeem")) {
							holder.pointstitle.setText("Used for Encashing ");
						} else {
							holder.pointstitle.setText("Used for ride share with");
						}
					}

				}
			} catch (Exception e){ e.printStackTrace(); }


			try {

				// Here the distance is shown as returned, with no " Km" suffix, and a "null" text
				// is not filtered the way the earned rows filter it.
				if(mSetUsedData.getDistance()!=null){
					holder.distanceValue.setText(mSetUsedData.getDistance().toString());
				}else{
					holder.distanceValue.setText("");
				}


				// A null start date throws before the time is set, so the whole date and time
				// block is skipped for that row.
				holder.dateValue.setText(mSetUsedData.getPoolStartDate().toString());
				holder.timeValue.setText("at "+mSetUsedData.getPoolStartTime().toString());
			}catch (Exception e){
				e.printStackTrace();
			}

			try{
				List<PointsUsedUsers> userEarnedList = mSetUsedData.getUsers();
				// Every slot is hidden before filling, so a recycled row never keeps riders from
				// the entry it showed before. The index limit and the skipping of the current user
				// work as in the earned rows.
				for (LinearLayout slot : Layouts) slot.setVisibility(View.GONE);
				if(userEarnedList.size()!=0){
					for (int i=0; i<userEarnedList.size(); i++) {
						if (mUserId.equalsIgnoreCase(userEarnedList.get(i).getUmUserId().toString())) {
							Layouts[i].setVisibility(View.GONE);
						}else{
							Layouts[i].setVisibility(View.VISIBLE);
							setNames[i].setText(userEarnedList.get(i).getFirstName().toString());
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			return convertView;
		}


		public class ViewHolder {
			public TextView pointsValue,distanceValue,dateValue, timeValue, pointstitle, name1, name2, name3, name4, name5, name6;
			public LinearLayout layout1,layout2,layout3,layout4, layout5, layout6;
			public ImageView image1, image2, image3, image4, image5, image6;
			public CardView card_view;
		}
	}

	/**
	 * Replaces each null value with an empty string in place. For example, {user_id=null} becomes
	 * {user_id=""}. Calling put for a key that already exists does not change the HashMap's
	 * structure, so iterating while writing raises no ConcurrentModificationException.
	 */
	private Map<String, String> checkParams(Map<String, String> map){
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, String> pairs = (Map.Entry<String, String>)it.next();
			if(pairs.getValue()==null){
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() { super.onResume(); }

	@Override
	public void onPause() { super.onPause(); }

	@Override
	public void onStop() {
		super.onStop();
	}

	private void onRestart() {

	}

	@Override
	public void onDestroy() {
		// Stopping the queue halts its dispatcher threads, so requests still waiting in the queue
		// are not sent after the fragment is gone.
		if (mQueue != null) mQueue.stop();
		super.onDestroy();
	}

}
