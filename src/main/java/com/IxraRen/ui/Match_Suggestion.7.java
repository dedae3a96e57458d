package com.IxraRen.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.Member_Search_datum;
import com.IxraRen.Model.OfficeMemberDatum;
import com.IxraRen.Model.Pool_Datum;
import com.IxraRen.R;
import com.IxraRen.chat.ChatActivity;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.bumptech.glide.Glide;
import java.text.DecimalFormat;
import java.util.ArrayList;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/*
 * Member-suggestion screen: a list adapter that binds each rider to a row with
 * invite, chat and detail actions, and a background task that loads the member list.
 */
public class Match_Suggestion extends MethodUtility {

	private SwipeRefreshLayout allmember_refresh;
	private String mGroup_ID, mUserId, mMemberMobile, Ride_Pool_ID;
	public String mGender = null;
	private OfficeMemberDatum mRiderList;
	private ArrayList<Pool_Datum> data;
	private Member_Search_datum mMemberBeans;
	private ConnectionDetector cd1;
	private boolean isInternetPresent1 = false;
	int position = 0;

	/**
	 * Binds each member row; a row whose user id is "separator" renders as a section header, not a
	 * rider card.
	 */
	public class GroupMember_Adapter extends BaseAdapter {
		Activity activity;
		int resId;
		ArrayList<OfficeMemberDatum> data;
		private String mFName, mLName, member_chat;
		private String[] um_user_id = new String[2];
		private String[] user_profilepic_url = new String[2];
		private String[] rideMember_fbid = new String[2];
		private String[] full_name = new String[2];
		private String[] first_name = new String[2];
		private String[] join_status = new String[2];
		private boolean[] checkBoxState;

		GroupMember_Adapter(Activity activity, ArrayList<OfficeMemberDatum> data, int resId, String member_chat) {
			super();
			this.activity = activity;
			this.data = data;
			this.resId = resId;
			this.checkBoxState = new boolean[data.size()];
			this.member_chat = member_chat;
		}

		@Override
		public int getCount() {
			return this.data.size();
		}

