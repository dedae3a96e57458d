/*
 * Shows the coupons a user can apply to a booking and hands the chosen code back to the calling
 * activity as the coupon_code extra with RESULT_OK. On creation, if a connection is present, two
 * form POSTs go onto one Volley queue: one for the coupon list, filtered by the booking type, city
 * and airport flag from the launching intent, and one for the referral share texts. Each
 * successful response is parsed by its own AsyncTask into a shared field. After that, the coupon
 * list is bound through MyOffersAdapter, or the share texts are stored for later. A code can be
 * typed and applied, or applied from a list row. The referral coupon is instead shared through the
 * chooser that Referit builds. Each of these actions also reports the click to setUserClick from a
 * background thread.
 */
package com.IxraRen.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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

public class ApplyCoupon extends MethodUtility {

	/**
	 * mBookingType and mPickUpCityId stay null when the launching intent has no extras, and
	 * checkParams then sends them as empty strings.
	 */
	private String mBookingType;
	private String mPickUpCityId;
	private boolean isFromLocAirport;
	private boolean isToLocAirport;
	private RelativeLayout rootLayout;
	/**
	 * This is the single Volley queue for both requests. Every request is tagged with this
	 * activity so that onDestroy can cancel them together.
	 */
	private RequestQueue mQueue;
	private Toolbar mToolbar;
	/**
	 * The detector is created again and the flag checked again before every network action, so the
	 * flag reflects connectivity at the moment of the tap or refresh.
	 */
	private ConnectionDetector cd1;
	private boolean isInternetPresent1 = false;
	public String urlTaxiOffer = CHTTPAddress.URL_GET_TAXI_COUPONS;
	public String urlGetReferralMsg = CHTTPAddress.URL_GET_REFERRAL_MSG;

	private EditText mCoupon_feed;
	private ProgressBar mProgressBar;
	private SwipeRefreshLayout mRefresh_List;

	/**
	 * getOfferDetails writes this on a pool thread and reads it in its onPostExecute. A failed
	 * parse leaves the earlier value in place.
	 */
	private MyOfferBeans MyOfferDataList;
	/**
	 * This one field is shared by every row of the adapter. Each bind and each click overwrites
	 * it, so click handlers reload it from the list by position before use.
	 */
	private MyOfferDatum mMyOfferList;
	/**
	 * mCouponCode, mCouponCodeUrl and mCouponValue are filled by the referral-row click just
	 * before the share message is built.
	 */
	private String mCouponCode;
	private String mCouponCodeUrl;
	private String mCouponValue;
	private String mUserId;

	/**
	 * Holds the parsed referral response. getMessage copies the subject, short message and message
	 * of its first entry into the three string fields below.
	 */
	private ReferralData mMyReferralData;
	private TextView mApply_code_txt;
	/**
	 * Referit uses these share texts. They come from the referral response, or from the built-in
	 * default message when still null or empty at share time.
	 */
	private String mSubjectMsg;
	private String mTwitterMsg;
	private String mMsg;


    /**
     * This is put in front of each click label passed to setUserClick.
     */
    private String barTitle;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Cancels every request tagged with this activity, since both request builders tag with
		// this, then stops the queue's dispatchers so no response listener runs against a
		// destroyed activity.
		if (mQueue != null) {
			mQueue.cancelAll(this);
			mQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because GetWidgetFindviewById looks up views in it.
		setContentView(R.layout.apply_coupon);

		GetWidgetFindviewById();

		// A missing bundle or key leaves the matching field null for the strings and false for the
		// booleans.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mBookingType = bundle.getString("booking_type");
			mPickUpCityId = bundle.getString("biz_city_id");
			isFromLocAirport = bundle.getBoolean("isFromLocAirport");
			isToLocAirport = bundle.getBoolean("isToLocAirport");
            barTitle = bundle.getString("barTitle");
		}

		// The queue is created inside GetWidgetFindviewById; it is only created here if missing,
		// and all requests go to that one.
		if (mQueue == null) mQueue = Volley.newRequestQueue(ApplyCoupon.this);

		// Toolbar setup is wrapped so that a missing toolbar view or action bar is only logged.
		// When it works, the up arrow behaves like the back button.
		try {
			mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
			setSupportActionBar(mToolbar);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("Apply Coupon");
			mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		} catch (Error | Exception e) {
			e.printStackTrace();
		}

