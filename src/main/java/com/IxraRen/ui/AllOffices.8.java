package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.OfficeGroupDatum;
import com.IxraRen.R;
import com.IxraRen.Services.GroupJoinRequestService;
import java.util.ArrayList;

/**
 * This fragment lists office groups through the MyOffice adapter. It handles join, invite,
 * cancel-request and navigation actions for each group.
 */
public class AllOffices extends MethodUtility_AppFragment implements View.OnClickListener {

    private ProgressBar mProgress;

    private String mUserId;
    private ConnectionDetector cd1;
    private boolean isInternetPresent1 = false;

    /**
     * The group-cancel endpoint is passed to GroupJoinRequestService as its "url" extra.
     */
    private static final String mSUrlGroupCancel = CHTTPAddress.SURL_GROUPCANCEL;

    /**
     * These per-group fields are shared by every row and every click handler. Binding any row
     * overwrites them, so each handler reloads them from data.get(position) before reading them.
     */
    private String mGroup_ID;
    private String mGroup_Name;
    private String mGroup_Location;
    private String mGroup_AgmshipStatus;
    private String mGroup_AgmshipType;
    private String mGroup_JoinedMember;
    private String mGroup_Category;
    private String mGroup_Description;
    private String mGroupScope;
    private String mEml;
    private int mGroup_Scope;
    private ProgressDialog pDialog;
    private String mGroup_Domain;





    // Binds office groups (and separator rows) to list rows and handles the row actions:
    // join, invite, cancel request, member list and rides.
    private class MyOffice extends BaseAdapter {

        final Activity activity;
        final int resId;
        final ArrayList<OfficeGroupDatum> data;
        private OfficeGroupDatum mMyOffice;

        class ViewHolder {
            TextView groupName;
            TextView mJoinGroup;
            TextView mMemberList;
            TextView mOfficeLocation;
            TextView mGroupJoinStatus;
            public TextView mCancelReq;
            public TextView mInvite;
            public ImageView groupImg;
            public ImageView groupImg1;
            public ImageView mRoute_Logo;
            public RelativeLayout mLayout;
            public RelativeLayout mLayout2;
            public TextView mRides;
            public View view;
            public TextView mRoute_Location;

            public RelativeLayout card_view;
            public RelativeLayout main;
            public RelativeLayout separatorLayout;
            public TextView separatorTitle;
        }

