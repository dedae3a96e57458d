/*
 * Shows a ride price estimate for the trip passed in by the calling screen, and hands the rider's
 * chosen vehicle and share option back as the activity result. onCreate reads intent extras and
 * stored preferences, then posts them through a Volley queue. The getPriceList task parses the
 * reply into priceBeans and installs a CustomAdapter over the vehicles of the first data element.
 * Each row's radio buttons write the selection into activity fields such as ids, pooltype,
 * mBaseCost and mSharedkey, then open the animated breakdown panel through showDailogprice and
 * expand. The share button copies those fields into the result Intent and finishes. The row code
 * reads priceBeans and gender directly, so it relies on both being set before any row is drawn.
 */
package com.IxraRen.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CHttpHandler;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.PriceChartBean;
import com.IxraRen.Model.VehicleList;
import com.IxraRen.R;
import com.IxraRen.SessionManager;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles clicks for the join text, the share button and the terms text through onClick; the row
 * views get their own listeners inside CustomAdapter.
 */
public class PriceDetail extends MethodUtility implements View.OnClickListener{
    private TextView mTo;
    private String mDate;
    private String mNomessage;
    private Button mBtnSharebutton;
    private String mDestination;
    private String mSource;
    private HashMap<String, String> mData1;
    private HashMap<String, String> mMap;
    /**
     * Endpoint that getPriceChart posts to from onCreate to load the vehicle price list.
     */
    static final String newpricechart = CHTTPAddress.SURL_PRICELIST.toString();
    public ArrayList<HashMap<String, String>> mMyList;
    private ProgressBar mProgress;
    private String key1 = CHTTPAddress.SURL_TAXICREATE.toString();
    private TextView mjoinexrides;
    /**
     * Set to 1 by each row selection path in CustomAdapter.
     */
    private int mPrice = 0;
    private String mpoolcategory;
    private String mRideCategory;
    public SessionManager session;
    HashMap<String, String> mCustomData;
    /**
     * Parsed price reply. getPriceList.doInBackground writes it on a worker thread, and
     * onPostExecute, getView and showDailogprice read it on the main thread. Each of those readers
     * uses only element 0 of its data list.
     */
    private PriceChartBean priceBeans;
    private RelativeLayout mPriceDetailLayout;
    private TextView mnoridemssg;
    /**
     * "1" when a shared option (any or only) is chosen and "0" for personal; returned to the
     * caller as the mSharedkey extra.
     */
    private String mSharedkey;
    private String mStrtdate;
    private String mGrupId;
    private String mStrtTime;
    private int mPicup_up;
    private ImageButton closed;
    private TextView mFrom;
    private String mBaseCost;
    private String mCostMain;
    private TextView mSharedwith;
    private String mShareType;
    private TextView mTermUse;
    private TextView mtermsofuse;
    /**
     * Response code copied from priceBeans in onPostExecute and parsed there as an integer.
     */
    private String mCode;
    private String mTaxiKey;
    private String mTotalDistance;
    private TextView mDistnc;
    private TextView mDistnc1;
    private String seatcapacity;
    private TextView discountoff;
    private TextView priceafter;
    private TextView priceupto;
    private TextView distasper;
    private TextView distasper_sym;
    private TextView distasper_number;
    private TextView discountoff_cost;
    private TextView distasper_google;
    private TextView priceupto_cost;
    private TextView priceafter_number;
    private TextView price_cost;
    private TextView estiprice_cost;
    /**
     * Discount percentages from data element 0, refreshed each time a row is drawn;
     * descountsharedany also fills the discount label of the breakdown panel.
     */
    private String descountsharedany;
    private String descountsharedmale;
    private String descountsharedfemale;
    private String descountprivate;
    private String pricesharedany;
    private String pricesharedmale;
    private String pricesharedfemale;
    private String priceprivate;
    private String pricemain;
    /**
     * Main price of the selected row, returned as the mtotalCost extra.
     */
    private String mtotalCost;
    private String vehtypid;
    private String vehtypo;
    private RelativeLayout layout_price;
    private RelativeLayout layout_discount;
    private RelativeLayout layout_finalprice;
    private int mNightprice1;
    private String baseprice;
    private String tollprice;
    private String nightprice;
    private String dateTime;
    private ConnectionDetector cd1;
    private boolean isInternetPresent1;
    private String mAirDistance;
    TextView cartypename;
    String cost;
    private RelativeLayout rootLayout;
    private String ridedistance;
    private RequestQueue mQueue;
    private String mJsonData;
    private RelativeLayout Distance;
    private TextView DistanceZero;
    private String totalnighttollprice;
    /**
     * Selected final price as text, rebuilt from arrayList after each selection; returned as the
     * ids extra and posted as final_cost by executeHttpGetSearchRide.
     */
    private String ids;
    private TextView mdatetime;
    private String mTotalDuration;
    private String rideduration;
    private String mVehId1;
    /**
     * Vehicle type id of whichever row getView drew last, whereas mVehId1 changes only when a row
     * is selected. executeHttpGetSearchRide sends this field, not mVehId1, as veh_type.
     */
    private String mVehId;
    private String mSeat;
    private Toolbar mToolbar;
    public String mUserId;


    /**
     * Static, so every instance of this activity shares it. Each selection path clears it before
     * adding one trimmed price, so after any selection it holds exactly one entry.
     */
    static ArrayList<String> arrayList = new ArrayList<String>();

    /**
     * Redraws every row through the static adapter. Any exception is swallowed, which covers calls
     * made after onDestroy or an empty reply has left adapter null.
     */
    static void refreshItems() {
        try {
            adapter.notifyDataSetChanged();
        }catch ( Exception e){

        }
    }

    /**
     * Binds one row per VehicleList. Rows share selection state kept in this adapter (mFirst,
     * mTwo, mThree and groupId) and write the chosen row's values into fields of the enclosing
     * activity.
     */
    public class CustomAdapter extends BaseAdapter implements RadioGroup.OnCheckedChangeListener {



        Activity activity;
        ArrayList<VehicleList> data;

        /**
         * Layout inflated for each new row; onPostExecute passes the chart row layout.
         */
        int resId;
        private PriceChartBean discountlist;
        /**
         * Records the option checked last in any row: the checked one holds "first", "second" or
         * "third" and the other two hold "". All three stay null until the first check, and
         * getView relies on that to skip restoring a selection.
         */
        private String mFirst;
        private String mTwo;
        private String mThree;
        private String mNightPrice;
        private String priceprivate1;
        private String pricesharedmale1;
        private String pricesharedany1;
        private String pricesharedfemale1;
        private String price;
        private VehicleList mPriceList;
        /**
         * Recomputed on every getView call. The click listeners built there read this field when
         * tapped and keep no copy of their own.
         */
        int mNightCharge;


