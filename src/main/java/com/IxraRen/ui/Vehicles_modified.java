/*
 * Screen for vehicle details that extends MethodUtility. It inflates the vehicles layout in
 * onCreate and then binds its list, type spinner, model, seat field and document rows to fields.
 * onResume and onBackPressed only pass through to the superclass.
 */
package com.IxraRen.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxraRen.R;

public class Vehicles_modified extends MethodUtility {


    private RecyclerView mVehicleListLyt;
    private Spinner mSpinnerVehType;
    private TextView mVehicleModel;
    private EditText mSpinnerOfrSeat;
    private RelativeLayout mRcLyt;
    private TextView mRcInfo;
    private RelativeLayout mInsLyt;
    private TextView mInsInfo;
    private RelativeLayout mPuccLyt;
    private TextView mPuccInfo;
    private TextView mBackBtn;
    private ArrayAdapter<CharSequence> m_adapter_vehtype;
    private ArrayAdapter<CharSequence> m_Cadapter_vehtype;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * GetWidgetFindviewById must run after setContentView, because findViewById returns null until
     * the layout is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicles);

        GetWidgetFindviewById();
        // The animation is loaded, but the result is not attached to any view here.
        AnimationUtils.loadAnimation(this, R.anim.slide_up_dialog);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    // Get Widget Reference by findViewById() methods
    private void GetWidgetFindviewById() {

        mVehicleListLyt = findViewById(R.id.vehicle_list);
        mSpinnerVehType = findViewById(R.id.spinner_vetype);
        mVehicleModel = findViewById(R.id.veh_model);
        mSpinnerOfrSeat = findViewById(R.id.veh_capacity);
        mRcLyt = findViewById(R.id.rc_lyt);
        mRcInfo = findViewById(R.id.rc_txt);
        mInsLyt = findViewById(R.id.ins_lyt);
        mInsInfo = findViewById(R.id.ins_txt);
        mPuccLyt = findViewById(R.id.pucc_lyt);
        mPuccInfo = findViewById(R.id.pucc_txt);
        mBackBtn = findViewById(R.id.veh_back);
    }
}
