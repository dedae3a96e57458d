/*
 * Binds one list of rider profiles into three row layouts, chosen by whether the Context is a
 * ChatActivity, StartRideActivity or TripDetailActivity. onCreateViewHolder picks the layout and
 * holder class from that context, and onBindViewHolder branches on the holder class. The same data
 * therefore shows as chat avatars, ride status entries or rating entries. In every layout, the
 * user ID stored in RAPreferenceManager marks the signed-in user as "You". The marker map is
 * shared with the caller: status rows remove markers for boarded or completed riders and show
 * waiting ones. Chat avatar taps report positions through ImageClicked.
 */
package com.IxraRen.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;
import com.IxraRen.chat.ChatActivity;
import com.IxraRen.provider.RAPreferenceManager;
import com.IxraRen.ui.StartRideActivity;
import com.IxraRen.ui.TripDetailActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ImageClicked imageClicked;
    /**
     * Map from user ID to map marker. The constructor replaces this empty map with the caller's
     * own map object, so removals here change the caller's map too.
     */
    Map<String, Marker> WaitPickMarker = new HashMap<String, Marker>();
    private Context context;
    private ArrayList<ProfileImageName> list;
    private RatingBar mRatingBar;
    private String GlobalChat1;
    private String LocalChat1;
    /**
     * The context both selects the layouts and, if it implements ImageClicked, receives avatar
     * taps.
     */
    public MyAdapter(Map<String, Marker> marker,ArrayList<ProfileImageName> list, Context context) {
        this.list = list;
        this.context = context;
        this.WaitPickMarker = marker;
        // A context that does not implement ImageClicked throws ClassCastException here. It is
        // caught, leaving imageClicked null, so avatar taps are not reported.
        try{
            imageClicked= (ImageClicked) context;
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * All rows share one view type, so the holder choice depends only on the context.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(context instanceof ChatActivity) {
            View v;
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.horizontal_recycle_items, parent, false);

            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }else if(context instanceof StartRideActivity)
        {
            View v;
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.horizontal_startride1_items, parent, false);
            StartRideViewHolder vh = new StartRideViewHolder(v);
            return vh;
        }else if(context instanceof TripDetailActivity)
        {
            View v;
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_rated_member, parent, false);

            try{
                // Uses ratingBar1 on API 23 and later. Earlier versions use ratingBar2, tinted
                // with a fixed color through SRC_ATOP, and any exception here also falls back to
                // that tinted ratingBar2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mRatingBar = (RatingBar)v.findViewById(R.id.ratingBar1);
                    mRatingBar.setVisibility(View.VISIBLE);
                }else{
                    mRatingBar = (RatingBar)v.findViewById(R.id.ratingBar2);
                    mRatingBar.setVisibility(View.VISIBLE);
                    mRatingBar.getProgressDrawable().setColorFilter(Color.parseColor("#ffd05b"), PorterDuff.Mode.SRC_ATOP);
                }
            }catch (Exception e){
                mRatingBar = (RatingBar)v.findViewById(R.id.ratingBar2);
                mRatingBar.setVisibility(View.VISIBLE);
                mRatingBar.getProgressDrawable().setColorFilter(Color.parseColor("#ffd05b"), PorterDuff.Mode.SRC_ATOP);
                e.printStackTrace();
            }
            RatingViewHolder vh = new RatingViewHolder(v);
            return vh;
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, @SuppressLint("RecyclerView") int position) {
        // Read on every bind and compared with each row's user ID to label the signed-in user
        // "You".
        String mUserId = RAPreferenceManager.getString("user_id", context);
        // Only chat rows read join status and the chat flag.
        if(viewholder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewholder;
            String fname = list.get(position).getFName();
            String fullName = list.get(position).getFullName();
            String image_url = list.get(position).getImageUrl();
            String mCurrent_UmUserId = list.get(position).getCurrentUserId();
            String mJoined_Status = list.get(position).getJoinedStatus();

            // The same name rule holds in all three layouts: "You" for the signed-in user, else a
            // non-empty first name, else the full name.
            if (mUserId.equals(mCurrent_UmUserId)){
                holder.titleTextView.setText("You");

            } else if (fname!=null && !fname.equals("")){
                holder.titleTextView.setText(fname);
            } else {
                holder.titleTextView.setText(fullName);
            }

            // Statuses j, o and p, in any case, show the image block. Any other or null status
            // hides it and skips the image load.
            if (mJoined_Status!=null && (mJoined_Status.equalsIgnoreCase("j") || mJoined_Status.equalsIgnoreCase("o") ||
                    mJoined_Status.equalsIgnoreCase("p"))){
                holder.img_Lin.setVisibility(View.VISIBLE);
                // An empty URL shows the local placeholder instead of calling Glide.
                if (image_url.equals("")){
                    holder.coverImageView.setImageResource(R.drawable.backgroundimage);
                } else{
                    Glide.with(context).load(image_url).into(holder.coverImageView);
                }
            } else {
                holder.img_Lin.setVisibility(View.GONE);
            }


            // Both flags are read for every row. A stored main chat value equal to
            // "mainchatclicked" hides every green dot and dims every avatar to half opacity.
            GlobalChat1 = RAPreferenceManager.getString("mainchatclicked", context);
            LocalChat1 = RAPreferenceManager.getString("ridechatclicked", context);

            if (GlobalChat1 != null && GlobalChat1.equalsIgnoreCase("mainchatclicked")){
                holder.greenDot.setVisibility(View.GONE);
                holder.coverImageView.setAlpha(0.5f);


            }else {
                holder.greenDot.setVisibility(View.VISIBLE);
                holder.coverImageView.setAlpha(1f);
            }

            // Each tap toggles the dot. For another user with a visible dot, a tap hides the dot
            // and dims the avatar without reporting. Otherwise the dot is shown, full opacity
            // restored and the position reported. The signed-in user's avatar therefore reports on
            // every tap; another user's, starting from a visible dot, reports on every second tap.
            holder.coverImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.greenDot.getVisibility() == View.VISIBLE && !mUserId.equals(mCurrent_UmUserId)){
                        holder.greenDot.setVisibility(View.GONE);
                        holder.coverImageView.setAlpha(0.5f);
                    } else {
                        holder.greenDot.setVisibility(View.VISIBLE);
                        holder.coverImageView.setAlpha(1f);
                        if(imageClicked!=null)
                        {
                            imageClicked.getIndexofClickedImage(position);

                        }
                    }
                }
            });
        } else if (viewholder instanceof StartRideViewHolder){
            StartRideViewHolder holderStart = (StartRideViewHolder) viewholder;
            String mName = list.get(position).getFName();
            String mFull_Name = list.get(position).getFullName();
            String mimage_url = list.get(position).getImageUrl();
            String mCurrent_status = list.get(position).getCurrent_status();
            String mCurrent_UmUserId = list.get(position).getCurrentUserId();
            String mFirstUserId = list.get(position).getVehicleUserId();
            if (mUserId.equals(mCurrent_UmUserId)){
                holderStart.titleTextView.setText("You");
            } else if (mName!=null && !mName.equals("")){
                holderStart.titleTextView.setText(mName);
            } else {
                holderStart.titleTextView.setText(mFull_Name);
            }

            // Status rows always show an image; an empty URL uses the placeholder.
            if (mimage_url.equals("")){
                holderStart.coverImageView.setImageResource(R.drawable.backgroundimage);
            } else{
                Glide.with(context).load(mimage_url).into(holderStart.coverImageView);
            }

            // Order matters. A rider whose ID matches the vehicle user ID, ignoring case, shows
            // Started whatever their current_status. After that, b is Boarded, c is Completed, and
            // anything else or null is Waiting.
            if (mFirstUserId!=null && mCurrent_UmUserId.equalsIgnoreCase(mFirstUserId)){
                holderStart.status.setText("(Started)");
                holderStart.status.setTextColor(ContextCompat.getColor(context, R.color.Orange3));
                holderStart.coverImageView.setBackgroundResource(R.drawable.border_image_orange);
            } else if (mCurrent_status!=null && mCurrent_status.equalsIgnoreCase("b")){
                holderStart.status.setText("(Boarded)");
                holderStart.status.setTextColor(ContextCompat.getColor(context, R.color.Orange3));
                holderStart.coverImageView.setBackgroundResource(R.drawable.border_image_orange);
                // Once a rider is boarded, their marker is taken off the map and out of the shared
                // map, so later binds find none to remove or show.
                try {
                    if (WaitPickMarker!=null) {
                        if (WaitPickMarker.size() > 0 && WaitPickMarker.get(mCurrent_UmUserId) != null) {
                            Marker marker1 = WaitPickMarker.get(mCurrent_UmUserId);
                            marker1.remove();
                            WaitPickMarker.remove(mCurrent_UmUserId);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

            } else if (mCurrent_status!=null && mCurrent_status.equalsIgnoreCase("c")){
                holderStart.status.setText("(Completed)");
                holderStart.status.setTextColor(ContextCompat.getColor(context, R.color.green_test_2));
                holderStart.coverImageView.setBackgroundResource(R.drawable.border_image_green);
                // Completed riders lose their marker the same way as boarded ones.
                try {
                    if (WaitPickMarker!=null) {
                        if (WaitPickMarker.size() > 0 && WaitPickMarker.get(mCurrent_UmUserId) != null) {
                            Marker marker1 = WaitPickMarker.get(mCurrent_UmUserId);
                            marker1.remove();
                            WaitPickMarker.remove(mCurrent_UmUserId);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                holderStart.status.setText("(Waiting)");
                holderStart.status.setTextColor(ContextCompat.getColor(context, R.color.red));
                holderStart.coverImageView.setBackgroundResource(R.drawable.border_image_red);
                // A waiting rider's marker, if still in the map, is made visible again.
                try {
                    if (WaitPickMarker!=null) {
                        if (WaitPickMarker.size() > 0 && WaitPickMarker.get(mCurrent_UmUserId) != null) {
                            WaitPickMarker.get(mCurrent_UmUserId).setVisible(true);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if (viewholder instanceof RatingViewHolder){

            RatingViewHolder holderRating = (RatingViewHolder) viewholder;
            // set the data in items
            String mName = list.get(position).getFName();
            String mCurrent_UmUserId = list.get(position).getCurrentUserId();
            String mImageUrl = list.get(position).getImageUrl();
            // With an empty first name and a user other than you, the full name is shown.
            if (mUserId.equals(mCurrent_UmUserId)){
                holderRating.mCorider_name.setText("You");
            } else if (mName!=null && !mName.equals("")){
                holderRating.mCorider_name.setText(mName);
            } else {
                holderRating.mCorider_name.setText(list.get(position).getFullName());
            }

            // An empty URL shows the placeholder instead of calling Glide.
            if (mImageUrl.equals("")){
                holderRating.mCorider_profileImg.setImageResource(R.drawable.backgroundimage);
            } else{
                Glide.with(context).load(mImageUrl).into(holderRating.mCorider_profileImg);
            }

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for TripDetailActivity rows, holding the name, profile image, new-ping text and a
     * rating bar chosen by API level.
     */
    private class RatingViewHolder extends RecyclerView.ViewHolder {
        public TextView mCorider_name;
        public RatingBar mRatingBar;
        public TextView mNew_Ping;
        public ImageView mCorider_profileImg;

        public RatingViewHolder(View view) {
            super(view);
            mNew_Ping = (TextView) view.findViewById(R.id.new_ping);
            mCorider_name = (TextView) view.findViewById(R.id.corider_name);
            mCorider_profileImg =(ImageView) view.findViewById(R.id.corider_profileImg);

            // Same API split as in onCreateViewHolder. Here an exception falls back to the
            // untinted ratingBar1.
            try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mRatingBar = (RatingBar)view.findViewById(R.id.ratingBar1);
                    mRatingBar.setVisibility(View.VISIBLE);
                }else{
                    mRatingBar = (RatingBar)view.findViewById(R.id.ratingBar2);
                    mRatingBar.setVisibility(View.VISIBLE);
                    LayerDrawable stars = (LayerDrawable)mRatingBar.getProgressDrawable();
                    mRatingBar.getProgressDrawable().setColorFilter(Color.parseColor("#ffd05b"), PorterDuff.Mode.SRC_ATOP);
                }
            }catch (Exception e){
                mRatingBar = (RatingBar)view.findViewById(R.id.ratingBar1);
                mRatingBar.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }

            mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                }
            });

        }
    }
}
