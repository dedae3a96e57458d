/*
 * Holds the views of one list row: a name label, a status label, a profile image and the image's
 * container. They are found once when the row is built and exposed as public fields. Unlike
 * MyViewHolder, this holder has a status label and no green dot.
 */
package com.IxraRen.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;

public class StartRideViewHolder extends RecyclerView.ViewHolder {
    public TextView titleTextView,status;
    public ImageView coverImageView;
    public LinearLayout img_Lin;
    public StartRideViewHolder(View view) {
        super(view);
        titleTextView = (TextView) view.findViewById(R.id.name);
        status=view.findViewById(R.id.status);
        coverImageView = (ImageView) view.findViewById(R.id.profileImg);
        img_Lin=view.findViewById(R.id.img_Lin);

        img_Lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
