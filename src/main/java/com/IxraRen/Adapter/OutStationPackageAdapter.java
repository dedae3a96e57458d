/*
 * Shows booking-type cards in a horizontal row, each with its offer text, and highlights one
 * selected card. The selected index is kept in selectedPosition and starts at 0. The constructor
 * reports the first item to the listener at once. A card tap or a call to setSelectedPosition
 * reports the new item, moves the index and redraws every row, so the old card loses its
 * highlight. Every card gets a fixed width taken from the itemWidth the caller passes in.
 */
package com.IxraRen.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.Model.CabBookingTypeDatum;
import com.IxraRen.R;

import java.util.ArrayList;

public class OutStationPackageAdapter extends RecyclerView.Adapter<OutStationPackageAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<CabBookingTypeDatum> data;
    private OnPackageClickListener listener;
    /**
     * Index of the highlighted card; it starts at 0, so the first item counts as selected before
     * any tap.
     */
    private int selectedPosition = 0;
    private String typeSelected;
    /**
     * Width in pixels from the caller; each card is drawn 80 pixels narrower than this.
     */
    private int itemWidth;

    public OutStationPackageAdapter(Activity activity, int itemWidth, ArrayList<CabBookingTypeDatum> data, String typeSelected, OnPackageClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
        this.typeSelected = typeSelected;
        this.itemWidth = itemWidth;

        // An empty list skips this call, so get(0) cannot throw. There is no null check on the
        // listener here, so it must be non-null whenever data has items.
        if (!data.isEmpty()) {
            listener.onPackageClick(data.get(selectedPosition));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.outstation_package_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CabBookingTypeDatum currentItem = data.get(position);

        // Set custom dynamic width to each item
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth - 80,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        // With itemWidth 400 the card is 320 pixels wide. The 40-pixel right margin spaces the
        // cards apart, and the 20-pixel margins pad the top and bottom.
        layoutParams.setMargins(0, 20, 40, 20);
        holder.itemView.setLayoutParams(layoutParams);

        String full_offer = currentItem.getTofferName();
        // The server can send the literal text "null", which is treated like a missing value,
        // and clears the text of a recycled view.
        if (full_offer != null && !full_offer.equals("null")) {
            holder.timeTextView.setText(full_offer);
        } else {
            holder.timeTextView.setText("");
        }

        // Both branches set the color, text color and elevation, so a recycled card does not keep
        // the highlight of the row it showed before.
        if (selectedPosition == position) {
            holder.packageItemView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.light_green));
            holder.timeTextView.setTextColor(Color.WHITE);
            holder.packageItemView.setCardElevation(20f);
        } else {
            holder.packageItemView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.timeTextView.setTextColor(Color.BLACK);
            holder.packageItemView.setCardElevation(4f);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPackageClick(currentItem);
                    // position is the value captured at bind time. notifyDataSetChanged rebinds
                    // every row, which repaints the old and the new selection. With a null
                    // listener, neither the selection nor the look changes.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                    }
                }).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the card and its offer text view for one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeTextView, kmTextView;
        CardView packageItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            packageItemView = itemView.findViewById(R.id.package_item_view);
            timeTextView = itemView.findViewById(R.id.hour_txt_view);
        }
    }

    /**
     * Selects a card from code. pos must lie within data, because data.get(pos) throws otherwise.
     * With a null listener the index changes but no rows are redrawn until the next bind.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        if (listener != null) {
            listener.onPackageClick(data.get(pos));
            notifyDataSetChanged();
        }
    }
}
