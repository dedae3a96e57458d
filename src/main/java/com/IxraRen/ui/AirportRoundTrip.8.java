package com.IxraRen.ui;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.IxraRen.Model.CabPriceListBeans;
import com.IxraRen.Model.CabPriceListDatum;
import com.IxraRen.R;

import java.util.ArrayList;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class AirportRoundTrip extends MethodUtility {
    public CabPriceListBeans mCabPriceListBeans;

    private class getCabPriceDetails extends AsyncTask<String, String, String> {
        boolean checker;

        getCabPriceDetails(boolean checker) {
            this.checker = checker;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            String jsonData = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory mCabPriceListFactory = new JsonFactory();
            JsonParser jp;

            try {
                // JSON arrays become Java arrays instead of Lists when mapped into untyped
                // targets.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                jp = mCabPriceListFactory.createJsonParser(jsonData);
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                // Unknown JSON fields are ignored, so a response with extra properties still
                // deserializes into CabPriceListBeans rather than throwing.
                CabPriceListBeans priceListBeans = mapper.readValue(jp, CabPriceListBeans.class);
                // This field is written from the background thread, so code on the UI thread must
                // not assume it is set until the task has finished.
                AirportRoundTrip.this.mCabPriceListBeans = priceListBeans;
                String mCabList = new ObjectMapper().writeValueAsString(AirportRoundTrip.this.mCabPriceListBeans);
                Log.d("mcabpriceListBeans", mCabList);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The raw input string is returned whether or not parsing succeeded, so the caller
            // cannot tell a failed parse from a good one by the return value.
            return jsonData;
        }


    }

    private class CabRoundPriceList_ViewAdapter extends RecyclerView.Adapter<CabRoundPriceList_ViewAdapter.cab_round_viewHolder> {
        private ArrayList<CabPriceListDatum> mData;
        private int lastPosition = -1;

        @Override
        public int getItemCount() {
            return mData.size();
        }


        private void setAnimation(View viewToAnimate, int position) {
            // If the bound view wasn't previously displayed on screen, it's animated
            if (position > lastPosition) {
                // Scales from 0 to full size around the view's centre (pivot 0.5, 0.5 of its own
                // size).
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(550);
                viewToAnimate.startAnimation(anim);
                lastPosition = position;
            }
        }

        public class cab_round_viewHolder extends RecyclerView.ViewHolder {
            RelativeLayout mPrice_Detail_lyt, mClickableLayout;
            public RelativeLayout mVeh_detail_Layout;
            final TextView mVeh_Model;
            final TextView mVeh_Fare;
            final TextView mFuelText;
            final ImageView mVeh_Fare_Info;
            private final RelativeLayout mPriceInfo;
            final ImageView mVeh_Img;

            public cab_round_viewHolder(View itemView) {
                super(itemView);
                mVeh_detail_Layout = itemView.findViewById(R.id.mVeh_detail_Layout);
                mVeh_Model = itemView.findViewById(R.id.veh_txt);
                mFuelText = itemView.findViewById(R.id.fuel_txt);
                mVeh_Fare = itemView.findViewById(R.id.veh_fare);
                mVeh_Fare_Info = itemView.findViewById(R.id.price_info);
                mVeh_Img = itemView.findViewById(R.id.veh_img);
                mPriceInfo = itemView.findViewById(R.id.mPriceInfo);
                mPrice_Detail_lyt = itemView.findViewById(R.id.price_detail_lyt);
                mClickableLayout = itemView.findViewById(R.id.clickableLayout);
                // This reads the first element of mData, so creating a holder with mData empty
                // throws.
                Log.d("mVehModel", "mVehModel" + mData.get(0).getTxvtModel());
            }
        }
    }


}