        public MyOffice(
                final Activity activity,
                final int resId,
                final ArrayList<OfficeGroupDatum> data) {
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
        public Object getItem(final int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            // Item ids are the row positions, so they are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View v = convertView;
            LayoutInflater inflater;

            final ViewHolder holder;
            if (v == null) {
                inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the root's layout_ attributes are not applied
                // from the list.
                v = inflater.inflate(resId, null);
                holder = new ViewHolder();
                holder.groupImg = (ImageView) v.findViewById(R.id.groupImg);
                holder.groupName = (TextView) v.findViewById(R.id.groupName);
                holder.mInvite = (TextView) v.findViewById(R.id.mInvite);
                holder.mCancelReq = (TextView) v.findViewById(R.id.mCancelReq);
                holder.mJoinGroup = (TextView) v.findViewById(R.id.mJoinGroup);
                holder.mMemberList = (TextView) v.findViewById(R.id.mMemberList);
                holder.mOfficeLocation = (TextView) v.findViewById(R.id.officelocation);
                holder.mRoute_Logo = (ImageView) v.findViewById(R.id.mRoute_Logo);

                holder.mRoute_Location = (TextView) v.findViewById(R.id.mRoute_Location);

                holder.mLayout = (RelativeLayout) v.findViewById(R.id.mLayout);
                holder.mLayout2 = (RelativeLayout) v.findViewById(R.id.mLayout2);
                holder.groupImg1 = (ImageView) v.findViewById(R.id.groupImg1);
                holder.mRides = (TextView) v.findViewById(R.id.mRides);
                holder.card_view = (RelativeLayout) v.findViewById(R.id.card_view);
                holder.main = (RelativeLayout) v.findViewById(R.id.main);
                holder.mGroupJoinStatus = (TextView) v.findViewById(R.id.group_join_status);
                holder.separatorLayout = (RelativeLayout) v.findViewById(R.id.separatorLayout);
                holder.separatorTitle = (TextView) v.findViewById(R.id.separatorTitle);
                // mJoinGroup is hidden once when the row is inflated. Nothing later in this
                // adapter changes it, so it stays hidden after recycling.
                holder.mJoinGroup.setVisibility(View.GONE);


                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            mMyOffice = data.get(position);

            try {
                mMyOffice = data.get(position);
                mGroup_Name = mMyOffice.getGroupName();
                mGroup_Location = mMyOffice.getOfficeLoc();
                mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
                mGroup_AgmshipType = mMyOffice.getAgmshipType();
                mGroup_JoinedMember = mMyOffice.getGroupTotalMembers();
                mGroup_Category = mMyOffice.getGroupCategory();
                mGroup_Description = mMyOffice.getGroupDescription();
                mGroupScope = mMyOffice.getGroupScope();
                if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
                    // When the scope string is null or empty, mGroup_Scope is not assigned and
                    // keeps the value from the last row or click that set it. A non-numeric scope
                    // makes parseInt throw, which the catch below absorbs. The fields assigned
                    // above it in this block still take this row's values.
                    mGroup_Scope = Integer.parseInt(mGroupScope);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }



            try {

                // A group id of "separator", in any letter case, marks a header row that shows
                // only the group name as its title. Rows are recycled, so both branches set the
                // visibility of main and separatorLayout.
                if (mMyOffice.getGroupId() != null && mMyOffice.getGroupId().equalsIgnoreCase("separator")) {
                    holder.main.setVisibility(View.GONE);
                    holder.separatorLayout.setVisibility(View.VISIBLE);
                    holder.separatorTitle.setText(mMyOffice.getGroupName());

                } else {

                holder.main.setVisibility(View.VISIBLE);
                holder.separatorLayout.setVisibility(View.GONE);

                holder.groupName.setText(mMyOffice.getGroupName());


                holder.mOfficeLocation.setText(mMyOffice.getOfficeLoc());
                try {
                    // A route destination is shown only for category "1" with a non-empty
                    // destination. Otherwise both route views are hidden, which also clears a
                    // recycled row.
                    if (mMyOffice.getGroupCategory() != null && mMyOffice.getGroupCategory().equals("1")) {

                        if (mMyOffice.getOfficeDestLoc() != null && !mMyOffice.getOfficeDestLoc().equals("")) {
                            holder.mRoute_Location.setText(mMyOffice.getOfficeDestLoc());
                            holder.mRoute_Location.setVisibility(View.VISIBLE);
                            holder.mRoute_Logo.setVisibility(View.VISIBLE);
                        } else {
                            holder.mRoute_Location.setVisibility(View.GONE);
                            holder.mRoute_Logo.setVisibility(View.GONE);

                        }
                    } else {
                        holder.mRoute_Location.setVisibility(View.GONE);
                        holder.mRoute_Logo.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }



                try {
                    mMyOffice = data.get(position);

                    // The image is loaded per bind from the group id, category and logo URL, so a
                    // recycled ImageView gets the current row's image.
                    Utils.GetGroupImage(getActivity(), holder.groupImg, mMyOffice.getGroupId(), mMyOffice.getGroupCategory(), mMyOffice.getGroupLogoUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }







                try {
                    // Scope 2 and up labels the button "Invite", and lower scopes label it "Add".
                    // mGroup_Scope may still hold a value from an earlier row (see the parse
                    // above).
                    if (mGroup_Scope >= 2) {
                        holder.mInvite.setText("Invite");
                    } else {
                        holder.mInvite.setText("Add");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // A request counts as pending when the scope is above 0 and the membership
                    // status is "0". Scope 2 and up waits for email verification, and lower scopes
                    // wait for approval. mLayout is visible only for status "1".
                    if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")) {

                        holder.mGroupJoinStatus.setVisibility(View.VISIBLE);
                        holder.mGroupJoinStatus.setTextColor(getResources().getColor(R.color.Orange3));
                        holder.mCancelReq.setVisibility(View.GONE);
                        if (mGroup_Scope >= 2) {
                            holder.mGroupJoinStatus.setText("Awaiting Email Verification");

                        } else {
                            holder.mGroupJoinStatus.setText("Awaiting for approval");

                        }
                        holder.mLayout.setVisibility(View.GONE);


                    } else {


                        holder.mGroupJoinStatus.setVisibility(View.GONE);
                        holder.mCancelReq.setVisibility(View.GONE);

                        if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
                            holder.mLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.mLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }





                try {
                    // Rows are recycled, so every visibility here has to be set explicitly, or a
                    // row keeps the state of the group it last showed. A pending request (scope
                    // above 0, status "0") hides Invite. A joined member of category 6, 11 or 1
                    // sees Invite only when the membership type is "1". Other joined members
                    // always see it.
                    if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")) {

                        holder.mInvite.setVisibility(View.GONE);
                        holder.groupImg1.setVisibility(View.VISIBLE);


                    } else if (mGroup_Scope > 0) {
                        if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
                            mGroup_Category = mMyOffice.getGroupCategory();
                            if (mGroup_Category != null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))) {
                                if (mGroup_Scope > 0) {
                                    if (mMyOffice.getAgmshipType() != null && mMyOffice.getAgmshipType().equals("1")) {
                                        holder.mInvite.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.mInvite.setVisibility(View.GONE);
                                    }
                                }
                            } else {

                                holder.mInvite.setVisibility(View.VISIBLE);
                            }


                        } else {
                            holder.mInvite.setVisibility(View.GONE);

                        }

                        holder.groupImg1.setVisibility(View.VISIBLE);


                    } else if (mGroupScope != null && mGroupScope.equals("0")) {

                        if (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")) {
                            mGroup_Category = mMyOffice.getGroupCategory();
                            if (mGroup_Category != null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))) {
                                if (mGroup_Scope > 0) {
                                    if (mMyOffice.getAgmshipType() != null && mMyOffice.getAgmshipType().equals("1")) {
                                        holder.mInvite.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.mInvite.setVisibility(View.GONE);

                                    }
                                }
                            } else {
                                holder.mInvite.setVisibility(View.VISIBLE);
                            }


                        } else {
                            holder.mInvite.setVisibility(View.GONE);


                        }
                        holder.groupImg1.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.mMemberList.setTag(position);
            // Each click listener captures the final position, not the row's fields. The fields
            // may belong to a later row by the time the click arrives.
            holder.mMemberList.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {

                    // Connectivity is checked on every click instead of being cached, and the
                    // result overwrites the shared cd1 and isInternetPresent1 fields.
                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {
                        try {


                            mMyOffice = data.get(position);
                            mGroup_ID = mMyOffice.getGroupId();
                            mGroup_Name = mMyOffice.getGroupName();
                            mGroup_Location = mMyOffice.getOfficeLoc();
                            mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
                            mGroup_AgmshipType = mMyOffice.getAgmshipType();
                            mGroup_JoinedMember = mMyOffice.getGroupTotalMembers();
                            mGroup_Category = mMyOffice.getGroupCategory();
                            mGroup_Description = mMyOffice.getGroupDescription();
                            mGroup_Domain= mMyOffice.getOfficialDomain();

                            mGroupScope = mMyOffice.getGroupScope();
                            if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
                                mGroup_Scope = Integer.parseInt(mGroupScope);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            cd1 = new ConnectionDetector(getActivity());
                            isInternetPresent1 = cd1.isConnectingToInternet();
                            if (!isInternetPresent1) {

                                alertInternet();
                            } else {
                                // Scope 2 and up without status "1" sends a join request instead
                                // of opening the list. A pending request at a lower scope only
                                // shows a message. All other cases open GroupMemberList for this
                                // group.
                                if (mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1"))) {
                                    try {
                                        // The member-list path shows the fragment's mProgress bar.
                                        // The row and Rides clicks create a ProgressDialog
                                        // instead.
                                        mProgress.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SendGroupJoin();


                                } else if (mGroup_Scope > 0 && (mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0"))) {
                                    showToastErrorMessage("Sorry, your request to join this group is not approved yet. Please try later", 0);

                                } else {
                                    Intent i = new Intent(getActivity(), GroupMemberList.class);
                                    i.putExtra("userid", mUserId);
                                    i.putExtra("groupid", mMyOffice.getGroupId());
                                    startActivity(i);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            });


            holder.mInvite.setTag(position);
            holder.mInvite.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {
                    mMyOffice = data.get(position);

                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {
                        Intent mInvite_Group = new Intent(getActivity(), Invite_Group.class);

                        // Invite_Group receives the group's membership type and raw scope string,
                        // plus the "recommend" and "keygroupinvite" markers.
                        mInvite_Group.putExtra("groupid", mMyOffice.getGroupId());
                        mInvite_Group.putExtra("userid", mUserId);
                        mInvite_Group.putExtra("keyName", mEml);
                        mInvite_Group.putExtra("gender", gender);
                        mInvite_Group.putExtra("fbid", mFbId);
                        mInvite_Group.putExtra("recommend", "key");
                        mInvite_Group.putExtra("keygroupinvite", "keygroupinvite");
                        mInvite_Group.putExtra("gmshiptype", mMyOffice.getAgmshipType());
                        mInvite_Group.putExtra("group_scope", mMyOffice.getGroupScope());


                        startActivity(mInvite_Group);

                    }
                }
            });


            holder.mCancelReq.setTag(position);
            holder.mCancelReq.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {

                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {

                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // The custom layout must contain text, dialogButtonYes and dialogButtonNo,
                        // because they are looked up by id and used without a null check.
                        dialog.setContentView(R.layout.custom);

                        TextView text = (TextView) dialog.findViewById(R.id.text);


                        try {
                            mMyOffice = data.get(position);


                            mGroup_Category = mMyOffice.getGroupCategory();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        text.setText("Would you really like to Cancel Join Request From this group?");

                        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
                        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
                        dialogButtonYes.setOnClickListener(new View.OnClickListener() {
                            @SuppressWarnings("unused")
                            @Override
                            public void onClick(View v) {
                                cd1 = new ConnectionDetector(getActivity());
                                isInternetPresent1 = cd1.isConnectingToInternet();
                                // The dialog is dismissed only when there is a connection.
                                // Offline, the internet alert is shown and the dialog stays open.
                                if (!isInternetPresent1) {

                                    alertInternet();
                                } else {
                                    mMyOffice = data.get(position);
                                    mGroup_ID = mMyOffice.getGroupId();
                                    Intent mGroupCancel = new Intent(getActivity(), GroupJoinRequestService.class);
                                    mGroupCancel.putExtra("url", mSUrlGroupCancel);
                                    mGroupCancel.putExtra("groupid", mGroup_ID);
                                    mGroupCancel.putExtra("userid", mUserId);
                                    mGroupCancel.putExtra("usermessage", "");
                                    mGroupCancel.putExtra("keyName", mEml);
                                    mGroupCancel.putExtra("gender", gender);
                                    mGroupCancel.putExtra("fbid", mFbId);
                                    // The "cancelgroup" extra marks this start of
                                    // GroupJoinRequestService as a cancel request. The url extra
                                    // is the cancel endpoint. The user message is sent empty.
                                    mGroupCancel.putExtra("cancelgroup", "cancelgroup");

                                    getActivity().startService(mGroupCancel);
                                    dialog.dismiss();
                                }
                            }
                        });
                        dialogButtonNo.setOnClickListener(new View.OnClickListener() {

                            @SuppressWarnings("unused")
                            @Override
                            public void onClick(View v) {

                                // Dismissing with No also checks connectivity first, so offline
                                // the dialog stays open behind the alert.
                                cd1 = new ConnectionDetector(getActivity());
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

            v.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {

                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {


                        try {


                            mMyOffice = data.get(position);
                            mGroup_ID = mMyOffice.getGroupId();
                            mGroup_Name = mMyOffice.getGroupName();
                            mGroup_Location = mMyOffice.getOfficeLoc();
                            mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
                            mGroup_AgmshipType = mMyOffice.getAgmshipType();
                            mGroup_JoinedMember = mMyOffice.getGroupTotalMembers();
                            mGroup_Category = mMyOffice.getGroupCategory();
                            mGroup_Description = mMyOffice.getGroupDescription();
                            mGroup_Domain= mMyOffice.getOfficialDomain();
                            mGroupScope = mMyOffice.getGroupScope();
                            if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
                                mGroup_Scope = Integer.parseInt(mGroupScope);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1"))) {


                                try {
                                    // Each click creates a new ProgressDialog in pDialog,
                                    // replacing any reference to an earlier one. A touch outside
                                    // does not close it.
                                    pDialog = new ProgressDialog(getActivity());
                                    pDialog.setCanceledOnTouchOutside(false);
                                    pDialog.setMessage("Loading...");
                                    pDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SendGroupJoin();


                            } else if (mGroup_Scope > 0 && (mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1") || mGroup_AgmshipStatus == null)) {
                                Intent i1 = new Intent(getActivity(), WorkplaceDetail.class);
                                i1.putExtra("groupname", mGroup_Name);
                                i1.putExtra("officeloc", mGroup_Location);
                                i1.putExtra("userid", mUserId);
                                i1.putExtra("groupid", mGroup_ID);
                                i1.putExtra("gmship", mGroup_AgmshipStatus);
                                i1.putExtra("gmshiptype", mGroup_AgmshipType);
                                i1.putExtra("mGroupMemberDesc", mGroup_Description);
                                i1.putExtra("mGroupMembercountS", mGroup_JoinedMember);
                                startActivity(i1);
                            } else {

                                Intent i = new Intent(getActivity(), MainActivity.class);
                                i.putExtra("groupname", mGroup_Name);
                                i.putExtra("officeloc", mGroup_Location);
                                i.putExtra("userid", mUserId);
                                i.putExtra("groupid", mGroup_ID);
                                i.putExtra("gmship", mGroup_AgmshipStatus);
                                i.putExtra("gmshiptype", mGroup_AgmshipType);
                                i.putExtra("mGroupMemberDesc", mGroup_Description);
                                i.putExtra("mGroupMembercountS", mGroup_JoinedMember);
                                i.putExtra("GroupUrl", mMyOffice.getGroupLogoUrl());
                                i.putExtra("group_category", mMyOffice.getGroupCategory());
                                // Putting the same key again replaces the earlier value, so the
                                // MainActivity screen gets this getGroupName value for
                                // "groupname".
                                i.putExtra("groupname", mMyOffice.getGroupName());
                                i.putExtra("dash_post", "6");
                                startActivity(i);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            holder.mRides.setTag(position);
            holder.mRides.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unused")
                @Override
                public void onClick(View v) {

                    cd1 = new ConnectionDetector(getActivity());
                    isInternetPresent1 = cd1.isConnectingToInternet();
                    if (!isInternetPresent1) {

                        alertInternet();
                    } else {

                        try {


                            mMyOffice = data.get(position);
                            mGroup_ID = mMyOffice.getGroupId();
                            mGroup_Name = mMyOffice.getGroupName();
                            mGroup_Location = mMyOffice.getOfficeLoc();
                            mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
                            mGroup_AgmshipType = mMyOffice.getAgmshipType();
                            mGroup_JoinedMember = mMyOffice.getGroupTotalMembers();
                            mGroup_Category = mMyOffice.getGroupCategory();
                            mGroup_Description = mMyOffice.getGroupDescription();
                            mGroup_Domain= mMyOffice.getOfficialDomain();
                            mGroupScope = mMyOffice.getGroupScope();
                            if (mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")) {
                                mGroup_Scope = Integer.parseInt(mGroupScope);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1"))) {


                                try {
                                    pDialog = new ProgressDialog(getActivity());
                                    pDialog.setCanceledOnTouchOutside(false);
                                    pDialog.setMessage("Loading...");
                                    pDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SendGroupJoin();


                            } else if (mGroup_Scope > 0 && (mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1") || mGroup_AgmshipStatus == null)) {
                                Intent i1 = new Intent(getActivity(), WorkplaceDetail.class);
                                i1.putExtra("groupname", mGroup_Name);
                                i1.putExtra("officeloc", mGroup_Location);
                                i1.putExtra("userid", mUserId);
                                i1.putExtra("groupid", mGroup_ID);
                                i1.putExtra("gmship", mGroup_AgmshipStatus);
                                i1.putExtra("gmshiptype", mGroup_AgmshipType);
                                i1.putExtra("mGroupMemberDesc", mGroup_Description);
                                i1.putExtra("mGroupMembercountS", mGroup_JoinedMember);
                                startActivity(i1);
                            } else {

                                // This intent differs from the row click's MainActivity intent: it
                                // carries KeyItemRide 7 and the "keygroup" marker, plus the user
                                // keys, instead of the group description and member count.
                                Intent i = new Intent(getActivity(), MainActivity.class);
                                i.putExtra("keyName", mEml);
                                i.putExtra("gender", gender);
                                i.putExtra("fbid", mFbId);
                                i.putExtra("KeyItemRide", 7);
                                i.putExtra("userid", mUserId);
                                i.putExtra("groupid", mGroup_ID);
                                i.putExtra("keygroup", "key");
                                i.putExtra("gmship", mGroup_AgmshipStatus);
                                i.putExtra("gmshiptype", mGroup_AgmshipType);
                                i.putExtra("officeloc", mGroup_Location);
                                i.putExtra("GroupUrl", mMyOffice.getGroupLogoUrl());
                                i.putExtra("group_category", mMyOffice.getGroupCategory());
                                i.putExtra("groupname", mMyOffice.getGroupName());
                                i.putExtra("dash_post", "6");
                                startActivity(i);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            return v;
        }
    }
}
