package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.Pool_Datum;
import com.IxraRen.R;
import com.IxraRen.Services.ExploreRideService;
import com.IxraRen.Services.TaxiUnjoinService;
import com.IxraRen.provider.RAPreferenceManager;
import com.bumptech.glide.Glide;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Match_Suggestion extends MethodUtility {

	private Pool_Datum mExploreList;
	private int mAvailablePoints;
	private String mPointsAvalable;
	private String mMaxAllowedPoints;
	public String mStrData=null;
	private int page = 0;
    private double mRideCost;
	private double mUserPoints;
	String cost;

	String joinedMember;
	private String mDistance;
	
	private ArrayList<Pool_Datum> data;
	ContactsList adapter;

	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	private ProgressDialog pDialog;

	private String mCost;
	private String mTotalDist="0";
	private String mFreeOfCost;

	private String mSpinnerSelected;
	private String mServiceCall;
	private String mEml;
	private String mFbId;
	private String mUserId;

	private String mFrom_Location;
	private String mTo_Location;
	private String FinalSLat;
	private String FinalSLng;
	private String FinalDLat;
	private String FinalDLng;

	public String CancelSentRequest = CHTTPAddress.URL_CANCELSENTREQUEST;
  //Unjoin
	static final String URL_UNJOINTAXI = CHTTPAddress.URL_UNJOINTAXI;

	/**
	 * List adapter for ride-search results. It binds each Pool_Datum to a card and wires the join,
	 * offer, unjoin, cancel, invite and member buttons. Row state is written into outer-class
	 * fields such as mExploreList and mPoolId, so those fields always hold whichever row was bound
	 * or clicked most recently.
	 */
	public class ExistingRides_Adapter extends BaseAdapter {

		private final Activity activity;
		private String mRidesDateNew;
		private String mSeatLeft;
		private String mRidesDate;
		int resId;

		/**
		 * Builds or recycles one row. Every optional view is hidden first and then shown again by
		 * the status branches, so the order of the blocks below matters. A later block, such as
		 * the vehicle-type block, can override visibility set by an earlier one.
		 */
		public View getView(final int position, View convertView,ViewGroup parent) {
			View rowView = convertView;

			final ViewHolder holder;
			if (rowView == null) {

				LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				try {
					rowView=inflater.inflate(resId, null);
				}catch(Exception e) {

				}
				holder = new ViewHolder();
				holder.btn_join = (TextView)rowView.findViewById(R.id.btn_join);
				holder.btn_cancel = (TextView)rowView.findViewById(R.id.btn_cancel);
				holder.btn_cancelsent = (TextView)rowView.findViewById(R.id.btn_cancelsent);
				holder.btn_approval = (TextView)rowView.findViewById(R.id.mApproval);
				holder.mPool_Status = (TextView)rowView.findViewById(R.id.mPool_Status);
				holder.mMemberLayout = (LinearLayout)rowView.findViewById(R.id.memlyt);
				holder.btn_offer = (TextView)rowView.findViewById(R.id.btn_offer);
				holder.btn_invite = (TextView)rowView.findViewById(R.id.btn_invite);
				holder.btn_unjoin = (TextView)rowView.findViewById(R.id.btn_unjoin);
				holder.poolId = (TextView)rowView.findViewById(R.id.search_poolid);
				holder.gender = (TextView)rowView.findViewById(R.id.search_ownergender);
				holder.regNo = (TextView)rowView.findViewById(R.id.search_regno);
				holder.date = (TextView)rowView.findViewById(R.id.search_date);
				holder.time = (TextView)rowView.findViewById(R.id.search_time);
				holder.poolType = (TextView)rowView.findViewById(R.id.search_pooltype);
				holder.deviceId = (TextView)rowView.findViewById(R.id.search_deviceid);
				holder.name = (TextView)rowView.findViewById(R.id.search_name);
				holder.vehType = (TextView)rowView.findViewById(R.id.search_vehtype);
				holder.capacity = (TextView)rowView.findViewById(R.id.search_vehcap);
				holder.vehName = (TextView)rowView.findViewById(R.id.search_vehname);
				holder.via = (TextView)rowView.findViewById(R.id.via_txt);
				holder.seat = (TextView)rowView.findViewById(R.id.search_personCount);

				holder.source = (TextView)rowView.findViewById(R.id.search_from);
				holder.dest = (TextView)rowView.findViewById(R.id.search_to);
				holder.VehImg = (ImageView)rowView.findViewById(R.id.search_imgVeh);
				holder.SeatLeftImg = (ImageView)rowView.findViewById(R.id.search_imgNoPerson);
				holder.joinedMemberImg =(ImageView)rowView.findViewById(R.id.search_imgNoPerson11);
				holder.joinedMember = (TextView) rowView.findViewById(R.id.search_personCount11);
				holder.cost = (TextView)rowView.findViewById(R.id.search_cost);
				holder.fare_view=rowView.findViewById(R.id.fare_view);
				holder.fare_img=(ImageView)rowView.findViewById(R.id.fare_img);

				holder.srcLat = (TextView)rowView.findViewById(R.id.search_srclat);
				holder.srcLon = (TextView)rowView.findViewById(R.id.search_srclon);
				holder.destLat = (TextView)rowView.findViewById(R.id.search_destlat);
				holder.destLon = (TextView)rowView.findViewById(R.id.search_destlon);
				holder.ownerFbid = (TextView)rowView.findViewById(R.id.owner_fbid);
				holder.color = (RelativeLayout)rowView.findViewById(R.id.color);
				holder.cost_main = (TextView)rowView.findViewById(R.id.search_cost_main);
				holder.cost1 = (TextView)rowView.findViewById(R.id.search_cost1);
				holder.hand_icon = (ImageView)rowView.findViewById(R.id.get_ride_icon);
				holder.mname = (TextView)rowView.findViewById(R.id.mname);
				holder.txtPoolId = (TextView)rowView.findViewById(R.id.txt_PoolId);
				holder.ratingpoint=(FrameLayout) rowView.findViewById(R.id.ratingpoint);
				holder.trusted=(FrameLayout) rowView.findViewById(R.id.trusted);
				holder.rate = (TextView)rowView.findViewById(R.id.rate);
				holder.cmpnyname=(TextView) rowView.findViewById(R.id.cmpnyname);
				holder.did1 = rowView.findViewById(R.id.did1);
				holder.viewDetails = (TextView)rowView.findViewById(R.id.viewdetails);
				holder.plusOrange = (ImageView)rowView.findViewById(R.id.plusOrange);
				holder.layoutseat = (RelativeLayout)rowView.findViewById(R.id.seat_layout);
				holder.imageowner1=(ImageView)rowView.findViewById(R.id.imageowner1);
				holder.groupImg1=(TextView)rowView.findViewById(R.id.groupImg1);
				holder.card_view = (CardView)rowView.findViewById(R.id.card_view);
				holder.search_imgVeh_layout= (RelativeLayout)rowView.findViewById(R.id.search_imgVeh_layout);
				holder.mLayout = (TextView)rowView.findViewById(R.id.m);

				holder.profileimage = (ImageView)rowView.findViewById(R.id.profileimage);

				holder.phone_logo=(ImageView)rowView.findViewById(R.id.mobileverify);
				holder.email_logo=(ImageView)rowView.findViewById(R.id.emailverify);

				int width1 = getResources().getDimensionPixelSize(R.dimen.seventy_dp);
				int height1 = getResources().getDimensionPixelSize(R.dimen.seventy_dp);

				holder.profileimage.getLayoutParams().height = width1;
				holder.profileimage.getLayoutParams().width = height1;
				rowView.setTag(holder);
			}else{
				holder = (ViewHolder) rowView.getTag();
			}
			// Rows are recycled through convertView, so every conditional view is reset to GONE
			// here. Without this reset, a recycled row would keep the buttons and fare views of
			// the ride it showed before.
			holder.profileimage.setVisibility(View.GONE);
			holder.joinedMemberImg.setVisibility(View.GONE);
			holder.btn_invite.setVisibility(View.GONE);
			holder.btn_join.setVisibility(View.GONE);
			holder.btn_offer.setVisibility(View.GONE);
			holder.btn_cancel.setVisibility(View.GONE);
			holder.btn_cancelsent.setVisibility(View.GONE);
			holder.mPool_Status.setVisibility(View.GONE);
			holder.btn_unjoin.setVisibility(View.GONE);
			holder.search_imgVeh_layout.setVisibility(View.GONE);
			holder.layoutseat.setVisibility(View.GONE);
			holder.hand_icon.setVisibility(View.GONE);
			holder.groupImg1.setVisibility(View.GONE);
			holder.cost.setVisibility(View.GONE);
			holder.cost1.setVisibility(View.GONE);
			holder.fare_img.setVisibility(View.GONE);
			holder.fare_view.setVisibility(View.GONE);

			// This overwrites the shared field for the row being bound. The click listeners below
			// fetch data.get(position) again because, by click time, this field may hold a
			// different row.
			mExploreList = data.get(position);

			mPoolId = mExploreList.getPoolId();
			mCost = mExploreList.getCost();  // Costing Calculation, For Points Purpose....

			try {
				mRidesDate = mExploreList.getPoolStartDate();
				// Removes the year text "2018" or "2019" from the display date. For example, "12
				// Mar 2019" becomes "12 Mar ". If the date is null, the exception is caught and
				// mRidesDateNew keeps the value from the previous row.
				mRidesDateNew = mRidesDate.replace("2018", "");
				mRidesDateNew = mRidesDateNew.replace("2019", "");
			}catch(Error | Exception e){
				e.printStackTrace();
			}

      try {
				String profileimgstatus = mExploreList.getOwnerDetail().getProfilepicStatus();
				String profileimg_url = mExploreList.getOwnerDetail().getProfilepicUrl();
				// A status of "1" means the URL is a path relative to the S3 bucket, with
				// backslashes stripped first. A status of "0" means the URL is loaded as it is.
				// Any other case, including a missing owner, shows the placeholder drawable.
				if (profileimgstatus != null && profileimgstatus.equals("1") && profileimg_url != null && !profileimg_url.equals("")) {
					holder.imageowner1.setVisibility(View.GONE);
					holder.profileimage.setVisibility(View.VISIBLE);
					holder.joinedMemberImg.setVisibility(View.GONE);
					String profileimg = profileimg_url.replace("\\", "");
					Glide.with(Match_Suggestion.this).load(CHTTPAddress.S3BUCKET_URL+profileimg).into(holder.profileimage);
				}else if(profileimgstatus != null && profileimgstatus.equals("0") && profileimg_url!=null && !profileimg_url.equals("")){
					holder.joinedMemberImg.setVisibility(View.GONE);
					holder.profileimage.setVisibility(View.GONE);
					holder.imageowner1.setVisibility(View.VISIBLE);
					Glide.with(Match_Suggestion.this).load(profileimg_url).into(holder.imageowner1);
				}else{
					holder.imageowner1.setVisibility(View.GONE);
					holder.profileimage.setVisibility(View.GONE);
					holder.joinedMemberImg.setVisibility(View.VISIBLE);
					holder.joinedMemberImg.setImageResource(R.drawable.backgroundimage);
				}

			}catch (java.lang.Exception e){
				holder.imageowner1.setVisibility(View.GONE);
				holder.profileimage.setVisibility(View.GONE);
				holder.joinedMemberImg.setVisibility(View.VISIBLE);
				holder.joinedMemberImg.setImageResource(R.drawable.backgroundimage);
			}

			try{
				// The count shown includes the owner, so it is joined members plus one. A value of
				// "2" displays "(3)", and null or "0" displays "(1)". A non-numeric value throws
				// and leaves the text from the recycled row.
				if(mExploreList.getJoinedMembers() != null && !mExploreList.getJoinedMembers().equals("0")){
					holder.joinedMember.setText("(" +String.valueOf(Integer.parseInt(mExploreList.getJoinedMembers())+1)+ ")");
				}else{
					holder.joinedMember.setText("(1)");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (mExploreList.getOwnerDetail().getCurrent_Company() != null && !mExploreList.getOwnerDetail().getCurrent_Company().equals("")) {
					holder.cmpnyname.setText(mExploreList.getOwnerDetail().getCurrent_Company());
					holder.cmpnyname.setVisibility(View.VISIBLE);
				} else {
					holder.cmpnyname.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// The trusted badge appears only when the owner's cc status is exactly "1".
				if (mExploreList.getOwnerDetail().getCcStatus() != null && mExploreList.getOwnerDetail().getCcStatus().equals("1")) {
					holder.trusted.setVisibility(View.VISIBLE);
				} else {
					holder.trusted.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try{
				// The rating is hidden when it is null, the literal text "null", or "0.0".
				if(mExploreList.getUserRating() != null && !mExploreList.getUserRating().equals("null") && !mExploreList.getUserRating().equals("0.0")){
					holder.ratingpoint.setVisibility(View.VISIBLE);
					holder.rate.setText(mExploreList.getUserRating());
				}else{
					holder.ratingpoint.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				holder.cost.setVisibility(View.VISIBLE);
				holder.cost1.setVisibility(View.GONE);
				holder.cost_main.setVisibility(View.GONE);
				// A fare is shown when the cost type is set and the cost is not "0". If there is
				// no vehicle user, the free-of-cost label is used. Otherwise the cost is shown per
				// km, for example "4 pts/km", in the rupee font loaded from assets.
				if (mExploreList.getCostType() != null && !mExploreList.getCostType().equals("") &&
						!mExploreList.getCostType().equals("null") && !mExploreList.getCost().equals("0")) {
					if ((mExploreList.getVehUserId()) == null) {
						holder.fare_view.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.VISIBLE);
						holder.cost.setText(mFreeOfCost);
					} else {

						Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Fonts/Rupee_Foradian.ttf");
						holder.cost.setTypeface(typeface);
						holder.fare_view.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.VISIBLE);
						holder.cost.setText(mExploreList.getCost() + " pts" + "/km");
					}

				} else {
					// For ride type "N" with no vehicle user, all fare views are hidden. Every
					// other unpriced ride shows the free-of-cost label.
					if ((mExploreList.getRideType() != null) && (mExploreList.getRideType().equals("N"))) {
						if ((mExploreList.getVehUserId()) == null) {
							holder.cost.setVisibility(View.GONE);
							holder.fare_img.setVisibility(View.GONE);
							holder.fare_view.setVisibility(View.GONE);

						} else {
							holder.cost.setText(mFreeOfCost);
						}
					} else {
						holder.fare_view.setVisibility(View.VISIBLE);
						holder.fare_img.setVisibility(View.VISIBLE);
						holder.cost.setText(mFreeOfCost);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			try {
			// A ride dated today shows "Today ". The pool start date must use the same "dd MMM
			// yyyy" English format for this comparison to match.
			Date today = Calendar.getInstance().getTime();
			String date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(today);
                if (mExploreList.getPoolStartDate().equals(date)) {
                    holder.date.setText("Today ");
                } else {
					if(mRidesDateNew!=null) {
						holder.date.setText(mRidesDateNew);
					}
					else{
						holder.date.setText(mExploreList.getPoolStartDate());
					}

                }
            }catch(Exception e){
                e.printStackTrace();
            }

			try {
				holder.time.setText(mExploreList.getPoolStartTime());

				holder.via.setText(mExploreList.getVia());
				holder.seat.setText(mExploreList.getSeatLeft());

				holder.source.setText(mExploreList.getFromLocation());
				holder.dest.setText(mExploreList.getToLocation());
				holder.mname.setText(mExploreList.getOwnerDetail().getFirstName());
				holder.txtPoolId.setText(mExploreList.getPoolId());
				// The branches are checked in priority order: the user owns the pool, then joined
				// and approved, then pending, then no vehicle model, and finally the default join
				// card. Only the first branch that matches applies.
				if (mExploreList.getOwnerId() != null && ((mUserId.equals(mExploreList.getOwnerId())))) {

                    try {
					// The approval button appears only for the owner, and only when the
					// pending-member count is non-empty and not "0".
					if((mExploreList.getOwnerId()) != null && (mExploreList.getOwnerId().equals(mUserId)) && (mExploreList.getPoolPendingMembers()) != null && !mExploreList.getPoolPendingMembers().equals("0") && !mExploreList.getPoolPendingMembers().equals("")){
						holder.btn_approval.setVisibility(View.VISIBLE);
					} else {
						holder.btn_approval.setVisibility(View.GONE);
					}
                    } catch (Exception e) {
                    e.printStackTrace();
                    }


					holder.btn_invite.setVisibility(View.VISIBLE);


					// This call throws when the ride type is null. The outer catch then stops the
					// rest of the owner branch.
					if (mExploreList.getRideType().equalsIgnoreCase("N")) {
						holder.layoutseat.setVisibility(View.GONE);
						holder.hand_icon.setVisibility(View.VISIBLE);

					} else {
						holder.layoutseat.setVisibility(View.VISIBLE);
						holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
						holder.hand_icon.setVisibility(View.GONE);
					}

					holder.mMemberLayout.setVisibility(View.VISIBLE);
				} //IF USER HIMSELF IS OWNER OF THE SEARCHED POOL.
				else if (((mExploreList.getPoolStatus()) != null && (mExploreList.getPoolStatus().equals("J"))) && ((mExploreList.getRequestedStatus() != null) && (mExploreList.getRequestedStatus().equals("A")))) {     //IF USER IS ALREADY IN JOINED STATE.
					// Unjoin is hidden while the current status is "s", "b" or "c". In every other
					// joined and approved state it is offered.
					if ((mExploreList.getCurrentStatus() != null) && ((mExploreList.getCurrentStatus().equals("s")) || ((mExploreList.getCurrentStatus().equals("b"))) || (mExploreList.getCurrentStatus().equals("c")))) {
						holder.btn_unjoin.setVisibility(View.GONE);

					} else {
						holder.btn_unjoin.setVisibility(View.VISIBLE);
					}
					holder.mMemberLayout.setVisibility(View.VISIBLE);
					holder.mPool_Status.setVisibility(View.GONE);
				}//ShowUnJoin
				else if (((mExploreList.getPoolStatus() != null) && mExploreList.getPoolStatus().equalsIgnoreCase("P")) && ((mExploreList.getRequestedStatus() != null)) && (mExploreList.getRequestedStatus().equalsIgnoreCase("P")) || ((mExploreList.getPoolStatus() != null) && (mExploreList.getPoolStatus().equalsIgnoreCase("F")) && (mExploreList.getRequestedStatus() != null)) && (mExploreList.getRequestedStatus().equalsIgnoreCase("F"))) { // IF USER IS ALREADY IN PENDING STATE.
					holder.btn_cancelsent.setVisibility(View.GONE);
					holder.mPool_Status.setVisibility(View.VISIBLE);
					holder.mMemberLayout.setVisibility(View.GONE);
					if (mExploreList.getRideType() != null && (mExploreList.getRideType().equalsIgnoreCase("N"))) {

						holder.hand_icon.setVisibility(View.VISIBLE);

					}

					// Status "F" means the owner side must approve. Any other pending status means
					// the user is waiting for the owner.
					if (mExploreList.getPoolStatus().equalsIgnoreCase("F"))
					{
						holder.mPool_Status.setText(R.string.awaiting_your_approval);

					} else {
						holder.mPool_Status.setText(R.string.awating_owner_approval);

					}

				} else if ((mExploreList.getVehicleModel() == null)) {


					holder.btn_join.setVisibility(View.VISIBLE);
					holder.btn_offer.setVisibility(View.VISIBLE);
					holder.fare_img.setVisibility(View.GONE);
					holder.fare_view.setVisibility(View.GONE);
					holder.cost.setVisibility(View.GONE);
					holder.cost1.setVisibility(View.GONE);
					holder.cost_main.setVisibility(View.GONE);
					holder.hand_icon.setVisibility(View.VISIBLE);
					holder.mMemberLayout.setVisibility(View.VISIBLE);
					holder.groupImg1.setVisibility(View.GONE);
					holder.mPool_Status.setVisibility(View.GONE);



				}
				else {
					holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
					holder.btn_join.setVisibility(View.VISIBLE);
					holder.layoutseat.setVisibility(View.VISIBLE);
					holder.hand_icon.setVisibility(View.GONE);
					holder.mMemberLayout.setVisibility(View.VISIBLE);
					holder.groupImg1.setVisibility(View.GONE);
					holder.mPool_Status.setVisibility(View.GONE);
				}
			} catch (Exception e) {
               e.printStackTrace();
			}

			Bitmap bitmap;
			// This block runs after the status branches, so any known vehicle type forces the
			// vehicle and seat layouts visible and hides the hand icon. "cab" is tested before
			// "car". A type that matches none of the checks leaves the image from the recycled
			// row.
			if ((mExploreList.getVehicleType() != null)) {
				holder.search_imgVeh_layout.setVisibility(View.VISIBLE);
				holder.layoutseat.setVisibility(View.VISIBLE);
				holder.hand_icon.setVisibility(View.GONE);
				if (mExploreList.getVehicleType().toLowerCase().contains("cab")){
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cab_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("car")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.car_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("bike")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bike_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("auto")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.auto_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("tempo")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.van_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("suv")) {
					bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.suv_grey);
					holder.VehImg.setImageBitmap(bitmap);
				} else if (mExploreList.getVehicleType().toLowerCase().contains("bus")) {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bus_grey);
					holder.VehImg.setImageBitmap(bitmap);
				}

			}
			holder.btn_unjoin.setTag(position);
			holder.btn_unjoin.setOnClickListener(new OnClickListener() {

				private boolean isInternetPresent1;
				private ConnectionDetector cd1;
				private TextView text;
				private TextView dialogButtonno;
				private TextView dialogButtonyes;
				private Dialog dialog;

				@Override
				public void onClick(View v) {
					// The row is fetched again by position so the dialog acts on the tapped ride,
					// not on the last bound one.
					mExploreList = data.get(position);

					cd1 = new ConnectionDetector(getApplicationContext());

					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						dialog = new Dialog(Match_Suggestion.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to unjoin this ride?");
						dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						dialogButtonyes.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getApplicationContext());

								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();

									mPoolId = mExploreList.getPoolId();
									// The unjoin request is built and its response handled
									// directly here, not through a service.
									String requestMethod=UnjoinAndPendingData(CHTTPAddress.URL_POOL_UNJOIN, mPoolId,mUserId);
									ReturnFrmJson(requestMethod);

								}
							}
						});

						dialogButtonno.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getApplicationContext());

								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();

								}
							}
						});

						dialog.show();

					}
				}
			});
			holder.btn_cancelsent.setTag(position);
			holder.btn_cancelsent.setOnClickListener(new OnClickListener() {
				private boolean isInternetPresent1;
				private ConnectionDetector cd1;
				private String mRequestType;

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {

						alertInternet();
					} else {
						final Dialog dialog = new Dialog(Match_Suggestion.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						final TextView text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to cancel this sent request?");
						TextView dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						TextView dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						dialogButtonyes.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getApplicationContext());
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {

									mExploreList = data.get(position);

									mPoolId = mExploreList.getPoolId();

									// The request type "JR" and the "cancelSent" call name are
									// passed to ExploreRideService. That service sends the cancel
									// request.
									mRequestType = "JR";
									mServiceCall = "cancelSent";
									mSpinnerSelected = "All";

									Intent i = new Intent(Match_Suggestion.this, ExploreRideService.class);
									i.putExtra("url", CancelSentRequest);
									i.putExtra("poolid", mPoolId);
									i.putExtra("userid", mUserId);
									i.putExtra("reqtype", mRequestType);
									i.putExtra("serviceCall", mServiceCall);
									i.putExtra("keyspnrselected", mSpinnerSelected);
									activity.startService(i);

									dialog.dismiss();
								}
							}
						});

						dialogButtonno.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getApplicationContext());
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
								}

							}
						});
						dialog.show();

					}
				}
			});

			holder.btn_cancel.setTag(position);
			holder.btn_cancel.setOnClickListener(new OnClickListener() {
				private boolean isInternetPresent1;
				private ConnectionDetector cd1;
				private TextView text;
				private TextView dialogButtonno;
				private TextView dialogButtonyes;
				private Dialog dialog;

				@Override
				public void onClick(View v) {
					mSpinnerSelected = "All";
					mExploreList = data.get(position);

					cd1 = new ConnectionDetector(activity);
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						dialog = new Dialog(activity);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);
						text = (TextView) dialog.findViewById(R.id.text);
						text.setText("Would you really like to unjoin this ride?");
						dialogButtonyes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
						dialogButtonno = (TextView) dialog.findViewById(R.id.dialogButtonNo);
						dialogButtonyes.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(activity);
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
									// The progress dialog stays open after TaxiUnjoinService
									// starts. The user id is read from preferences, not from
									// mUserId.
									pDialog = new ProgressDialog(Match_Suggestion.this);
									pDialog.setMessage("Sending...");
									pDialog.setIndeterminate(false);
									pDialog.setCancelable(true);
									pDialog.show();
									Intent i=new Intent(Match_Suggestion.this,TaxiUnjoinService.class);
									i.putExtra("mUserid",RAPreferenceManager.getString("user_id",Match_Suggestion.this));
									i.putExtra("poolid",mExploreList.getPoolId());
									i.putExtra("cost",mExploreList.getCost());
									i.putExtra("keyOffer",mExploreList.getPoolCategory());//Category
									i.putExtra("url", URL_UNJOINTAXI);
									i.putExtra("keyspnrselected",mSpinnerSelected);
									startService(i);

								}

							}
						});

						dialogButtonno.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								cd1 = new ConnectionDetector(activity);
								isInternetPresent1 = cd1.isConnectingToInternet();
								if (!isInternetPresent1) {
									alertInternet();
								} else {
									dialog.dismiss();
								}
							}
						});

						dialog.show();
					}
				}
			});

			holder.btn_join.setTag(position);
			holder.btn_join.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mExploreList = data.get(position);

					mSpinnerSelected = "All";

					mPoolId = mExploreList.getPoolId();

					  /** Check For Internet Connection. **/
					if (!new ConnectionDetector(activity).isConnectingToInternet()) {
						alertInternet();
					} else {
						// This reads the shared field that was just set from data.get(position),
						// so it holds the tapped row. A seat count of "0" blocks joining.
						mSeatLeft = outer$0$().mExploreList.getSeatLeft();

						if (mSeatLeft != null && (mSeatLeft.equals(0) || mSeatLeft.equals("0"))) {
							showDialogBox("Sorry, You cannot join this ride because all the seats are occupied.", 0);
						} else {

							try {
								// If parsing fails, mAvailablePoints keeps its earlier value, and
								// so does mMaxAllowedPoints.
								mPointsAvalable = RAPreferenceManager.getString("0", Match_Suggestion.this);
								mMaxAllowedPoints = RAPreferenceManager.getString("maximum_pints", Match_Suggestion.this);
								double doublePoint = Double.parseDouble(mPointsAvalable);
								mAvailablePoints = (int) doublePoint;
							} catch (Exception e) {
								e.printStackTrace();
							}
							//Calculating the Cost of the Ride... based on distance of the poolRoute.
							try {
								mCost = mExploreList.getCost();
								if ((mCost == null) || (mCost.equals("null"))) {
									mCost = "0";
								}

								mDistance = mExploreList.getDistance();
								if ((mDistance != null) && (!mDistance.equals("null"))) {
									// Unit text is stripped before parsing. For example, "12.5 km"
									// becomes "12.5". If the distance is missing, mTotalDist keeps
									// its last value, which starts at "0".
									mTotalDist = mDistance.trim().replaceAll("km", "").replaceAll("m", "");
								}
								double doublecost = Double.parseDouble(mTotalDist); // Convert string to double.
								double doubleMcost = Double.parseDouble(mCost); // Convert string to double.
								// The ride cost is the distance multiplied by the per-km cost. For
								// example, 12.5 km at 4 points per km costs 50 points.
								mRideCost = doublecost * doubleMcost;

								mUserPoints = (double) mAvailablePoints;

							} catch (Exception e) {
								e.printStackTrace();
							}

							if (mMaxAllowedPoints == null || mMaxAllowedPoints.equals("")) {
								mMaxAllowedPoints = "0";
							}
							// Joining needs the user's points plus the allowed overdraft to cover
							// the cost. For example, 30 + 25 = 55 is at least 50, so the join
							// proceeds. mMaxAllowedPoints must be an integer string, or this line
							// throws.
							if ((mUserPoints + (Integer.parseInt(mMaxAllowedPoints))) < mRideCost) {
								showRechargeDialog();
							} else {
								// JoinMap receives both the pool's own route and the searcher's
								// route, stored in the mFrom and mTo fields.
								Intent i = new Intent(Match_Suggestion.this, JoinMap.class);
								i.putExtra("source_location", mExploreList.getFromLocation());
								i.putExtra("desc_location", mExploreList.getToLocation());
								i.putExtra("Src_Lat", mExploreList.getFromLatitude());
								i.putExtra("Src_Lon", mExploreList.getFromLongitude());
								i.putExtra("Dest_Lat", mExploreList.getToLatitude());
								i.putExtra("Dest_Lon", mExploreList.getToLongitude());
								i.putExtra("poolid", mPoolId);
								i.putExtra("keyspnrselected", mSpinnerSelected);
								i.putExtra("serviceCall", mServiceCall);
								i.putExtra("cost", mExploreList.getCost());
								i.putExtra("costtype", mExploreList.getCostType());
								i.putExtra("pool_category", mExploreList.getPoolCategory());
								i.putExtra("waypoints", mExploreList.getWaypoints());
								i.putExtra("via", mExploreList.getVia());
								i.putExtra("From_Location", mFrom_Location);
								i.putExtra("mFrom_Lat", FinalSLat);
								i.putExtra("mFrom_Lon", FinalSLng);
								i.putExtra("To_Location", mTo_Location);
								i.putExtra("mTo_Lat", FinalDLat);
								i.putExtra("mTo_Lon", FinalDLng);

								startActivity(i);
							}
						}
					}
				}

			});
			holder.btn_offer.setTag(position);
			holder.btn_offer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mExploreList = data.get(position);

					//CONNECTION DETECTOR.
					if (!new ConnectionDetector(activity).isConnectingToInternet()) {
						alertInternet();
					} else {

						mSeatLeft = outer$0$().mExploreList.getSeatLeft();


						// For offers, an empty seat count is treated as full, just like "0".
						if ((mSeatLeft != null && (mSeatLeft.equals("0") || mSeatLeft.equals("")))) {
							showDialogBox("Sorry, You cannot join this ride because all the seats are occupied.", 0);
						} else {
						    // The "offerkey" and "pick_drop_key" extras are passed with fixed
						    // values, so JoinMap takes the offer flow instead of the join flow.
						    Intent i = new Intent(activity, JoinMap.class);
							i.putExtra("keyPoolId", mExploreList.getPoolId());
							i.putExtra("Src_Lat", mExploreList.getFromLatitude());
							i.putExtra("Src_Lon", mExploreList.getFromLongitude());
							i.putExtra("Dest_Lat", mExploreList.getToLatitude());
							i.putExtra("Dest_Lon", mExploreList.getToLongitude());
							i.putExtra("joinedMember", mExploreList.getJoinedMembers());
							i.putExtra("cost", mExploreList.getCost());
							i.putExtra("groupId", mExploreList.getPoolScope());
							i.putExtra("offerkey", "offerkey");
							i.putExtra("pick_drop_key", "pick_drop_key");
							i.putExtra("source_location", mExploreList.getFromLocation());
							i.putExtra("desc_location", mExploreList.getToLocation());
							i.putExtra("insurance_status", mInsuranceStatus);
							i.putExtra("pool_category", mExploreList.getPoolCategory());
							i.putExtra("waypoints", mExploreList.getWaypoints());
							i.putExtra("via", mExploreList.getVia());
							i.putExtra("From_Location", mFrom_Location);
							i.putExtra("mFrom_Lat", FinalSLat);
							i.putExtra("mFrom_Lon", FinalSLng);
							i.putExtra("To_Location", mTo_Location);
							i.putExtra("mTo_Lat", FinalDLat);
							i.putExtra("mTo_Lon", FinalDLng);
							startActivity(i);

						}
					}
				}
			});
			holder.mLayout.setTag(position);
			holder.mLayout.setOnClickListener(new OnClickListener() { // CALLS THE ACTIVITY TO SHOW ALL THE JOINED MEMBERS FOR THAT POOL.
				private boolean isInternetPresent1;
				private ConnectionDetector cd1;

				@Override
				public void onClick(View v) {
					mExploreList = data.get(position);


					cd1 = new ConnectionDetector(activity);

					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						// Members can be viewed only by the owner or by a joined and approved
						// user. Everyone else gets a toast.
						if (((mExploreList.getOwnerId()) != null) && (mUserId.equals(mExploreList.getOwnerId()))) {



							Intent i = new Intent(activity, JoinedMembers.class);
							i.putExtra("poolid", mExploreList.getPoolId());
							i.putExtra("keyPage", page);
							i.putExtra("keyData", mStrData);
							i.putExtra("keyName", mEml);
							i.putExtra("fbid", mFbId);
							i.putExtra("stdate", mExploreList.getPoolStartDate());
							i.putExtra("sttime", mExploreList.getPoolStartTime());
							i.putExtra("keyexp", "keyexp");
							i.putExtra("keyNeedRide", "keyNeedRide");
							startActivity(i);
						} else if (mExploreList.getPoolStatus() != null && ((mExploreList.getPoolStatus()).equals("J")) && ((mExploreList.getRequestedStatus() != null) && (mExploreList.getRequestedStatus()).equals("A"))) {



							Intent i = new Intent(activity, JoinedMembers.class);
							i.putExtra("poolid", mExploreList.getPoolId());
							i.putExtra("keyPage", page);
							i.putExtra("keyData", mStrData);
							i.putExtra("keyName", mEml);
							i.putExtra("fbid", mFbId);
							i.putExtra("stdate", mExploreList.getPoolStartDate());
							i.putExtra("sttime", mExploreList.getPoolStartTime());
							i.putExtra("keyexp", "keyexp");
							i.putExtra("keyNeedRide", "keyNeedRide");
							startActivity(i);

						} else {
							showToastMessage("Please join this ride to see the members. ", 0);

						}
					}
				}
			});

	  /** INVITES FRIENDS TO THE RIDE.  **/
			holder.btn_invite.setTag(position);
			holder.btn_invite.setOnClickListener(new OnClickListener() {
				private boolean isInternetPresent1;
				private ConnectionDetector cd1;

				@Override
				public void onClick(View v) {
					mExploreList = data.get(position);


					cd1 = new ConnectionDetector(activity);

					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						// Inviting is blocked when the ride has no seats left. Otherwise the pool
						// id and scope are stored before HighLight_Tab2 runs.
						if (mExploreList.getSeatLeft() != null && mExploreList.getSeatLeft().equals("0")) {
							showDialogBox(getString(R.string.noSeatLeftInvite), 0);
						} else {

							mPoolId = mExploreList.getPoolId();
							mGroupId = mExploreList.getPoolScope();
							HighLight_Tab2();
						}
					}
				}
			});

			// Tapping anywhere on the card opens the ride detail screen once a connection is
			// present.
			rowView.setOnClickListener(new OnClickListener() {

				private boolean isInternetPresent1;
				private ConnectionDetector cd1;

				@Override
				public void onClick(View v) {

					mExploreList = data.get(position);

					mPoolId = mExploreList.getPoolId();
					mVehRegNo = mExploreList.getVehicleRegno();
					mOwnerId = mExploreList.getOwnerId();
					// CONNECTION DETECTOR.
					cd1 = new ConnectionDetector(activity);

					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {

						Intent i = new Intent(activity, RideDetail.class);
						i.putExtra("poolid", mExploreList.getPoolId());
						i.putExtra("OnBackPressKey", "OnBackPressKey");
						startActivity(i);

					}

				}
			});
			return rowView;
		}


	}

	
}
