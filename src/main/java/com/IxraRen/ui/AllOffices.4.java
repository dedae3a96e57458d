package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.Model.OfficeGroupDatum;
import com.IxraRen.R;
import com.IxraRen.Services.GroupJoinRequestService;
import java.util.ArrayList;

/**
 * Fragment listing office groups. The mGroup_* fields are shared by every row: each getView and
 * each click overwrites them, so they describe whichever row was bound or tapped last.
 */
public class AllOffices extends MethodUtility_AppFragment implements OnClickListener{

	private ConnectionDetector cd1;
	private boolean isInternetPresent1 = false;

	private String mGroup_Name;
	private String mGroup_Location;
	private String mGroup_JoinedMember;

	private String mGroup_Domain;
	private int mGroup_Scope;
	private String mGroupScope;
	private String mGroup_ID;
	private String mGroup_AgmshipStatus;
	private String mGroup_AgmshipType;
	private String mGroup_Category;
	private String mGroup_Description;
	private String mGroup_TermsKey;
	private ProgressBar mProgress;
	private static final String mUrlJoin = CHTTPAddress.SURL_GROUPJOIN;
	private String mUserId;
	private String mEml;
	private static final String mSUrlGroupCancel = CHTTPAddress.SURL_GROUPCANCEL;

	

	/**
	 * Adapter for the group rows. It reads data live, so later changes to the list show up on the
	 * next getView or click.
	 */
	private class AllDomainGroup extends BaseAdapter{
		final Activity activity;
		final int resId;
		final ArrayList<OfficeGroupDatum> data;
		private OfficeGroupDatum mMyOffice;

		/**
		 * Caches the row's child views so findViewById runs once per inflated row, not on every
		 * bind.
		 */
		private class ViewHolder {
			public ImageView groupImg;
			TextView groupName;

			public TextView mCancelReq;
			public TextView mInvite;
			TextView mJoinGroup;
			TextView mMemberList;
			TextView mOfficeLocation;
			TextView mGroupJoinStatus;
			public TextView mRides;
			public ImageView groupImg1;

			public ImageView mRoute_Logo;
			public TextView mRoute_Location;

			public RelativeLayout mLayout;
			public RelativeLayout mLayout2;
			public RelativeLayout separatorLayout;
			public RelativeLayout main;
			public RelativeLayout card_view;
			
			public View view;
			public TextView separatorTitle;
		}

		AllDomainGroup(Activity activity, int resId, ArrayList<OfficeGroupDatum> data) {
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
			// The id is just the position, so it stays stable only while the list order is
			// unchanged.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = convertView;
			final ViewHolder holder;

			// A new row is inflated only when there is no recycled view. Inflating with a null
			// root means the layout's own root layout params are not applied.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(resId, null);



				holder = new ViewHolder();

				holder.groupImg = (ImageView) view.findViewById(R.id.groupImg);
				holder.groupName = (TextView) view.findViewById(R.id.groupName);
				holder.mInvite = (TextView) view.findViewById(R.id.mInvite);
				holder.mCancelReq = (TextView) view.findViewById(R.id.mCancelReq);
				holder.mJoinGroup = (TextView) view.findViewById(R.id.mJoinGroup);

				holder.mMemberList = (TextView) view.findViewById(R.id.mMemberList);
				holder.mOfficeLocation = (TextView) view.findViewById(R.id.officelocation);

				holder.mRoute_Logo = (ImageView) view.findViewById(R.id.mRoute_Logo);
				holder.mRoute_Location = (TextView) view.findViewById(R.id.mRoute_Location);


				holder.mLayout = (RelativeLayout)view.findViewById(R.id.mLayout);
				holder.mLayout2 = (RelativeLayout)view.findViewById(R.id.mLayout2);
				holder.groupImg1 = (ImageView) view.findViewById(R.id.groupImg1);

				holder.mRides = (TextView) view.findViewById(R.id.mRides);
				holder.card_view = (RelativeLayout) view.findViewById(R.id.card_view);
				holder.main = (RelativeLayout) view.findViewById(R.id.main);
				holder.mGroupJoinStatus = (TextView) view.findViewById(R.id.group_join_status);

				holder.separatorLayout = (RelativeLayout) view.findViewById(R.id.separatorLayout);
				holder.separatorTitle = (TextView) view.findViewById(R.id.separatorTitle);


				// The separator is hidden once, when the row is created, and nothing in this
				// adapter shows it again.
				holder.separatorLayout.setVisibility(View.GONE);



				view.setTag(holder);

			} else {
				// A recycled row keeps the visibility and text of the row it last showed. That is
				// why the blocks below set every visibility on each bind.
				holder = (ViewHolder) view.getTag();
			}
			//============================================================================================
			//==============================END OF  view.getTag()=========================================
			//============================================================================================

