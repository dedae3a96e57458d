/*
 * Lists booking-type packages as cards and splits each offer text into an hours line and a
 * distance line. One card is highlighted, and its index is kept in selectedPosition, starting at
 * 0. The constructor reports the first item to the listener. A tap reports the tapped item, moves
 * the index and redraws all rows, so exactly one card looks selected.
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

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<CabBookingTypeDatum> data;
    private OnPackageClickListener listener;
    /**
     * Index of the highlighted card; it stays 0 until a tap changes it.
     */
    private int selectedPosition = 0;
    private String typeSelected;

    public PackageAdapter(Activity activity, ArrayList<CabBookingTypeDatum> data, String typeSelected, OnPackageClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
        this.typeSelected = typeSelected;

        // Reports the first package at once, so the screen has a selection before any tap. An
        // empty list skips this, and the listener must be non-null otherwise.
        if (!data.isEmpty()) {
            listener.onPackageClick(data.get(0));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.package_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CabBookingTypeDatum currentItem = data.get(position);

        String full_offer = currentItem.getTofferName();
        // The literal text "null" is treated as missing. The else branch clears both lines, so a
        // recycled card shows no stale offer.
        if (full_offer != null && !full_offer.equals("null")) {
            // Split right after the first "r" (end of the "hr" part)
            int kmIndex = full_offer.indexOf("r")+1;
            String hourPart = full_offer.substring(0, kmIndex).replaceAll("(\\d)\\s*hr", "$1 hr"); // ensures "1hr" becomes "1 hr"
            // For "4hr40km" the first r is at index 2, so kmIndex is 3, giving "4 hr" and "40km".
            // The regex turns any run of spaces between a digit and "hr" into one space. An
            // earlier letter r anywhere in the text would split there instead.
            String kmPart = full_offer.substring(kmIndex);


            holder.timeTextView.setText(hourPart);
            // trim drops the space that often follows "hr"; for example " 40km" becomes "40km".
            holder.kmTextView.setText(kmPart.trim());
        } else {
            holder.timeTextView.setText("");
            holder.kmTextView.setText("");
        }

        // Every style is set in both branches, so a recycled card never keeps the colors of
        // another row.
        if (selectedPosition == position) {
            holder.packageItemView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.light_green));
            holder.kmTextView.setTextColor(Color.WHITE);
            holder.timeTextView.setTextColor(Color.WHITE);
            holder.packageItemView.setCardElevation(20f);
        } else {
            holder.packageItemView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.timeTextView.setTextColor(Color.BLACK);
            holder.kmTextView.setTextColor(Color.BLACK);
            holder.packageItemView.setCardElevation(4f);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPackageClick(currentItem);
                    // position was captured at bind time. The full redraw rebinds every card, so
                    // both the old and the new selection repaint.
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
     * Caches the card and its two text views for one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeTextView, kmTextView;
        CardView packageItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            packageItemView = itemView.findViewById(R.id.package_item_view);
            timeTextView = itemView.findViewById(R.id.hour_txt_view);
            kmTextView = itemView.findViewById(R.id.km_text_view);
        }
    }
}
