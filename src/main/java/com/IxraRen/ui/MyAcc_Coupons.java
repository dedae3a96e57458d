/*
 * Loads the signed-in user's coupons and referral share texts through two form-encoded POST
 * requests, once when the view is created and again on each swipe to refresh. Each JSON reply is
 * parsed with Jackson in an AsyncTask, and the results are stored in fragment fields. The coupon
 * list is then shown in a ListView through the inner MyOffersAdapter, which formats descriptions
 * as bullets, formats expiry dates, animates MORE/LESS expansion of RAF rows and handles taps by
 * opening MainActivity with a "dash_post" extra or by copying the code. The referral texts mMsg,
 * mTwitterMsg and mSubjectMsg are shared between the getMessage task, which fills them, and the
 * card click handler, which falls back to a built default when they are empty. Requests are tagged
 * with the fragment so onDestroyView can cancel them.
 */
package com.IxraRen.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.LineHeightSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.MyOfferBeans;
import com.IxraRen.Model.MyOfferDatum;
import com.IxraRen.Model.ReferralData;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class MyAcc_Coupons extends MethodUtility_AppFragment {

	/**
	 * Static reference to the latest instance, assigned in onCreateView so other classes can reach
	 * this fragment.
	 */
	public static MyAcc_Coupons MyAcc_Coupon_act;
	private ProgressBar progress;
	private View rootView;
	Fragment fragment;

	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	private RequestQueue mQueue;
	public String urlCheckMyOffer = CHTTPAddress.URL_CHECK_MY_OFFER;
	private String mUserId;
	private ListView listView;
	private MyOfferBeans MyOfferDataList;
	private TextView mNoCoupon;
	private MyOfferDatum mMyOfferList;
	private SwipeRefreshLayout mRefresh_List;
	public String urlGetReferralMsg = CHTTPAddress.URL_GET_REFERRAL_MSG;
	private ReferralData mMyReferralData;
	/**
	 * Referral share texts: filled by getMessage.onPostExecute from the server, or by the card
	 * click handler with a default message when they are still null or empty.
	 */
	private String mMsg,mTwitterMsg,mSubjectMsg;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// Cancels every request tagged with this fragment before stopping the queue, so Volley
		// delivers no response to views that are being torn down.
		super.onDestroyView();
		if (mQueue != null) {
			mQueue.cancelAll(this);
			mQueue.stop();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getIds, called next, stops this queue and assigns a fresh one, and both requests go to
		// that later queue.
		mQueue =  Volley.newRequestQueue(getActivity());
		rootView = inflater.inflate(R.layout.fragment_myacc_coupons, container, false);
		MyAcc_Coupon_act=MyAcc_Coupons.this;

		// Must run before the code below, because it binds progress and mRefresh_List and reads
		// mUserId, which the request parameters use.
		getIds();

		// The cast and getSupportActionBar can fail when the host is not an AppCompatActivity or
		// has no action bar, so the title is set inside a catch-all.
		try {
			((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.text_promotions));

		} catch (Error | Exception e) {
			e.printStackTrace();
		}

		try {
			// The toolbar is found through MainActivity's static reference. Setting an empty click
			// listener makes the toolbar clickable while taps do nothing.
			Toolbar tool = (Toolbar)MainActivity.MainActivit.findViewById(R.id.toolbar_actionbar);
			tool.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		} catch (Error | Exception e) {
			e.printStackTrace();
		}

		// mInternet is inherited from MethodUtility_AppFragment and is set before alertInternet
		// may run below.
		mInternet = getString(R.string.internet);

		cd1 = new ConnectionDetector(getActivity());
		isInternetPresent1 = cd1.isConnectingToInternet();
		// Without connectivity, only the alert is shown and no request is sent. Otherwise both
		// requests run in parallel and may finish in either order, so the list can appear before
		// the referral texts arrive.
		if (!isInternetPresent1) {
			alertInternet();
		} else {
			progress.setVisibility(View.VISIBLE);
			getMyOffer(urlCheckMyOffer);
			getReferralMsg(urlGetReferralMsg);
		}


		// A swipe repeats the same connectivity check and both requests.
		// getOfferDetails.onPostExecute turns the spinner off again.
		mRefresh_List.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				try {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						mRefresh_List.setRefreshing(true);
						getMyOffer(urlCheckMyOffer);
						getReferralMsg(urlGetReferralMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return rootView;

	}

	public void getIds(){
		if (mQueue != null) {
			mQueue.stop();
		}
		mQueue = Volley.newRequestQueue(getActivity());

		progress = ((ProgressBar)rootView.findViewById(R.id.progress_bar));

		mRefresh_List = ((SwipeRefreshLayout)rootView.findViewById(R.id.mRefresh_List));

		// The stored user id may be null. checkParams turns a null parameter into an empty string
		// before sending.
		mUserId = RAPreferenceManager.getString("user_id", getActivity());
	}

	/**
	 * Posts user_id to the given URL and passes the raw reply to getOfferDetails. On failure only
	 * the message is logged, and the progress bar and spinner are left as they are.
	 */
	private void getMyOffer(String mUrl) {

		StringRequest strRequest=new StringRequest(Request.Method.POST, mUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response)
			{
				Log.d("AsyncTask123", "response : "+ response);
				Log.d("response is:::::::", response);
				// executeOnExecutor with the thread pool lets this parse run alongside the
				// getMessage task instead of queuing behind it on AsyncTask's default serial
				// executor.
				new getOfferDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response);
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					if (error.getMessage() != null)
					{
						Log.d("Error: " , error.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		)
		{
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("user_id", mUserId);
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// The header matches the form-encoded body that Volley builds from getParams.
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		// CHTTPAddress.RETRY_POLICY is the initial timeout in milliseconds, and the backoff
		// multiplier of 1 keeps that timeout unchanged.
		strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
		// cancelAll(this) in onDestroyView matches requests by this tag.
		strRequest.setTag(this);
		mQueue.add(strRequest);
	}

	/**
	 * Parses the coupon reply off the UI thread into the MyOfferDataList field, then binds the
	 * list on the UI thread in onPostExecute. The parsed object travels through the field, not
	 * through the return value.
	 */
	private class getOfferDetails extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			String response=params[0];
			ObjectMapper MyObjectMapper = new ObjectMapper();
			JsonFactory MyInfoIngre = new JsonFactory();
			try {
				// Untyped JSON arrays are read as Java Object[] instead of List.
				MyObjectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);

				JsonParser jp = MyInfoIngre.createJsonParser(response);
				// Ignoring unknown properties lets the reply carry fields that MyOfferBeans does
				// not declare.
				MyObjectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// If parsing throws, MyOfferDataList keeps its previous value, which is null on
				// the first load.
				MyOfferDataList = MyObjectMapper.readValue(jp, MyOfferBeans.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d("Response from;;;;;;; ", ""+response);
			return response;
		}

		@Override
		protected void onPostExecute(String response) {

			if (response != null) {
				try {
					// The views are looked up here, not in getIds, so they are bound only once a
					// reply arrives.
					listView = (ListView)rootView.findViewById(R.id.offer_list);
					mNoCoupon = (TextView)rootView.findViewById(R.id.mNoCoupon);
					if(MyOfferDataList.getData() != null && MyOfferDataList.getData().size() > 0)
					{

						for (int i = 0; i < MyOfferDataList.getData().size(); i++)
						{
							if("RAF".equalsIgnoreCase(MyOfferDataList.getData().get(i).getCouponCode()))
							{

							}
						}
					}
					// An empty data list still gets an adapter, and its single hidden footer row
					// keeps the list visible. A null list or null MyOfferDataList throws at the
					// log call or earlier, and the catch shows mNoCoupon instead.
					MyOffersAdapter frequentlylike_adp = new MyOffersAdapter(getActivity(), MyOfferDataList.getData(),R.layout.mycoupon);
					listView.setTextFilterEnabled(true);
					listView.setAdapter(frequentlylike_adp);
					Log.d("Testimonials are:", MyOfferDataList.getData().toString());
					mNoCoupon.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					mNoCoupon.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					e.printStackTrace();
				}

			}

			try {
				// The spinner and progress bar are each hidden in their own try, so one failing
				// does not stop the other. Both run whether or not parsing succeeded.
				mRefresh_List.setRefreshing(false);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				progress.setVisibility(View.GONE);
			} 
			catch (Exception e) {

			}
		}
	}

	/**
	 * Binds one card per MyOfferDatum and also has one extra trailing row whose card is hidden. It
	 * also holds the MORE/LESS expansion state, which is shared by all rows.
	 */
	private class MyOffersAdapter extends BaseAdapter
	{

		ArrayList<MyOfferDatum> data;

		HashMap<String, String> mCustomData;
		Activity activity;
		int resId;
		/**
		 * Filled on each card tap and used to build the default share message.
		 */
		private String mCouponValue,mCouponCode,mCouponCodeUrl;
		MyOffersAdapter(Activity a, ArrayList<MyOfferDatum> data, int resLayout)
		{
			this.activity = a;
			this.resId = resLayout;
			this.data = data;
		}

		public int getCount()
		{
			// One more than the data size: getView hides the card at position == data.size().
			return data.size()+1;
		}

		public Object getItem(int position)
		{
			return data.get(position);
		}
		public long getItemId(int position)
		{
			return position;
		}
		/**
		 * Doubles every line break between non-empty parts, so "a\nb" becomes "a\n\nb". The second
		 * split has no limit, which drops trailing empty parts, so "a\n" becomes "a".
		 */
		public String addNewLine(String rejoinedText) {
			String value = rejoinedText;
			// newlineCount is the number of "\n" separators. The split limit of -1 keeps trailing empty
			// parts, and newlineCount is used only as the builder's initial capacity.
			int newlineCount = value.split("\n",-1).length-1;
			final StringBuilder builder = new StringBuilder(newlineCount);
			String[] lines = value.split("\n");
			for (int i = 0; i < lines.length; i++) {
				builder.append(lines[i]);
				if (i != lines.length - 1) {
					builder.append("\n\n");
				}
			}
			value = builder.toString();
			return value;
		}
		public View getView(int position, View convertView, ViewGroup parent)
		{

			View row = convertView;
			ViewHolder holder;

			// A new row is inflated and its ViewHolder is stored as the tag. A recycled row reuses
			// the holder, so every view state must be set again below.
			if (convertView == null)
			{
				LayoutInflater inflater = null;
				if (activity != null)
				{
					inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				}
				else
				{
					// Falls back to the fragment's activity when the adapter was given none.
					inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				}
				row = inflater.inflate(resId, null);

				holder = new ViewHolder();

				holder.mDescription = (TextView) row.findViewById(R.id.mDescription);
				holder.mcoupon_code = (TextView) row.findViewById(R.id.coupon_code);
				holder.mexpire_date = (TextView) row.findViewById(R.id.expire_date);
				holder.card_view=(RelativeLayout)row.findViewById(R.id.card_view);
				holder.more=(TextView)row.findViewById(R.id.more);
				holder.referfriend=(TextView)row.findViewById(R.id.referfriend);
				holder.availcoupon=(TextView)row.findViewById(R.id.avail_coupon);
				holder.mSubject_type=(TextView) row.findViewById(R.id.mSubject_type);
				holder.percentImage = (ImageView)row.findViewById(R.id.percentImage);


				row.setTag(holder);

			}
			else
			{
				holder = (ViewHolder)row.getTag();
			}



			// The trailing extra row shows nothing.
			if(position == data.size())
			{
				holder.card_view.setVisibility(View.GONE);
			}else {
				// mMyOfferList is a fragment-wide field that each getView call overwrites, so the
				// click handlers below re-read data.get(position) instead of relying on it.
				mMyOfferList = data.get(position);

				holder.card_view.setVisibility(View.VISIBLE);


				// Both branches need a non-empty subject. A value type of "2" gets the percentage
				// icon and "1" gets the off icon. Any other case shows no subject and the default icon.
				if (mMyOfferList.getSubject()!=null && !mMyOfferList.getSubject().equals("")  && "2".equals(mMyOfferList.getCoupon_value_type())){

					holder.mSubject_type.setText(mMyOfferList.getSubject());
					holder.percentImage.setImageResource(R.drawable.ic_percentage);
					Log.d("myapp","geting the datasubject"+mMyOfferList.getSubject());
					Log.d("myapp","geting the data"+mMyOfferList.getCoupon_value_type());

				}else if(mMyOfferList.getSubject()!=null && !mMyOfferList.getSubject().equals("")  && "1".equals(mMyOfferList.getCoupon_value_type())){
					holder.mSubject_type.setText(mMyOfferList.getSubject());
					holder.percentImage.setImageResource(R.drawable.off_coupons);
					Log.d("myapp","geting the datasubjects"+mMyOfferList.getSubject());
					Log.d("myapp","geting the datas"+mMyOfferList.getCoupon_value_type());

				}else {
					holder.mSubject_type.setText("");
					holder.percentImage.setImageResource(android.R.drawable.ic_menu_info_details);
				}

				try {
                    String mDescription = mMyOfferList.getDescription();
					SpannableStringBuilder mBuilder = new SpannableStringBuilder();
					if (mDescription != null) {
                        String[] mLines = mDescription.split("\n");
                        // The 8dp bullet gap is converted to pixels. At density 2.0, it is 16px.
                        int end_Point = (int) dp(8);
                        for (int k = 0; k < mLines.length; k++) {
                            String m = mLines[k];
                            // strip the list number (0-19) at the start of the line
                            boolean isMatchFound = false;
                            // "10. Valid" fails "1." (it does not start with "1."), matches at
                            // i=10 and becomes " Valid". Numbers of 20 and above are not stripped.
                            for (int i = 0; i < 20; i++) {
                                if (m.trim().startsWith(i + ".")) {
                                    m = m.replaceFirst(i + "\\.", "");
                                    isMatchFound = true;
                                    break;
                                }
                            }

                            SpannableString bulletLine = new SpannableString(m);

                            // && binds tighter than ||, so the test reads: a non-RAF code gets
                            // bullets on every line, while an RAF code gets bullets only on lines
                            // that had a list number. A null code gets no bullets.
                            if (mMyOfferList.getCouponCode() != null && !mMyOfferList.getCouponCode().equalsIgnoreCase("RAF") ||
                                    mMyOfferList.getCouponCode() != null && mMyOfferList.getCouponCode().equalsIgnoreCase("RAF") && isMatchFound) {

                                BulletSpan mDynamicBulletSpan=null;

                                // The constructor with color and radius exists only from API 28.
                                // Older devices get the gap-only BulletSpan with the default
                                // color.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                                    mDynamicBulletSpan = new BulletSpan(end_Point
                                            , ContextCompat.getColor(getActivity(), R.color.black), 5);
                                } else {
                                    mDynamicBulletSpan = new BulletSpan(end_Point);
                                }
                                bulletLine.setSpan(mDynamicBulletSpan, 0, m.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // From API 29, MySpan adds 10px below each bulleted line.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                    bulletLine.setSpan(new MySpan(10), 0, m.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            // Blank lines are dropped but their newline is still added, so
                            // "a\n\nb" keeps an empty line between a and b.
                            if (!m.trim().equals(""))
                                mBuilder.append(bulletLine);

                            if (k + 1 < mLines.length)
                                mBuilder.append("\n");

                        }

                    }

                    // RAF rows show the raw description with a MORE/LESS toggle. Other rows show
                    // the bulleted text and no toggle.
                    if (mMyOfferList.getCouponCode() != null && mMyOfferList.getCouponCode().equalsIgnoreCase("RAF")){
                        holder.more.setVisibility(View.VISIBLE);
                        // The label follows currentPosition, so a recycled row shows the right
                        // state for the expanded item.
                        holder.more.setText(getCurrentPosition() == position ? "LESS" : "MORE");
                        holder.mDescription.setText(mMyOfferList.getDescription());


                    }else {
                        holder.more.setVisibility(View.GONE);
                        holder.mDescription.setText(mBuilder);
                    }

                    // A line count of 0 with non-empty text means the view has not been laid out
                    // yet. The listener waits for the first layout, reads the count once, then
                    // removes itself.
                    if (holder.mDescription.getLineCount() == 0
                            && holder.mDescription.getText().length() != 0) {
                        holder.mDescription
                                .addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                    @Override
                                    public void onLayoutChange(View v, int left,
                                                               int top, int right, int bottom,
                                                               int oldLeft, int oldTop, int oldRight,
                                                               int oldBottom) {
                                        holder.mDescription.removeOnLayoutChangeListener(this);
                                        numberOfLines = holder.mDescription.getLineCount();
                                    }
                                });
                    } else {
                        numberOfLines = holder.mDescription.getLineCount();
                    }

                    ViewGroup.LayoutParams params = holder.mDescription.getLayoutParams();



                    int value = getCurrentPosition();
                    // Non-RAF rows always wrap their content, whatever the expanded position.
                    if (value != position && (mMyOfferList.getCouponCode() == null || !mMyOfferList.getCouponCode().equalsIgnoreCase("RAF"))){
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        holder.mDescription.setLayoutParams(params);

                    }

                    // A collapsed RAF row wraps its content but is capped at 5 lines. The expanded
                    // RAF row gets the expandedHeight computed by the last expand call.
                    if (getCurrentPosition() != position && (mMyOfferList.getCouponCode() != null && mMyOfferList.getCouponCode().equalsIgnoreCase("RAF"))) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        holder.mDescription.setLayoutParams(params);
                        holder.mDescription.setMaxLines(5);


                    } else if (getCurrentPosition() == position  && (mMyOfferList.getCouponCode() != null && mMyOfferList.getCouponCode().equalsIgnoreCase("RAF"))) {
                        params.height = expandedHeight;
                        holder.mDescription.setLayoutParams(params);

                    }

                    // For coupon id "2" with code RAF, the user id is appended: code "RAF" and
                    // user id "57" show "RAF57".
                    if (mMyOfferList.getCouponId() != null && mMyOfferList.getCouponId().equals("2") && mMyOfferList.getCouponCode() != null && mMyOfferList.getCouponCode().equalsIgnoreCase("RAF")) {
                        holder.mcoupon_code.setText(mMyOfferList.getCouponCode() + mUserId);
                    } else {
                        holder.mcoupon_code.setText(mMyOfferList.getCouponCode());
                        Log.d("myapp", "geting the " + mMyOfferList.getCouponCode());
                    }
                    // The expiry string is parsed as yyyy-MM-dd and shown as dd MMM yyyy. If
                    // parsing fails, dateStr stays null and the expiry text is cleared.
                    SimpleDateFormat dt = null, dt1 = null;
                    dt = new SimpleDateFormat("yyyy-MM-dd");
                    Date dateStr = null;
                    try {
                        // A null or malformed expiry throws here, is caught, and leaves dateStr
                        // null.
                        dateStr = dt.parse(mMyOfferList.getExpireDate());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    // MMM uses the device's default locale for the month name.
                    dt1 = new SimpleDateFormat("dd MMM yyyy");
                    String value1 = dateStr != null ? dt1.format(dateStr) : "";
                    holder.mexpire_date.setText(value1);
                } catch (Exception e){
                    e.printStackTrace();
                }

				// The refer button first follows coupon id "2". The block below overrides it when
				// a booking type is present.
				if (mMyOfferList.getCouponId() != null && mMyOfferList.getCouponId().equals("2"))
				{
					holder.referfriend.setVisibility(View.VISIBLE);
				}else
				{
					holder.referfriend.setVisibility(View.GONE);
				}

				try {
					// With a booking type, RAF rows show only the refer button and other rows only
					// the avail button. Without one, the avail button is hidden and the refer
					// button keeps its state from the coupon id check.
					if (mMyOfferList.getApplicableForBookingType() != null
							) {
						if (mMyOfferList.getCouponCode() != null
								&& mMyOfferList.getCouponCode().equalsIgnoreCase("RAF")
								)
						{
							holder.referfriend.setVisibility(View.VISIBLE);
							holder.availcoupon.setVisibility(View.GONE);
						} else 
						{
							holder.referfriend.setVisibility(View.GONE);
							holder.availcoupon.setVisibility(View.VISIBLE);
						}
					}else
					{
						holder.availcoupon.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				holder.availcoupon.setTag(position);
				// Opens MainActivity with dash_post "22".
				holder.availcoupon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						mMyOfferList = data.get(position);
						Intent findac = new Intent(getActivity(), MainActivity.class);
						findac.putExtra("dash_post", "22");
						startActivity(findac);
					}
				});

				holder.mDescription.setTag(position);

				holder.more.setTag(position);

				holder.more.setOnClickListener(new View.OnClickListener()
				{
				      @Override
				      public void onClick(View v)
					  {
						  mMyOfferList = data.get(position);
				    		  
				    		  
				    		  if (holder.more.getText().equals("MORE")) 
				    		  {
				    			  // Order matters: maxLines is raised to the full line count
				    			  // before measuring, so the measurement is not capped at 5. The
				    			  // current height is stored first as the collapse target.
				    			  setCurrentPosition(position);
				        		  holder.mDescription.setMaxLines(holder.mDescription.getLineCount());
				        		  holder.more.setText("LESS");
				                 finalHeight = holder.mDescription.getHeight();
				                 holder.mDescription.measure(0, 0);
				                 // With a line height of 40, 8 lines and a measured height of 300,
				                 // extraPadding is 8*40-300 = 20.
				                 int extraPadding=(holder.mDescription.getLineHeight()*holder.mDescription.getMaxLines())-holder.mDescription.getMeasuredHeight();
								 expand(holder.mDescription,extraPadding,holder.mDescription.getLineHeight());
				             }
				    		  else
				             {
				    			  // Clears the expanded position and animates back to the height
				    			  // captured when MORE was tapped.
				    			  setCurrentPosition(-1);
				        		  holder.more.setText("MORE");
				        		  collapse(holder.mDescription);
				             }
				      }
				});

				holder.card_view.setTag(position);
				// Builds the share code and link from this row's coupon, then either opens the
				// referral or booking screen, or copies the code.
				holder.card_view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						mMyOfferList = data.get(position);

						try {
							if (mMyOfferList.getCouponCode() != null && !mMyOfferList.getCouponCode().trim().equals("")) {
								// Code "SAVE" with user id "57" gives mCouponCode "SAVE57" and a
								// link of SHARE_SURL plus "SAVE57". A null or blank code falls
								// back to "RAF" plus the user id.
								mCouponCode = mMyOfferList.getCouponCode() + mUserId;
								mCouponCodeUrl = CHTTPAddress.SHARE_SURL + mMyOfferList.getCouponCode().trim() + mUserId;
							} else {
								mCouponCode = "RAF" + mUserId;
								mCouponCodeUrl = CHTTPAddress.SHARE_SURL + "RAF" + mUserId;
							}
						} catch (Exception e) {
							mCouponCode = "RAF" + mUserId;
							mCouponCodeUrl = CHTTPAddress.SHARE_SURL + "RAF" + mUserId;
							e.printStackTrace();
						}
						
						try {
							// A null or empty coupon value falls back to "200", which then appears
							// in the default message.
							if (mMyOfferList.getCouponValue() != null && !mMyOfferList.getCouponValue().equals(""))
							mCouponValue = mMyOfferList.getCouponValue();
							else
								mCouponValue = "200";
						} catch (Exception e) {
							mCouponValue = "200";
							e.printStackTrace();
						}
						

						// The id is compared with a single space. Any row with a non-null code and
						// an id other than exactly " " takes this branch.
						if (mMyOfferList.getCouponCode() != null && !" ".equals(mMyOfferList.getCouponId()))
						{
							final String mDefaultMSG = "PoolPal has helped me to get Carpool partner. You may SignUp using my code "+"" +
									""+mCouponCode+" and get "+mCouponValue+" free ride points on iOS/Android App using https://poolpal.example/app or SignUp on web using "+""+mCouponCodeUrl+"#login";
							try {
								// Defaults fill only empty fields, so server texts from getMessage
								// win when they arrive first. Once filled, a default stays for
								// later taps until getMessage overwrites it.
								if (mMsg == null || mMsg.equals("")) {
									mMsg = mDefaultMSG;
								}
								if (mTwitterMsg == null || mTwitterMsg.equals("")) {
									mTwitterMsg = mDefaultMSG;
								}
							} catch (Exception e) {
								mMsg = mDefaultMSG;
								mTwitterMsg = mDefaultMSG;
								e.printStackTrace();
							}
								// An RAF code opens the referral screen through Referit (dash_post
								// "24"). Any other code opens dash_post "22".
								if(mMyOfferList.getCouponCode().equalsIgnoreCase("RAF"))
								{
									Referit();
								}else
								{

									mMyOfferList = data.get(position);
									Intent findaccount = new Intent(getActivity(), MainActivity.class);
									findaccount.putExtra("dash_post", "22");
									startActivity(findaccount);
								}

						}else 
						{
							try {
								// Copies the code as plain text and shows a toast at the top of
								// the screen.
								ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
								ClipData clip = ClipData.newPlainText("label", mMyOfferList.getCouponCode());
								clipboard.setPrimaryClip(clip);
								Toast toast = Toast.makeText(getActivity(),"CouponCode Copied!", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.TOP, 0, 0);
								toast.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			}
			return row;
		}
		class ViewHolder
		{
			TextView mDescription;
			TextView mcoupon_code;
			TextView mexpire_date;
			RelativeLayout card_view;
			TextView more;
			TextView referfriend,availcoupon;
			public TextView mSubject_type;
			public ImageView percentImage;
		}
		private void setCurrentPosition(int position) {
			this.currentPosition = position;
		}

		private int getCurrentPosition() {
			return currentPosition;
		}

		// position of the expanded item, -1 if none
		int currentPosition = -1;
		/**
		 * Height of the description when MORE was tapped, and the target of collapse.
		 */
		int finalHeight;
		/**
		 * Computed by expand. getView also applies it to the expanded RAF row when that row is
		 * rebound.
		 */
		int expandedHeight;
		/**
		 * Line count of the description, read either directly or after its first layout.
		 */
		private int numberOfLines;
		private void expand(TextView v,int extraPadding,int txtLineSpace) {
			try {
			v.setVisibility(View.VISIBLE);
			// Both measure specs are UNSPECIFIED, so the height reflects the text laid out without
			// the row's width limit.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			v.measure(widthSpec, heightSpec);

				// Continuing the example, with a measured height of 300, extraPadding 20 and line
				// height 40, the result is 300+20+20/40+40 = 360, because the integer division
				// 20/40 gives 0.
				expandedHeight = v.getMeasuredHeight()+extraPadding+extraPadding/txtLineSpace+txtLineSpace;
				Log.e("change height", v.getTag() + " expand");
				ValueAnimator mAnimator1 = slideAnimator(finalHeight, expandedHeight,v);
				mAnimator1.start();
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}


		/**
		 * Converts dp to pixels using the display density.
		 */
		private float dp(int value) {
			return getResources().getDisplayMetrics().density * value;
		}
		/**
		 * Returns an animator that writes each animated int into the view's layout height. It runs
		 * for ValueAnimator's default duration. If setup throws, it returns null, and the caller's
		 * start() then throws inside the caller's own try.
		 */
		private ValueAnimator slideAnimator(int start, int end,View v) {
			try {

				Log.e("change height", v.getTag() + " Tag");
				ValueAnimator animator = ValueAnimator.ofInt(start, end);
				final View finalV = v;
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator valueAnimator) {
						//Update Height
						int value = (Integer) valueAnimator.getAnimatedValue();
						ViewGroup.LayoutParams layoutParams = finalV.getLayoutParams();
						layoutParams.height = value;
						finalV.setLayoutParams(layoutParams);
					}
				});
				return animator;
			}catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Animates from expandedHeight back to finalHeight. Both fields are shared by all rows, so
		 * they hold the values from the last expand.
		 */
		private void collapse(View v) {
			try {
			Log.e("change height", v.getTag() + " collapse");
			ValueAnimator mAnimator = slideAnimator(expandedHeight, finalHeight, v);
			mAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animator) {
					v.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
			mAnimator.start();
		}
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces null values with "" in place: {"user_id": null} becomes {"user_id": ""}. Putting an
	 * existing key only replaces its value and is no structural change, so the entrySet iteration
	 * does not throw ConcurrentModificationException.
	 */
	private Map<String, String> checkParams(Map<String, String> params)
	{
		for(Map.Entry<String, String> entry : params.entrySet())
		{
			if(entry.getValue()==null)
			{
				params.put(entry.getKey(), "");
			}
		}
		return params;
	}


	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in the task before
	 * delivering dash_post "24".
	 */
	private void Referit()
	{
		Intent fri=new Intent(getActivity(), MainActivity.class);
		fri.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fri.putExtra("dash_post", "24");
		startActivity(fri);
	}

	/**
	 * Builds a share chooser limited to apps whose package name contains one of three substrings.
	 * Each app gets mMsg or mTwitterMsg, and the mail package also gets the subject.
	 */
	private void Referit1() {
		List<LabeledIntent> targetShareIntents = new ArrayList<LabeledIntent>();
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		PackageManager pm = getActivity().getPackageManager();
		// Lists every activity that accepts ACTION_SEND with text/plain.
		List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
		if (!resInfo.isEmpty()) {

			for (ResolveInfo resolveInfo : resInfo) {
				String packageName = resolveInfo.activityInfo.packageName;
				Log.i("Package Name", packageName);

				if (packageName.contains("twitter") 
						||  packageName.contains("android.gm") 
						|| packageName.contains("whatsapp")
						) {

					Intent intent = new Intent();
					intent.setComponent(new ComponentName(packageName,
							resolveInfo.activityInfo.name));
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("text/plain");


					if (packageName.contains("com.whatsapp")) {
						intent.setComponent(new ComponentName(packageName,
								resolveInfo.activityInfo.name));
						intent.setAction(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.setPackage(packageName);
						intent.putExtra(Intent.EXTRA_TEXT, mMsg);
					}

					else if (packageName.contains("twitter")) {
						intent.setPackage("com.twitter.android");
						intent.putExtra(Intent.EXTRA_TEXT, mTwitterMsg);
					}

					else if (packageName.contains("facebook")) {
						intent.setPackage("com.facebook.katana");
						intent.putExtra(Intent.EXTRA_TEXT,  mMsg);
						intent.putExtra(Intent.EXTRA_SUBJECT, mSubjectMsg);
					} 

					else if (packageName.contains("com.google.android.gm")) {
						intent.setPackage("com.google.android.gm");
						intent.putExtra(Intent.EXTRA_TEXT,  mMsg);
						intent.putExtra(Intent.EXTRA_SUBJECT, mSubjectMsg+"\n");
						intent.setType("message/rfc822");
					} 

					// LabeledIntent keeps each app's own label and icon in the chooser.
					targetShareIntents.add(new LabeledIntent(intent, packageName, resolveInfo.loadLabel(pm), resolveInfo.icon));
				}

			}
			if (!targetShareIntents.isEmpty()) {
				// The first intent becomes the chooser's main target and the rest go in
				// EXTRA_INITIAL_INTENTS. Removing the first one keeps it from being listed twice.
				Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Refer using");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
				startActivity(chooserIntent);
			} else {
				System.out.println("Do not Have Intent");
			}
		}
	}


	/**
	 * Same request shape as getMyOffer, but the reply goes to getMessage.
	 */
	private void getReferralMsg(String mUrl) {

		StringRequest strRequest=new StringRequest(Request.Method.POST, mUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response)
			{
				Log.d("response is:::::::", response);
				new getMessage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response);
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					if (error.getMessage() != null)
					{
						Log.d("Error: " , error.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		)
		{
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("user_id", mUserId);
				return checkParams(params);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		strRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, 1));
		strRequest.setTag(this);
		mQueue.add(strRequest);
	}

	/**
	 * Parses the referral reply into mMyReferralData, then copies the first entry's texts into the
	 * share fields on the UI thread.
	 */
	private class getMessage extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			String response=params[0];
			ObjectMapper MyObjectMapper = new ObjectMapper();
			JsonFactory MyInfoIngre = new JsonFactory();
			try {
				MyObjectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);

				JsonParser jp = MyInfoIngre.createJsonParser(response);
				MyObjectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				mMyReferralData = MyObjectMapper.readValue(jp, ReferralData.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d("Response from;;;;;;; ", ""+response);
			return response;
		}

		@Override
		protected void onPostExecute(String response) {

			if (response != null)
			{
				try {
					// An empty or null data list throws here and is caught. The share fields then
					// keep their previous values, and the card click fills empty ones with the
					// default.
					mSubjectMsg = mMyReferralData.getData().get(0).getReferral().getSubject();
					mTwitterMsg = mMyReferralData.getData().get(0).getReferral().getTwitter();
					mMsg = mMyReferralData.getData().get(0).getReferral().getMessage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}

	/**
	 * Line height span that adds a fixed number of pixels below each line it covers.
	 */
	private static class MySpan implements android.text.style.LineHeightSpan {

		private final int height;
		MySpan(int height) {
			this.height = height;
		}
		@Override
		public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
			// Raising both bottom and descent by the same amount adds space under the text without
			// moving the baseline.
			fm.bottom += height;
			fm.descent += height;
		}
	}
}