			mMyOffice = data.get(position);
			// Copies this row's values into the fragment fields that the visibility logic below
			// reads.
			try{
				mMyOffice = this.data.get(position);
				mGroup_Name=mMyOffice.getGroupName();
				mGroup_Location=mMyOffice.getOfficeLoc();
				mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
				mGroup_AgmshipType=mMyOffice.getAgmshipType();
				mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
				mGroup_Category=mMyOffice.getGroupCategory();
				mGroup_Description=mMyOffice.getGroupDescription();
				mGroup_TermsKey=mMyOffice.getGroupTermsKey();
			}catch (Exception e) {
				e.printStackTrace();
			}
			// mGroup_Scope is reassigned only for a non-empty scope string. A non-numeric string
			// throws NumberFormatException, which is caught and printed, and mGroup_Scope then
			// keeps its previous value.
			try
			
			{mGroupScope=mMyOffice.getGroupScope();
			if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
				mGroup_Scope=Integer.parseInt(mGroupScope);
			
			}
			}catch (Exception e) {
				e.printStackTrace();
			}
			holder.groupName.setText(mMyOffice.getGroupName());
			holder.mOfficeLocation.setText(mMyOffice.getOfficeLoc());

			// The route line shows only for category "1" rows with a non-empty destination. Every
			// other case hides both the text and the logo.
			try{
				if(mMyOffice.getGroupCategory() != null && mMyOffice.getGroupCategory().equals("1")){
					if(mMyOffice.getOfficeDestLoc() == null || mMyOffice.getOfficeDestLoc().equals("")){
						holder.mRoute_Location.setVisibility(View.GONE);
						holder.mRoute_Logo.setVisibility(View.GONE);
					}
					else{
						holder.mRoute_Location.setText(mMyOffice.getOfficeDestLoc());
						holder.mRoute_Location.setVisibility(View.VISIBLE);
						holder.mRoute_Logo.setVisibility(View.VISIBLE);
					}
				}else{
					holder.mRoute_Location.setVisibility(View.GONE);
					holder.mRoute_Logo.setVisibility(View.GONE);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			try{
				mMyOffice = this.data.get(position);
				Utils.GetGroupImage(getActivity(), holder.groupImg, mMyOffice.getGroupId(),mMyOffice.getGroupCategory(),mMyOffice.getGroupLogoUrl()); 
				mGroup_Category=mMyOffice.getGroupCategory();
			}catch (Exception e) {
				e.printStackTrace();
			}

			//OFFICE USER/GROUP
			try{
			// Scope 2 or more labels the button "Invite". Scope 0 or 1 labels it "Add".
			if(mGroup_Scope >= 2)
			{
				holder.mInvite.setText("Invite");
			}
			else
				{holder.mInvite.setText("Add");}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			try{
				// A pending membership is status "0" with scope above 0. Scope 2 or more waits on
				// email verification, and scope 1 waits on approval.
				if(mGroup_Scope >0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")){
					holder.mGroupJoinStatus.setVisibility(View.VISIBLE);
					if(mGroup_Scope >= 2)
						{holder.mGroupJoinStatus.setText("Awaiting Email Verification");}
					else
						{holder.mGroupJoinStatus.setText("Awaiting for approval");}

					holder.mGroupJoinStatus.setTextColor(getResources().getColor(R.color.Orange3));
					holder.mCancelReq.setVisibility(View.GONE);
					holder.mLayout.setVisibility(View.GONE);
				}
				else{
					holder.mGroupJoinStatus.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					// mLayout shows only for a joined membership (status "1").
					if(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")){
						holder.mLayout.setVisibility(View.VISIBLE);
					}
					else{
						holder.mLayout.setVisibility(View.GONE);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

			try{
				// Three states: pending hides both Invite and Join; joined hides Join; anything
				// else, including a null status, shows Join.
				if(mGroup_Scope > 0 && mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("0")){
					holder.mInvite.setVisibility(View.GONE);
					holder.mJoinGroup.setVisibility(View.GONE);
					holder.groupImg1.setVisibility(View.VISIBLE);
				}
				else if(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1")){
					mGroup_Category = mMyOffice.getGroupCategory();
					// For categories "6", "11" and "1" with scope above 0, Invite shows only when
					// the membership type is "1". Other joined categories always show Invite.
					if(mGroup_Category != null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))){
						if(mGroup_Scope >0){
						
							if(mMyOffice.getAgmshipType() != null && mMyOffice.getAgmshipType().equals("1")){
								holder.mInvite.setVisibility(View.VISIBLE);
							}
							else{
								holder.mInvite.setVisibility(View.GONE);
							}
						}
						
					}
					else{
						holder.mInvite.setVisibility(View.VISIBLE);
					}

					holder.mJoinGroup.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if(mGroup_Scope > 0){
						holder.groupImg1.setVisibility(View.VISIBLE);
					}
					else{
						holder.groupImg1.setVisibility(View.GONE);
					}

				}
				else{
					holder.mJoinGroup.setVisibility(View.VISIBLE);
					holder.mInvite.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if(mGroup_Scope > 0){
						holder.groupImg1.setVisibility(View.VISIBLE);
					}
					else{
						holder.groupImg1.setVisibility(View.GONE);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}





			// The listeners below use the captured final position, not this tag.
			holder.mCancelReq.setTag(position);

			
			// Listeners are re-set on every bind so a recycled row acts on its current position.
			holder.mCancelReq.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Connectivity is checked on the tap and checked again on the dialog buttons,
					// because the connection can drop while the dialog is open.
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {

						alertInternet();
					} else {


						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);

						TextView text = (TextView) dialog.findViewById(R.id.text);
						text.setText(getString(R.string.cancel_join_request_workplace));
						TextView dialogButtonYes = (TextView) dialog
								.findViewById(R.id.dialogButtonYes);

						TextView dialogButtonNo = (TextView) dialog
								.findViewById(R.id.dialogButtonNo);
						dialogButtonYes.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								cd1 = new ConnectionDetector(getActivity());
								isInternetPresent1 = cd1.isConnectingToInternet();

								if (!isInternetPresent1) {

									alertInternet();
								} else {
									// The row is re-read at confirm time so the cancel targets the
									// tapped row, even after other rows have overwritten
									// mGroup_ID.
									mMyOffice = data.get(position);
									mGroup_ID = mMyOffice.getGroupId();

									// The "cancelgroup" extra marks this as a cancel. The message
									// is sent empty.
									Intent iCancel = new Intent(getActivity(),GroupJoinRequestService.class);
									iCancel.putExtra("url", mSUrlGroupCancel);
									iCancel.putExtra("groupid", mGroup_ID);
									iCancel.putExtra("userid", mUserId);
									iCancel.putExtra("usermessage", "");
									iCancel.putExtra("keyName", mEml);
									iCancel.putExtra("gender", gender);
									iCancel.putExtra("fbid", mFbId);
									iCancel.putExtra("cancelgroup","cancelgroup");
									getActivity().startService(iCancel);
									dialog.dismiss();
								}
							}
						});
						dialogButtonNo.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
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


			holder.mInvite.setTag(position);
			
			
			holder.mInvite.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The row is read at click time rather than from the fragment fields, which
					// may hold another row.
					mMyOffice = data.get(position);
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {

						alertInternet();
					} else {

						Intent intent3 = new Intent(getActivity(),Invite_Group.class);
						intent3.putExtra("groupid", mMyOffice.getGroupId());
						intent3.putExtra("userid", mUserId); 
						intent3.putExtra("keyName",mEml);
						intent3.putExtra("gender", gender);
						intent3.putExtra("fbid", mFbId);
						intent3.putExtra("recommend","key");
						intent3.putExtra("keygroupinvite","keygroupinvite");
						intent3.putExtra("gmshiptype", mMyOffice.getAgmshipType());
						intent3.putExtra("group_scope", mMyOffice.getGroupScope());

						startActivity(intent3);

					}


				}
			});

