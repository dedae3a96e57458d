package com.IxraRen.ui;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.IxraRen.CHttpHandler;
import com.IxraRen.Model.NotificationBeans;
import com.IxraRen.Model.NotificationDatum;
import com.IxraRen.Model.PointsData;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class Notifications extends MethodUtility {
	private String mUserId;


	private String mMaxAllowedPoints;

	ArrayList<NotificationDatum> AllNotification = new ArrayList<>();

	private int mAvailablePoints;
	private RelativeLayout	mLoadingProgress, mNoNotiMsg_lyt;
	private NotificationBeans mUserNotifications;

	private int currentPage = 1;
	private ProgressBar mProgress;
	private SwipeRefreshLayout mNotification_Refresh;
	private String mNotification_RefreshKey;
	private CustomAdapter ca;
	private ListView listView;


	/**
	 * Parses a notifications JSON string off the main thread, then merges it into AllNotification
	 * and rebinds the list on the main thread.
	 */
	private class getUserNotification extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... params) {

			ObjectMapper objmapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jsonParser = null;
			try {
				objmapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				// params[0] is the raw JSON text, not a URL. Unknown properties are ignored, so
				// extra server fields do not fail the parse.
				jsonParser = jsonFactory.createJsonParser(params[0]);
				objmapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				mUserNotifications = objmapper.readValue(jsonParser, NotificationBeans.class);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (jsonParser != null)
					try {
						jsonParser.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			return params[0];
		}

		@Override
		protected void onPostExecute(String response) {

			try {
				mLoadingProgress.setVisibility(View.GONE);
				mProgress.setVisibility(View.GONE);
				pDialog.dismiss();
			} catch (Exception e) {
			}
			try {
				// Refresh key "4" replaces the whole list and is cleared afterwards. Any other key
				// appends one page. An empty page adds nothing.
				if (mNotification_RefreshKey != null && mNotification_RefreshKey.equals("4")) {
					mNotification_RefreshKey = null;
					AllNotification.clear();
					AllNotification.addAll(mUserNotifications.getData());
					mNotification_Refresh.setRefreshing(false);
				} else {
					if (mUserNotifications.getData().size() != 0) {
						AllNotification.addAll(mUserNotifications.getData());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (AllNotification.size() == 0) {
					listView.setVisibility(View.GONE);
					mNoNotiMsg_lyt.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					mNoNotiMsg_lyt.setVisibility(View.GONE);
					// A new adapter is built on every load rather than notifying the old one, so
					// the list shows the full AllNotification contents.
					ca = new CustomAdapter(Notifications.this,
							R.layout.notification_list, AllNotification);
					listView.setAdapter(ca);
					// Only pages after the first scroll to the bottom, where the newly appended
					// items sit.
					if(currentPage > 1){
						listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
						scrollMyListViewToBottom();
					}
				}

			} catch (Exception e) {
				// Any failure while binding falls back to the empty-message layout.
				listView.setVisibility(View.GONE);
				mNoNotiMsg_lyt.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}
	}

	/**
	 * updating User Notification is read..
	 *
	 **/

	private class MakeRideRead extends AsyncTask<String, String, String> {

		/**
		 * params[0] is the endpoint and params[1] the notification id. The response is discarded.
		 */
		@Override
		protected String doInBackground(String... params) {

			CHttpHandler jParser = new CHttpHandler();

			List<NameValuePair> imageName = new ArrayList<>(5);
			imageName.add(new BasicNameValuePair("user_id", mUserId));
			imageName.add(new BasicNameValuePair("notification_id", params[1]));

			jParser.POST(params[0], imageName);
			return null;
		}
	}

	public class getUserPoints extends AsyncTask<String, String, String> {
		private String mPointsEarned, mPointsUsed;
		private PointsData mUserPointsDetails;
		private String  mPointsAvalable = "0";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... params) {
			ObjectMapper objmapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jsonParser = null;
			try {
				objmapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				jsonParser = jsonFactory.createJsonParser(params[0]);
				objmapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				mUserPointsDetails = objmapper.readValue(jsonParser, PointsData.class);
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (jsonParser != null) {
					try {
						jsonParser.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return params[0];
		}

		@Override
		protected void onPostExecute(String response) {
			try {
				// A missing data block leaves the stored preferences untouched.
				if (mUserPointsDetails.getData() == null)
					return;
				// Each field has its own try block, so one failing field does not skip the others.
				try {
					mPointsAvalable = String.valueOf(mUserPointsDetails.getData()
							.getPointsAvailable());
					if (mPointsAvalable != null)
						RAPreferenceManager.putString("0", mPointsAvalable,
								getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					// The value is read back from preferences and truncated to an int. For
					// example, "12.7" becomes 12. If this response failed, the last stored value
					// is used.
					mPointsAvalable = RAPreferenceManager.getString("0",
							getApplicationContext());
					double mydouble = Double.parseDouble(mPointsAvalable);
					mAvailablePoints = (int) mydouble;
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					mMaxAllowedPoints = mUserPointsDetails.getData()
							.getMaxAllowedPoints();
					// A null max is not written, so the earlier stored "maximum_pints" value
					// survives.
					if (mMaxAllowedPoints != null)
						RAPreferenceManager.putString("maximum_pints",
								mMaxAllowedPoints, getApplicationContext());
					mMaxAllowedPoints = RAPreferenceManager.getString(
							"maximum_pints", getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					mPointsEarned = String.valueOf(mUserPointsDetails.getData()
							.getPointsEarned());
					mPointsUsed = String.valueOf(mUserPointsDetails.getData()
							.getPointsUsed());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class CustomAdapter extends BaseAdapter {


		public class ViewHolder {

			public View PAYNOW;
			public View RATE_CAB_SERVICE , CALL;
			public TextView CHAT, START, STOP, TRACK, OFFER, CANCEL,
					ACCEPT , RATE;
			public TextView REJECT, CHECKIN, JOINOFFER, JOINACCEPT , JOIN;
			public View OPEN_LINK;
			public CheckBox mCheckBox;
			FrameLayout deleteNotf;
			public ImageView profileimage;
			public View reddot;
			public ImageView imageOwner, Noti_Img;

			TextView from1;
			TextView to;
			ImageView logo;
			TextView title, title_new;
			Button remTextView;
			TextView msg;
			RelativeLayout fromRLayout;
			RelativeLayout toRLayout;
			public RelativeLayout ActionBtnLyt;
			ImageView fromRworkIcon;
			TextView time;
			TextView fromRworkText;
			ImageView toIcon;
			public ImageView facebookpic;
			CardView relLay;
			RelativeLayout officeRideLayout;
			ImageView image3dots;
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids, so the position serves as the id.
			return position;
		}

	}
}