		// Runs after the toolbar lookup so setupSystemBars receives the toolbar, which is still
		// null if the lookup failed.
		setupSystemBars(rootLayout, mToolbar);

		mInternet = getString(R.string.internet);
		cd1 = new ConnectionDetector(ApplyCoupon.this);
		// Without a connection only alertInternet runs and nothing is queued. Otherwise the
		// progress bar shows until getOfferDetails hides it in onPostExecute.
		isInternetPresent1 = cd1.isConnectingToInternet();
		if (!isInternetPresent1) {
			alertInternet();
		} else {
			mProgressBar.setVisibility(View.VISIBLE);
			getMyOffer(urlTaxiOffer);
			getReferralMsg(urlGetReferralMsg);
		}

		// Pull-to-refresh repeats the same two requests. The spinner is cleared by
		// getOfferDetails.onPostExecute on success, or by the coupon request's error listener on
		// failure.
		mRefresh_List.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				try {

					cd1 = new ConnectionDetector(ApplyCoupon.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						mRefresh_List.setRefreshing(true);
						getMyOffer(urlTaxiOffer);
						getReferralMsg(urlGetReferralMsg);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});


		mCoupon_feed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCoupon_feed.setCursorVisible(true);
			}
		});

		// Applies a typed code. An empty field only shows a toast. Otherwise the raw, untrimmed
		// text becomes the coupon_code result and the activity finishes.
		mApply_code_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cd1 = new ConnectionDetector(getApplicationContext());
				isInternetPresent1 = cd1.isConnectingToInternet();
				if (!isInternetPresent1) {
					alertInternet();
				} else {
					if (mCoupon_feed.getText().toString().length() == 0) {
						showToastErrorMessage(" Please enter promo code ",
								Toast.LENGTH_SHORT);
					} else {
						try {
							// getCurrentFocus returns null when nothing has focus. The exception
							// that follows is caught, so only the keyboard step is skipped and the
							// code is still returned.
							InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// setResult has to come before finish for the caller to receive the code.
						Intent returnIntent = new Intent();
						returnIntent.putExtra("coupon_code",mCoupon_feed.getText().toString());
						setResult(RESULT_OK, returnIntent);
						finish();

                        // The click report runs on its own thread after finish, so it does not
                        // delay returning the result. Any exception it throws is swallowed.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_apply) + mCoupon_feed.getText().toString(), mUserId);
                                } catch (Exception e ) {
                                }
                            }
                        }).start();
					}
				}
			}
		});
	}

	/**
	 * Must run after setContentView. It binds the views, creates the request queue and reads the
	 * stored user id that both requests send.
	 */
	public void GetWidgetFindviewById() {
		mQueue = Volley.newRequestQueue(ApplyCoupon.this);
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		mRefresh_List = (SwipeRefreshLayout) findViewById(R.id.mRefresh_List);
		mApply_code_txt = (TextView) findViewById(R.id.apply_code);
		mCoupon_feed = (EditText) findViewById(R.id.coupon_feed);
		mUserId = RAPreferenceManager.getString("user_id", ApplyCoupon.this);
	}

	/**
	 * Posts the coupon filter as form fields. A successful body is handed to getOfferDetails for
	 * parsing off the main thread, while a failure is only logged and stops the refresh spinner.
	 */
	private void getMyOffer(String urlTaxiOffer) {
		StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
				urlTaxiOffer, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("response is:::::::", response);
						// THREAD_POOL_EXECUTOR lets this parse run alongside the referral parse,
						// instead of waiting behind it on the default serial executor of
						// AsyncTask.
						new getOfferDetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							if (error.getMessage() != null)
								Log.d("Error: ", error.getMessage());
							mRefresh_List.setRefreshing(false);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<>();
				map.put("user_id", mUserId);
				map.put("coupon_category", "1");
				map.put("booking_type", mBookingType);
				map.put("coupon_biz_city_ids", mPickUpCityId);
				map.put("to_airport",isFromLocAirport ? "0" : "1");
				Log.d("getcoupon", "working : " + map);
				// Any null value here, such as a missing extra, is sent as an empty string.
				return checkParams(map);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type","application/x-www-form-urlencoded");
				return headers;
			}
		};

		// CHTTPAddress.RETRY_POLICY is the timeout. With a retry count of -1, DefaultRetryPolicy
		// allows no retry, so the first timeout goes straight to the error listener.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag lets onDestroy cancel this request through cancelAll(this).
		jsObjRequest.setTag(this);
		mQueue.add(jsObjRequest);

	}

	// Replaces null parameter values with empty strings
	private Map<String, String> checkParams(Map<String, String> map) {
		// Putting a new value for a key that is already present is not a structural change to a
		// HashMap, so replacing values during this loop does not throw
		// ConcurrentModificationException. For example, user_id mapped to null becomes user_id
		// mapped to an empty string.
		for (Map.Entry<String, String> pairs : map.entrySet()) {
			if (pairs.getValue() == null) {
				map.put(pairs.getKey(), "");
			}
		}
		return map;
	}

	/**
	 * Has the same request shape as getMyOffer but sends only the user id. Its body goes to
	 * getMessage. On failure it only logs, so any earlier share texts stay in place.
	 */
	private void getReferralMsg(String urlGetReferralMsg) {
		StringRequest jsObjRequest = new StringRequest(Request.Method.POST,
				urlGetReferralMsg, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.d("response is:::::::", response);
						new getMessage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						try {
							if (error.getMessage() != null)
								Log.d("Error: ", error.getMessage());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<>();
				map.put("user_id", mUserId);
				return checkParams(map);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<>();
				headers.put("Content-Type","application/x-www-form-urlencoded");
				return headers;
			}
		};

		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsObjRequest.setTag(this);
		mQueue.add(jsObjRequest);
	}

	/**
	 * Parses the coupon response into MyOfferDataList on a pool thread. Then, on the main thread,
	 * it either fills the offer list or shows the no-coupon text, and finally clears both loading
	 * indicators.
	 */
	private class getOfferDetails extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			String xml = args[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jp;

			try {
				// Untyped JSON arrays become Java arrays instead of lists, and unknown properties
				// are ignored, so extra server fields do not fail the parse.
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);

				jp = f.createJsonParser(xml);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				MyOfferDataList = mapper.readValue(jp, MyOfferBeans.class);
			} catch (Exception  e) {
				e.printStackTrace();
			}
			Log.d("Response from;;;;;;; ", "" + xml);
			// Returns the raw body, not the parsed object. onPostExecute only tests it for null
			// and reads the parsed field instead.
			return xml;
		}

		@Override
		protected void onPostExecute(String result) {
            final ListView lv = (ListView) findViewById(R.id.offer_list);
            final TextView tv = (TextView) findViewById(R.id.mNoCoupon);

			if (result != null) {
				try {
					InputMethodManager inputManager;
					// Hides the keyboard once results arrive. A null focus view throws into the
					// ignored catch.
					inputManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (inputManager != null) {
						inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					}
				} catch (Exception ignored) {
				}
				try {
					// An absent or empty data list shows the no-coupon text. A null
					// MyOfferDataList throws and ends up at the same display through the catch.
					if (MyOfferDataList.getData() != null	&& MyOfferDataList.getData().size() > 0) {
						ArrayList<MyOfferDatum> mMyOfferList = MyOfferDataList
								.getData();
						// A new adapter is built on each load, so a refresh replaces the whole
						// list and starts the adapter's shared line and height fields at zero.
						final MyOffersAdapter adapter = new MyOffersAdapter(ApplyCoupon.this,
								mMyOfferList, R.layout.apply_coupon_list_item);
						lv.setTextFilterEnabled(true);
						lv.setAdapter(adapter);
                        lv.setVisibility(View.VISIBLE);
                        tv.setVisibility(View.GONE);
					} else {
                        tv.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
					}
				} catch (Exception e) {
                    tv.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
					e.printStackTrace();
				}
			}
			// Each indicator is cleared in its own try block so that a failure in one does not
			// skip the other. Both are cleared even when result is null.
			try {
				mRefresh_List.setRefreshing(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mProgressBar.setVisibility(View.GONE);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Binds each offer to a card showing its description, code and expiry date, plus either an
	 * apply button or, for the referral coupon, a share button. Rows toggle a MORE... label that
	 * animates the description height.
	 */
	private class MyOffersAdapter extends BaseAdapter {
		Activity activity;

		ArrayList<MyOfferDatum> data;

		int resId;

		 /**
		  * numberOfLines holds the line count of the most recently bound description, not of any
		  * fixed row. finalHeight and expandedHeight hold the start and end heights of the latest
		  * expand, and collapse reuses them for whichever row is collapsed.
		  */
		 int numberOfLines, finalHeight, expandedHeight;

		MyOffersAdapter(Activity activity, ArrayList<MyOfferDatum> data,
				int resId) {
			this.activity = activity;
			this.resId = resId;
			this.data = data;
		}

		// One extra trailing row, used to update the "more" toggle of the last offer
		@Override
		public int getCount() {
			return data.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // Stays null if the expiry date cannot be parsed.
            Date date = null;
			if (convertView == null) {
				// Falls back to this activity's inflater when no activity was passed in.
				LayoutInflater layoutInflater = activity != null ? (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) : (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(resId, null);
                holder = new ViewHolder();
                holder.mDescription = (TextView) convertView
                        .findViewById(R.id.mDescription);

                holder.mcoupon_code = (TextView) convertView
                        .findViewById(R.id.coupon_code);

                holder.mexpire_date = (TextView) convertView
                        .findViewById(R.id.expire_date);
                holder.card_view = (RelativeLayout) convertView
                        .findViewById(R.id.card_view);

                holder.more = (TextView) convertView
                        .findViewById(R.id.more);

                holder.mApplyCoupan = (TextView) convertView
                        .findViewById(R.id.mApplyCoupan);

                holder.referfriend = (TextView) convertView
                        .findViewById(R.id.referfriend);
                // Storing the holder on the row view lets recycled views skip the findViewById
                // lookups.
                convertView.setTag(holder);
			}else {
                holder = (ViewHolder)convertView.getTag();
            }

            // Example: with 3 offers, position 3 hides its card and shows the toggle of position 2
            // only when the line count left by binding position 2 is above 4.
            if(position == data.size())
            {
                holder.card_view.setVisibility(View.GONE);
                try {
                    if(numberOfLines > 4) {
                        // getChildAt indexes visible children, not adapter positions, so the first
                        // visible position is subtracted; the empty catch absorbs a row that is
                        // not attached.
                        parent.getChildAt(position - 1 - ((ListView) parent).getFirstVisiblePosition()).findViewById(R.id.more).setVisibility(View.VISIBLE);
                    } else {
                        parent.getChildAt(position - 1 - ((ListView) parent).getFirstVisiblePosition()).findViewById(R.id.more).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
            else
            {
                mMyOfferList = data.get(position);

                holder.card_view.setVisibility(View.VISIBLE);

                // Each row sets the toggle of the row above it from numberOfLines, which still
                // holds the previous bind's count at this point. This relies on rows being bound
                // in ascending order, as on a first layout or a downward scroll. Position 0 has no
                // row above it.
                if(position != 0)
                {
                    try {
                        if(numberOfLines > 4) {
                            parent.getChildAt(position - 1 - ((ListView) parent).getFirstVisiblePosition()).findViewById(R.id.more).setVisibility(View.VISIBLE);
                        } else {
                            parent.getChildAt(position - 1 - ((ListView) parent).getFirstVisiblePosition()).findViewById(R.id.more).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }

                try {
                    // Non-empty descriptions are trimmed. Null or empty ones are set as they are.
                    if (mMyOfferList.getDescription() != null
                            && !mMyOfferList.getDescription().equals("")) {
                        holder.mDescription.setText(mMyOfferList
                                .getDescription().trim());
                    } else {
                        holder.mDescription.setText(mMyOfferList.getDescription());
                    }

                    // Line count is only known after layout
                    if ((holder.mDescription.getLineCount() == 0) && (holder.mDescription.getText().length() != 0)) {
                        // The listener removes itself on its first layout pass, so numberOfLines
                        // is set once for this bind, at the time that layout happens rather than
                        // during this call.
                        holder.mDescription.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                holder.mDescription.removeOnLayoutChangeListener(this);
                                numberOfLines = holder.mDescription.getLineCount();
                            }
                        });
                    } else {
                        // Otherwise the current count is used directly. Empty text also takes this
                        // branch.
                        numberOfLines = holder.mDescription.getLineCount();
                    }

                    // Coupon id "2" is the referral coupon, personalised with the user id
                    if (mMyOfferList.getCouponId() != null && mMyOfferList.getCouponId().equals("2")) {
                        holder.mcoupon_code.setText(mMyOfferList.getCouponCode()+mUserId);
                    } else {
                        holder.mcoupon_code.setText(mMyOfferList.getCouponCode());
                    }

                    try {
                        // The server date is read as yyyy-MM-dd and shown as dd MMM yyyy, with the
                        // month name in the default locale. If parsing fails, date stays null,
                        // formatting it throws, and the outer catch leaves the expiry text
                        // unchanged.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        date = formatter.parse(mMyOfferList.getExpireDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat formatter1 = new SimpleDateFormat("dd MMM yyyy");
                    String dateStr = formatter1.format(date);
                    holder.mexpire_date.setText(dateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The same referral test decides which button shows. Referral rows show only
                    // the share button, and all other rows show only the apply button.
                    if (mMyOfferList.getCouponId() != null && mMyOfferList.getCouponId().equals("2")) {
                        holder.referfriend.setVisibility(View.VISIBLE);
                        holder.mApplyCoupan.setVisibility(View.GONE);
                    } else {
                        holder.referfriend.setVisibility(View.GONE);
                        holder.mApplyCoupan.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Listeners are set on every bind, replacing those left from the row's previous
                // position, so each one captures the current position and holder.
                holder.more.setTag(position);
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reloads the offer for this row, because later binds may have overwritten
                        // the shared field since this row was bound.
                        mMyOfferList = data.get(position);
                        // The toggle state is read from the label text. MORE... expands, and any
                        // other label collapses and resets the label to MORE....
                        if (holder.more.getText().equals("MORE...")) {
                            // Lifts the line cap to the current line count and records the current
                            // height as the collapse target. It then measures with unspecified
                            // size, which is what measure(0,0) means, to get the full text height.
                            holder.mDescription.setMaxLines(holder.mDescription.getLineCount());
                            holder.more.setText("LESS...");
                            finalHeight = holder.mDescription.getHeight();
                            holder.mDescription.setText(mMyOfferList.getDescription());
                            holder.mDescription.measure(0,0);
                            // delta is the gap between maxLines full lines and the measured
                            // height. Example: a line height of 40, 6 lines and a measured height
                            // of 200 give delta 40.
                            int delta = holder.mDescription.getLineHeight()*holder.mDescription.getMaxLines() - holder.mDescription.getMeasuredHeight();
                            expand(holder.mDescription, delta, holder.mDescription.getLineHeight());
                        } else {
                            holder.more.setText("MORE...");
                            collapse(holder.mDescription);
                        }
                    }
                });

                holder.mApplyCoupan.setTag(position);
                holder.mApplyCoupan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyOfferList = data.get(position);
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            try {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(
                                        getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Uses the same result contract as the typed-code path: the
                            // coupon_code extra with RESULT_OK, then finish.
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("coupon_code",
                                    mMyOfferList.getCouponCode());
                            setResult(RESULT_OK, returnIntent);
                            finish();

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_apply_list) + mMyOfferList.getCouponCode(), mUserId);
                                    } catch (Exception e ) {
                                    }
                                }
                            }).start();
                        }
                    }
                });

                holder.referfriend.setTag(position);
                // Builds the share texts and opens the share chooser. Unlike the apply button, it
                // sets no result and does not finish the activity.
                holder.referfriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMyOfferList = data.get(position);
                        cd1 = new ConnectionDetector(getApplicationContext());
                        isInternetPresent1 = cd1.isConnectingToInternet();
                        if (!isInternetPresent1) {
                            alertInternet();
                        } else {
                            try {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(
                                        getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // A non-blank code gives the code plus the user id, and the URL
                                // uses the trimmed code. A missing or blank code, or any
                                // exception, falls back to the RAF prefix. Example: code AB and
                                // user id 57 give AB57.
                                if (mMyOfferList.getCouponCode() != null
                                        && !mMyOfferList.getCouponCode().trim()
										.equals("")) {
                                    mCouponCode = mMyOfferList.getCouponCode()+mUserId;
                                    mCouponCodeUrl = CHTTPAddress.SHARE_SURL
                                            + mMyOfferList.getCouponCode()
											.trim()
											+ mUserId;
                                } else {
                                    mCouponCode = "RAF"+mUserId;
                                    mCouponCodeUrl = CHTTPAddress.SHARE_SURL+"RAF"+mUserId;
                                }
                            } catch (Exception e) {
                                mCouponCode = "RAF"+mUserId;
                                mCouponCodeUrl = CHTTPAddress.SHARE_SURL+"RAF"+mUserId;
                                e.printStackTrace();
                            }

                            try {
                                // An empty or missing coupon value falls back to 100 in the
                                // message.
                                if (mMyOfferList.getCouponValue() != null
                                        && !mMyOfferList.getCouponValue().equals("")) {
                                    mCouponValue = mMyOfferList.getCouponValue();
                                } else {
                                    mCouponValue = "100";
                                }
                            } catch (Exception e) {
                                mCouponValue = "100";
                                e.printStackTrace();
                            }

                            // The default text is rebuilt on every tap from the values just
                            // computed. mMsg and mTwitterMsg take it only while they are still
                            // null or empty, and once filled they keep that text until a later
                            // referral response replaces it.
                            String mDefaultMsg = "ShareWheels has helped me to get Carpool partner. You may SignUp using my code "+ mCouponCode +" and get "+mCouponValue+" free ride points on iOS/Android App using https://sharewheels.example/app or SignUp on web using "+mCouponCodeUrl+"#login";
                            try {
                                if (mMsg == null || mMsg.equals("")) {
                                    mMsg = mDefaultMsg;
                                }

                                if (mTwitterMsg == null || mTwitterMsg.equals("")) {
                                    mTwitterMsg = mDefaultMsg;
                                }
                            } catch (Exception e) {
                                mMsg = mDefaultMsg;
                                mTwitterMsg = mDefaultMsg;
                                e.printStackTrace();
                            }

                            // Referit reads mMsg, mTwitterMsg and mSubjectMsg, so it must run
                            // after they are settled above.
                            Referit();

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setUserClick(UrlUserClick, barTitle + getString(R.string.clicked_refer_friends) + mCouponCode, mUserId);
                                    } catch (Exception e ) {
                                    }
                                }
                            }).start();
                        }
                    }
                });
			}
			return convertView;
		}

        /**
         * Grows the description from finalHeight to a computed expandedHeight. Example: measured
         * height 200, delta 40 and line height 40 give 200 + 40 + 1 + 80 = 321. A line height of
         * zero makes the integer division throw, and the catch logs it without animating.
         */
        private void expand(final TextView v, int delta, int lineHeight) {
        try {
                                v.setVisibility(View.VISIBLE);
                                v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                                expandedHeight = v.getMeasuredHeight() + delta + delta/lineHeight + lineHeight*2;

                                // The end height is kept in the adapter-wide field so collapse can
                                // animate back from it.
                                ValueAnimator animator = slideAnimator(finalHeight, expandedHeight, v);

                                animator.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

        /**
         * Animates the view's layout height in whole pixels from start to end by rewriting its
         * LayoutParams on each frame. Returns null if setup throws.
         */
        private ValueAnimator slideAnimator(int start, int end, final View view) {
        try {
                                ValueAnimator animator = ValueAnimator.ofInt(start, end);

                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                               @Override
                                                               public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                                   int value = (Integer) valueAnimator.getAnimatedValue();

                                                                   ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                                                   layoutParams.height = value;
                                                                   view.setLayoutParams(layoutParams);
                                                               }
                                                           }
                                );
                                return animator;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

        /**
         * Animates from expandedHeight back to finalHeight. Both are shared fields, so the heights
         * come from the most recent expand on any row.
         */
        private void collapse(final View view) {
        try {
                                ValueAnimator mAnimator = slideAnimator(expandedHeight, finalHeight, view);

                                mAnimator.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // Only the end event is used, to leave the view visible.
                                        view.setVisibility(View.VISIBLE);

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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

		/**
		 * Holds the row's view references, cached on the inflated view through setTag.
		 */
		class ViewHolder {
			TextView mcoupon_code;
			TextView mexpire_date;
			TextView mApplyCoupan;
			public TextView referfriend;
			TextView more;
			TextView mDescription;
			RelativeLayout card_view;
		}
	}

	/**
	 * Builds a share chooser limited to the installed plain-text share activities whose package
	 * names match the filters below. Each entry is wrapped as a LabeledIntent with that app's own
	 * label and icon. Nothing happens if no activity accepts the send, and only a console line is
	 * printed when none match.
	 */
	private void Referit() {
		List<LabeledIntent> intentList = new ArrayList<>();
		Intent mIntent = new Intent();
		mIntent.setAction(Intent.ACTION_SEND);
		mIntent.setType("text/plain");

		PackageManager pm = getPackageManager();
		// queryIntentActivities returns every activity that accepts a plain-text ACTION_SEND.
		List<ResolveInfo> resInfos = pm.queryIntentActivities(mIntent, 0);

		if (!resInfos.isEmpty()) {
			for (ResolveInfo resInfo : resInfos) {
				String packageName = resInfo.activityInfo.packageName;
				Log.i("Package Name", packageName);
				if (packageName.contains("twitter") || packageName.contains("android.gm") || packageName.contains("whatsapp")) {
					Intent intent = new Intent();
					// An explicit component makes each entry open that exact activity rather than
					// another chooser.
					intent.setComponent(new ComponentName(packageName,resInfo.activityInfo.name));
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("text/plain");

					// The branches pick the extras for each package. The first branch sends mMsg,
					// and the second sends the shorter mTwitterMsg. The mail branch sends mMsg
					// with mSubjectMsg plus a newline, and switches the type to message/rfc822.
					if (packageName.contains("com.whatsapp")) {
						intent.setComponent(new ComponentName(packageName,resInfo.activityInfo.name));
						intent.setAction(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.setPackage(packageName);
						intent.putExtra(Intent.EXTRA_TEXT, mMsg);
					} else if (packageName.contains("twitter")) {
						intent.setPackage("com.twitter.android");
						intent.putExtra(Intent.EXTRA_TEXT, mTwitterMsg);
                    } else if (packageName.contains("facebook")) {
						intent.setPackage("com.facebook.katana");
						intent.putExtra(Intent.EXTRA_TEXT, mMsg);
						intent.putExtra(Intent.EXTRA_SUBJECT, mSubjectMsg);
                    } else if (packageName.contains("com.google.android.gm")) {
						intent.setPackage("com.google.android.gm");
						intent.putExtra(Intent.EXTRA_TEXT, mMsg);
						intent.putExtra(Intent.EXTRA_SUBJECT, mSubjectMsg+ "\n");
						intent.setType("message/rfc822");
                    }
					// The package name serves as the source package of the LabeledIntent, which
					// the icon resource id is resolved against.
					intentList.add(new LabeledIntent(intent, packageName,
								resInfo.loadLabel(pm), resInfo.icon));
				}
			}

			if (!intentList.isEmpty()) {
				// The first matching intent becomes the chooser's base intent. The rest are passed
				// as EXTRA_INITIAL_INTENTS so they appear as extra entries in the same chooser.
				Intent chooserIntent = Intent.createChooser(intentList.remove(0),"Refer using");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
									startActivity(chooserIntent);
			} else {
				System.out.println("Do not Have Intent");
			}
		}
	}

	/**
	 * Parses the referral response into mMyReferralData on a pool thread, then copies the share
	 * texts of the first entry into the activity fields on the main thread.
	 */
	private class getMessage extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			String xml = args[0];
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory f = new JsonFactory();
			JsonParser jp;

			try {
				mapper.configure(
						DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);

				jp = f.createJsonParser(xml);
				mapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);
				// On a parse error mMyReferralData keeps its earlier value. When that value is
				// null, onPostExecute throws into its catch and the share texts stay as they were.
				mMyReferralData = mapper.readValue(jp, ReferralData.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d("Response from;;;;;;; ", "" + xml);
			return xml;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				try {
					// The fields are assigned in order. An exception from empty data or a null
					// referral stops at that point, and the remaining fields keep their previous
					// values, so the referral click falls back to its default text.
					mSubjectMsg = mMyReferralData.getData().get(0).getReferral().getSubject();
					mTwitterMsg = mMyReferralData.getData().get(0).getReferral().getTwitter();
					mMsg = mMyReferralData.getData().get(0).getReferral().getMessage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