		@Override
		public Object getItem(int position) {
			return this.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView gender, name, mAbout, date;
			TextView mRatingTxt;
			RelativeLayout wp_accrejlayout, mainlayout, RaitingLayout, card_view, separatorLayout;
			Button mConnect, mChat;
			public ImageView profileimage;
			RatingBar mRating;
			CheckBox mAddMember;
			public TextView mobile;
			public ListView listView;
			TextView separatorTitle;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater inflater =
						(LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(this.resId, null);
				holder = new ViewHolder();
				holder.profileimage = (ImageView) convertView.findViewById(R.id.profileimage);
				holder.profileimage.setVisibility(View.VISIBLE);
				holder.name = (TextView) convertView.findViewById(R.id.poolmemlist_name);
				holder.mainlayout = (RelativeLayout) convertView.findViewById(R.id.mainlayout);
				holder.mAddMember = (CheckBox) convertView.findViewById(R.id.mAddMember);
				holder.mobile = (TextView) convertView.findViewById(R.id.phoneno);
				holder.RaitingLayout = (RelativeLayout) convertView.findViewById(R.id.RaitingLayout);
				holder.mRatingTxt = (TextView) convertView.findViewById(R.id.mRatingTxt);
				holder.mRating = (RatingBar) convertView.findViewById(R.id.mRating);
				holder.mConnect = (Button) convertView.findViewById(R.id.wp_button4);
				holder.mConnect.setText("Invite");
				holder.mChat = (Button) convertView.findViewById(R.id.wp_button5);
				holder.wp_accrejlayout = (RelativeLayout) convertView.findViewById(R.id.wp_accrejlayout);
				holder.card_view = (RelativeLayout) convertView.findViewById(R.id.card_view);
				holder.separatorLayout = (RelativeLayout) convertView.findViewById(R.id.separatorLayout);
				holder.separatorTitle = (TextView) convertView.findViewById(R.id.separatorTitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (this.data.size() <= 0) {
				holder.date.setText("No Data");
			}

			// These fields belong to the enclosing activity and are overwritten on every bind, so
			// click handlers re-read data.get(position) instead of trusting them.
			mRiderList = data.get(position);
			mFName = mRiderList.getFirstName();
			mLName = mRiderList.getLastName();
			mUserId = RAPreferenceManager.getString("user_id", Match_Suggestion.this);
			mName = mFName + " " + mLName;
			mGender = mRiderList.getGender();

			if (member_chat != null && member_chat.equals("chat")) {
				holder.wp_accrejlayout.setVisibility(View.VISIBLE);
			} else {
				holder.wp_accrejlayout.setVisibility(View.VISIBLE);
			}
			try {
				// Separator rows reuse the first-name field as the header title and hide the rider
				// card.
				if (mRiderList.getUserId() != null && mRiderList.getUserId().equalsIgnoreCase("separator")) {
					holder.separatorLayout.setVisibility(View.VISIBLE);
					holder.card_view.setVisibility(View.GONE);
					holder.separatorTitle.setText(mRiderList.getFirstName());
				} else {
					holder.separatorLayout.setVisibility(View.GONE);
					holder.card_view.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Status "f" offers a repeat invite and "j" disables the button; any other
				// non-empty status leaves the button as the recycled view last had it.
				if (mRiderList.getInvited_Status() != null && !mRiderList.getInvited_Status().equals("")) {
					if (mRiderList.getInvited_Status().equalsIgnoreCase("f")) {
						holder.mConnect.setText("Invite Again");
						holder.mConnect.setVisibility(View.VISIBLE);
						holder.mConnect.setClickable(true);
						holder.mConnect.setEnabled(true);
					} else if (mRiderList.getInvited_Status().equalsIgnoreCase("j")) {
						holder.mConnect.setText("Joined");
						holder.mConnect.setVisibility(View.VISIBLE);
						holder.mConnect.setClickable(false);
						holder.mConnect.setEnabled(false);
					}
				} else {
					holder.mConnect.setText("Invite");
					holder.mConnect.setVisibility(View.VISIBLE);
					holder.mConnect.setClickable(true);
					holder.mConnect.setEnabled(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// One decimal place, e.g. "4.25" shows as "4.2 " (DecimalFormat rounds half-even);
				// the trailing space is part of the text.
				if (mRiderList.getAvg_Rating() != null && !mRiderList.getAvg_Rating().equals("")) {
					double avarage_ratting = Double.parseDouble(mRiderList.getAvg_Rating());
					DecimalFormat decim = new DecimalFormat("#.#");
					String format_ratting = decim.format(avarage_ratting);
					holder.mRatingTxt.setText(format_ratting + " ");
					holder.RaitingLayout.setVisibility(View.VISIBLE);
				} else {
					holder.RaitingLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (mRiderList.getUserDistance() != null) {
					// A distance that does not parse falls to the catch, which shows the raw
					// string with " KM" appended.
					double theday = Double.parseDouble(mRiderList.getUserDistance());
					// at most two decimal places
					DecimalFormat numberFormat = new DecimalFormat("##.##");
					String afterDay = numberFormat.format(theday);
					holder.mobile.setText(afterDay + " KM");
					holder.mobile.setVisibility(View.VISIBLE);
				} else {
					holder.mobile.setVisibility(View.GONE);
				}
				holder.mRating.getProgressDrawable().setColorFilter(Color
						.parseColor("#03c9a9"), PorterDuff.Mode.SRC_ATOP);
			} catch (Exception e) {
				holder.mobile.setText(mRiderList.getUserDistance() + " KM");
				e.printStackTrace();
			}

			try {
				// Names the current user's own row "You"; mUserId comes from preferences and a
				// failure here falls back to the full name.
				if (mRiderList.getUserId() != null && mUserId.equals(mRiderList.getUserId())) {
					holder.name.setText("You");
				} else {
					holder.name.setText(mName);
				}
			} catch (Exception e) {
				holder.name.setText(mName);
				e.printStackTrace();
			}

			// Rows without a gender always get the placeholder image, even when they carry a
			// picture URL or Facebook id.
			if (mGender != null) {
				mRiderList = data.get(position);
				// getGender() is read again here and was checked non-null through mGender just
				// above.
				if (mRiderList.getGender().equalsIgnoreCase("Male") || mRiderList.getGender().equalsIgnoreCase("M")
						|| mRiderList.getGender().equalsIgnoreCase("Female")
						|| mRiderList.getGender().equalsIgnoreCase("F")
						|| mRiderList.getFbId() != null
						|| mRiderList.getProfilepicUrl() != null) {
					try {
						String url = "";
						// The literal text "null" counts as no picture; backslashes are stripped
						// before the path is appended to the bucket URL.
						if (mRiderList.getProfilepicUrl() != null && !mRiderList.getProfilepicUrl().equals("")
								&& !mRiderList.getProfilepicUrl().equalsIgnoreCase("null")) {
							String profileimage = mRiderList.getProfilepicUrl().replace("\\", "");
							String S3Upload_ImagePath = CHTTPAddress.S3BUCKET_URL;
							url = S3Upload_ImagePath + profileimage;
						} else if (mRiderList.getFbId() != null && !mRiderList.getFbId().equals("")) {
							String imageurl = mRiderList.getFbId().replace("\\", "");
							url = ("https://graph.facebook.com/" + imageurl + "/picture?type=large");
						}

						// An empty url means neither source was usable, so the placeholder is
						// shown instead of a Glide load.
						if (!url.equals("")) {
							Glide.with(Match_Suggestion.this).load(url).into(holder.profileimage);
						} else {
							holder.profileimage.setImageResource(R.drawable.backgroundimage);
						}

					} catch (Exception e) {
						holder.profileimage.setImageResource(R.drawable.backgroundimage);
						e.printStackTrace();
					}
				} else {
					holder.profileimage.setImageResource(R.drawable.backgroundimage);
				}
			} else {
				holder.profileimage.setImageResource(R.drawable.backgroundimage);
			}

			holder.mConnect.setTag(position);
			holder.mConnect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					cd1 = new ConnectionDetector(activity);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						// Re-read the row here because mRiderList now holds whichever row was
						// bound last, not this one.
						mRiderList = data.get(position);
						mMemberMobile = mRiderList.getMobileNumber();
						mPoolId = Ride_Pool_ID;
						mProgressBar.setVisibility(View.VISIBLE);
						try {
							pDialog_invite = new ProgressDialog(Match_Suggestion.this);
							pDialog_invite.setMessage("Inviting...");
							pDialog_invite.setIndeterminate(false);
							pDialog_invite.setCancelable(false);
							pDialog_invite.show();
						} catch (Exception e) {

						}
						// The dialog is shown before the request, and a failure to show it is
						// ignored so the invite still goes out.
						InviteRide2(UrlInviteRide, mMemberMobile);
					}

				}
			});

			holder.mChat.setTag(position);
			holder.mChat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					cd1 = new ConnectionDetector(activity);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						mRiderList = data.get(position);
						// index 0 is the current user, index 1 the selected rider
						for (int i = 0; i < um_user_id.length; i++) {
							if (i == 0) {
								um_user_id[i] = mUserId;
								join_status[i] = "j";
								user_profilepic_url[i] = RAPreferenceManager.getString("profile_id", activity);
								rideMember_fbid[i] = RAPreferenceManager.getString("fb_id", activity);
								// The two names are joined with no space between them.
								full_name[i] = RAPreferenceManager.getString("f_name", activity) +
										RAPreferenceManager.getString("l_name", activity);
								first_name[i] = RAPreferenceManager.getString("f_name", activity);
							}
							if (i == 1) {
								um_user_id[i] = mRiderList.getUserId();
								join_status[i] = "j";
								user_profilepic_url[i] = mRiderList.getProfilepicUrl();
								rideMember_fbid[i] = mRiderList.getFbId();
								full_name[i] = mRiderList.getFirstName() + mRiderList.getLastName();
								first_name[i] = mRiderList.getFirstName();
							}
						}

						Intent showContent1 = new Intent(activity, ChatActivity.class);
						showContent1.putExtra("receiver_id", um_user_id);
						showContent1.putExtra("join_status", join_status);
						showContent1.putExtra("user_profilepic_url", user_profilepic_url);
						showContent1.putExtra("rideMember_fbid", rideMember_fbid);
						showContent1.putExtra("full_name", full_name);
						showContent1.putExtra("first_name", first_name);
						showContent1.putExtra("group_id", mGroup_ID);
						// "senderid" carries the selected rider's id, not the current user's.
						showContent1.putExtra("senderid", mRiderList.getUserId());
						startActivity(showContent1);
						try {
							MyApplication.getInstance().trackEvent("GoingToOffice", "Chat Button", "Chat");
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					mRiderList = data.get(position);
					String user_id = mRiderList.getUserId();
					cd1 = new ConnectionDetector(Match_Suggestion.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					Intent showContent = new Intent(Match_Suggestion.this, RiderDetail.class);
					showContent.putExtra("user_id", user_id);
					showContent.putExtra("keyName", mRiderList.getEmail());
					showContent.putExtra("mGroupID", mGroup_ID);
					showContent.putExtra("workplacedetail", "workplacedetail");
					showContent.putExtra("keyRider", "key");
					// Separator rows open no detail screen; a row with a null user id still does.
					if (mRiderList.getUserId() == null
							|| !mRiderList.getUserId().equalsIgnoreCase("separator")) {
						startActivity(showContent);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Parses the member-search JSON off the UI thread and fills the list, or the empty message, on
	 * completion.
	 */
	private class getMemberList extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg2) {
			String jsonStr = arg2[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			try {
				// JSON arrays are read as Java arrays and unknown fields are ignored, so extra
				// server fields do not stop parsing.
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY,
						true);
				JsonParser jp = f.createJsonParser(jsonStr);
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				mMemberBeans = mapper.readValue(jp, Member_Search_datum.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns the input string rather than the parsed result, so onPostExecute tests the
			// raw JSON for null, not whether parsing worked.
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String ridegroups) {
			if (ridegroups != null) {
				try {
					final TextView mNoMember = (TextView) findViewById(R.id.mNoMember);
					ListView listView = (ListView) findViewById(android.R.id.list);
					// A null mMemberBeans or data list throws here and the empty catch swallows
					// it, leaving the list and progress bar as they were.
					if (mMemberBeans.getData().size() > 0) {
						listView.setTextFilterEnabled(true);
						ArrayList<OfficeMemberDatum> mMemberList = mMemberBeans.getData();
						GroupMember_Adapter adapter = new GroupMember_Adapter(Match_Suggestion.this, mMemberList,
								R.layout.joined_member_list_item, null);
						listView.setAdapter(adapter);
						listView.setVisibility(View.VISIBLE);
						mNoMember.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						mNoMember.setVisibility(View.VISIBLE);
						mNoMember.setText("Oops! No one is near you currently to connect.");
					}
					mProgressBar.setVisibility(View.GONE);
				} catch (Exception e) {
				}
				// Refreshing is stopped in its own try so it still runs when the list setup above
				// failed.
				try {
					allmember_refresh.setRefreshing(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(ridegroups);
		}
	}
}
