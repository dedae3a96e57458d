package com.IxraRen.ui;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.facebook.login.widget.ProfilePictureView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TaxiDetail extends MethodUtility {


    private int mPoolJoinedMember;
    private ProgressBar mProgressBar;
    private TextView mTxtCost;
    private TextView mPromoCode;
    private String mDate, mDuration, mDistance, mCost, mCostMain,
            mJoinedMember, mUserId, mCreatorId, mUmUserId, mOfferId;
    private String mOwnerId1;

    private int mkeyDetail;

    private View mView3, mView4, mView5, travelview;
    private Display mDisplay;
    private WindowManager mWindowManager;
    private String mCostType;
    private ProfilePictureView profilePictureView1;
    private int width;
    private LinearLayout mRelativeTravelwith;
    public double mSrcLat;
    public double mSrcLon;
    public double mDestLat;
    public double mDestLon;
    private String mKeyNeeded;
    private String mKeyWithVehicleFromJoined;
    private String mKeyOffered;
    private String mKeyReceivedRequest;
    private String mKeyUpdate;
    private String mKeySentRequest;
    private RelativeLayout mRelativeMainLay;
    private RelativeLayout mCodeLayout;
    private String mComment, mCouponId, mCouponCode, mCouponValue = "0";
    private TextView mTxtComment;
    private ImageView mBtnShare;
    private String mkeyrecvd;
    private String mkeyForNewJoined;
    private RelativeLayout trip3;
    private String cost_updated;
    private TextView mCmpnyName;
    private int mKeyNight;
    private TextView owner_sttime;
    private String uVehModl;
    private String uVehRegNo;
    private String uVehtyp;
    private String mPoolCat;
    private LinearLayout commenttxt;

    private int mHours, mMins;
    private LinearLayout personal;
    private LinearLayout linear8;
    private String mFbId1;
    private TextView mDuration1;
    private String ridetype;
    private String mJoinStatus;
    private String mRequestedStatus;
    private LinearLayout mViewMember;
    private String payment_mode;
    private String transaction_status;
    private String mUserIdF;
    private TextView mDistance1;
    private TextView mDistance1_unit;
    private String mAudi2;
    private String mDistance_unit;
    private String mCostFull;
    private String mDiscountTotal;
    private String mDiscuntCost;
    private String mNitCost;
    private String mPayCost;
    private String mPoolShared;
    private String mUserName1;
    private String key2;

    private Button mBtnUpdate;
    private Button mBtnCancel;
    private Button mBtnDelete;
    private Button mBtnCancelSent;
    private Button mBtnRiders;
    private Button mBtnRiders1;
    private Button mBtnUnJoin;
    private Button mBtnReject;
    private Button mBtnUnJoin1;
    private Button mBtnPayNow;
    private Button mBtnAddVehicle;
    Button mjoin;
    private Button mBtnInvite;
    private Button mBtnAccept;
    private Button mOffer;

    private String mDOB;
    private String mCheckAge, mTaxiModl, mTaxiOwner, mTaxiRegNo;
    private String mTaxiVehModl;

    getTaxiDetail detail;
    private TextView mTaxiType;
    private TextView mSeatLeftText;
    private Calendar mincal;
    HashMap<String, String> user;

    /**
     * Loads nothing in the background; onPostExecute reads the already fetched detail object and
     * sets every view and button of the taxi detail screen from it.
     */
    private class getRideDetail extends AsyncTask<String, String, String> {

        private String mPickuploc;
        private String mDropLoc;
        private String mRequested;
        private HashMap<String, String> mRequested_status;
        private String mRideId, mJoinedMemId;
        private String mRiderCost, mPoolTaxiBooking;
        private String mRideMsg;

        @Override
        protected String doInBackground(String... params) {
            // The result is always null, so onPostExecute never uses it.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hides the spinner first so it is gone even when the ride turns out not to exist and
            // the method returns early.
            mProgressBar.setVisibility(View.GONE);
            try {

                String mTaxiid = detail.PoolUserId();
                // && binds tighter than ||, so this reads (id present and not the text "null") or
                // id equals "1"; a null id reaches equals("1") and throws, which the catch below
                // treats as "ride exists".
                if ((mTaxiid != null && !mTaxiid.equals("null"))
                        && !mTaxiid.equalsIgnoreCase(null)
                        || mTaxiid.equals("1")) {
                    mRelativeMainLay.setVisibility(View.VISIBLE);
                } else {
                    showDialogBox4(
                            "Sorry! This Ride does not exist.", 0);
                    return;
                }

            } catch (Exception e) {
                // Any failure while checking the id still reveals the layout rather than showing
                // the "does not exist" dialog.
                mRelativeMainLay.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
            try {// EXTRACT POOL DETAILS
                try {
                    mCouponId = detail.CouponId();
                    mCouponCode = detail.CouponCode();
                    mCouponValue = detail.CouponValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A coupon counts as applied only when its value is present, not the text
                    // "null", not empty and not "0"; the promo entry is then locked so a second
                    // code cannot be entered.
                    if ((mCouponValue != null && !mCouponValue.equals("null")
                            && !mCouponValue.equals("") && !mCouponValue
                            .equals("0"))) {
                        mPromoCode.setText("  PROMOCODE\n     APPLIED");

                        mCodeLayout.setEnabled(false);
                        mCodeLayout.setClickable(false);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every field below is read in order, so a NullPointerException or
                // NumberFormatException stops the extraction and leaves all later fields at their
                // earlier values.
                mRideId = detail.PoolUserId();
                mJoinedMemId = detail.mUserId3();
                mPoolJoinedMember = detail.mPoolJoinedMember();
                mRequested_status = detail.mRequested_status();
                mPoolShared = detail.poolshared();
                mCreatorId = detail.mTaxiOwner();
                mUmUserId = detail.mUmUserId();
                detail.getActualCost();

                // Builds parallel key/value arrays from the requested-status map; mRequested ends
                // up holding the status whose key equals mOwnerId1, and stays null when no key
                // matches.
                String str[] = new String[mRequested_status.size()];
                String str1[] = new String[mRequested_status.size()];
                int i = 0;
                for (Map.Entry<String, String> m : mRequested_status.entrySet()) {
                    str[i] = m.getKey();
                    str1[i] = m.getValue();
                    if (mOwnerId1.equals(str[i])) {
                        mRequested = str1[i].toString();
                    }
                    i = i + 1;
                }

                mSourceLoc = detail.StrtLocatn();
                mDestLoc = detail.DestLocatn();
                mStartDate = detail.poolStrtDate();
                mStartTime = detail.poolStrtTime();
                mDistance = detail.distnc();
                mDuration = detail.duratn();
                mFbId1 = detail.FbId();
                mPoolType = detail.poolType();
                mOwnerName = detail.fullName();
                mVehRegNo = detail.VehRegNo();
                mVehName = detail.VehModl();
                mSeatLeft = detail.seatLeft();
                ridetype = detail.RideType();
                mGender = detail.Gendr();
                mContactNo = detail.OwnrMob();
                mCostType = detail.PoolCostType();
                mCost = detail.poolCost();
                mPoolTaxiBooking = detail.poolTaxiBooking();
                mTaxiVehModl = detail.taximodl();
                mJoinStatus = detail.PoolJoinStatus();
                mRequestedStatus = detail.PoolRequestedStatus();
                mComment = detail.RideMsg();

                detail.mCost();
                detail.myouPay();

                // Coordinates must be numeric strings; a null or malformed value ends the
                // extraction here through the catches below.
                mSrcLat = Double.parseDouble(detail.SrcLat());
                mSrcLon = Double.parseDouble(detail.SrcLon());
                mDestLat = Double.parseDouble(detail.DesLat());
                mDestLon = Double.parseDouble(detail.DesLon());
                mCapacity = detail.VehCapacity();
                detail.groupscope2();
                mPoolShared = detail.poolshared();

                uVehModl = detail.mVehmodl();
                uVehRegNo = detail.mVehRegNo();
                uVehtyp = detail.mVehtype();

                mPickuploc = detail.pickuploc();
                mDropLoc = detail.droploc();

                mOfferId = detail.mIdOffer();
                mCostMain = detail.mMainCost();
                mPayCost = detail.mCost();

                mPoolCat = detail.mIdOfr();

                mCostFull = detail.mFullCost();

                mDiscuntCost = detail.mDiscuntPrice();
                mNitCost = detail.mNitCost();

                detail.getActualCost();
                String vs = detail.getActualCost();

                // Converts the actual cost string to whole units by dropping the decimal point and
                // dividing by 100, e.g. "12.50" -> "1250" -> 1250 -> 12. This assumes exactly two
                // decimals; "150.5" gives 1505 / 100 = 15.
                String replace = vs.replace(".", "");
                int poolCostMain = Integer.parseInt(replace);
                int poolCostPackage = poolCostMain / 100;

                mTaxiRegNo = detail.mTaxiRegNo();
                mTaxiModl = detail.taximodl();
                mTaxiOwner = detail.mTaxiOwner();
                mVehType = detail.VehType();

                mRiderCost = detail.RiderCost();
                mRideMsg = detail.RideMsg();

            } catch (NullPointerException e) {
            } catch (NumberFormatException e) {
            }
            // cost1 stays 0 when mPayCost is null or not numeric, because parseInt(null) throws
            // NumberFormatException and it is caught; 0 later selects the fallback cost branches.
            int cost1 = 0;
            try {
                // A decimal cost is cut toward zero, not rounded: "123.75" gives 123.
                if ((mPayCost != null) && (mPayCost.contains("."))) {
                    float f1 = Float.parseFloat(mPayCost);
                    cost1 = (int)f1;
                } else {
                    cost1 = Integer.parseInt(mPayCost);
                }

            } catch (NumberFormatException e) {
            }
            try {
                // Only when key2 is null, pool vehicle fields that came back as the text "null"
                // fall back to the user's own vehicle details; a null field throws and leaves the
                // rest of the fallbacks unapplied.
                if(key2==null){
                    if (mVehType.equals("null") && !uVehtyp.equals("null")) {
                        mVehType = uVehtyp;
                    }
                    if (mVehName.equals("null") && !uVehModl.equals("uVehModl")) {
                        mVehName = uVehModl;
                    }
                    if (mVehRegNo.equals("null") && !uVehRegNo.equals("null")) {
                        mVehRegNo = uVehRegNo;
                    }
                }

            } catch (NullPointerException e) {

            }
            if (mUserIdF != null) {
                mUserId = mUserIdF;
            }

            if (mOwnerId != null) {
                mOwnerId = mOwnerId;

            } else {
                mOwnerId = mOwnerId1;
            }

            if (mOwnerName != null) {
                mOwnerName = mOwnerName;
            } else if (mUserName1 != null) {
                mOwnerName = mUserName1;
            }

            // Duration is expected in whole minutes after removing spaces: "135" gives 2 hours 15
            // minutes. Text such as "1 hour 5 mins" fails to parse and leaves both at 0, which the
            // textual branch further down handles.
            if (mDuration != null) {
                try {
                    mDuration = mDuration.replaceAll(" ", "");
                    int v = Integer.parseInt(mDuration);
                    mHours = (int) v / 60;
                    mMins = (int) v % 60;

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Defaults the joined member count to "0" so later text use never sees null.
            if(mJoinedMember==null){
                mJoinedMember="0";
            }

            if (mEml != null && mEml != null && mEml.equals("email")) {
                mEml = user.get("email");

            }

            // Accepts both the one-letter code and the full label; any other value leaves pooltype
            // unchanged.
            if (mPoolType != null) {
                if (mPoolType.equals("A") || mPoolType.equals("Any")) {
                    pooltype = "Any";
                } else if (mPoolType.equals("F")
                        || mPoolType.equals("Only Female")) {
                    pooltype = "Only Female";
                } else {
                    if (mPoolType.equals("M") || mPoolType.equals("Only Male")) {
                        pooltype = "Only Male";
                    }
                }

            }

            // Both avatar views start hidden and exactly one is turned on below, depending on
            // gender and whether a Facebook id is present.
            mImgOwner.setVisibility(View.GONE);
            profilePictureView1.setVisibility(View.GONE);
            // Gender Information
            if (mOwnerGender != null) {
                if (mOwnerGender.equalsIgnoreCase("M")) {
                    try {
                        // An empty Facebook id means no profile picture, so the bundled drawable
                        // is shown instead; a null id throws and takes the same drawable through
                        // the catch.
                        if (mFbId1.equals("")) {
                            mImgOwner.setVisibility(View.VISIBLE);
                            mImgOwner
                                    .setImageResource(R.drawable.profile_male);

                        } else {
                            profilePictureView1
                                    .setVisibility(View.VISIBLE);
                            profilePictureView.setProfileId(mFbId1);
                        }
                    } catch (NullPointerException e) {
                        mImgOwner.setVisibility(View.VISIBLE);
                        mImgOwner
                                .setImageResource(R.drawable.profile_male);
                    }
                } else if (mOwnerGender.equalsIgnoreCase("F")) {
                    try {
                        if (mFbId1.equals("")) {
                            mImgOwner.setVisibility(View.VISIBLE);
                            mImgOwner
                                    .setImageResource(R.drawable.profile_female);
                        } else {
                            profilePictureView1
                                    .setVisibility(View.VISIBLE);
                            profilePictureView.setProfileId(mFbId1);
                        }
                    } catch (NullPointerException e) {
                        mImgOwner.setVisibility(View.VISIBLE);
                        mImgOwner
                                .setImageResource(R.drawable.profile_female);
                    }
                }
            } else {
                try {

                    if (mGender.equalsIgnoreCase("Male")
                            || mGender.equalsIgnoreCase("M")) {
                        try {
                            if (mFbId1.equals("")) {
                                mImgOwner.setVisibility(View.VISIBLE);
                                mImgOwner
                                        .setImageResource(
                                                R.drawable.backgroundimage);
                            } else {
                                profilePictureView1
                                        .setVisibility(View.VISIBLE);
                                profilePictureView.setProfileId(mFbId1);
                            }
                        } catch (NullPointerException e) {
                            mImgOwner.setVisibility(View.VISIBLE);
                            mImgOwner
                                    .setImageResource(
                                            R.drawable.backgroundimage);
                        }
                    } else if (mGender.equalsIgnoreCase("Female")
                            || mGender.equalsIgnoreCase("F")) {
                        try {
                            if (mFbId1.equals("")) {
                                mImgOwner.setVisibility(View.VISIBLE);
                                mImgOwner
                                        .setImageResource(
                                                R.drawable.backgroundimage);
                            } else {
                                profilePictureView1
                                        .setVisibility(View.VISIBLE);
                                profilePictureView.setProfileId(mFbId1);
                            }
                        } catch (NullPointerException e) {
                            mImgOwner.setVisibility(View.VISIBLE);
                            mImgOwner
                                    .setImageResource(
                                            R.drawable.backgroundimage);
                        }
                    }

                    // In this branch the profile picture view is always hidden again at the end,
                    // so only mImgOwner can stay visible here.
                    profilePictureView1.setVisibility(View.GONE);

                } catch (NullPointerException e) {
                    mImgOwner.setVisibility(View.VISIBLE);
                    profilePictureView1.setVisibility(View.GONE);
                    mImgOwner
                            .setImageResource(R.drawable.backgroundimage);
                }

            }

            try {
                // "0" marks a personal taxi and "1" a shared one; any other value leaves these
                // views as they are.
                if (mPoolShared != null && mPoolShared.trim().equals("0")) {
                    mRelativeTravelwith.setVisibility(View.GONE);
                    travelview.setVisibility(View.GONE);
                    mView3.setVisibility(View.VISIBLE);
                    mTaxiType.setVisibility(View.VISIBLE);
                    mTaxiType.setText("PERSONAL TAXI");
                    mCmpnyName.setText("Personal");
                } else if (mPoolShared != null
                        && mPoolShared.trim().equals("1")) {

                    mRelativeTravelwith.setVisibility(View.VISIBLE);
                    travelview.setVisibility(View.VISIBLE);
                    mView3.setVisibility(View.VISIBLE);
                    mCmpnyName.setText("Public");
                    mTaxiType.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Typeface fontLight = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mCmpnyName.setTypeface(fontLight);
            mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mDisplay = mWindowManager.getDefaultDisplay();
            int rotation = mDisplay.getRotation();
            Display display = getWindowManager().getDefaultDisplay();

            Point size = new Point();

            width = size.x;

            // Rotation 0 is the natural orientation and 1 and 3 are the two landscape turns; each
            // range picks a fixed width for the company name. Widths between the ranges leave the
            // layout width untouched.
            if (mDisplay.getRotation() == 0) {
                if (width >= 200 && width <= 320) {
                    mCmpnyName.getLayoutParams().width = 100;
                }
                if (width >= 321 && width <= 480) {
                    mCmpnyName.getLayoutParams().width = 200;
                }
                if (width >= 481 && width <= 600) {
                    mCmpnyName.getLayoutParams().width = 240;
                }
                if (width >= 601 && width <= 1300) {
                    mCmpnyName.getLayoutParams().width = 260;
                }
            }
            if (mDisplay.getRotation() == 1) {
                if (width >= 240 && width <= 340) {
                    mCmpnyName.getLayoutParams().width = 140;
                }
                if (width >= 450 && width <= 800) {
                    mCmpnyName.getLayoutParams().width = 180;
                }
                if (width >= 801 && width <= 1000) {
                    mCmpnyName.getLayoutParams().width = 220;
                }
                if (width >= 1001 && width <= 1400) {
                    mCmpnyName.getLayoutParams().width = 250;
                }
            }
            if (mDisplay.getRotation() == 3) {
                if (width >= 240 && width <= 340) {
                    mCmpnyName.getLayoutParams().width = 140;
                }
                if (width >= 450 && width <= 800) {
                    mCmpnyName.getLayoutParams().width = 180;
                }
                if (width >= 801 && width <= 1000) {
                    mCmpnyName.getLayoutParams().width = 220;
                }
                if (width >= 1001 && width <= 1400) {
                    mCmpnyName.getLayoutParams().width = 250;
                }
            }

            try {

                // Only the exact text "0.00" counts as zero distance; the unit is hidden because
                // the message replaces the number.
                if (mDistance.equalsIgnoreCase("0.00")) {
                    mDistance1
                            .setText("Distance is coming as Zero");
                    mDistance1_unit.setVisibility(View.GONE);
                } else {
                    mDistance1.setText(mDistance);
                }

            } catch (Exception e) {
            }

            try {
                // Without a unit from the server the distance is shown in kilometres.
                if (mDistance_unit == null) {
                    mDistance1_unit.setText(" KM");
                } else {
                    mDistance1_unit.setText(mDistance_unit);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Under one hour only minutes are shown, e.g. 45 gives "45 min "; exactly one hour
                // drops "0 min", e.g. 60 gives "1 hr ".
                if (mHours < 1) {

                    mDuration1.setText(mMins+ " min ");
                }
                if (mHours == 1) {

                    if (mMins == 0) {
                        mDuration1.setText(mHours + " hr ");
                    } else {

                        mDuration1.setText(mHours + " hr " + " "+mMins+" min ");

                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                // Runs after the numeric formatting, so when parsing left 0 hours and 0 minutes
                // the raw text is shown with shorter units: "1 hour 5 mins" becomes "1 hr 5 min".
                if (mHours == 0 && mMins == 0) {

                    String duration = mDuration.trim();

                    duration=duration.replaceAll("hour", "hr");
                    duration=duration.replaceAll("mins", "min");
                    duration=duration.replaceAll(",", "");

                    mDuration1.setText(duration);
                }

                else if (mHours == 0 && mMins == 0) {
                    mDuration1.setText("N/A");
                }

                // "NaN" from the server overrides whatever duration text was set above.
                if (mDuration.equals("NaN")) {
                    mDuration1.setText("N/A");
                }

            } catch (Exception e) {
            }

            // More than one hour always shows both parts, e.g. 150 gives "2 hrs  30 mins ".
            if (mHours > 1) {
                if (mMins == 0) {
                    mDuration1.setText(mHours + " hrs "+" "+ mMins+" mins ");
                } else {

                    mDuration1.setText(mHours + " hrs " +" "+ mMins+" mins ");

                }


            }

            // && binds tighter than ||: the count is refreshed when the user owns the ride, or
            // when the user joined it and the ride type is "N" and the request status is "A".
            if (mOwnerId1.equals(mRideId) || mOwnerId1.equals(mJoinedMemId)
                    && ridetype.equals("N")&&mRequested.equals("A")) {
                mPoolJoinedMember = detail.mPoolJoinedMember();
            }

            // Every action button and vehicle row is hidden first; the role checks below turn on
            // only the ones that apply, so they depend on this reset.
            mBtnUpdate.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mBtnRiders.setVisibility(View.GONE);
            mBtnRiders1.setVisibility(View.GONE);
            mBtnInvite.setVisibility(View.GONE);
            mBtnAccept.setVisibility(View.GONE);
            mBtnReject.setVisibility(View.GONE);
            mBtnUnJoin.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.GONE);
            try {
                if (payment_mode != null && !payment_mode.equals("null") && payment_mode.equals("2")) {
                    mBtnPayNow.setVisibility(View.VISIBLE);

                } else {
                    mBtnPayNow.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            mBtnCancelSent.setVisibility(View.GONE);
            mTxtVehRegNo.setVisibility(View.GONE);
            mTxtSeatLeft.setVisibility(View.GONE);
            mSeatLeftText.setVisibility(View.GONE);
            mBtnUnJoin1.setVisibility(View.GONE);
            mBtnAddVehicle.setVisibility(View.GONE);
            mViewMember.setVisibility(View.GONE);
            mView4.setVisibility(View.GONE);
            mjoin.setVisibility(View.GONE);


            // Reloads the signed-in user id from preferences, replacing any value taken from
            // mUserIdF above; the ownership check below compares against this one.
            mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
            if (mVehRegNo != null) {
                mTxtVehName.setVisibility(View.VISIBLE);
                mTxtVehRegNo.setVisibility(View.VISIBLE);
                mTxtSeatLeft.setVisibility(View.VISIBLE);
                mSeatLeftText.setVisibility(View.VISIBLE);
                mBtnAddVehicle.setVisibility(View.GONE);
                mTxtSeatLeft.setText(mSeatLeft);
                mOffer.setVisibility(View.VISIBLE);


                // Matching is by substring in this order, so a model containing both "cab" and
                // "car" gets the cab icon; "sedan" and "suv" share one icon. No match leaves
                // picture unchanged.
                if (mTaxiModl.toLowerCase().contains("cab")) {
                    picture = R.drawable.cab_grn;
                } else if (mTaxiModl.toLowerCase().contains("car")) {
                    picture = R.drawable.car_grn;
                } else if (mTaxiModl.toLowerCase().contains("bike")) {
                    picture = R.drawable.bike_grn;
                } else if (mTaxiModl.toLowerCase().contains("auto")) {
                    picture = R.drawable.auto_grn;
                } else if (mTaxiModl.toLowerCase().contains("tempo")) {
                    picture = R.drawable.van_grn;
                } else if (mTaxiModl.toLowerCase().contains("sedan")) {
                    picture = R.drawable.suv_grn;
                } else if (mTaxiModl.toLowerCase().contains("suv")) {
                    picture = R.drawable.suv_grn;
                } else if (mTaxiModl.toLowerCase().contains("bus")) {
                    picture = R.drawable.bus_grn;
                }
            }
            if (mAudi2 != null) {
                mBtnAddVehicle.setVisibility(View.VISIBLE);
            }

            // A non-empty comment or ride message shows the comment row; otherwise the row and its
            // divider are hidden.
            if (mComment != null && !mComment.equals("")) {
                mView5.setVisibility(View.VISIBLE);
                commenttxt.setVisibility(View.VISIBLE);
            } else {
                if (mRideMsg != null && !mRideMsg.equals("")) {
                    mView5.setVisibility(View.VISIBLE);
                    commenttxt.setVisibility(View.VISIBLE);
                } else {
                    mView5.setVisibility(View.GONE);
                    commenttxt.setVisibility(View.GONE);
                }
            }

            if (mKeyNeeded != null) {

                if (mKeyWithVehicleFromJoined == null) {

                    if ((mDOB.equals("0000-00-00"))
                            || (mDOB
                            .trim()
                            .equals("0000-00-00"))) {

                    } else {
                        if (mCheckAge.trim().equals("can create")) {

                        } else if (mCheckAge.trim().equals(
                                "cannot create")) {

                        }
                    }

                }

            }

            if (mKeyOffered != null) {

                if (mKeyNeeded != null) {
                    if (mKeyWithVehicleFromJoined == null) {

                        if ((mDOB.equals("0000-00-00"))
                                || (mDOB
                                .trim()
                                .equals("0000-00-00"))) {

                        } else {
                            if (mCheckAge.trim().equals("can create")) {


                            } else if (mCheckAge.trim()
                                    .equals("cannot create")) {

                            }

                        }

                    }
                }
            }

            if (mKeyReceivedRequest != null || mkeyrecvd != null) {

                if (mKeyNeeded != null) {
                    if (mKeyWithVehicleFromJoined == null) {

                        if ((mDOB.equals("0000-00-00"))
                                || (mDOB
                                .trim()
                                .equals("0000-00-00"))) {

                        } else {

                            if (mCheckAge.trim().equals("can create")) {


                            } else if (mCheckAge.trim()
                                    .equals("cannot create")) {

                            }

                        }

                    }

                }
            }

            if (mKeySentRequest != null) {

                if (mKeyNeeded != null) {
                    if (mKeyWithVehicleFromJoined == null) {

                        if ((mDOB.equals("0000-00-00"))
                                || (mDOB
                                .trim()
                                .equals("0000-00-00"))) {

                        } else {

                            if (mCheckAge.trim().equals("can create")) {


                            } else if (mCheckAge.trim()
                                    .equals("cannot create")) {

                            }

                        }

                    }

                }
            }

            // The ride owner viewing his own ride outside the request screens gets cancel, plus
            // invite and members for a shared ride.
            if (mOwnerId.equalsIgnoreCase(mUserId)
                    && mKeyReceivedRequest == null
                    && mKeySentRequest == null) {

                if (mPoolShared != null && mPoolShared.equals("0")) {

                    linear8.setVisibility(View.GONE);
                    personal.setVisibility(View.VISIBLE);
                    mBtnShare.setVisibility(View.GONE);
                    trip3.setVisibility(View.GONE);


                    mView4.setVisibility(View.GONE);
                    mBtnCancel.setVisibility(View.VISIBLE);

                } else {

                    mBtnInvite.setVisibility(View.VISIBLE);

                    mBtnCancel.setVisibility(View.VISIBLE);
                    personal.setVisibility(View.GONE);
                    mViewMember.setVisibility(View.VISIBLE);
                    mView4.setVisibility(View.VISIBLE);
                }

            } else {


                // Join status and request status both "J"/"A" with taxi booking "1" let a joined
                // rider also invite and see members; with any other booking value only cancel is
                // offered.
                if (mJoinStatus != null && mJoinStatus.trim().equals("J")
                        && mRequestedStatus != null
                        && mRequestedStatus.trim().equals("A")
                        && (mPoolTaxiBooking != null && mPoolTaxiBooking
                        .equals("1"))
                        && mKeyReceivedRequest == null
                        && mKeySentRequest == null) {

                    mBtnInvite.setVisibility(View.VISIBLE);
                    mViewMember.setVisibility(View.VISIBLE);

                    mView4.setVisibility(View.VISIBLE);
                    mBtnCancel.setVisibility(View.VISIBLE);

                }
                else if (mJoinStatus != null
                        && mJoinStatus.trim().equals("J")
                        && mRequestedStatus != null
                        && mRequestedStatus.trim().equals("A")
                        && (mPoolTaxiBooking != null && !mPoolTaxiBooking
                        .equals("1")
                        )  && mKeyReceivedRequest == null
                        && mKeySentRequest == null) {
                    mBtnCancel.setVisibility(View.VISIBLE);
                }
             else if ((mJoinStatus != null
                        && mJoinStatus.trim().equals("P")
                        && mRequestedStatus != null && mRequestedStatus
                        .trim().equals("P")) || (mKeySentRequest != null)) {
                    mBtnCancelSent.setVisibility(View.VISIBLE);

                } else if ((mJoinStatus != null
                        && mJoinStatus.trim().equals("F")
                        && mRequestedStatus != null && mRequestedStatus
                        .trim().equals("F")) || (mKeyReceivedRequest != null)) {

                    mBtnAccept.setVisibility(View.VISIBLE);
                    mBtnReject.setVisibility(View.VISIBLE);


                } else {

                    mjoin.setVisibility(View.VISIBLE);

                    trip3.setVisibility(View.GONE);

                    mView4.setVisibility(View.GONE);
                }

            }

            // Runs after the role branches and overrides them for status pairs S/F and R/R.
            if (mJoinStatus != null && mJoinStatus.trim().equals("S")
                    && mRequestedStatus != null
                    && mRequestedStatus.trim().equals("F")) {

                mBtnAccept.setVisibility(View.VISIBLE);
                mBtnReject.setVisibility(View.VISIBLE);
                mViewMember.setVisibility(View.GONE);

                mView4.setVisibility(View.GONE);
                mBtnInvite.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
            } else if (mJoinStatus != null && mJoinStatus.trim().equals("R")
                    && mRequestedStatus != null
                    && mRequestedStatus.trim().equals("R")) {

                mjoin.setVisibility(View.VISIBLE);
                mBtnInvite.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                mViewMember.setVisibility(View.GONE);

                mView4.setVisibility(View.GONE);
            }

            // In update mode the vehicle and seat rows stay visible and delete and add-vehicle
            // stay hidden.
            if (mKeyUpdate != null) {

                mTxtVehRegNo.setVisibility(View.VISIBLE);
                mTxtSeatLeft.setVisibility(View.VISIBLE);
                mSeatLeftText.setVisibility(View.VISIBLE);
                mBtnDelete.setVisibility(View.GONE);
                mBtnAddVehicle.setVisibility(View.GONE);

            }


            Typeface fontLight1 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            Typeface fontLight2 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            Typeface fontLight3 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtFrom.setTypeface(fontLight3);
            mTxtFrom.setTypeface(null, Typeface.NORMAL);
            mTxtFrom.setText(mSourceLoc);
            Typeface fontLight4 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtTo.setTypeface(fontLight4);
            mTxtTo.setTypeface(null, Typeface.NORMAL);
            mTxtTo.setText(mDestLoc);

            Typeface fontLight5 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            Typeface fontLight6 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtVehRegNo.setTypeface(fontLight6);

            try {
                // A real taxi registration hides the add-vehicle button; a null value throws and
                // is ignored.
                if (!mTaxiRegNo.equals("null")) {

                    mTxtVehRegNo.setVisibility(View.VISIBLE);
                    mBtnAddVehicle.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            mTxtVehRegNo.setText(mTaxiRegNo);

            mTxtDate.setText(mStartDate);
            owner_sttime.setText(mStartTime);
            Typeface fontLight7 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtSeatLeft.setTypeface(fontLight7);
            mTxtSeatLeft.setText(mSeatLeft);
            mSeatLeftText.setVisibility(View.VISIBLE);
            Typeface fontLight8 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtComment.setTypeface(fontLight8);
            // mComment wins even when empty; the ride message is used only when mComment is null
            // and the message is non-empty.
            if (mComment != null) {
                mTxtComment.setText(mComment);
            } else if (mRideMsg != null && !mRideMsg.equals("")) {
                mTxtComment.setText(mRideMsg);
            }
            Typeface fontLight9 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtPoolType.setTypeface(fontLight9);
            mTxtPoolType.setText(pooltype);
            Typeface fontLight10 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtVehName.setTypeface(fontLight10);
            try {
                // With no taxi model the name row is hidden and the registration row is reused to
                // show seats left.
                if (mTaxiModl.trim().equals("null")) {
                    mTxtVehName.setText(mTaxiVehModl);
                    mTxtVehName.setVisibility(View.GONE);
                    mTxtVehName.setVisibility(View.GONE);
                    mTxtVehRegNo.setText(mSeatLeft);
                } else if (mPoolShared.trim().equals("1")) {
                    mTxtVehName.setText(mTaxiModl);
                    mTxtVehRegNo.setVisibility(View.VISIBLE);
                    mTxtVehRegNo.setText(mSeatLeft);

                } else {
                    mTxtVehName.setText(mTaxiModl);
                    mTxtVehRegNo.setVisibility(View.GONE);

                }
            } catch (NullPointerException e) {
            }

            try {
                // A missing owner name falls back to the service name.
                if (mOwnerName == null || mOwnerName.equals("null")) {
                    mTxtOwnerName.setText("IxraRen Taxi Services");
                } else {
                    mTxtOwnerName.setText(mOwnerName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Typeface fontLight11 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");
            mTxtCost.setTypeface(fontLight11);
            Typeface fontLight12 = Typeface.createFromAsset(getAssets(),
                    "Fonts/helvetica Narrow CE Regular_0.ttf");

            // Night key 8 shows the truncated integer cost; the cost branches below may overwrite
            // it.
            if (mKeyNight == 8) {
                mTxtCost.setText(cost1 + "");
            }

            // A cost is shown only when both cost and cost type are present, not empty, not the
            // text "null", and the cost is not "0".
            if (mCost != null && !mCost.equals("null")
                    && !mCost.equals("") && !mCost.equals(null)
                    && !mCostType.equals("null")
                    && !mCostType.equals("")
                    && !mCostType.equals(null)
                    && !mCost.equals("0")) {

                // The detail key takes priority over the sent and received request keys; a
                // discount total, when present, is shown as is.
                if (mkeyDetail == 1) {

                    if (mDiscountTotal != null) {


                        Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                                "Fonts/Rupee_Foradian.ttf");
                        mTxtCost.setTypeface(fontLight13);
                        mTxtCost.setText(" " + mDiscountTotal);

                    } else {


                        Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                                "Fonts/Rupee_Foradian.ttf");
                        mTxtCost.setTypeface(fontLight13);

                        // round the cost to the nearest ten
                        if (!mNitCost.equals("0") && !mNitCost.equals(null)) {
                            int k1 = Integer.parseInt(mPayCost);
                            int l = (k1 % 10);
                            int k2 = (k1 / 10) * 10;
                            if (l >= 5) {
                                k2 = k2 + 10;
                            }
                            mPayCost = k2 + "";
                            mTxtCost.setText(" " + mPayCost);
                        } else {
                            int k1 = Integer.parseInt(mPayCost);
                            int l = (k1 % 10);
                            int k2 = (k1 / 10) * 10;
                            if (l >= 5) {
                                k2 = k2 + 10;
                            }
                            mPayCost = k2 + "";


                            mTxtCost.setText(" " + mPayCost);
                        }

                    }

                } else if (mKeySentRequest != null) {
                    Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                            "Fonts/Rupee_Foradian.ttf");
                    mTxtCost.setTypeface(fontLight13);
                    mTxtCost.setText(" " + mCost);

                } else if (mKeyReceivedRequest != null) {
                    if (mDiscountTotal != null) {


                        Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                                "Fonts/Rupee_Foradian.ttf");
                        mTxtCost.setTypeface(fontLight13);
                        mTxtCost.setText(" " + mDiscountTotal);

                    } else {
                        Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                                "Fonts/Rupee_Foradian.ttf");
                        mTxtCost.setTypeface(fontLight13);

                        mTxtCost.setText(" " + mPayCost);
                    }

                } else {
                    Typeface fontLight13 = Typeface.createFromAsset(getAssets(),
                            "Fonts/Rupee_Foradian.ttf");
                    mTxtCost.setTypeface(fontLight13);
                    // Priority is discount total, then pay cost when cost1 is non-zero and a night
                    // cost is set, else the discounted cost.
                    if (mDiscountTotal != null) {

                        mTxtCost.setText(" " + mDiscountTotal);
                    } else if (cost1 != 0 && !mNitCost.equals("0") && !mNitCost.equals(null)) {
                        mTxtCost.setText(" " + mPayCost);
                    } else if (cost1 != 0) {

                        mTxtCost.setText(" " + mDiscuntCost);
                    } else {

                        mTxtCost.setText(" " + mDiscuntCost);
                    }
                }

            }

            // A start date longer than 7 characters is taken to include the year; shorter ones are
            // "dd MMM" and get a year inferred below.
            if (mStartDate != null && mStartDate.length() > 7) {
                SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                        "dd MMM yyyy hh:mm", Locale.ENGLISH);
                cal = Calendar.getInstance();
                String datetime2 = mStartDate + mStartTime;
                SimpleDateFormat sdf2;
                Date date2;
                mDate = mStartDate.trim().replaceAll(" ", "-");
                sdf2 = new SimpleDateFormat("yyyy MMM dd hh:mm",
                        Locale.ENGLISH);
                try {
                    date2 = sdf2.parse(datetime2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal2 = Calendar.getInstance();

            } else {

                SimpleDateFormat simpleMonthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
                Date date = new Date();
                SimpleDateFormat simpleYearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                Date date1 = new Date();
                Locale locale = new Locale("EN", "gb");
                SimpleDateFormat inputFormat1 = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
                try {
                    Date monthFormat = inputFormat1.parse(mStartDate);
                    SimpleDateFormat simpleDateForamt = new SimpleDateFormat("MM", Locale.ENGLISH);
                    dateOutput = simpleDateForamt.format(monthFormat);


                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                try {
                    int month;
                    int startmonth;
                    int year;

                    month = Integer.parseInt(simpleMonthFormat.format(date));
                    // dateOutput is the start month as "MM"; if its parse failed above, parseInt
                    // throws and the whole block is skipped.
                    startmonth = Integer.parseInt(dateOutput);
                    year = Integer.parseInt(simpleYearFormat.format(date1));

                    // a start month before the current one belongs to next year
                    if (startmonth < month) {
                        year += 1;

                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm", Locale.ENGLISH);
                    cal = Calendar.getInstance();
                    // No space goes between year and time, matching the "yyyyhh:mm a" pattern
                    // below; the time must carry an AM/PM marker or parsing fails and date2 stays
                    // null.
                    String datetime =

                            mStartDate + " " + year + mStartTime;

                    mDate = mStartDate.replace(" ", "-");
                    // mDate becomes day-month-year joined by dashes, e.g. "05 Feb" becomes
                    // "05-Feb-" followed by the year.
                    mDate = mDate + "-" + year;
                    SimpleDateFormat sdf1;
                    Date date2 = null;
                    sdf1 = new SimpleDateFormat("dd MMM yyyyhh:mm a", Locale.ENGLISH);

                    try {
                        date2 = sdf1.parse(datetime);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cal2 = Calendar.getInstance();
                    // A failed parse leaves date2 null, and the resulting NullPointerException is
                    // caught below.
                    cal2.setTime(date2);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            mincal = Calendar.getInstance();
            // Earliest allowed time is now plus two hours.
            mincal.add(Calendar.HOUR_OF_DAY, 2);
            Date date = mincal.getTime();

            payment_mode = detail.payTo();
            cost_updated = detail.costUpdated();
            transaction_status = detail.transactionStatus();
            String paidUserIds = detail.paidUserId();
            int paidUserId2 = 0;

            // paidUserIds is a comma-separated id list; the flag is set when the signed-in user's
            // id is in it, and an empty or null list leaves it at 0.
            if (paidUserIds != null && !paidUserIds.equals("")) {
                String[] strg = paidUserIds.split(",");
                for (int s = 0; s < strg.length; s++) {
                    if (strg[s].equals(RAPreferenceManager.getString(
                            "user_id", TaxiDetail.this))) {
                        paidUserId2 = 1;
                    }
                }
            }

            // Re-enabled before the payment checks because the "Payment Successful" branch below
            // disables it.
            mBtnPayNow.setEnabled(true);


            try {
                // Payment mode "1" or "2" with an updated cost locks the ride: only Pay Now may
                // remain, for mode "2", and every other action is hidden.
                if (payment_mode!=null &&
                        (payment_mode.equals("2") || payment_mode.equals("1")) && cost_updated!=null && cost_updated.equals("1")) {


                    try {
                        if (payment_mode != null && !payment_mode.equals("null") && payment_mode.equals("2")) {
                            mBtnPayNow.setVisibility(View.VISIBLE);
                            mBtnPayNow.setText("Pay Now");
                        } else {
                            mBtnPayNow.setVisibility(View.GONE);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mBtnUpdate.setVisibility(View.GONE);
                    mBtnDelete.setVisibility(View.GONE);
                    mBtnRiders.setVisibility(View.GONE);
                    mBtnRiders1.setVisibility(View.GONE);
                    mBtnInvite.setVisibility(View.GONE);
                    mBtnAccept.setVisibility(View.GONE);
                    mBtnReject.setVisibility(View.GONE);
                    mBtnUnJoin.setVisibility(View.GONE);
                    mBtnCancel.setVisibility(View.GONE);

                    mBtnCancelSent.setVisibility(View.GONE);
                    mTxtVehRegNo.setVisibility(View.GONE);
                    mTxtSeatLeft.setVisibility(View.GONE);
                    mSeatLeftText.setVisibility(View.GONE);
                    mBtnUnJoin1.setVisibility(View.GONE);
                    mBtnAddVehicle.setVisibility(View.GONE);
                    mViewMember.setVisibility(View.GONE);
                    mView4.setVisibility(View.GONE);
                    mjoin.setVisibility(View.GONE);
                } else {

                    // Payment mode "3" always shows the pay button, labelled and disabled as
                    // successful only when the transaction status is "1" and this user is among
                    // the payers; all other actions are hidden.
                    if (payment_mode != null && payment_mode.equals("3")) {

                        try {
                            if (transaction_status != null && transaction_status.equals("1") && paidUserId2 == 1) {

                                mBtnPayNow.setVisibility(View.VISIBLE);
                                mBtnPayNow.setText("Payment Successful");
                                mBtnPayNow.setEnabled(false);
                            } else {
                                mBtnPayNow.setVisibility(View.VISIBLE);
                                mBtnPayNow.setText("Pay Now");
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        mBtnUpdate.setVisibility(View.GONE);
                        mBtnDelete.setVisibility(View.GONE);
                        mBtnRiders.setVisibility(View.GONE);
                        mBtnRiders1.setVisibility(View.GONE);
                        mBtnInvite.setVisibility(View.GONE);
                        mBtnAccept.setVisibility(View.GONE);
                        mBtnReject.setVisibility(View.GONE);
                        mBtnUnJoin.setVisibility(View.GONE);
                        mBtnCancel.setVisibility(View.GONE);

                        mBtnCancelSent.setVisibility(View.GONE);
                        mTxtVehRegNo.setVisibility(View.GONE);
                        mTxtSeatLeft.setVisibility(View.GONE);
                        mSeatLeftText.setVisibility(View.GONE);
                        mBtnUnJoin1.setVisibility(View.GONE);
                        mBtnAddVehicle.setVisibility(View.GONE);
                        mViewMember.setVisibility(View.GONE);
                        mView4.setVisibility(View.GONE);
                        mjoin.setVisibility(View.GONE);
                    } else {
                        // In every other case Pay Now shows only for mode "2", and the buttons
                        // chosen above stay as they are.
                        try {
                            if(payment_mode!=null && !payment_mode.equals("null") && payment_mode.equals("2")){
                                mBtnPayNow.setVisibility(View.VISIBLE);
                            }else{
                                mBtnPayNow.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }
    }
}
