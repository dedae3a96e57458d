package com.IxraRen.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.IxraRen.Model.OfficeGroupDatum;
import com.IxraRen.Model.OfficeSearchBean;
import com.IxraRen.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class AllOffices extends MethodUtility_AppFragment implements View.OnClickListener {
	private String mHideAnywhereSharedPref;
	private TextView mTxtHeading;
	private TextView mExplore_Icon;
	private ProgressDialog pDialog;
	private ProgressBar mProgress;
	private SwipeRefreshLayout mRefresh_AllOffice_List;
	private ListView listView1;

	private ImageView mSearch_Icon;
	private TextView mMyOffice_Icon;
	private int mMy_Office;

	private OfficeSearchBean searchBeans;
	private RelativeLayout mMy_OfficeList, mAll_OfficeList;

	public class getGroupByDomainData extends AsyncTask<String, String, String> {

		// Parses the JSON response into searchBeans and passes the raw response on
		@Override
		protected String doInBackground(String... args) {
			// The raw JSON string passes through unchanged; onPostExecute reads the parsed result
			// from searchBeans, not from its argument.
			String returnString = args[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonParser parser = null;
			JsonFactory factory = new JsonFactory();
			try {
				try {
					mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
					parser = factory.createJsonParser(args[0]);
					// Unknown JSON fields are ignored instead of failing the whole parse; both
					// settings must be made before readValue.
					mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
					searchBeans = mapper.readValue(parser, OfficeSearchBean.class);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
				// The parser is closed whether or not parsing threw.
				if (parser != null) {
					try {
						parser.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return returnString;
		}

		@Override
		protected void onPostExecute(String result) {
			// Each UI step has its own try, so a null dialog or view here still lets the refresh
			// spinner stop and the list be built.
			try {
				mProgress.setVisibility(View.GONE);
				pDialog.dismiss();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			AllDomainGroup adapter = null;

			try {
				mRefresh_AllOffice_List.setRefreshing(false);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				adapter = new AllDomainGroup(getActivity(), searchBeans.getData(), R.layout.group_list_item);
				mMy_OfficeList.setVisibility(View.GONE);
				mAll_OfficeList.setVisibility(View.VISIBLE);
				mTxtHeading.setText(getString(R.string.list_of_all_places));
				mExplore_Icon.setVisibility(View.GONE);
				// The My Office icon is shown only when mMy_Office is non-zero.
				if (mMy_Office != 0) {
					mMyOffice_Icon.setVisibility(View.VISIBLE);
				}
				listView1.setTextFilterEnabled(true);
				listView1.setAdapter(adapter);
				// The search icon is hidden only when the preference is exactly "1"; null, empty
				// or any other value shows it.
				if (mHideAnywhereSharedPref != null && !mHideAnywhereSharedPref.equals("")
						&& mHideAnywhereSharedPref.equals("1")) {
					mSearch_Icon.setVisibility(View.GONE);
				} else {
					mSearch_Icon.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mProgress.setVisibility(View.GONE);
				pDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
		}

	}

	private class AllOffice extends BaseAdapter {
		private OfficeGroupDatum mMyOffice;
		final Activity activity;
		final int resId;
		final ArrayList<OfficeGroupDatum> data;
		HashMap<String, String> mCustomData;

		AllOffice(Activity activity, ArrayList<OfficeGroupDatum> data, int resId) {
			this.activity = activity;
			this.resId = resId;
			this.data = data;
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}
	}

	private class AllDomainGroup extends BaseAdapter {

		private class ViewHolder {
			TextView groupName;
			TextView mOfficeLocation;
			public RelativeLayout card_view;
			public RelativeLayout separatorLayout;
			public TextView separatorTitle, mInvite, mRides, mCancelReq, mRoute_Location;
			TextView mGroupJoinStatus, mMemberList, mJoinGroup;
			public ImageView groupImg, groupImg1, mRoute_Logo;
			public RelativeLayout mLayout, mLayout2;
			public View view;
			public RelativeLayout main;
		}

		/**
		 * The item id is the list position.
		 */
		public long getItemId(int pos) {
			return pos;
		}

	}
}
