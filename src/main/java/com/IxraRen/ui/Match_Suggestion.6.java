package com.IxraRen.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.Pool_Beans;
import com.IxraRen.Model.Pool_Datum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class Match_Suggestion extends MethodUtility {
	private ListView listView, Contacts_List_any, Contacts_List_group;
	private static ExistingRides_Adapter ca_all;
	ArrayList<Pool_Datum> Rides;
	int position = 0;
	private ArrayList<Pool_Datum> data;
	// Pool list beans
	private Pool_Beans exploreBeans;
	private SwipeRefreshLayout allrides_refresh;
	private String mGroup_ID;
	private ConnectionDetector cd1;
	private boolean isInternetPresent1 = false;
	private View view2;
	private TextView mNoRideMsg, mNoContacts;
	private RelativeLayout mNoRideMsg_lyt;
	private LinearLayout mContactInvite;

	private String Ride_Pool_ID;
	ArrayList<Contacts_List> selectUsers = new ArrayList<Contacts_List>();
	private ProgressDialog pDialog;
	ContentResolver resolver;
	Cursor phones;
	ContactsList adapter;

	/**
	 * Holds row views for the ride list.
	 */
	public class ExistingRides_Adapter extends BaseAdapter {

		private ExistingRides_Adapter(Context c, int id, ArrayList<Pool_Datum> bean) {

		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		public class ViewHolder {
			public TextView btn_invite, mPool_Status, groupImg1, btn_approval;
			TextView btn_join, btn_offer, btn_cancel, textview;
			public TextView mLayout, txtPoolId, rate, cmpnyname, cost1, mname, btn_reject, btn_accept, btn_cancelsent, btn_unjoin, joinedMember;
			public RelativeLayout color, search_imgVeh_layout, layoutseat;
			public FrameLayout ratingpoint, trusted;
			public View did, did1, fare_view;
			public LinearLayout mMemberLayout;
			public ImageView email_logo, phone_logo, SeatLeftImg, plusOrange, hand_icon, imageowner1, joinedMemberImg, profileimage, lines, userImg, fare_img;
			public CardView card_view;

			TextView time, duration, duration_unit, distance, distance_unit, source, dest, date, name, cost, costtype, cost_main, seat;
			TextView capacity, destLat, destLon, srcLat, srcLon, poolId, ownerId, regNo, vehName, vehType, gender, ownerFbid, deviceId;
			TextView via, poolType;
			public TextView viewDetails, percnt_dis;
			ImageView VehImg;

		}
	}

	/**
	 * Parses the rides JSON off the UI thread, then either shows the ride list or shows an invite
	 * prompt when there are no rides.
	 */
	private class getExploreResultsInfo extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			// The raw response is passed through unchanged. The parsed result is delivered only
			// through the exploreBeans field, which onPostExecute reads.
			String response = params[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			try {
				// Unknown properties are ignored, so extra server fields do not fail the whole
				// parse into Pool_Beans.
				mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				JsonParser jp = f.createJsonParser(response);
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

				exploreBeans = mapper.readValue(jp, Pool_Beans.class);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				try {
					// The copy into Rides happens only when the response has rows. On an empty or
					// failed parse, Rides keeps its earlier contents.
					if (exploreBeans.getData() != null && exploreBeans.getData().size() != 0) {
						ArrayList<Pool_Datum> exploreData = exploreBeans.getData();
						Rides = new ArrayList<Pool_Datum>(exploreData);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// If parsing failed, exploreBeans can be null or stale. A null value throws here,
				// the outer catch handles it, and the no-rides message is then not updated.
				if (exploreBeans.getData() != null && exploreBeans.getData().size() != 0) {

					listView.setVisibility(View.VISIBLE);
					mNoRideMsg_lyt.setVisibility(View.GONE);

					ca_all = new ExistingRides_Adapter(Match_Suggestion.this, R.layout.ride_list_item, Rides);
					listView.setAdapter(ca_all);

				} else {
					mNoRideMsg_lyt.setVisibility(View.VISIBLE);
					mNoRideMsg.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);

					boolean hideAnywhereBoolean1;
					String hideAnywhere = RAPreferenceManager.getString("hideAnywhere", Match_Suggestion.this);
					if (hideAnywhere != null && !hideAnywhere.equals("")) {
						if (hideAnywhere.equals("1")) {
							hideAnywhereBoolean1 = true;
						} else {
							hideAnywhereBoolean1 = false;
						}
					} else
						hideAnywhereBoolean1 = false;

					// hideAnywhereBoolean1 is true only when the preference holds exactly "1". A
					// missing value, an empty value or any other value shows the Contacts link as
					// well.
					if (hideAnywhereBoolean1) {
						// Category "11" never gets a group-member link, even when a group ID is
						// present.
						if (mGroup_ID != null && (mPool_Category == null || !mPool_Category.equals("11"))) {
							// The text is a 37-character lead-in followed by the 13-character
							// "Group-Members", so length() - 13 = 37 marks exactly where the link
							// starts.
							SpannableStringBuilder ssBuilder = new SpannableStringBuilder("Meanwhile, you may try inviting your " + "Group-Members");
							ClickableSpan clickableSpan1 = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									HighLight_Tab2();
								}
							};
							// Only "Group-Members" is clickable here. When the "hideAnywhere"
							// preference is "1", the Contacts link is left out and the group link
							// is the only invite option shown.
							ssBuilder.setSpan(clickableSpan1, ssBuilder.length() - 13, ssBuilder.length(), 0);
							mNoRideMsg.setMovementMethod(LinkMovementMethod.getInstance());
							mNoRideMsg.setText(ssBuilder, TextView.BufferType.SPANNABLE);
							mNoRideMsg.setHighlightColor(Color.TRANSPARENT);
						}
					} else {
						if (mGroup_ID != null && (mPool_Category == null || !mPool_Category.equals("11"))) {
							SpannableStringBuilder ssBuilder = new SpannableStringBuilder("Meanwhile, you may try inviting your " + "Group-Members");
							ClickableSpan clickableSpan1 = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									HighLight_Tab2();
								}
							};
							// The text is 50 characters at this point, so the group link covers
							// indices 37 to 50.
							ssBuilder.setSpan(clickableSpan1, ssBuilder.length() - 13, ssBuilder.length(), 0);
							ssBuilder.append(" or");

							ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
							// After " or" is appended the text is 53 characters, so indices 51 to
							// 53 colour just "or" and leave the leading space out. If the lead-in
							// text changes, this fixed 51 must change with it.
							ssBuilder.setSpan(fcs, 51, ssBuilder.length(), 0);
							ssBuilder.append(" Contacts");

							ClickableSpan clickableSpan2 = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									HighLight_Tab3();

								}
							};
							// After " Contacts" the text is 62 characters, so 62 - 13 + 4 = 53
							// makes the link cover " Contacts", leading space included.
							ssBuilder.setSpan(clickableSpan2, ssBuilder.length() - 13 + 4, ssBuilder.length(), 0);
							mNoRideMsg.setMovementMethod(LinkMovementMethod.getInstance());
							mNoRideMsg.setText(ssBuilder, TextView.BufferType.SPANNABLE);
							mNoRideMsg.setHighlightColor(Color.TRANSPARENT);

						} else {
							// "Contacts" runs from index 37 to index 45 in this 45-character
							// string.
							SpannableString spannableString = new SpannableString("Meanwhile, you may try inviting your Contacts");
							spannableString.setSpan(new StyleSpan(Typeface.BOLD), 37, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							ClickableSpan clickableSpanNo = new ClickableSpan() {
								@Override
								public void onClick(View widget) {
									HighLight_Tab2();
								}

								@Override
								public void updateDrawState(TextPaint ds) {
									super.updateDrawState(ds);
									ds.setUnderlineText(false);
									ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.green_test_2));

								}
							};

							if (mGroup_ID != null && (mPool_Category == null || !mPool_Category.equals("11"))) {
								spannableString.setSpan(clickableSpanNo, 37, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							} else {
								spannableString.setSpan(clickableSpanNo, 37, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}

							mNoRideMsg.setText(spannableString);
							mNoRideMsg.setMovementMethod(LinkMovementMethod.getInstance());
							mNoRideMsg.setHighlightColor(Color.TRANSPARENT);
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// These clean-up steps sit in their own try blocks, so the progress UI and the refresh
			// spinner are always cleared, even when the list or message update above threw.
			try {
				pDialog.dismiss();
				mProgressBar.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is kept apart from the dialog dismissal so that a failed dismiss cannot leave
			// the pull-to-refresh spinner running.
			try {
				allrides_refresh.setRefreshing(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Reads contacts from the phones cursor into selectUsers, normalising numbers and skipping
	 * consecutive duplicates.
	 */
	private class LoadContact extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... voids) {
			if (phones != null) {

				try {
					if (phones.getCount() == 0) {
						Toast.makeText(Match_Suggestion.this, "No contacts in your contact list.", Toast.LENGTH_LONG).show();
						mNoContacts.setVisibility(View.VISIBLE);
						Contacts_List_any.setVisibility(View.GONE);
						Contacts_List_group.setVisibility(View.GONE);
					} else {
						mNoContacts.setVisibility(View.GONE);
						Contacts_List_any.setVisibility(View.VISIBLE);
						Contacts_List_group.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Last added number, used to skip consecutive duplicates
				String temp = "0";
				try {
					while (phones.moveToNext()) {
						try {
							String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.CONTACT_ID));
							String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
							String image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

							// Strip the country code and all non-digits to get the local number
							String phonenumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							// Strips "+91" and every non-digit, e.g. "+91 98765-43210" becomes
							// "9876543210".
							phonenumber = phonenumber.replace("+91", "").replace("-", "").replace(" ", "").replaceAll("[\\D]", "");
							// Numbers longer than 10 digits lose one leading "91" or "0", e.g.
							// "919876543210" or "09876543210" becomes "9876543210". Numbers of 10
							// digits or fewer are kept as they are.
							if (phonenumber.length() > 10 && phonenumber.startsWith("91")) {
								phonenumber = phonenumber.replaceFirst("91", "");
							} else if (phonenumber.length() > 10 && phonenumber.startsWith("0")) {
								phonenumber = phonenumber.replaceFirst("0", "");
							}

							Bitmap bp = null;
							try {
								// A contact without a thumbnail URI keeps a null bitmap. The
								// adapter shows a default image for those.
								if (image_thumb != null) {
									bp = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(image_thumb));
								} else {
									Log.e("No Image Thumb", "--------------");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							// Only a number equal to the one just added is skipped. The same
							// number appearing again later, after a different number, is added a
							// second time.
							if (phonenumber.equals(temp)) {

							} else {
								Contacts_List st = new Contacts_List();

								st.setThumb(bp);
								st.setName(name);
								st.setPhone(phonenumber);
								// The contact ID is stored in the email field of Contacts_List.
								st.setEmail(id);
								selectUsers.add(st);
								temp = phonenumber;
							}
						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				} catch (Exception e) {
					e.printStackTrace();

				}

			} else {
				Log.e("Cursor close 1", "----------------");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// The adapter is built only when at least one contact was read. With none, both
				// lists keep their previous adapter.
				if (selectUsers.size() > 0) {
					// One adapter instance backs both lists, so filtering it changes both views at
					// once.
					adapter = new ContactsList(Match_Suggestion.this, selectUsers, R.layout.contact_info);
					Contacts_List_any.setAdapter(adapter);
					Contacts_List_any.setVisibility(View.VISIBLE);
					Contacts_List_group.setAdapter(adapter);
					Contacts_List_group.setVisibility(View.VISIBLE);
					mProgressBar.setVisibility(View.GONE);
				}
				for (int i = 0; i < selectUsers.size(); i++) {

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Contact list with per-row invite buttons and checkboxes for selecting several contacts to
	 * invite.
	 */
	public class ContactsList extends BaseAdapter {
		private Contacts_List mMyPhone;
		private int list;
		Activity activity;
		int resId;
		List<Contacts_List> data;
		private ArrayList<Contacts_List> arraylist = new ArrayList<Contacts_List>();
		private Set<String> adminUserIds = new TreeSet<String>();
		boolean[] checkBoxState;
		HashMap<String, String> mCustomData;

		private ContactsList(Activity activity, List<Contacts_List> data, int resId) {
			this.activity = activity;
			this.resId = resId;
			this.data = data;
			this.list = list;
			// data is held by reference, and here that is selectUsers itself, so filter() clearing
			// data also clears selectUsers. arraylist is the full snapshot that filter() restores
			// from.
			this.arraylist.addAll(data);
			// checkBoxState is sized once, from the list size at construction time.
			checkBoxState = new boolean[this.data.size()];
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
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(resId, null);
				holder = new ViewHolder();

				holder.title = (TextView) convertView.findViewById(R.id.name);
				holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.mCheckBox);
				holder.phone = (TextView) convertView.findViewById(R.id.no);
				holder.imageView = (ImageView) convertView.findViewById(R.id.pic);
				holder.mInvite = (TextView) convertView.findViewById(R.id.mInvite);
				holder.mInvite.setVisibility(View.VISIBLE);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// mMyPhone is a field shared by every row. The click handlers re-read
			// data.get(position) rather than relying on the value left here by the last getView
			// call.
			mMyPhone = data.get(position);
			try {
				if (mMyPhone.getName() != null) {
					holder.title.setText(mMyPhone.getName());
				} else {
					holder.title.setText(mMyPhone.getPhone());
				}
				holder.phone.setText(mMyPhone.getPhone());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (mMyPhone.getThumb() != null) {
					holder.imageView.setImageBitmap(mMyPhone.getThumb());
				} else {
					holder.imageView.setImageResource(R.drawable.backgroundimage);
				}
			} catch (Exception | OutOfMemoryError e) {
				e.printStackTrace();
			}

			// The tag records the row index. The click listener itself uses the captured position.
			holder.mInvite.setTag(Integer.valueOf(position));

			holder.mInvite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(holder.mInvite.getWindowToken(), 0);
						mProgressBar.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// mPoolId is set to this screen's pool before the invite is sent.
					mPoolId = Ride_Pool_ID;
					mMyPhone = data.get(position);
					String PhoneNO = mMyPhone.getPhone();

					// Keep only the digits of the number
					try {
						// Numbers shorter than 10 characters are sent without any stripping.
						if (PhoneNO.length() >= 10) {
							if (mMyPhone.getPhone().startsWith("+91")) {
								PhoneNO = PhoneNO.replace("+91", "");
								PhoneNO = PhoneNO.replace("-", "");
								String newPhone = "";
								for (int i = 0; i < PhoneNO.length(); i++) {
									if (isNumber(PhoneNO.charAt(i))) {
										newPhone = newPhone + PhoneNO.charAt(i);
									}
								}
								// If the number has no digits at all, the unstripped value is kept
								// instead of an empty string.
								if (!newPhone.equals("")) {
									PhoneNO = newPhone;
								}
							} else {
								String newPhone = "";
								for (int i = 0; i < mMyPhone.getPhone().length(); i++) {
									if (isNumber(mMyPhone.getPhone().charAt(i))) {
										newPhone = newPhone + mMyPhone.getPhone().charAt(i);
									}
								}
								if (!newPhone.equals("")) {
									PhoneNO = newPhone;
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The progress dialog is shown only for a non-null number, but InviteRide is
					// called in either case.
					if (PhoneNO != null) {
						try {
							pDialog_invite = new ProgressDialog(Match_Suggestion.this);
							pDialog_invite.setMessage("Inviting...");
							pDialog_invite.setIndeterminate(false);
							pDialog_invite.setCancelable(false);
							pDialog_invite.show();
						} catch (Exception e) {
						}
					}

					InviteRide(UrlInviteRide, PhoneNO);

				}
			});

			holder.mCheckBox.setTag(Integer.valueOf(position));
			holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mMyPhone = data.get(position);
					// Connectivity is checked on every tap. When offline, the selection set is
					// left unchanged, whatever state the checkbox now shows.
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {
						alertInternet();

					} else {

						mMyPhone = data.get(position);
						if (((CheckBox) v).isChecked()) {

							mMyPhone = data.get(position);
							// Selections are keyed by phone number, so two rows with the same
							// number count as one selection. Unchecking either row removes it.
							adminUserIds.add(mMyPhone.getPhone());

						} else {

							adminUserIds.remove(mMyPhone.getPhone());
						}

						// The bulk-invite bar is visible exactly while at least one number is
						// selected.
						if (adminUserIds.isEmpty()) {
							mContactInvite.setVisibility(View.GONE);
						} else {
							mContactInvite.setVisibility(View.VISIBLE);
						}

					}

				}
			});

			return convertView;
		}

		/**
		 * An empty query restores every contact. Otherwise a row matches if its lower-cased name
		 * contains the query, or if its phone number contains the query as typed.
		 */
		void filter(String charText) {
			try {
				charText = charText.toLowerCase(Locale.getDefault());
				data.clear();
				if (charText.length() == 0) {
					data.addAll(arraylist);
				} else {
					for (Contacts_List wp : arraylist) {
						// A contact with a null name throws here. The catch then leaves data
						// partly filled, and the list is not notified.
						if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
							data.add(wp);
						} else if (wp.getPhone().contains(charText)) {
							data.add(wp);
						}
					}
				}
				notifyDataSetChanged();
			} catch (Error | Exception e) {
				e.printStackTrace();
			}
		}

		public class ViewHolder {
			public TextView title;
			TextView mInvite;
			CheckBox mCheckBox;
			private TextView phone;
			public ImageView imageView;

		}

	}
}
