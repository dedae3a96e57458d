package com.IxraRen.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.IxraRen.Model.OfficeDetailBean;
import com.IxraRen.Model.OfficeMemberDatum;
import com.IxraRen.R;
import java.util.ArrayList;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class Match_Suggestion extends MethodUtility {
    private RelativeLayout mMember_Layout1,mMember_Layout2;
    private ProgressBar mMember_ProgressBar;
    private LinearLayout mBtm;
    private TextView mBtm_Tab2, mBtm_Tab3;

    private String mGroup_ID, mUserId;
    private SwipeRefreshLayout allmember_refresh;
    private OfficeDetailBean mridersBeans;


    /**
     * Parses the group/member JSON off the UI thread, then rebuilds the member list or switches to
     * contacts on the UI thread.
     */
    private class getRiderDetail extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The raw JSON string is returned unchanged, so onPostExecute's null check tests the
            // input, not whether parsing succeeded.
            String result = params[0];
            ObjectMapper mapper = new ObjectMapper();
            JsonFactory jfactory = new JsonFactory();
            try {
                // Untyped JSON arrays are read as Java Object[] instead of lists.
                mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
                JsonParser jp = jfactory.createJsonParser(result);
                // Lets the server add fields that OfficeDetailBean lacks without failing the whole
                // read.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // If parsing throws, mridersBeans keeps whatever it held before, possibly null;
                // every later access is wrapped in try/catch for that reason.
                mridersBeans = mapper.readValue(jp, OfficeDetailBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Membership not active: switch to the contacts view instead of the member list
                if(mridersBeans.getData().getGroup().getGmshipStatus()!=null&&!mridersBeans.getData().getGroup().getGmshipStatus().equals("1")){
                    // Clearing the group ID marks the screen as no longer showing a group.
                    mGroup_ID = null;
                    mBtm_Tab2.setText("Contacts");
                    mBtm_Tab3.setText("Contacts");
                    mBtm_Tab3.setVisibility(View.VISIBLE);
                    mBtm.setVisibility(View.GONE);
                    mMember_Layout1.setVisibility(View.GONE);
                    mMember_Layout2.setVisibility(View.VISIBLE);
                    ContactsListFetch();
                    // Returning here means the member list, the progress-bar hiding and the
                    // refresh reset below are not run on this path.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(result!=null) {
                ArrayList<OfficeMemberDatum> listFullData = new ArrayList();
                ArrayList<OfficeMemberDatum> listMembersData = null;

                try {
                    // Recently invited members are placed before regular members, so they appear
                    // first in the list.
                    if (mridersBeans.getData().getRecentInvitedMembers().size() != 0) {
                        listMembersData = new ArrayList<>(mridersBeans.getData().getRecentInvitedMembers());
                        listMembersData.addAll(mridersBeans.getData().getMembers());
                    } else {
                        listMembersData = new ArrayList(mridersBeans.getData().getMembers());
                    }
                } catch (Exception e) {
                    // If the invited list is null or fails, the list falls back to members only;
                    // if that also fails, listMembersData stays null and the loops below throw
                    // into their catch blocks.
                    e.printStackTrace();
                    try{
                    listMembersData = new ArrayList(mridersBeans.getData().getMembers());
                    }catch (Exception e1){}
                }

                try {
                    for (int i = 0; i < listMembersData.size(); i++) {
                        // Each kept entry is copied field by field into a new object, so the
                        // adapter holds separate instances from the parsed bean.
                        OfficeMemberDatum mMemberDatum = new OfficeMemberDatum();
                        // Keep other active members and "separator" entries, skipping the current user
                        if (listMembersData.get(i).getUserId() != null&&!listMembersData.get(i).getUserId().equalsIgnoreCase(mUserId) && (listMembersData.get(i).getGmshipStatus() != null && listMembersData.get(i).getGmshipStatus().equalsIgnoreCase("1")||listMembersData.get(i).getUserId() != null&&listMembersData.get(i).getUserId().equalsIgnoreCase("separator"))) {
                            mMemberDatum.setFirstName(listMembersData.get(i).getFirstName());
                            mMemberDatum.setLastName(listMembersData.get(i).getLastName());
                            mMemberDatum.setHome_lat(listMembersData.get(i).getHome_lat());
                            mMemberDatum.setHome_lng(listMembersData.get(i).getHome_lng());
                            mMemberDatum.setHome_location(listMembersData.get(i).getHome_location());
                            mMemberDatum.setProfilepicUrl(listMembersData.get(i).getProfilepicUrl());
                            mMemberDatum.setFbId(listMembersData.get(i).getFbId());
                            mMemberDatum.setUserId(listMembersData.get(i).getUserId());
                            mMemberDatum.setEmail(listMembersData.get(i).getEmail());
                            mMemberDatum.setMobileNumber(listMembersData.get(i).getMobileNumber());
                            mMemberDatum.setIs_active_user(listMembersData.get(i).getIs_active_user());
                            mMemberDatum.setGroupName(listMembersData.get(i).getGroupName());
                            mMemberDatum.setGmshipType(listMembersData.get(i).getGmshipType());
                            mMemberDatum.setGmshipId(listMembersData.get(i).getGmshipId());
                            mMemberDatum.setAvg_Rating(listMembersData.get(i).getAvg_Rating());
                            mMemberDatum.setUserDistance(listMembersData.get(i).getUserDistance());
                            mMemberDatum.setGender(listMembersData.get(i).getGender());
                            mMemberDatum.setInvited_Status(listMembersData.get(i).getInvited_Status());
                            listFullData.add(mMemberDatum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    TextView mNoMember = (TextView) findViewById(R.id.mNoMember);
                    ListView mMemberListView = (ListView) findViewById(android.R.id.list);

                    // The size test uses the unfiltered listMembersData, not listFullData. For
                    // example, a response with only the current user (size 1) shows the "no one"
                    // message, while two entries show the list even if filtering removed both.
                    if (listMembersData.size() > 1) {
                        mMemberListView.setTextFilterEnabled(true);
                        mMemberListView.setAdapter(new GroupMember_Adapter(Match_Suggestion.this, listFullData, R.layout.joined_member_list_item,null));
                        mMemberListView.setVisibility(View.VISIBLE);
                        mNoMember.setVisibility(View.GONE);
                    } else {
                        mMemberListView.setVisibility(View.GONE);
                        mNoMember.setVisibility(View.VISIBLE);
                        mNoMember.setText("Oops! No one is near you currently to connect.");
                    }
                    // Both progress indicators are hidden whichever branch ran.
                    mProgressBar.setVisibility(View.GONE);
                    mMember_ProgressBar.setVisibility(View.GONE);

                } catch (Exception e) {
                }
                try {
                    // Stops the swipe-refresh spinner once the list has been rebuilt.
                    allmember_refresh.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }
}