        public CustomAdapter(Activity activity, ArrayList<VehicleList> data, int resId) {
            super();
            this.activity = activity;
            this.resId = resId;
            this.data = data;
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
        public long getItemId(int position) {
            return position;
        }

        /**
         * Position of the row whose radio group changed last, taken from the group's tag; null
         * until the first change.
         */
        private Integer groupId;

        /**
         * Caches a row's views in its tag so recycled rows skip the findViewById lookups.
         */
        public class ViewHolder {
            TextView typeofcar;
            TextView priceperunit;
            TextView perunit;

            RadioGroup mRadioGroup;

            RadioButton any;
            RadioButton only;
            RadioButton personal;

            LinearLayout titleall, shr_typ;

            public TextView mSharedAn;
            public TextView mPerson;
            public TextView mSharedAny;
            public TextView mSharedMale;

            public TextView typany;
            public TextView typshared;

        }

        /**
         * Binds the row at position. It computes the row's night charge and displayed prices,
         * labels the share options with discounts, restores or applies a selection, then attaches
         * the click and check listeners. When the row's state selects an option, this method
         * itself writes the selection fields and opens the breakdown panel, so drawing the list
         * can change what the share button returns.
         */
        @Override
        public View getView(final int position, final View convertView, ViewGroup parent) {


            View vi = convertView;
            final ViewHolder holder;

            // A row is inflated only when the list has no recycled view to reuse. Inflating a row
            // also relabels and enables the share button, so the button changes only once vehicles
            // are shown.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(resId, null);



                holder = new ViewHolder();


                holder.typeofcar = (TextView) vi.findViewById(R.id.typeofcar);
                holder.priceperunit = (TextView) vi.findViewById(R.id.priceperunit);
                holder.perunit = (TextView) vi.findViewById(R.id.perunit);

                holder.mRadioGroup = (RadioGroup) vi.findViewById(R.id.radiogroup);

                holder.any = (RadioButton) vi.findViewById(R.id.radioone);
                holder.only = (RadioButton) vi.findViewById(R.id.radioTwo);
                holder.personal = (RadioButton) vi.findViewById(R.id.radioThree);

                holder.titleall = (LinearLayout) vi.findViewById(R.id.titleall);
                holder.shr_typ = (LinearLayout) vi.findViewById(R.id.shr_typ);

                holder.mSharedAny = (TextView) vi.findViewById(R.id.typany);
                holder.mSharedMale = (TextView) vi.findViewById(R.id.onlyMF);

                holder.typany = (TextView) vi.findViewById(R.id.typany);
                holder.typshared = (TextView) vi.findViewById(R.id.onlyMF);

                mBtnSharebutton.setText("SELECT YOUR VEHICLE");
                mBtnSharebutton.setEnabled(true);
                vi.setTag(holder);

            } else {
                holder = (ViewHolder) vi.getTag();


            }
            // mPriceList is an adapter field overwritten on every call; the listeners below
            // re-read data.get(position) so each uses its own row.
            mPriceList = data.get(position);

            mNightPrice = mPriceList.getNightPrice();

                // When a dot is present it is removed and the result divided by 100, so a
                // two-decimal night price "50.00" gives 5000/100 = 50. A value with no dot, such
                // as "50", is parsed as is, and a null night price gives 0. A non-numeric night
                // price throws here, because this line has no try block around it.
                if (mNightPrice == null) {
                    mNightCharge = 0;
                } else if (mNightPrice.contains(".")) {
                    mNightCharge = Integer.parseInt(mNightPrice.replace(".", ""))/100;
                } else {
                    mNightCharge = Integer.parseInt(mNightPrice);
                }


                    // With a night charge, each shown price is the row price plus the charge. For
                    // example, a shared-any price of "200" with a night price of "50.00" shows 200
                    // + 50 = 250. Without a night charge the row prices are shown as received.
                    if(mNightCharge!= 0) {
                        // If a price does not parse, its total field is set to 0, because these
                        // totals are activity fields and would otherwise keep the value from an
                        // earlier row or call.
                        try {
                            totalPriceAny = Integer.parseInt(mPriceList.getPriceSharedAny()) + mNightCharge;
                        }catch (Exception e){
                            totalPriceAny = 0;
                        }try {
                            totalpriceMale = Integer.parseInt(mPriceList.getPriceSharedMale()) + mNightCharge;
                        }catch (Exception e){
                            totalpriceMale = 0;
                        }try {
                            totalpriceFemale = Integer.parseInt(mPriceList.getPriceSharedFemale()) + mNightCharge;
                        }catch (Exception e){
                            totalpriceFemale = 0;
                        }
                        try {
                            totalpricePersonal = Integer.parseInt(mPriceList.getPricePrivate()) + mNightCharge;
                        }catch (Exception e){
                            totalpricePersonal = 0;
                        }

                        totalPriceAny1 = totalPriceAny +"";
                        totalpriceMale1 = totalpriceMale +"";
                        totalpriceFemale1 = totalpriceFemale +"";
                        totalpricePersonal1 = totalpricePersonal +"";


                        // The middle button shows the male or female shared price to match the
                        // stored gender; for any other gender value its text is left as it was.
                        holder.any.setText(totalPriceAny1);
                    if (gender.equalsIgnoreCase("m") || gender.equalsIgnoreCase("male")) {
                        holder.only.setText(totalpriceMale1);
                    } else if (gender.equalsIgnoreCase("f") || gender.equalsIgnoreCase("female")) {
                        holder.only.setText(totalpriceFemale1);
                    }
                    holder.personal.setText(totalpricePersonal1);
                }else {

                        holder.any.setText(mPriceList.getPriceSharedAny());
                        if (gender.equalsIgnoreCase("m") || gender.equalsIgnoreCase("male")) {
                            holder.only.setText(mPriceList.getPriceSharedMale());
                        } else if (gender.equalsIgnoreCase("f") || gender.equalsIgnoreCase("female")) {
                            holder.only.setText(mPriceList.getPriceSharedFemale());
                        }
                        holder.personal.setText(mPriceList.getPricePrivate());
                    }


            // Discounts and distance come from data element 0, not from this row, so every row
            // shows the same percentages. priceBeans must hold at least one element by this point.
            descountsharedany = priceBeans.getData().get(0).getDiscountSharedAny();
            descountsharedmale = priceBeans.getData().get(0).getDiscountSharedMale();
            descountsharedfemale = priceBeans.getData().get(0).getDiscountSharedFemale();
            descountprivate = priceBeans.getData().get(0).getDiscountPrivate();
            mAirDistance = priceBeans.getData().get(0).getRideDistance();

            // Once a row is drawn, the plain distance text gives way to the price chart heading.
            mDistnc1.setVisibility(View.GONE);
            mPricechart.setVisibility(View.VISIBLE);

            // A discount is appended on a second line only when it is non-null and not "0". For
            // example, "10" gives "Any" followed by "(10% Discount)".
            if (descountsharedany != null && !"0".equals(descountsharedany)) {
                holder.mSharedAny.setText("     Any\n" + " (" + descountsharedany + "% Discount)");
            } else {
                holder.mSharedAny.setText("     Any");
            }
            if (gender.equalsIgnoreCase("m") || gender.equalsIgnoreCase("male")) {
                if (descountsharedmale != null && !"0".equals(descountsharedmale)) {
                    holder.mSharedMale.setText("  Only Male\n" + "(" + descountsharedmale + "% Discount)");
                } else {
                    holder.mSharedMale.setText("  Only Male");
                }
            } else if (gender.equalsIgnoreCase("f") || gender.equalsIgnoreCase("female")) {
                if (descountsharedfemale != null && !"0".equals(descountsharedfemale)) {
                    holder.mSharedMale.setText(" Only Female\n" + "(" + descountsharedfemale + "% Discount)");
                } else {
                    holder.mSharedMale.setText(" Only Female");
                }
            }
            if (descountsharedany != null && !"0".equals(descountsharedany)) {
                holder.typany.setText("     Any\n" + " (" + descountsharedany + "% Discount)");
            } else {
                holder.typany.setText("     Any");
            }
            if (gender.equalsIgnoreCase("m") || gender.equalsIgnoreCase("male")) {
                if (descountsharedmale != null && !"0".equals(descountsharedmale)) {
                    holder.typshared.setText("  Only Male\n" + "(" + descountsharedmale + "% Discount)");
                } else {
                    holder.typshared.setText("  Only Male");
                }
            } else if (gender.equalsIgnoreCase("f") || gender.equalsIgnoreCase("female")) {
                if (descountsharedfemale != null && !"0".equals(descountsharedfemale)) {
                    holder.typshared.setText(" Only Female\n" + "(" + descountsharedfemale + "% Discount)");
                } else {
                    holder.typshared.setText(" Only Female");
                }
            }


            // Storing the position in the tag lets the check listener below learn which row
            // changed and record it in groupId.
            holder.mRadioGroup.setTag(position);

            // Only the first row shows the column titles and share-type headers, so the list reads
            // as one table.
            if (position == 0) {
                holder.titleall.setVisibility(View.VISIBLE);
                holder.shr_typ.setVisibility(View.VISIBLE);
            } else {
                holder.titleall.setVisibility(View.GONE);
                holder.shr_typ.setVisibility(View.GONE);
            }
            vehtypo = mPriceList.getVehicleType();

            holder.typeofcar.setText(mPriceList.getVehicleType());
            holder.priceperunit.setText(mPriceList.getBasePrice());

            if (!holder.any.isChecked() || !holder.only.isChecked() || !holder.personal.isChecked()) {
                mTaxiKey = "1";
            }

            holder.mRadioGroup.setOnCheckedChangeListener(CustomAdapter.this);

            mVehId = mPriceList.getVehicleTypeId();
            // For vehicle type id "7" an option is pre-checked. With share type "S", rows after
            // the first get "only" if the last choice was "second" (which clears that record) and
            // "any" otherwise. With share type "P", personal is checked. A null id or share type
            // throws here, and the catch skips the pre-check.
            try {
                if (mVehId.equalsIgnoreCase("7") && mShareType.equalsIgnoreCase("S")) {
                    if (position != 0){
                        if (mTwo != null && (mTwo.equals("second"))) {
                             holder.only.setChecked(true);
                               mTwo = "";
                        }else {
                            holder.any.setChecked(true);
                        }

                    }
                }

                if (mVehId.equalsIgnoreCase("7") && mShareType.equalsIgnoreCase("P")) {
                    holder.personal.setChecked(true);
                }
            }catch (Exception e){
            }


            // Once any choice exists, rows other than groupId are unchecked. The first row then
            // re-checks the option recorded in mFirst, mTwo or mThree, since only the chosen
            // option holds a word longer than one letter.
            if ((mFirst != null || mTwo != null || mThree != null)) {
                if (groupId != position ) {
                    holder.any.setChecked(false);
                    holder.only.setChecked(false);
                    holder.personal.setChecked(false);
                }
                if (position == 0) {
                    if (mFirst.length() > 1) {
                        holder.any.setChecked(true);
                        holder.only.setChecked(false);
                        holder.personal.setChecked(false);


                    }
                    if (mTwo.length() > 1) {


                        holder.only.setChecked(true);
                        holder.any.setChecked(false);
                        holder.personal.setChecked(false);
                    }
                    if (mThree.length() > 1) {

                        holder.personal.setChecked(true);
                        holder.only.setChecked(false);
                        holder.any.setChecked(false);

                    }

                }
            }
            // When drawing leaves a type "7" row's any option checked under share type "S", the
            // row is selected exactly as if any had been tapped, and the breakdown panel opens
            // too.
            if (mVehId.equalsIgnoreCase("7") && mShareType.equalsIgnoreCase("S") && holder.any.isChecked()) {


                mPriceList = data.get(position);

                mSharedkey = "1";
                mPrice = 1;
                pooltype = "A";
                arrayList.clear();
                mVehId1 = mPriceList.getVehicleTypeId();
                mBaseCost = mPriceList.getBasePrice();
                mtotalCost = mPriceList.getPriceMain();
                mCostMain = mPriceList.getPriceSharedAny();
                mVehType = mPriceList.getVehicleType();

                // The night charge is folded into the stored price; for example, "200" plus 50
                // gives "250". A shared-any price that is not a plain integer throws here.
                if (mNightCharge != 0){
                    price = Integer.parseInt(mPriceList.getPriceSharedAny()) + mNightCharge + "";
                }else {
                    price = mPriceList.getPriceSharedAny();
                }


                mSeat = mPriceList.getSeatCapacity();


                arrayList.add(price.trim());



                // With one entry "250", toString gives "[250]", and stripping the brackets leaves
                // "250".
                ids = arrayList.toString();
                ids = ids.replace("[", "");
                ids = ids.replace("]", "");


                holder.personal.setChecked(false);
                holder.only.setChecked(false);


                // Passing false selects the shared layout of the panel, which shows price,
                // discount and estimate.
                showDailogprice(mPriceList.getPriceMain(), mPriceList.getBasePrice(), mPriceList.getNightPrice(),
                        mPriceList.getPriceSharedAny(), mPriceList.getPriceSharedFemale(), false, mPriceList.getTxvtFixedPrice());


            }else if (mVehId.equalsIgnoreCase("7") && mShareType.equalsIgnoreCase("P") && holder.personal.isChecked()) {
                // Personal counterpart of the branch above, for share type "P". It stores the
                // private price and opens the panel with testing true, which shows only the
                // estimate.
                mPriceList = data.get(position);

                mSharedkey = "0";
                mPrice = 1;
                pooltype = "A";
                arrayList.clear();

                holder.any.setChecked(false);
                holder.only.setChecked(false);

                if (mNightCharge != 0){
                    price = Integer.parseInt(price = mPriceList.getPricePrivate()) + mNightCharge + "";
                }else {
                    price = mPriceList.getPricePrivate();
                }

                mCostMain = mPriceList.getPricePrivate();
                mtotalCost = mPriceList.getPriceMain();
                mBaseCost = mPriceList.getBasePrice();
                mVehId1 = mPriceList.getVehicleTypeId();
                mSeat = mPriceList.getSeatCapacity();
                mNightPrice = mPriceList.getNightPrice();
                mVehType = mPriceList.getVehicleType();

                int mNight = 0;
                try {
                    mNight = Integer.valueOf(mNightPrice);
                } catch (NumberFormatException nfe) {

                } catch (NullPointerException e) {
                }

                arrayList.add(price.trim());

                ids = arrayList.toString();
                ids = ids.replace("[", "");
                ids = ids.replace("]", "");

                 showDailogprice(mPriceList.getPriceMain(), mPriceList.getBasePrice(), mPriceList.getNightPrice(),
                        mPriceList.getPricePrivate(), mPriceList.getPriceSharedFemale(), true, mPriceList.getTxvtFixedPrice());


            }


            // Tapping any selects this row's shared-any price. It fills the result fields,
            // unchecks the other two options and opens the breakdown.
            holder.any.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mPriceList = data.get(position);

                    mSharedkey = "1";
                    mPrice = 1;
                    pooltype = "A";
                    arrayList.clear();
                    mVehId1 = mPriceList.getVehicleTypeId();
                    mBaseCost = mPriceList.getBasePrice();
                    mtotalCost = mPriceList.getPriceMain();
                    mCostMain = mPriceList.getPriceSharedAny();
                    mVehType = mPriceList.getVehicleType();





                if (mNightCharge != 0){
                    price = Integer.parseInt(mPriceList.getPriceSharedAny()) + mNightCharge + "";
                    }else {
                        price = mPriceList.getPriceSharedAny();
                    }
                    mSeat = mPriceList.getSeatCapacity();
                    arrayList.add(price.trim());


                    ids = arrayList.toString();
                    ids = ids.replace("[", "");
                    ids = ids.replace("]", "");

                    holder.personal.setChecked(false);
                    holder.only.setChecked(false);

                    showDailogprice(mPriceList.getPriceMain(), mPriceList.getBasePrice(), mPriceList.getNightPrice(),
                            mPriceList.getPriceSharedAny(), mPriceList.getPriceSharedFemale(), false, mPriceList.getTxvtFixedPrice());


                }
            });

            // Tapping only selects the single-gender shared price. pooltype becomes "M" or "F"
            // from the stored gender and is left unchanged for any other value. mCostMain starts
            // as the shared-any price and is replaced by the gender price in those two cases.
            holder.only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mPriceList = data.get(position);

                    mSharedkey = "1";
                    mPrice = 1;
                    arrayList.clear();

                    holder.personal.setChecked(false);
                    holder.any.setChecked(false);

                    mCostMain = mPriceList.getPriceSharedAny();
                    mtotalCost = mPriceList.getPriceMain();
                    mBaseCost = mPriceList.getBasePrice();
                    mVehId1 = mPriceList.getVehicleTypeId();
                    mSeat = mPriceList.getSeatCapacity();
                    mVehType = mPriceList.getVehicleType();

                    // Female users get the female price and everyone else gets the male price; for
                    // example, gender "F" reads getPriceSharedFemale.
                    String onlyPrice = (gender.equalsIgnoreCase("f") || gender.equalsIgnoreCase("female"))
                            ? mPriceList.getPriceSharedFemale() : mPriceList.getPriceSharedMale();
                    if (mNightCharge != 0){

                        // The total uses the female shared price for female users and the male
                        // shared price otherwise.
                        price = Integer.parseInt(price = onlyPrice) + mNightCharge +"";
                    }else {
                        price = onlyPrice;
                    }


                    if (gender.equalsIgnoreCase("m") || gender.equalsIgnoreCase("male")) {
                        mCostMain = mPriceList.getPriceSharedMale();
                        pooltype = "M";
                    } else if (gender.equalsIgnoreCase("f") || gender.equalsIgnoreCase("female")) {
                        pooltype = "F";
                        mCostMain = mPriceList.getPriceSharedFemale();
                    }

                    mSeat = mPriceList.getSeatCapacity();
                    arrayList.add(price.trim());

                    ids = arrayList.toString();
                    ids = ids.replace("[", "");
                    ids = ids.replace("]", "");

                    // onlyPrice is passed as the shared price, so the panel's discount and
                    // estimate use the gender price.
                    showDailogprice(mPriceList.getPriceMain(), mPriceList.getBasePrice(), mPriceList.getNightPrice(),
                            onlyPrice, mPriceList.getPriceSharedFemale(), false, mPriceList.getTxvtFixedPrice());


                }
            });
            // Tapping personal selects the private price, sets mSharedkey to "0" and opens the
            // panel with testing true.
            holder.personal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mPriceList = data.get(position);

                    mSharedkey = "0";
                    mPrice = 1;
                    pooltype = "A";
                    arrayList.clear();
                    holder.any.setChecked(false);
                    holder.only.setChecked(false);


                if (mNightCharge != 0){
                        price = Integer.parseInt(price = mPriceList.getPricePrivate()) + mNightCharge +"";
                }else {
                        price = mPriceList.getPricePrivate();
                }
                    mCostMain = mPriceList.getPricePrivate();

                    mtotalCost = mPriceList.getPriceMain();
                    mBaseCost = mPriceList.getBasePrice();
                    mVehId1 = mPriceList.getVehicleTypeId();
                    mSeat = mPriceList.getSeatCapacity();
                    mNightPrice = mPriceList.getNightPrice();
                    mVehType = mPriceList.getVehicleType();

                    int mNight = 0;
                    try {
                        mNight = Integer.valueOf(mNightPrice);
                    } catch (NumberFormatException nfe) {

                    } catch (NullPointerException e) {
                    }
                    arrayList.add(price.trim());

                    ids = arrayList.toString();
                    ids = ids.replace("[", "");
                    ids = ids.replace("]", "");

                    showDailogprice(mPriceList.getPriceMain(), mPriceList.getBasePrice(), mPriceList.getNightPrice(),
                            mPriceList.getPricePrivate(), mPriceList.getPriceSharedFemale(), true, mPriceList.getTxvtFixedPrice());


                }
            });



            // This is looked up in the activity layout, not the row, so every row toggles the same
            // terms sentence.
            mtermsofuse = (TextView) findViewById(R.id.termsofusesentence);

            holder.mSharedAn = (TextView) vi.findViewById(R.id.shared);
            holder.mPerson = (TextView) vi.findViewById(R.id.person);


            // Share type "P" hides everything except the personal option and hides the headers.
            // Any other value, null included, shows the any and only options and the terms
            // sentence.
            if (mShareType != null && mShareType.equalsIgnoreCase("P")) {
                mjoinexrides.setVisibility(View.GONE);
                mtermsofuse.setVisibility(View.GONE);

                holder.mSharedAn.setVisibility(View.VISIBLE);
                holder.mSharedAn.setTypeface(null, Typeface.BOLD);
                holder.mSharedAn.setText("Personal");
                holder.any.setVisibility(View.GONE);
                holder.only.setVisibility(View.GONE);
                holder.mPerson.setVisibility(View.GONE);


                holder.personal.setVisibility(View.VISIBLE);
                holder.mSharedMale.setVisibility(View.GONE);
                holder.mSharedAny.setVisibility(View.GONE);

                holder.shr_typ.setVisibility(View.GONE);
            } else {
                mjoinexrides.setVisibility(View.GONE);
                mtermsofuse.setVisibility(View.VISIBLE);
                holder.mSharedAn.setVisibility(View.VISIBLE);
                holder.any.setVisibility(View.VISIBLE);
                holder.only.setVisibility(View.VISIBLE);
                holder.mPerson.setVisibility(View.GONE);
                holder.personal.setVisibility(View.GONE);

                holder.mSharedMale.setVisibility(View.VISIBLE);
                holder.mSharedAny.setVisibility(View.VISIBLE);

            }


            // Replaces the adapter listener set earlier in this call. It records the changed row
            // in groupId and the chosen option word, and keeps exactly one option checked in this
            // row. It then redraws every row, so the restore step above unchecks the other rows.
            holder.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    groupId = (Integer) group.getTag();

                    if (checkedId == R.id.radioone) {

                        mFirst = "first";
                        mTwo = "";
                        mThree = "";
                        holder.any.setChecked(true);
                        holder.only.setChecked(false);
                        holder.personal.setChecked(false);

                    } else if (checkedId == R.id.radioTwo) {

                        mTwo = "second";
                        mFirst = "";
                        mThree = "";
                        holder.any.setChecked(false);
                        holder.only.setChecked(true);
                        holder.personal.setChecked(false);

                    } else {
                        mThree = "third";
                        mTwo = "";
                        mFirst = "";
                        holder.any.setChecked(false);
                        holder.only.setChecked(false);
                        holder.personal.setChecked(true);

                    }
                    refreshItems();
                }
            });
            return vi;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

        }


    }

    /**
     * Night-adjusted totals written in getView for the row drawn last, kept both as numbers and as
     * text.
     */
    private int totalPriceAny;
    private String totalPriceAny1;
    private int totalpriceMale;
    private String totalpriceMale1;
    private int totalpriceFemale;
    private String totalpriceFemale1;
    private int totalpricePersonal;
    private String totalpricePersonal1;


    /**
     * Static so the static refreshItems can reach it. It is set in onPostExecute and cleared in
     * onDestroy only when it belongs to the closing instance.
     */
    private static CustomAdapter adapter;
    private TextView mPricechart;


    /**
     * Widgets must be looked up first, because GetWidgetFindviewById also creates the request
     * queue that getPriceChart uses. The extras must be read before the request, because getParams
     * sends them.
     */
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_detail_form);

        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        if (rootLayout != null && mToolbar != null) {
            setupSystemBars(rootLayout, mToolbar);
        }
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + "Price Estimate" + "</font>"));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GetWidgetFindviewById();
        // gender must be non-null before rows are drawn, since getView calls equalsIgnoreCase on
        // it.
        mEml = RAPreferenceManager.getString("email", getApplicationContext());
        mUserId = RAPreferenceManager.getString("user_id", getApplicationContext());
        mFbId = RAPreferenceManager.getString("fb_id", getApplicationContext());
        gender = RAPreferenceManager.getString("gender", getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mSource = extras.getString("source");
            mDestination = extras.getString("dest");
            mDate = extras.getString("date");
            mpoolcategory = extras.getString("modelkey");
            mNomessage = extras.getString("noridesmssg");
            mRideCategory = extras.getString("radecat");
            mGrupId = extras.getString("grupid");
            mPicup_up = extras.getInt("mPicup");
            mShareType = extras.getString("sharetype");
            mTotalDistance = extras.getString("distance");
            mTotalDuration = extras.getString("duration");

            // The date extra is split on whitespace: the first token is the date and the second is
            // the time, and getPriceChart sends them as date and time. A null extra, or one with
            // fewer than two tokens, throws here.
            StringTokenizer tokenizer = new StringTokenizer(mDate);
            mStrtdate = tokenizer.nextToken();
            mStrtTime = tokenizer.nextToken();


            try {
                // Ride categories "2", "3" and "4" (after trimming) override the modelkey extra;
                // other values keep it, and a null category is caught below.
                if (mRideCategory.trim().equals(2) || mRideCategory.trim().equals("2")) {
                    mpoolcategory = "air";
                } else if (mRideCategory.trim().equals(3) || mRideCategory.trim().equals("3")) {
                    mpoolcategory = "rail";
                } else if (mRideCategory.trim().equals(4) || mRideCategory.trim().equals("4")) {
                    mpoolcategory = "intr";
                }
            } catch (NullPointerException e) {

                e.printStackTrace();
            }

            mjoinexrides.setVisibility(View.GONE);

            // The request is asynchronous, so the rest of onCreate runs before any price arrives.
            getPriceChart(newpricechart);

            // If No message
            if (mNomessage.equalsIgnoreCase("2")) {
                mnoridemssg.setVisibility(View.GONE);
                mnoridemssg.setText("Sorry, no rides found with these details. Please book new taxi.");
                mjoinexrides.setVisibility(View.GONE);
            }
        }
        // Underlines the join text by adding the flag to its existing paint flags.
        mjoinexrides.setPaintFlags(mjoinexrides.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mdatetime.setTypeface(null, Typeface.BOLD_ITALIC);
        mdatetime.setText(mDate);
        mFrom.setText(mSource);
        mTo.setText(mDestination);

        mjoinexrides.setOnClickListener(this);
        mBtnSharebutton.setOnClickListener(this);
        mTermUse.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected ( MenuItem item ) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Cancels the requests that getPriceChart tagged with this activity, then stops the queue. The
     * static adapter is cleared only if this instance created it, so a newer instance keeps its
     * list.
     */
    @Override
    protected void onDestroy() {
        mQueue.cancelAll(this);
        mQueue.stop();
        if (adapter != null && adapter.activity == this) {
            adapter = null;
        }
        super.onDestroy();
    }


    /*
    Method to create GUI components
     */
    private void GetWidgetFindviewById () {

        // The queue is created here, so this method must run before getPriceChart adds a request
        // and before onDestroy stops the queue.
        mQueue = Volley.newRequestQueue(getApplicationContext());
        mSharedwith = (TextView) findViewById(R.id.onlyMF);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        mProgress.setVisibility(View.VISIBLE);

        mjoinexrides = (TextView) findViewById(R.id.joinerides);
        mdatetime = (TextView) findViewById(R.id.datetime);
        mFrom = (TextView) findViewById(R.id.From);
        mTo = (TextView) findViewById(R.id.To);
        mBtnSharebutton = (Button) findViewById(R.id.sharearide);
        mnoridemssg = (TextView) findViewById(R.id.noridemessage);
        mDistnc = (TextView) findViewById(R.id.mDistance);
        mDistnc1 = (TextView) findViewById(R.id.Distance);

        mjoinexrides = (TextView) findViewById(R.id.joinerides);
        mdatetime = (TextView) findViewById(R.id.datetime);
        mFrom = (TextView) findViewById(R.id.From);
        mTo = (TextView) findViewById(R.id.To);
        mnoridemssg = (TextView) findViewById(R.id.noridemessage);
        mTermUse = (TextView) findViewById(R.id.term);

        mPricechart = (TextView) findViewById(R.id.Pricechart);

        distasper_google = (TextView) findViewById(R.id.distasper_number);
        priceupto_cost = (TextView) findViewById(R.id.priceupto_cost);
        priceafter_number = (TextView) findViewById(R.id.priceafter_number);
        price_cost = (TextView) findViewById(R.id.price_cost);
        discountoff_cost = (TextView) findViewById(R.id.discountoff_cost);
        estiprice_cost = (TextView) findViewById(R.id.estiprice_cost);

        distasper = (TextView) findViewById(R.id.distasper);
        distasper_sym = (TextView) findViewById(R.id.distasper_sym);
        distasper_number = (TextView) findViewById(R.id.distasper_number);

        priceupto = (TextView) findViewById(R.id.priceupto);
        layout_price = (RelativeLayout) findViewById(R.id.layout_tollcharges);
        layout_discount = (RelativeLayout) findViewById(R.id.layout_nightcharges);
        layout_finalprice = (RelativeLayout) findViewById(R.id.layout_finalprice);
        priceafter = (TextView) findViewById(R.id.priceafter);

        discountoff = (TextView) findViewById(R.id.discountoff);
        closed = (ImageButton) findViewById(R.id.close);

        Distance = (RelativeLayout) findViewById(R.id.layout_actualcost);
        DistanceZero = (TextView) findViewById(R.id.Distance);
        mPriceDetailLayout = ( RelativeLayout ) findViewById(R.id.layoutall);
        // The breakdown panel starts hidden, and expand shows it after a selection.
        mPriceDetailLayout.setVisibility(View.GONE);
    }


    /**
     * The join text goes back, the share button returns the selection, and the terms text opens
     * the terms page.
     */
    @Override
    public void onClick ( View v ) {
        switch (v.getId()) {
            case R.id.joinerides:



                super.onBackPressed();



                break;


            case R.id.sharearide:

                // The extras carry the values left by the last row selection. Fields not yet
                // written by a selection are sent as they stand.
                Intent i = new Intent();

                i.putExtra("pooltype", pooltype);

                i.putExtra("ids", ids);
                i.putExtra("mBaseCost", mBaseCost);
                i.putExtra("mSharedkey", mSharedkey);
                i.putExtra("mVehId1", mVehId1);
                i.putExtra("mSeat", mSeat);
                i.putExtra("mtotalCost", mtotalCost);
                i.putExtra("vehtypo", mVehType);



                // RESULT_OK and these extras reach the activity that started this one for a
                // result, which is why finish follows at once.
                setResult(RESULT_OK, i);
                finish();


                break;



            case R.id.term:

                // Opens the terms page in whichever app handles ACTION_VIEW for that address.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://rides.example/pages/blr_airport_tc"));
                startActivity(browserIntent);

                break;

        }
    }


    /**
     * Shows an info dialog whose single OK button just closes it. Errors from show are printed and
     * ignored, so a failing show does not crash the screen.
     */
    private void showDialogBox1(String message, int icon) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.info1);
        alertDialog.setMessage(message);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a ride search form to key and returns the reply body. The form mostly uses activity
     * fields, while the JSON stored through session1 uses the parameters. It blocks on the network
     * and on reading, so it must run off the main thread. The reply is also kept in the static
     * PriceDetail.mPage.
     */
    public String executeHttpGetSearchRide ( String totalPrice, String mVehId, String key, String phonenum, String email, String fromLocation
            , Double fromLat, Double fromLon, String toLocation, Double toLat, Double toLon, String strtdate, String strttime, String mPickUp, String flat
            , String flng, String slat, String slng, String mRideType ) throws Exception {
        String mPage = "";

        String strTypes1 = arrayList.toString();
        strTypes1 = strTypes1.replace("[", "");
        strTypes1 = strTypes1.replace("]", "");
        BufferedReader reader = null;
        try {

            CHttpHandler httpHandler = new CHttpHandler();

            // Form fields come from the selection fields written by the row listeners, so a row
            // must be selected first for them to be non-null.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(15);
            nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
            nameValuePairs.add(new BasicNameValuePair("from_location", mSource));
            nameValuePairs.add(new BasicNameValuePair("from_lat", mFromLat + ""));
            nameValuePairs.add(new BasicNameValuePair("from_lon", mFromLon + ""));
            nameValuePairs.add(new BasicNameValuePair("to_location", mDestination));
            nameValuePairs.add(new BasicNameValuePair("to_lat", mToLat + ""));
            nameValuePairs.add(new BasicNameValuePair("to_lon", mToLon + ""));
            nameValuePairs.add(new BasicNameValuePair("ridestartdate", mStrtdate));
            nameValuePairs.add(new BasicNameValuePair("ridestarttime", mStrtTime));
            nameValuePairs.add(new BasicNameValuePair("ride_pool_type", pooltype));
            nameValuePairs.add(new BasicNameValuePair("ride_type", "N"));
            nameValuePairs.add(new BasicNameValuePair("final_cost", ids));
            nameValuePairs.add(new BasicNameValuePair("base_cost",  mBaseCost));
            nameValuePairs.add(new BasicNameValuePair("fixed_cost", "0"));
            nameValuePairs.add(new BasicNameValuePair("ride_shared", slat));
            nameValuePairs.add(new BasicNameValuePair("ride_category", mRideCategory));
            nameValuePairs.add(new BasicNameValuePair("main_distance", "0"));
            nameValuePairs.add(new BasicNameValuePair("veh_type", this.mVehId));
            nameValuePairs.add(new BasicNameValuePair("veh_seat", mSeat));
            nameValuePairs.add(new BasicNameValuePair("main_cost", mCostMain));
            nameValuePairs.add(new BasicNameValuePair("main_cost", mCostMain));
            nameValuePairs.add(new BasicNameValuePair("pool_scope", mGrupId));

            // The stored shape is [{"user_pool_request":[{...}]}], one search object wrapped
            // twice.
            JSONArray jArray = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("searchType", "N");
            json.put("from_location", fromLocation);
            json.put("from_lat", fromLat);
            json.put("from_lon", fromLon);
            json.put("to_location", toLocation);
            json.put("to_lat", toLat);
            json.put("to_lon", toLon);
            json.put("poolstartdate", strtdate);
            json.put("poolstarttime", strttime);
            json.put("pooltype", mPickUp);
            json.put("ridetype", key);
            jArray.put(json);

            JSONArray jArray1 = new JSONArray();
            JSONObject json1 = new JSONObject();
            json1.put("user_pool_request", jArray);
            jArray1.put(json1);

            session1.storeSearchData(jArray1.toString());


            // key serves both as the POST target and as the ridetype value in the stored JSON.
            HttpResponse response = httpHandler.POST(key, nameValuePairs);
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer result = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            // readLine drops separators, so each line is re-terminated with the platform
            // separator. A two-line reply ends up as line one, separator, line two, separator.
            while ((line = reader.readLine()) != null) {
                result.append(line + NL);
            }
            reader.close();
            PriceDetail.mPage = result.toString();
            mPage = PriceDetail.mPage;


        } finally {
            // The reader is closed again here in case the read loop failed. Close errors are
            // ignored, as is a null reader, which is left when POST throws before the reader is
            // built.
            try {
                reader.close();
            } catch (IllegalStateException ex) {
            } catch (IOException e) {

            } catch (NullPointerException ne) {
            } catch (java.lang.OutOfMemoryError error) {
            }
        }

        return mPage;
    }

    /*
    Method to call API to get all vehicles details
     */
    public void getPriceChart ( final String url ) {

        // Posts the trip details as a form to url. The raw reply body goes to getPriceList for
        // parsing off the main thread; a network error shows the error dialog and a toast instead.
        Log.d("JSON", url);
        StringRequest getRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse ( String response ) {

                        // Runs on the shared thread pool, so parsing neither blocks the main
                        // thread nor waits behind tasks on AsyncTask's default serial executor.
                        new getPriceList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse ( VolleyError error ) {
                showDialogBox1("Sorry, We are unable to fetch price chart. Please try again.", 0);
                Toast toast = Toast.makeText(getApplicationContext(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT);
                toast.show();

            }
        }) {
            // Volley calls this when it builds the body; checkParams turns any null value, such as
            // a missing extra, into "".
            @Override
            protected Map<String, String> getParams () {

                Map<String, String> params = new HashMap<String, String>();
                params.put("source", mSource);
                params.put("destination", mDestination);
                params.put("date", mStrtdate);
                params.put("time", mStrtTime);
                params.put("offer_id", "2");
                params.put("user_id", mUserId);
                params.put("user_gender", gender);
                params.put("request_type", mShareType);
                params.put("distance", mTotalDistance);
                params.put("duration", mTotalDuration);

                return checkParams(params);
            }

            // The form content type matches the url-encoded body that Volley builds from
            // getParams.
            @Override
            public Map<String, String> getHeaders () throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // A negative retry count leaves DefaultRetryPolicy no retry attempt, so the request is
        // tried once with the timeout from CHTTPAddress.
        int socketTimeout = CHTTPAddress.RETRY_POLICY;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout,
                -1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getRequest.setRetryPolicy(retryPolicy);
        // The tag lets onDestroy cancel this request with cancelAll(this).
        getRequest.setTag(this);
        mQueue.add(getRequest);
    }

    /**
     * Method to replace null param values with empty strings
     */
    private Map<String, String> checkParams ( Map<String, String> params ) {
        Log.d("555555555555555555555555555555555555555", "");
        // For the HashMap that getParams passes, replacing the value of an existing key is not a
        // structural change. So put during this loop does not raise
        // ConcurrentModificationException.
        for (Map.Entry<String, String> pairs : params.entrySet()) {
            if (pairs.getValue() == null) {
                params.put(pairs.getKey(), "");
            }
        }
        return params;
    }

    private Map<String, String> checkParams1 ( Map<String, String> params ) {

        for (Map.Entry<String, String> pairs : params.entrySet()) {
            if (pairs.getValue() == null) {
                params.put(pairs.getKey(), "");
            }
        }
        return params;
    }

    /**
     * Parsing runs off the main thread. Unknown JSON properties are ignored. On a parse failure
     * priceBeans keeps its old value, which may be null, and onPostExecute's catch then shows the
     * error dialog.
     */
    private class getPriceList extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute () {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground ( String... params ) {

            // params[0] is the raw reply handed over by getPriceChart.
            String jsonpricechart = params[0];

            ObjectMapper mapper = new ObjectMapper();
            JsonFactory jasonfactory = new JsonFactory();
            JsonParser jp;
            try {

                // Untyped JSON arrays are read as Java arrays rather than lists.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);

                jp = jasonfactory.createJsonParser(jsonpricechart.toString());
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);


                priceBeans = mapper.readValue(jp, PriceChartBean.class);

            } catch (JsonMappingException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The raw text is returned unchanged; onPostExecute reads the parsed result from
            // priceBeans, not from this string.
            return jsonpricechart;
        }

        @Override
        protected void onPostExecute ( final String jsonpricechart ) {

            // The spinner is hidden whatever the outcome.
            mProgress.setVisibility(View.GONE);
            try {


                mCode = priceBeans.getCode();

                // Code 1516 means the chart could not be fetched and shows the error dialog. A
                // non-numeric or null code shows the same dialog through the outer catch.
                if (Integer.parseInt(mCode) == 1516) {
                    showDialogBox1("Sorry, We are unable to fetch price chart. Please try again.", 0);
                } else {
                    // Single-choice mode lets the list keep at most one row checked.
                    ListView lv = (ListView) findViewById(android.R.id.list);
                    lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    lv.setTextFilterEnabled(true);
                    ArrayList<VehicleList> vehicleList = null;

                    try {
                        // An empty data list clears adapter before it is set on the list.
                        vehicleList = priceBeans.getData().get(0).getVehicles();

                        // Rows come only from the vehicles of data element 0.
                        adapter = new CustomAdapter(PriceDetail.this, vehicleList, R.layout.pricechartdisplayall);
                    } catch (IndexOutOfBoundsException ee) {
                        adapter = null;
                    }

                    // A null adapter leaves the list empty.
                    lv.setAdapter(adapter);

                }
            }catch (Exception e){
                showDialogBox1("Sorry, We are unable to fetch price chart. Please try again.", 0);
            }

        }
    }

    /**
     * Fills the breakdown panel for one selection and slides it open. Prices with a dot are
     * treated as two-decimal values, so pricemain "300.00" becomes 300 and nightcharges "50.00"
     * becomes 50. With a shared price of "250" and testing false, the panel shows price 300 + 50 =
     * 350, discount 300 - 250 = 50 and estimate 250 + 50 = 300. Values that do not parse throw
     * NumberFormatException to the caller.
     */
    private void showDailogprice ( String pricemain, String baseprice, String nightcharges, String pricesharedany
            , String pricesharedfemale, boolean testing, String pricefixed) {

        // The close button's listener is set again on every call and dismisses dialog.
        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Both rows are made visible first, because a previous personal selection or a zero
        // distance may have hidden them.
        layout_price.setVisibility(View.VISIBLE);
        layout_discount.setVisibility(View.VISIBLE);

        distasper.setText("Distance \n(as per google)");
        // The threshold labels use the minimum distance from data element 0; for example, "5"
        // gives "Price up to 5 km".
        priceupto.setText("Price up to " + priceBeans.getData().get(0).getRideMininumDistance() + " km");
        priceafter.setText("Price after " + priceBeans.getData().get(0).getRideMininumDistance() + " km");
        discountoff.setText(descountsharedany + " % Discount");

        // A ride distance of "0" hides the whole breakdown and shows a message in its place;
        // otherwise the distance is shown in km. A null distance throws here.
        if (priceBeans.getData().get(0).getRideDistance().equals("0")) {

            distasper_google.setVisibility(View.GONE);
            Distance.setVisibility(View.VISIBLE);

            distasper.setVisibility(View.GONE);
            distasper_sym.setVisibility(View.GONE);
            distasper_number.setVisibility(View.GONE);
            layout_price.setVisibility(View.GONE);
            layout_discount.setVisibility(View.GONE);
            layout_finalprice.setVisibility(View.GONE);
            DistanceZero.setText("Something Went Wrong,Ride distance is coming as 'Zero' ");

        } else {
            distasper_google.setText(priceBeans.getData().get(0).getRideDistance() + " Km");
        }





                // Applies the same two-decimal rule as getView, so "50.00" gives 5000 / 100 = 50,
                // and null gives 0.
                int nightcharge1;
                if (nightcharges !=null && nightcharges.contains(".")){
                     nightcharge1  = Integer.parseInt(nightcharges.replace(".", ""))/100;
                }else {
                    if (nightcharges == null){
                        nightcharge1 = 0;
                    }else {
                        nightcharge1 = Integer.parseInt(nightcharges);
                    }
                }


        int pricemain1 ;
                if (pricemain !=null && pricemain.contains(".")){
                    pricemain1  = Integer.parseInt(pricemain.replace(".", ""))/100;
                }else {
                    if (pricemain == null){
                        pricemain1 = 0;
                    }else {
                        pricemain1 = Integer.parseInt(pricemain);
                    }
                }


        // The shared price is parsed without the dot rule, so a value such as "250.00" throws.
        // When it is null the female shared price is used, and 0 when both are null.
        int pricesharedany1;
        if (pricesharedany != null){
            pricesharedany1 = Integer.parseInt(pricesharedany);

        }else if(pricesharedfemale != null){
            pricesharedany1 = Integer.parseInt(pricesharedfemale);

        }else {
            pricesharedany1 = 0;
        }



        // Base price per km under the two-decimal rule, so "12.00" gives 12; null leaves 0.
        int baseprice1 = 0;
        if (baseprice != null) {


            if (baseprice !=null && baseprice.contains(".")){
                baseprice1  = Integer.parseInt(baseprice.replace(".", ""))/100;
            }else {
                if (baseprice != null){
                    baseprice1 = Integer.parseInt(baseprice);
                }else {
                    baseprice1 = 0;
                }
            }
        }

        // The fixed price has its dot removed and is divided by 100, so "150.00" gives 150; a null
        // fixed price throws.
        priceupto_cost.setText(this.getString(R.string.Rs) + (Integer.parseInt(pricefixed.replace(".", "")))/100);
        priceafter_number.setText(this.getString(R.string.Rs) + baseprice1 + "/Km");

        // Passing testing true, as the personal paths do, shows only the estimate row and hides
        // the price and discount rows.
        if (!testing) {
            price_cost.setText(this.getString(R.string.Rs) + (nightcharge1+pricemain1));
            discountoff_cost.setText(this.getString(R.string.Rs) + (pricemain1-pricesharedany1));
            estiprice_cost.setText(this.getString(R.string.Rs) + (pricesharedany1+nightcharge1));

        } else {
            estiprice_cost.setText(this.getString(R.string.Rs) + (pricesharedany1+nightcharge1));

            layout_price.setVisibility(View.GONE);
            layout_discount.setVisibility(View.GONE);
        }



        // The estimate is drawn in blue so it stands out from the other amounts.
        estiprice_cost.setTextColor(Color.BLUE);
        expand();

    }

    /**
     * Measures the panel with unspecified specs to get its natural height, then animates the
     * height from 0 to that value. The panel is made visible first so it takes part in layout
     * while it grows.
     */
    private void expand() {
        mPriceDetailLayout.setVisibility(View.VISIBLE);
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mPriceDetailLayout.measure(widthSpec, heightSpec);
        ValueAnimator mAnimator = slideAnimator(0, mPriceDetailLayout.getMeasuredHeight());
        mAnimator.start();
    }

    /**
     * Each animation frame writes the current value into the panel's layout height, so after the
     * last frame the height stays fixed at end rather than wrapping its content. No duration or
     * interpolator is set here, so ValueAnimator's defaults apply.
     */
    private ValueAnimator slideAnimator(int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                final int value = (Integer) valueAnimator.getAnimatedValue();
                final ViewGroup.LayoutParams layoutParams = mPriceDetailLayout.getLayoutParams();
                layoutParams.height = value;
                mPriceDetailLayout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


}