			holder.mJoinGroup.setTag(position);

			holder.mJoinGroup.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {
						alertInternet();
					} else {

						mMyOffice = data.get(position);

						// Refreshes the fields from the tapped row before the branch below reads
						// mGroup_Scope and mGroup_AgmshipStatus.
						try{

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name=mMyOffice.getGroupName();
							mGroup_Location=mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType=mMyOffice.getAgmshipType();
							mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
							mGroup_Category=mMyOffice.getGroupCategory();
							mGroup_Description=mMyOffice.getGroupDescription();
							mGroup_TermsKey=mMyOffice.getGroupTermsKey();
							mGroup_Domain=mMyOffice.getOfficialDomain();
							mGroupScope=mMyOffice.getGroupScope();
							if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
								mGroup_Scope=Integer.parseInt(mGroupScope);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}

						try{
							// Scope 2 or more without a joined status skips the confirm dialog: it
							// shows progress and fetches the terms instead.
							if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1")))
							{
								// This is wrapped so that a failure showing progress does not stop
								// getTermsOfUseDetail.
								try{
									mProgress.setVisibility(View.VISIBLE);
								}
								catch (Exception e) {
									e.printStackTrace();
								}

								getTermsOfUseDetail();

							}
							else
							{ 
							  
								final Dialog dialog = new Dialog(getActivity());
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.custom);
								TextView text = (TextView) dialog.findViewById(R.id.text);
								mMyOffice = data.get(position);
								mGroup_ID = mMyOffice.getGroupId();
								try{
									mGroupScope=mMyOffice.getGroupScope();
									if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
										mGroup_Scope=Integer.parseInt(mGroupScope);
									}
									}catch (Exception e) {
										e.printStackTrace();
									}
								// Dialog wording: scope 1 or more sends a join request, while
								// scope 0 joins directly.
								if(mGroup_Scope >= 1){
									text.setText("Would you really like to send Join request in this group?");
								}
								else{
									text.setText("Would you really like to Join in this group?");
								}
								TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);

								TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);

								dialogButtonYes.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										cd1 = new ConnectionDetector(getActivity());
										isInternetPresent1 = cd1.isConnectingToInternet();

										if (!isInternetPresent1) {
											alertInternet();
										} else {
											// Progress is shown and mGroup_ID is reset from this
											// row before GroupJoin runs, since the fields may have
											// changed while the dialog was open.
											mProgress.setVisibility(View.VISIBLE);
											mMyOffice = data.get(position);
											mGroup_ID = mMyOffice.getGroupId();
											dialog.dismiss();
											GroupJoin(mUrlJoin);
										}
									}
								});
								dialogButtonNo.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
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
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			});



			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {
						alertInternet();
					} else {
						try{
							mMyOffice = data.get(position);
							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name=mMyOffice.getGroupName();
							mGroup_Location=mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType=mMyOffice.getAgmshipType();
							mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
							mGroup_Category=mMyOffice.getGroupCategory();
							mGroup_Description=mMyOffice.getGroupDescription();
							mGroup_TermsKey=mMyOffice.getGroupTermsKey();
							mGroup_Domain=mMyOffice.getOfficialDomain();
							mGroupScope=mMyOffice.getGroupScope();
							if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
								mGroup_Scope=Integer.parseInt(mGroupScope);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}

						try{
							// Row tap routing: scope 2 or more and not joined goes to the terms
							// fetch; scope above 0 and not joined goes to WorkplaceDetail;
							// everything else goes to MainActivity. For example, scope "1" with
							// status "0" opens WorkplaceDetail, while scope "0" with any status
							// opens MainActivity.
							if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1")))
							{
								try{
									mProgress.setVisibility(View.VISIBLE);
								}
								catch (Exception e) {
									e.printStackTrace();
								}


								getTermsOfUseDetail();

							}
							else if(mGroup_Scope >0 && (mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1") || mGroup_AgmshipStatus == null))
							{	
								
								Intent intent= new Intent(getActivity(), WorkplaceDetail.class);	
								intent.putExtra("groupname", mGroup_Name );
								intent.putExtra("officeloc", mGroup_Location );
								intent.putExtra("userid", mUserId );
								intent.putExtra("groupid", mGroup_ID );
								intent.putExtra("gmship", mGroup_AgmshipStatus );
								intent.putExtra("gmshiptype", mGroup_AgmshipType );
								startActivity(intent);
								
							
								//not joined
							}
							else{
								// Opens the joined group's screen.
								Intent intent= new Intent(getActivity(), MainActivity.class);						
								intent.putExtra("groupname", mMyOffice.getGroupName() );
								intent.putExtra("officeloc", mGroup_Location );
								intent.putExtra("userid", mUserId );
								intent.putExtra("groupid", mGroup_ID );
								intent.putExtra("gmship", mGroup_AgmshipStatus );
								intent.putExtra("gmshiptype", mGroup_AgmshipType );
								intent.putExtra("GroupUrl", mMyOffice.getGroupUrlKey());
								intent.putExtra("GroupUrl", mMyOffice.getGroupLogoUrl());

								intent.putExtra("group_category", mMyOffice.getGroupCategory());
								intent.putExtra("groupname", mMyOffice.getGroupName());
								intent.putExtra("dash_post", "6");
								
								startActivity(intent);


							}}catch (Exception e) {
								e.printStackTrace();
							}

						}
				}
			});


			holder.mRides.setTag(position);

			// Same routing as the row tap. The MainActivity branch also passes user identity and
			// the ride extras.
			holder.mRides.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();

					if (!isInternetPresent1) {
						alertInternet();
					} else {
						try{
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name=mMyOffice.getGroupName();
							mGroup_Location=mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType=mMyOffice.getAgmshipType();
							mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
							mGroup_Category=mMyOffice.getGroupCategory();
							mGroup_Description=mMyOffice.getGroupDescription();
							mGroup_TermsKey=mMyOffice.getGroupTermsKey();
							mGroup_Domain=mMyOffice.getOfficialDomain();
							mGroupScope=mMyOffice.getGroupScope();
							if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
								mGroup_Scope=Integer.parseInt(mGroupScope);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}

						try{
							if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1")))
							{
								try{
									mProgress.setVisibility(View.VISIBLE);
								}
								catch (Exception e) {
									e.printStackTrace();
								}


								getTermsOfUseDetail();

							}
							else if(mGroup_Scope >0 && (mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus.trim().equals("1") || mGroup_AgmshipStatus == null))
							{	
								Intent intent= new Intent(getActivity(), WorkplaceDetail.class);	
								intent.putExtra("groupname", mGroup_Name );
								intent.putExtra("officeloc", mGroup_Location );
								intent.putExtra("userid", mUserId );
								intent.putExtra("groupid", mGroup_ID );
								intent.putExtra("gmship", mGroup_AgmshipStatus );
								intent.putExtra("gmshiptype", mGroup_AgmshipType );
								startActivity(intent);
								//not joined
							}
							else

							{							
								Intent intent= new Intent(getActivity(), MainActivity.class);
								intent.putExtra("keyName", mEml );
								intent.putExtra("gender", gender );
								intent.putExtra("fbid", mFbId );
								intent.putExtra("KeyItemRide", 7 );	
								intent.putExtra("userid", mUserId );
								intent.putExtra("groupid", mGroup_ID );
								intent.putExtra("keygroup", "key" );
								intent.putExtra("gmship", mGroup_AgmshipStatus );
								intent.putExtra("gmshiptype", mGroup_AgmshipType );
								intent.putExtra("officeloc", mGroup_Location );
								intent.putExtra("GroupUrl", mMyOffice.getGroupUrlKey());
								intent.putExtra("group_category", mMyOffice.getGroupCategory());
								intent.putExtra("dash_post", "6");							
								startActivity(intent);


							}
						}catch (Exception e) {
							e.printStackTrace();
						}

					}

				}
			});



			holder.mMemberList.setTag(position);

			holder.mMemberList.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						alertInternet();
					} else {
						try{

							mMyOffice = data.get(position);
							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name=mMyOffice.getGroupName();
							mGroup_Location=mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus=mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType=mMyOffice.getAgmshipType();
							mGroup_JoinedMember=mMyOffice.getGroupTotalMembers();
							mGroup_Category=mMyOffice.getGroupCategory();
							mGroup_Description=mMyOffice.getGroupDescription();
							mGroup_TermsKey=mMyOffice.getGroupTermsKey();
							mGroup_Domain=mMyOffice.getOfficialDomain();
							mGroupScope=mMyOffice.getGroupScope();
							if(mMyOffice.getGroupScope() != null && !mMyOffice.getGroupScope().equals("")){
								mGroup_Scope=Integer.parseInt(mGroupScope);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						try{

							// The member list opens only for a joined status "1". Scope 2 or more
							// without one goes to the terms fetch, and other cases get a toast.
							if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus.equals("1")))
							{
								try{
									mProgress.setVisibility(View.VISIBLE);
								}
								catch (Exception e) {
									e.printStackTrace();
								}


								getTermsOfUseDetail();

							}
							else if(mGroup_AgmshipStatus != null && mGroup_AgmshipStatus.equals("1"))
							{

								// The extras carry the member count and membership type from the
								// row as read at click time.
								Intent intent = new Intent(getActivity(), GroupMemberList.class);	
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mMyOffice.getGroupId());
								intent.putExtra("keybackground", "keybackground");
								intent.putExtra("mGroupMembercountS", mMyOffice.getGroupTotalMembers());
								intent.putExtra("keyMember", "key");
								intent.putExtra("keycall", "keycall");
								intent.putExtra("keyName", mEml);
								intent.putExtra("gender", gender);
								intent.putExtra("fbid", mFbId);
								intent.putExtra("keymember", "group");
								intent.putExtra("grupname", mMyOffice.getGroupName());
								intent.putExtra("mGmshipTypeS", mMyOffice.getAgmshipType());
								startActivity(intent);

							}else{
								// Reached for any scope below 2 whose status is not "1", including
								// a null status.
								showToastErrorMessage("Please join this Group to see the members ",Toast.LENGTH_SHORT);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}	
					}
				}
			});




			return view;
		}
	}
}
