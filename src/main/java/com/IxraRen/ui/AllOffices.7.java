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
import com.IxraRen.Model.OfficeGroupBean;
import com.IxraRen.Model.OfficeGroupDatum;
import com.IxraRen.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class AllOffices extends MethodUtility_AppFragment implements View.OnClickListener {
	private class AllOffice extends BaseAdapter {
		public class ViewHolder {
			public View view;
			public ImageView groupImg;
			TextView groupName;
			TextView mOfficeLocation;
			TextView mGroupJoinStatus;
			TextView mJoinGroup;
			public TextView mRoute_Location;
			public TextView mRides;
			public TextView mInvite;
			public RelativeLayout separatorLayout;
			public TextView separatorTitle;
			public RelativeLayout mLayout;
			public RelativeLayout mLayout2;
			public RelativeLayout main;
			public RelativeLayout card_view;
			public TextView mCancelReq;
			TextView mMemberList;

			public ImageView groupImg1;
			public ImageView mRoute_Logo;
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they change whenever the list changes.
			return position;
		}
	}


	private class MyOffice extends BaseAdapter {
		final int resId;
		final Activity activity;
		final ArrayList<OfficeGroupDatum> data;
		HashMap<String, String> mCustomData;
		private OfficeGroupDatum mMyOffice;

		MyOffice(Activity activity, ArrayList<OfficeGroupDatum> offData, int resId) {
			this.activity = activity;
			this.resId = resId;
			// Keeps the caller's list reference, so changes to it show up here.
			data = offData;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

	}

	private class getAllOfficeData extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String str = params[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonParser jp = null;
			JsonFactory f = new JsonFactory();
			try {
				// Untyped JSON arrays deserialize as Object[] rather than List.
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				jp = f.createJsonParser(str);
				// Fields in the response with no matching bean property are skipped instead of
				// failing the whole parse.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// Parse result goes into the field, not the return value. If reading fails, the
				// field keeps its previous value and onPostExecute's guarded block handles the
				// null or stale data.
				mAllOfficeGroupBeans = mapper.readValue(jp, OfficeGroupBean.class);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The parser is closed whether or not parsing succeeded.
				try {
					if (jp != null) {
						jp.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Returns the raw input string; callers read the parsed data from
			// mAllOfficeGroupBeans.
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			// Each step has its own try, so one failure cannot skip hiding the progress bar and
			// dialog.
			try {
				mRefresh_AllOffice_List.setRefreshing(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				AllOffice allOfficeAdapter = new AllOffice(getActivity(), mAllOfficeGroupBeans.getData().getAllOfficeGroups(),
						R.layout.group_list_item);
				listView1.setTextFilterEnabled(true);
				listView1.setAdapter(allOfficeAdapter);
				mMy_OfficeList.setVisibility(View.GONE);
				mAll_OfficeList.setVisibility(View.VISIBLE);

				mTxtHeading.setText(getString(R.string.list_of_all_places));
				mSearch_Icon.setVisibility(View.VISIBLE);
				mExplore_Icon.setVisibility(View.GONE);
				// The my-office icon shows only when mMy_Office is nonzero.
				if (mMy_Office != 0)
					mMyOffice_Icon.setVisibility(View.VISIBLE);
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

	private ImageView mSearch_Icon;
	private RelativeLayout mMy_OfficeList;
	private RelativeLayout mAll_OfficeList;
	private SwipeRefreshLayout mRefresh_AllOffice_List;
	private ProgressBar mProgress;
	private ProgressDialog pDialog;
	private TextView mTxtHeading;
	private OfficeGroupBean mAllOfficeGroupBeans;
	private ListView listView1;
	private TextView mExplore_Icon;
	private TextView mMyOffice_Icon;
	private int mMy_Office;
}
