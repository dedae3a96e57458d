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
 * Fragment that lists office groups through the inner AllOffice adapter. The mGroup_* fields are
 * shared by every row, so they hold whatever row was last bound or clicked. Handlers that act on a
 * row reload them from data.get(position) first.
 */
public class AllOffices extends MethodUtility_AppFragment implements
		OnClickListener {
	private ProgressBar mProgress;
	private String mEml;
	private String mUserId;
	private ConnectionDetector cd1;
	private boolean isInternetPresent1;
	private String mGroup_ID;
	private String mGroup_Name;
	private String mGroup_Location;
	private String mGroup_AgmshipStatus;
	private String mGroup_AgmshipType;
	private String mGroup_JoinedMember;
	private String mGroup_Description;
	private String mGroup_Category, mGroup_TermsKey;
	/**
	 * Parsed form of mGroupScope. It is only assigned when the scope string is non-null and
	 * non-empty, and a parse failure is caught, so in those cases it keeps the previous row's
	 * value.
	 */
	private int mGroup_Scope;
	private String mGroupScope;

	private static final String mUrlJoin = CHTTPAddress.SURL_GROUPJOIN;
	private static final String mSUrlGroupCancel = CHTTPAddress.SURL_GROUPCANCEL;
	private String mGroup_Domain;

	/**
	 * Adapter binding OfficeGroupDatum rows to resId. A group's state comes from three strings:
	 * scope (parsed to an int), membership status ("1" gates the member list, "0" shows an
	 * awaiting message) and membership type.
	 */
	private class AllOffice extends BaseAdapter {

		/**
		 * Layout inflated for every row. It must contain all the ids looked up in getView, or the
		 * holder fields end up null.
		 */
		final int resId;
		final ArrayList<OfficeGroupDatum> data;
		final Activity activity;
		/**
		 * Row currently being bound or handled. It is reassigned on every getView and click, so it
		 * is never a stable per-row reference.
		 */
		private OfficeGroupDatum mMyOffice;

		public class ViewHolder {
			TextView mJoinGroup;
			TextView groupName;
			public ImageView groupImg, groupImg1, mRoute_Logo;
			public RelativeLayout separatorLayout, mLayout, mLayout2, card_view, main;
			public TextView mRides, mInvite, mCancelReq, mRoute_Location;
			TextView mMemberList;
			public TextView separatorTitle;
			TextView mOfficeLocation, mGroupJoinStatus;
			public View view;

		}

		AllOffice(Activity activity, int resId, ArrayList<OfficeGroupDatum> data) {
			this.data = data;
			this.activity = activity;
			this.resId = resId;

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		/**
		 * The id is the list index, so ids shift when data is reordered or items are removed.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Suppression covers Resources.getColor(int), used for the awaiting-status text colour.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder;

			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// With a null parent, the root's layout_* attributes in resId are not applied.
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
				holder.mLayout = (RelativeLayout) view.findViewById(R.id.mLayout);
				holder.mLayout2 = (RelativeLayout) view.findViewById(R.id.mLayout2);
				holder.groupImg1 = (ImageView) view.findViewById(R.id.groupImg1);
				holder.mRides = (TextView) view.findViewById(R.id.mRides);
				holder.card_view = (RelativeLayout) view.findViewById(R.id.card_view);
				holder.main = (RelativeLayout) view.findViewById(R.id.main);
				holder.mGroupJoinStatus = (TextView) view.findViewById(R.id.group_join_status);

				holder.separatorLayout = (RelativeLayout) view
						.findViewById(R.id.separatorLayout);
				holder.separatorTitle = (TextView) view
						.findViewById(R.id.separatorTitle);
				// Hidden only when the view is first inflated. Nothing in this adapter shows it
				// again.
				holder.separatorLayout.setVisibility(View.GONE);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			mMyOffice = data.get(position);

			// Refreshes the shared fields for this row. If the scope string is missing or
			// unparsable, mGroup_Scope keeps the last row's number, and the blocks below use it.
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
				if (mMyOffice.getGroupScope() != null
						&& !mMyOffice.getGroupScope().equals(""))
					mGroup_Scope = Integer.parseInt(mGroupScope);
			} catch (Exception e2) {

				e2.printStackTrace();
			}

			try {
				// Scope 2 and above is labelled "Invite"; 0 and 1 (or an unset scope) are labelled
				// "Add".
				if (mGroup_Scope >= 2) {
					holder.mInvite.setText("Invite");
				} else {
					holder.mInvite.setText("Add");
				}
			} catch (Exception e1) {

				e1.printStackTrace();
			}

			holder.groupName.setText(mMyOffice.getGroupName());
			holder.mOfficeLocation.setText(mMyOffice.getOfficeLoc());

			try {
				// A destination route is shown only for category "1" with a non-empty destination.
				// Every other row hides both the route text and its logo.
				if (mMyOffice.getGroupCategory() != null
						&& mMyOffice.getGroupCategory().equals("1"))
					if (mMyOffice.getOfficeDestLoc() != null
							&& !mMyOffice.getOfficeDestLoc().equals("")) {
						holder.mRoute_Location.setText(mMyOffice
								.getOfficeDestLoc());
						holder.mRoute_Location.setVisibility(View.VISIBLE);
						holder.mRoute_Logo.setVisibility(View.VISIBLE);
					} else {
						holder.mRoute_Location.setVisibility(View.GONE);
						holder.mRoute_Logo.setVisibility(View.GONE);
					}
				else {
					holder.mRoute_Location.setVisibility(View.GONE);
					holder.mRoute_Logo.setVisibility(View.GONE);
				}
			} catch (Exception e1) {

				e1.printStackTrace();
			}

			try {
				mMyOffice = data.get(position);

				Utils.GetGroupImage(getActivity(), holder.groupImg,
						mMyOffice.getGroupId(), mMyOffice.getGroupCategory(),
						mMyOffice.getGroupLogoUrl());
				mGroup_Category = mMyOffice.getGroupCategory();

			} catch (Exception e) {

				e.printStackTrace();
			}

			// Chooses the action buttons. Scope "0" with status "1" is a member with no badge. A
			// scope above 0 with status "1" is a member with the groupImg1 badge. A scope above 0
			// with status "0" is a pending request. Everything else gets the Join button. In
			// categories "6", "11" and "1", Invite is shown only to membership type "1".
			try {

				if (mGroupScope != null && mGroupScope.equals("0")
						&& mGroup_AgmshipStatus != null
						&& mGroup_AgmshipStatus.equals("1")) {

					holder.mJoinGroup.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					mGroup_Category = mMyOffice.getGroupCategory();
					if (mGroup_Category != null
							&& (mGroup_Category.equals("6")
									|| mGroup_Category.equals("11") || mGroup_Category
										.equals("1"))) {
						if (mGroup_Scope > 0) {
							if (mMyOffice.getAgmshipType() != null
									&& mMyOffice.getAgmshipType().equals("1")) {

								holder.mInvite.setVisibility(View.VISIBLE);
							} else {

								holder.mInvite.setVisibility(View.GONE);
							}
						}
					} else {
						holder.mInvite.setVisibility(View.VISIBLE);

					}

					holder.groupImg1.setVisibility(View.GONE);
				} else if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null
						&& mGroup_AgmshipStatus.equals("1")) {
					holder.mJoinGroup.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					mGroup_Category = mMyOffice.getGroupCategory();
					if (mGroup_Category != null
							&& (mGroup_Category.equals("6")
									|| mGroup_Category.equals("11") || mGroup_Category
										.equals("1"))) {
						if (mGroup_Scope > 0) {
							if (mMyOffice.getAgmshipType() != null
									&& mMyOffice.getAgmshipType().equals("1")) {

								holder.mInvite.setVisibility(View.VISIBLE);
							} else {

								holder.mInvite.setVisibility(View.GONE);
							}
						}
					} else {
						holder.mInvite.setVisibility(View.VISIBLE);

					}

					holder.groupImg1.setVisibility(View.VISIBLE);
				} else if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null
						&& mGroup_AgmshipStatus.equals("0")) {

					holder.mCancelReq.setVisibility(View.VISIBLE);
					holder.mInvite.setVisibility(View.GONE);
					holder.mJoinGroup.setVisibility(View.GONE);
					holder.groupImg1.setVisibility(View.VISIBLE);
				} else {

					holder.mJoinGroup.setVisibility(View.VISIBLE);
					holder.mInvite.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if (mGroup_Scope > 0)
						holder.groupImg1.setVisibility(View.VISIBLE);
					else
						holder.groupImg1.setVisibility(View.GONE);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

			// Runs after the button block, so its mCancelReq GONE overrides any earlier VISIBLE
			// for every row. For a pending request on a scope of 2 or more, the text reads
			// "Awaiting Email Verification". For a pending request on scope 1, it reads "Awaiting
			// for approval".
			try {
				if (mGroup_Scope > 0 && mGroup_AgmshipStatus != null
						&& mGroup_AgmshipStatus.equals("0")) {
					holder.mGroupJoinStatus.setVisibility(View.VISIBLE);
					holder.mGroupJoinStatus.setTextColor(getResources().getColor(
							R.color.Orange3));
					holder.mCancelReq.setVisibility(View.GONE);
					if (mGroup_Scope >= 2)
						holder.mGroupJoinStatus
								.setText("Awaiting Email Verification");
					else
						holder.mGroupJoinStatus.setText("Awaiting for approval");
					holder.mLayout.setVisibility(View.GONE);

				} else {
					holder.mGroupJoinStatus.setVisibility(View.GONE);
					holder.mCancelReq.setVisibility(View.GONE);
					if (mGroup_AgmshipStatus != null
							&& mGroup_AgmshipStatus.equals("1")) {
						// mLayout is shown only to members (status "1").
						holder.mLayout.setVisibility(View.VISIBLE);
					} else {
						holder.mLayout.setVisibility(View.GONE);
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}

			// The tag stores the row index, but the listener uses the captured final position.
			holder.mMemberList.setTag(Integer.valueOf(position));
			holder.mMemberList.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Each handler re-checks connectivity on click, because the state may have
					// changed since binding.
					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {

						try {
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_JoinedMember = mMyOffice
									.getGroupTotalMembers();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_Description = mMyOffice.getGroupDescription();
							mGroupScope = mMyOffice.getGroupScope();
							if (mMyOffice.getGroupScope() != null
									&& !mMyOffice.getGroupScope().equals(""))
								mGroup_Scope = Integer.parseInt(mGroupScope);
						} catch (Exception e2) {

							e2.printStackTrace();
						}

						// Connectivity is checked a second time here, after the shared fields are
						// reloaded, before the member list opens.
						cd1 = new ConnectionDetector(getActivity());
						isInternetPresent1 = cd1.isConnectingToInternet();

						if (!isInternetPresent1) {
							// Internet Connection is not present

							alertInternet();
						} else {
							// Only status "1" may open the member list. Others get a toast asking
							// them to join.
							if (mGroup_AgmshipStatus != null
									&& mGroup_AgmshipStatus.equals("1")) {

								Intent intent = new Intent(getActivity(),
										GroupMemberList.class);

								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid",
										mMyOffice.getGroupId());
								intent.putExtra("keybackground",
										"keybackground");
								intent.putExtra("mGroupMembercountS",
										mMyOffice.getGroupTotalMembers());
								intent.putExtra("keyMember", "key");
								intent.putExtra("keycall", "keycall");
								intent.putExtra("keyName", mEml);
								intent.putExtra("gender", gender);
								intent.putExtra("fbid", mFbId);
								intent.putExtra("keymember", "group");
								intent.putExtra("grupname",
										mMyOffice.getGroupName());
								intent.putExtra("mGmshipTypeS",
										mMyOffice.getAgmshipType());

								startActivity(intent);
							} else {

								showToastErrorMessage(
										"Please join this Group to see the members ",
										Toast.LENGTH_SHORT);

							}

						}
					}

				}
			});

			holder.mInvite.setTag(Integer.valueOf(position));
			// Invite opens Invite_Group. It passes the raw scope string, not the parsed int, as
			// group_scope.
			holder.mInvite.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mMyOffice = data.get(position);

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {
						{
							Intent intent = new Intent(getActivity(),
									Invite_Group.class);

							intent.putExtra("groupid", mMyOffice.getGroupId());
							intent.putExtra("userid", mUserId);
							intent.putExtra("keyName", mEml);
							intent.putExtra("gender", gender);
							intent.putExtra("fbid", mFbId);
							intent.putExtra("recommend", "key");
							intent.putExtra("keygroupinvite", "keygroupinvite");
							intent.putExtra("gmshiptype",
									mMyOffice.getAgmshipType());
							intent.putExtra("group_scope",
									mMyOffice.getGroupScope());

							startActivity(intent);
						}

					}
				}
			});

			holder.mCancelReq.setTag(Integer.valueOf(position));
			// Cancel asks for confirmation, then hands the request to GroupJoinRequestService with
			// the cancel URL. The dialog stays open if the connection drops before Yes is handled.
			holder.mCancelReq.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present

						alertInternet();
					} else {
						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.custom);

						TextView text = (TextView) dialog
								.findViewById(R.id.text);

						try {
							mMyOffice = data.get(position);
							mGroup_Category = mMyOffice.getGroupCategory();

						} catch (Exception e1) {

							e1.printStackTrace();
						}
						text.setText("Would you really like to Cancel Join Request From this group?");

						TextView dialogButtonYes = (TextView) dialog
								.findViewById(R.id.dialogButtonYes);
						TextView dialogButtonNo = (TextView) dialog
								.findViewById(R.id.dialogButtonNo);

						dialogButtonYes
								.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {

										cd1 = new ConnectionDetector(
												getActivity());
										isInternetPresent1 = cd1
												.isConnectingToInternet();
										if (!isInternetPresent1) {
											// Internet Connection is not present
											alertInternet();
										} else {

											// The row is re-read here, because the shared fields
											// may have been overwritten by other rows being bound
											// while the dialog was open.
											mMyOffice = data.get(position);
											mGroup_ID = mMyOffice.getGroupId();

											Intent intent = new Intent(
													getActivity(),
													GroupJoinRequestService.class);
											intent.putExtra("url",
													mSUrlGroupCancel);
											intent.putExtra("groupid",
													mGroup_ID);
											intent.putExtra("userid", mUserId);
											// No message is sent with a cancel request.
											intent.putExtra("usermessage", "");
											intent.putExtra("keyName", mEml);
											intent.putExtra("gender", gender);
											intent.putExtra("fbid", mFbId);
											intent.putExtra("cancelgroup",
													"cancelgroup");
											getActivity().startService(intent);

											dialog.dismiss();
										}
									}
								});

						// Dismissing still requires connectivity. Without it, the alert is shown
						// and the dialog stays open.
						dialogButtonNo.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								cd1 = new ConnectionDetector(getActivity());
								isInternetPresent1 = cd1
										.isConnectingToInternet();
								if (!isInternetPresent1) {
									// Internet Connection is not present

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

			holder.mJoinGroup.setTag(Integer.valueOf(position));
			// Join behaviour depends on scope. For a non-member at scope 2 or more, SendGroupJoin
			// runs at once without confirmation. Otherwise a confirmation dialog calls GroupJoin
			// with the join URL.
			holder.mJoinGroup.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {
						try {
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();
							if (mMyOffice.getGroupScope() != null
									&& !mMyOffice.getGroupScope().equals(""))
								mGroup_Scope = Integer.parseInt(mGroupScope);
						} catch (Exception e2) {

							e2.printStackTrace();
						}

						try {
							if ((mGroup_Scope >= 2)
									&& (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus
											.equals("1"))) {
								try {
									// Guarded because mProgress may not be assigned when this
									// runs. A failure here must not stop SendGroupJoin.
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception e) {
									e.printStackTrace();
								}

								SendGroupJoin();

							} else {

								final Dialog dialog = new Dialog(getActivity());
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.custom);

								TextView text = (TextView) dialog
										.findViewById(R.id.text);

								mMyOffice = data.get(position);
								mGroup_ID = mMyOffice.getGroupId();
								// Scope 1 and above sends a request; scope 0 (or an unset scope)
								// joins directly, and the wording says so.
								if (mGroup_Scope >= 1)
									text.setText("Would you really like to send Join request in this group?");
								else
									text.setText("Would you really like to Join in this group?");

								TextView dialogButtonYes = (TextView) dialog
										.findViewById(R.id.dialogButtonYes);
								TextView dialogButtonNo = (TextView) dialog
										.findViewById(R.id.dialogButtonNo);

								dialogButtonYes
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {

												cd1 = new ConnectionDetector(
														getActivity());
												isInternetPresent1 = cd1
														.isConnectingToInternet();
												if (!isInternetPresent1) {
													// Internet Connection is
													// not
													// present
													alertInternet();
												} else {

													mMyOffice = data
															.get(position);
													mGroup_ID = mMyOffice
															.getGroupId();

													// Progress is shown before GroupJoin starts. The
													// dialog is dismissed after the call returns.
													mProgress
															.setVisibility(View.VISIBLE);
													GroupJoin(mUrlJoin);
													dialog.dismiss();
												}
											}
										});

								dialogButtonNo
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});

								dialog.show();
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
			});

			// Row tap routing. A non-member at scope 2 or more triggers SendGroupJoin. A
			// non-member at scope 1 opens WorkplaceDetail. Members, and scope 0 in any state, open
			// MainActivity with dash_post "6".
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {
						try {
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_JoinedMember = mMyOffice
									.getGroupTotalMembers();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_Description = mMyOffice.getGroupDescription();
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();
							if (mMyOffice.getGroupScope() != null
									&& !mMyOffice.getGroupScope().equals(""))
								mGroup_Scope = Integer.parseInt(mGroupScope);
						} catch (Exception e) {

							e.printStackTrace();
						}

						try {

							if ((mGroup_Scope >= 2)
									&& (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus
											.equals("1"))) {

								try {
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception e) {
									e.printStackTrace();
								}
								SendGroupJoin();

							} else if ((mGroup_Scope) > 0
									&& (((mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus
											.trim().equals("1")) || mGroup_AgmshipStatus == null))) {
								Intent intent = new Intent(getActivity(),
										WorkplaceDetail.class);
								intent.putExtra("groupname", mGroup_Name);
								intent.putExtra("officeloc", mGroup_Location);
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mGroup_ID);
								intent.putExtra("gmship", mGroup_AgmshipStatus);
								intent.putExtra("gmshiptype", mGroup_AgmshipType);
								startActivity(intent);
							} else {
								Intent intent = new Intent(getActivity(),
										MainActivity.class);
								intent.putExtra("groupname", mGroup_Name);
								intent.putExtra("officeloc", mGroup_Location);
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mGroup_ID);
								intent.putExtra("gmship", mGroup_AgmshipStatus);
								intent.putExtra("GroupUrl",
										mMyOffice.getGroupLogoUrl());
								intent.putExtra("gmshiptype", mGroup_AgmshipType);
								intent.putExtra("group_category",
										mMyOffice.getGroupCategory());
								// Overwrites the earlier "groupname" extra with the value taken
								// straight from the row; the last put wins.
								intent.putExtra("groupname",
										mMyOffice.getGroupName());
								intent.putExtra("dash_post", "6");
								startActivity(intent);

							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
			});

			holder.mRides.setTag(Integer.valueOf(position));
			// Rides uses the same routing as a row tap. The member path instead opens MainActivity
			// on the rides item (KeyItemRide 7) with FLAG_ACTIVITY_NEW_TASK.
			holder.mRides.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					cd1 = new ConnectionDetector(getActivity());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if (!isInternetPresent1) {
						// Internet Connection is not present
						alertInternet();
					} else {

						try {
							mMyOffice = data.get(position);

							mGroup_ID = mMyOffice.getGroupId();
							mGroup_Name = mMyOffice.getGroupName();
							mGroup_Location = mMyOffice.getOfficeLoc();
							mGroup_AgmshipStatus = mMyOffice.getAgmshipStatus();
							mGroup_AgmshipType = mMyOffice.getAgmshipType();
							mGroup_JoinedMember = mMyOffice
									.getGroupTotalMembers();
							mGroup_Category = mMyOffice.getGroupCategory();
							mGroup_Description = mMyOffice.getGroupDescription();
							mGroup_TermsKey = mMyOffice.getGroupTermsKey();
							mGroup_Domain = mMyOffice.getOfficialDomain();
							mGroupScope = mMyOffice.getGroupScope();
							if (mMyOffice.getGroupScope() != null
									&& !mMyOffice.getGroupScope().equals(""))
								mGroup_Scope = Integer.parseInt(mGroupScope);
						} catch (Exception e) {

							e.printStackTrace();
						}

						try {

							if ((mGroup_Scope >= 2)
									&& (mGroup_AgmshipStatus == null || !mGroup_AgmshipStatus
											.equals("1"))) {

								try {
									mProgress.setVisibility(View.VISIBLE);
								} catch (Exception e) {
									e.printStackTrace();
								}
								SendGroupJoin();

							} else if ((mGroup_Scope) > 0
									&& (((mGroup_AgmshipStatus != null && !mGroup_AgmshipStatus
											.trim().equals("1")) || mGroup_AgmshipStatus == null))) {
								Intent intent = new Intent(getActivity(),
										WorkplaceDetail.class);
								intent.putExtra("groupname", mGroup_Name);
								intent.putExtra("officeloc", mGroup_Location);
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mGroup_ID);
								intent.putExtra("gmship", mGroup_AgmshipStatus);
								intent.putExtra("gmshiptype", mGroup_AgmshipType);
								startActivity(intent);
							} else {

								Intent intent = new Intent(getActivity(),
										MainActivity.class);

								intent.putExtra("keyName", mEml);
								intent.putExtra("userid", mUserId);
								intent.putExtra("gender", gender);
								intent.putExtra("fbid", mFbId);
								intent.putExtra("KeyItemRide", 7);
								// Repeats the "userid" extra with the same value, so the result is
								// unchanged.
								intent.putExtra("userid", mUserId);
								intent.putExtra("groupid", mGroup_ID);
								intent.putExtra("keygroup", "key");
								intent.putExtra("GroupUrl",
										mMyOffice.getGroupLogoUrl());
								intent.putExtra("gmship", mGroup_AgmshipStatus);
								intent.putExtra("gmshiptype", mGroup_AgmshipType);
								intent.putExtra("officeloc", mGroup_Location);
								intent.putExtra("group_category",
										mMyOffice.getGroupCategory());
								intent.putExtra("dash_post", "6");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
			});

			return view;
		}

	}

}
