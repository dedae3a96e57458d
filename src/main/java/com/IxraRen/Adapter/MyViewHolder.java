/*
 * Holds the views of one list row: a name label, a profile image, the image's container and a
 * green dot view. The constructor looks them up once and exposes them as public fields, so binding
 * code can reach them without searching the layout again.
 */
package com.IxraRen.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView titleTextView;
    public ImageView coverImageView;


    public LinearLayout img_Lin;
    public View greenDot;

    public MyViewHolder(View view) {
        super(view);
        titleTextView = (TextView) view.findViewById(R.id.name);
        coverImageView = (ImageView) view.findViewById(R.id.profileImg);
        greenDot=view.findViewById(R.id.greenDot);
        img_Lin=view.findViewById(R.id.img_Lin);


        img_Lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }
}
