/*
 * Shows the groups that one rider belongs to, as seen by the signed-in user, and lets that user
 * join a group, request to join, cancel a request, invite others, open the member list or open a
 * group screen. onCreate reads the rider from the intent and the viewer from preferences, then
 * getjoinedWorkplaceList posts both ids, GetGroupResponce parses the reply off the main thread and
 * CustomAdapter renders one row per group. Row handlers first copy the tapped group into the
 * shared mGroup_* fields, because SendGroupJoin, showEmailDialog and GroupJoin read only those
 * fields. Join replies come back through GroupJoin's Volley listener and cancel replies through
 * the broadcast receiver, and both paths reload the list once the reply code is read.
 */
package com.IxraRen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.CValidation;
import com.IxraRen.ConnectionDetector;
import com.IxraRen.ImageLoader;
import com.IxraRen.Model.OfficeGroupDatum;
import com.IxraRen.Model.RidersInfoData;
import com.IxraRen.R;
import com.IxraRen.Services.GroupJoinRequestService;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.login.widget.ProfilePictureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * gender, State, mState, mCorporateEmail, mSecEmailStatus, mValidEmailPass, mInternet and
 * mRegMobile are used here without being declared here, as are alertInternet, alertServer,
 * showToastErrorMessage and setupSystemBars, so they are reached through MethodUtility.
 */
public class MemberJoinedWorkplace  extends MethodUtility  {
	
	public  ProfilePictureView profilePictureView;
	private ImageLoader imageLoader; 
	/**
	 * mSecEStatus is the secondary_email_status preference as an int, and SendGroupJoin compares
	 * it to 2. mGroup_Scope is the integer form of the current group's scope string, and it is
	 * reassigned only when that string is non-empty.
	 */
	private int mSecEStatus,mGroup_Scope;
	private Toolbar mToolbar;
	private RelativeLayout rootLayout;
	/**
	 * Kept as a field so that showEmailDialog can refuse to open a second copy and GroupJoin can
	 * close it after the server replies.
	 */
	private Dialog Tdialog;
	/**
	 * Written by GetGroupResponce on a pool thread and read back in onPostExecute on the main
	 * thread.
	 */
	private RidersInfoData mRidersInfo;
	/**
	 * mCompanyEmail holds the address typed into the verification dialog, and GroupJoin sends it
	 * in preference to the stored addresses.
	 */
	private String mUserId,mGroupScope,mGroup_TermsKey,
			mSUrlGetGroupImage = CHTTPAddress.SURL_GETGROUPIMAGE,mSUrlGroupCancel = CHTTPAddress.SURL_GROUPCANCEL,mEml,mEmail,
			mFbId,mCompanyEmail,mGroup_ID,mGroup_Category,mGroup_Name,mGroup_Location,mGroup_AgmshipStatus,mGroup_AgmshipType,mRiderId,mRiderName;
	private EditText mEmailEditText;
	private ProgressBar mProgress;
	/**
	 * The group currently being worked on. getView overwrites it for every row it draws and each
	 * click handler overwrites it again, so its value depends on whichever ran last.
	 */
	private OfficeGroupDatum mGetGroupList;
	private RequestQueue mQueue;
	/**
	 * The group's official domain split on commas. A group without a domain does not reset it, so
	 * it keeps the previous group's entries.
	 */
	private CharSequence[] mGroup_Domain_List;
	private String mGroup_Domain,mUrlJoin = CHTTPAddress.SURL_GROUPJOIN,mUrl =CHTTPAddress.SURL_GETUSERGROUP;
	/**
	 * Created only when the email dialog submits, so it can be null when GroupJoin's listeners try
	 * to dismiss it.
	 */
	public ProgressDialog pDialog; 
	
	/*1274  -- you have already send request for this group.
	 * 1271 -- join
	 * 1275 -- have join already.
	 * 1273 -- fail.
	 * 1301--cancel
	 * */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		// A field of the receiver, not a local. A broadcast whose JSON fails to parse therefore
		// reuses the previous code, and before any successful parse it is null, so the trim in
		// RequestSendValidation throws a NullPointerException that the catch below swallows.
		private String mResponseFromService;

		@Override
		public void onReceive(Context arg0, Intent intent) {
            
			final Bundle mBundle = intent.getExtras();  
			int result = -10;
			if(mBundle != null){
				String res = mBundle.getString("output");

				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(res);
					mResponseFromService = jsonObj.getString("code");

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				// Bundle.getInt returns 0 when the key is absent. 0 is not RESULT_OK (-1), so a
				// broadcast without a result never reaches validation.
				result = mBundle.getInt("result");

				if(result == Activity.RESULT_OK) {
					try {
						RequestSendValidation(mResponseFromService);
					} catch (NullPointerException e) {
						
					}

				}

			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		
		try {
			// From API 33 a runtime receiver can take an export flag. RECEIVER_NOT_EXPORTED limits
			// delivery to broadcasts sent from this app. Any registration failure is swallowed,
			// and onPause tolerates that.
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
				registerReceiver(receiver, new IntentFilter(
						"com.IxraRen.Services"),Context.RECEIVER_NOT_EXPORTED);    
			}else{
				registerReceiver(receiver,new IntentFilter(
						"com.IxraRen.Services")); 
			}
		} catch (Exception e) {
		}
		
	 }

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume. A registration that failed there leaves
		// nothing to unregister, and that failure is ignored here too.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}
	/**
	 * Reloads the list, then turns the service's code into a toast. For "1271", mGroupScope "1"
	 * gives the request-sent wording and any other scope gives the joined wording. A null
	 * mGroupScope throws inside the try, so no toast appears. Codes outside the four handled ones
	 * cause only the reload. Surrounding whitespace is ignored, so " 1275 " is handled like
	 * "1275".
	 */
	private void RequestSendValidation(String mResponseFromService) {
		getjoinedWorkplaceList(mUrl);
		if(mResponseFromService.trim().equals("1271"))
		{
			try {
				if(mGroupScope.equals("1")){

					showToastMessage("Thank you. Your request to join group has been sent.", 0);
				}else{

					showToastMessage("Thank you. You have successfully joined in this group.", 0);
				}
			} catch (NullPointerException e) {
			}
			
		}
		else if(mResponseFromService.trim().equals("1275"))
		{
			showToastMessage("You have already joined in this group.", 0);
			getjoinedWorkplaceList(mUrl);
		}
		else if(mResponseFromService.trim().equals("1274"))
		{
			showToastMessage("You have already sent joined request in this group.", 0);
			getjoinedWorkplaceList(mUrl);
		}
		else if(mResponseFromService.trim().equals("1301"))
		{
			showToastMessage("Thank you,You have successfully Cancel Join Request From this group.", 0);
			getjoinedWorkplaceList(mUrl);

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The request queue has to exist before the getjoinedWorkplaceList call at the end of this
		// method.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_workplace);
		
		mQueue = Volley.newRequestQueue(this);
		rootLayout =  findViewById(R.id.layout_root);
		mToolbar = findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if(rootLayout !=null && mToolbar != null){
			setupSystemBars(rootLayout, mToolbar);
		}
		mToolbar.setNavigationOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// "user_id" is the rider whose groups are listed and "rider_name" sets the title. The
		// viewer's own id comes from preferences further down.
		Bundle mBundle = getIntent().getExtras();
		if(mBundle != null)
		{
			mBundle.getString("useridmember");
			mRiderId = mBundle.getString("user_id");
			mRiderName = mBundle.getString("rider_name");
		}
		// The title is built as HTML with a white font tag, so a rider named R produces the title
		// "R's Group" in white.
		if(mRiderName != null){
			getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" +mRiderName+"'s Group</font>"));	
		}else{
			getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + "Member Group" + "</font>"));	

		}
		
		mProgress = findViewById(R.id.progress);
		// Stays visible until GetGroupResponce finishes successfully. A failed request leaves it
		// showing.
		mProgress.setVisibility(View.VISIBLE);
		mInternet = getString(R.string.internet);
		
		mUserId  = RAPreferenceManager.getString("user_id", MemberJoinedWorkplace.this);			
		mEml  = RAPreferenceManager.getString("email", MemberJoinedWorkplace.this);
		gender  = RAPreferenceManager.getString("gender",MemberJoinedWorkplace.this);
		mFbId  = RAPreferenceManager.getString("fb_id",MemberJoinedWorkplace.this);	
		State  = RAPreferenceManager.getString("state",MemberJoinedWorkplace.this);
		mRegMobile  = RAPreferenceManager.getString("mobile",MemberJoinedWorkplace.this);	
		// A null or non-numeric status makes parseInt throw, and mSecEStatus then stays at 0.
		try {
			mSecEmailStatus  =RAPreferenceManager.getString("secondary_email_status",getApplicationContext());
			mSecEStatus = Integer.parseInt(mSecEmailStatus);
		} catch (Exception e) {
		}


		getjoinedWorkplaceList(mUrl);
	}
	
	/**
	 * POSTs the rider id and the viewer id to mUrl. A successful reply goes to GetGroupResponce on
	 * the thread pool so that JSON mapping runs off the main thread. A failure only shows a toast,
	 * and the list and progress bar stay as they were.
	 */
	public void getjoinedWorkplaceList(String mUrl) {
		StringRequest postRequest = new StringRequest(Request.Method.POST, mUrl,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				GetGroupResponce getGroupRes = new GetGroupResponce();
				getGroupRes.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new String[] { response });

			}
		},
				new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
				Toast.makeText(getApplicationContext(), "Slow Connection, Please try again.", Toast.LENGTH_SHORT).show();
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String>  params = new HashMap<String, String>(); 

				// user_id is the rider being viewed and auth_user_id is the signed-in viewer. A
				// missing preference or extra becomes "" through checkParams.
				params.put("user_id", mRiderId);
				params.put("auth_user_id", mUserId);



				return checkParams(params);


			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// Marks the body as form-encoded, matching the map that getParams returns.
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}
		};
		// With DefaultRetryPolicy a maximum retry count of -1 leaves no attempt remaining after
		// the first failure, so a timed-out request is reported rather than resent.
		postRequest.setRetryPolicy(new DefaultRetryPolicy( CHTTPAddress.RETRY_POLICY, 
                -1, 
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Tagging with the activity lets every request from this screen be cancelled together
		// through the queue.
		postRequest.setTag(MemberJoinedWorkplace.this);
		// add the request object to the queue to be executed
		mQueue.add(postRequest);

	}
	/**
	 * Turns the group-list reply into the RidersInfoData model and installs a new CustomAdapter.
	 */
	public class GetGroupResponce extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The raw string is returned unchanged so that onPostExecute can read code and data
			// from it again with org.json.
			String result = params[0];
			ObjectMapper objectMapper = new ObjectMapper();
			JsonFactory jsonFactory = new JsonFactory();
			try {
				// JSON arrays in untyped positions become Java arrays. Unknown fields are skipped
				// instead of failing the whole mapping.
				objectMapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);
				JsonParser jp = jsonFactory.createJsonParser(result);

				objectMapper.configure(
						DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
						false);

				// If mapping fails, mRidersInfo keeps the model from the previous load.
				mRidersInfo = objectMapper.readValue(jp,
						RidersInfoData.class);

			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				TextView mGroupList  = (TextView)findViewById(R.id.no_group_found);
				ListView listView = (ListView) findViewById(android.R.id.list);
				try {
					
					JSONObject jsonObj = new JSONObject(result);
					String mErrorCode = jsonObj.getString("code");
					// A reply without a "data" array throws here. The catch below then leaves the
					// progress bar visible and the list unchanged.
					String mData = jsonObj.getJSONArray("data").toString();

					JSONArray mFinalValues = new JSONArray(mData);

					
				 // For a reply such as {"code":"x","data":[]} the length is 0, so only the "not a
				 // member" text is shown and the list view is not touched.
				 if(mFinalValues.length() ==0)
				 {
					 mGroupList.setVisibility(View.VISIBLE);
					 mGroupList.setText("This user is not a member of any group");

				}
				else
					
				{
					mGroupList.setVisibility(View.GONE);	
					
					listView.setTextFilterEnabled(true);
					
					// Emptiness is decided from the org.json copy, but the rows come from the
					// Jackson model built in doInBackground, and both are read from the same
					// string.
					ArrayList<OfficeGroupDatum> data = mRidersInfo.getData();
			        
					listView.setAdapter(new CustomAdapter(MemberJoinedWorkplace.this, R.layout.group_list_item, data));
					listView.setVisibility(View.VISIBLE);
				}
					
				 // Also hides the progress bar that the join, rides and row handlers show, because
				 // GroupJoin's reply starts this reload.
				 mProgress.setVisibility(View.GONE);
			}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			} 
			super.onPostExecute(result);
		}

	}
	/**
	 * Replaces null values with "" so that every key is still sent in the form body. Calling put
	 * on a key that already exists is not a structural change to the map, so the iterator stays
	 * valid. For example, {user_id=null} becomes {user_id=""}.
	 */
	private Map<String, String> checkParams(Map<String, String> map){ 
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); 
		while(it.hasNext()){
			Map.Entry<String, String> pairs = (Map.Entry<String, String>)it.next(); 
			if(pairs.getValue()==null){
				map.put(pairs.getKey(), ""); 
			} 
		} 
		return map; 
	} 
	@Override
	public void showToastMessage(String mTitle,int mDuration) {

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast,
				(ViewGroup) findViewById(R.id.toast_layout));
		TextView text_1 = (TextView) layout.findViewById(R.id.toast_text_1);
		text_1.setText(mTitle);
		Toast toast = new Toast(getBaseContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();

	}
	
	@Override
	public void showDialogBox(String mMessage,int mDuration) {

		AlertDialog alertDialog = new AlertDialog.Builder(MemberJoinedWorkplace.this).create();
		alertDialog.setTitle("Message");
		alertDialog.setIcon(R.drawable.info1);
		alertDialog.setMessage(mMessage);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();

	}
	
	/**
	 * Builds one card per group. getView decides which buttons are visible from the group's
	 * membership status, scope and category, and it wires handlers that join, cancel, invite or
	 * open other screens.
	 */
	public class CustomAdapter extends BaseAdapter {
		private ConnectionDetector cd1;
		private boolean isInternetPresent1;
		Activity activity;
		int resId;
		ArrayList<OfficeGroupDatum> data;
		public CustomAdapter(Activity context, int resource,
				ArrayList<OfficeGroupDatum> objects) {

			this.activity = context;
			this.resId = resource;
			this.data = objects;
			// Each new adapter, meaning each list reload, replaces the outer imageLoader that
			// GetGroupImage uses.
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}
		@Override
		public int getCount()
		{
			return data.size();

		}
		@Override
		public Object getItem(int position)
		{
			return data.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Rows have no stable ids, so the position serves as the id.
			return position;
		}
		
		
		@Override
	    public View getView(final int position, View view, ViewGroup parent) {
	      
			// Recycled views keep their ViewHolder in the view tag, so the findViewById lookups
			// happen only once per inflated view.
			ViewHolder holder;
	        if(view==null)
	        {
	        	LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    		view = inflater.inflate(resId, null);
	            
	    		holder= new ViewHolder();
	    		holder.groupImg = (ImageView)view.findViewById(R.id.groupImg);
	    		holder.groupName = (TextView) view.findViewById(R.id.groupName);
	    		holder.mInvite = (TextView) view.findViewById(R.id.mInvite);
	    		holder.mCancelReq = (TextView) view.findViewById(R.id.mCancelReq);
	    		holder.mJoinGroup = (TextView) view.findViewById(R.id.mJoinGroup);
	    		holder.mMemberList = (TextView) view.findViewById(R.id.mMemberList);
	    		holder.mOfficeLocation =  (TextView) view.findViewById(R.id.officelocation);
	    		holder.mRoute_Logo = view.findViewById(R.id.mRoute_Logo);
	    		holder.mRoute_Location=  (TextView) view.findViewById(R.id.mRoute_Location);
	    		holder.mLayout =  view.findViewById(R.id.mLayout);
	    		holder.mLayout2 =  (RelativeLayout) view.findViewById(R.id.mLayout2);
	    		holder.groupImg1 = (ImageView)view.findViewById(R.id.groupImg1);
	    		holder.mRides  = (TextView) view.findViewById(R.id.mRides);
	    		holder.card_view = view.findViewById(R.id.card_view);
	    		holder.main = view.findViewById(R.id.main);
	    		holder.mGroupJoinStatus  = (TextView) view.findViewById(R.id.group_join_status);
	    		holder.separatorLayout =(RelativeLayout)view.findViewById(R.id.separatorLayout);
	    		holder.separatorTitle =  (TextView)view.findViewById(R.id.separatorTitle);
	    		
	    		
	    		// These are hidden only when a view is first inflated. The status block further
	    		// down sets mJoinGroup again on every bind.
	    		holder.separatorLayout.setVisibility(View.GONE);
	    		holder.mJoinGroup.setVisibility(View.GONE);
	    		
	    		view.setTag(holder);
	    		
	        }
	        else
	        {
	        	 holder=(ViewHolder)view.getTag();
	        }
	      
	        
	        try
	        {
	        	// The row is copied into the shared fields because the visibility rules below read
	        	// mGroup_Scope and mGroup_AgmshipStatus rather than the row itself.
	        	mGetGroupList  =  data.get(position);
        	mGroup_Name=mGetGroupList.getGroupName();
        	mGroup_Location=mGetGroupList.getOfficeLoc();
        	mGroup_AgmshipStatus=mGetGroupList.getAgmshipStatus();
			mGroup_AgmshipType=mGetGroupList.getAgmshipType();
    		mGroup_Category=mGetGroupList.getGroupCategory();
    		mGroupScope =mGetGroupList.getGroupScope();
    		
    		// An empty or null scope, or a non-numeric one caught below, leaves mGroup_Scope at
    		// the value set by the previous row or click.
    		if(mGetGroupList.getGroupScope() !=null && !mGetGroupList.getGroupScope().equals(""))
        	 {
    			mGroup_Scope = Integer.parseInt(mGroupScope);
        	 }
    		
	        }catch (Exception e) {
				e.printStackTrace();
			}
	  
	        
        	
            holder.groupName.setText(mGetGroupList.getGroupName());
            holder.mOfficeLocation.setText(mGetGroupList.getOfficeLoc());
        
            try
	        {
	        	// A route line appears only for category "1" with a non-empty destination. Every
	        	// other row hides both the route text and its icon.
	        	if(mGetGroupList.getGroupCategory()!=null && mGetGroupList.getGroupCategory().equals("1") )
	        {
	        	
	    		if(mGetGroupList.getOfficeDestLoc() !=null && !mGetGroupList.getOfficeDestLoc().equals("")){
		        	
	    			holder.mRoute_Location.setText(mGetGroupList.getOfficeDestLoc());
		        	holder.mRoute_Location.setVisibility(View.VISIBLE);
		        	holder.mRoute_Logo.setVisibility(View.VISIBLE);
		        }else{
		        	holder.mRoute_Location.setVisibility(View.GONE);
		        	holder.mRoute_Logo.setVisibility(View.GONE);
		        }
	        
	        	
	        }
	        else
	        { 
	        	holder.mRoute_Location.setVisibility(View.GONE);
	        	holder.mRoute_Logo.setVisibility(View.GONE);
	        	
	        }
	        }catch (Exception e) {
				e.printStackTrace();
			}
	        try {
	            // show the group's logo
            	mGetGroupList  = data.get(position);
            	// GetGroupImage builds the logo URL from the mGetGroupList field and uses its
            	// groupId argument only for the fallback URL, so the field is set to this row just
            	// before the call.
            	GetGroupImage(holder.groupImg, mGetGroupList.getGroupId());
	       } catch (IOException e) {
	       }
	        
	        try {
            	
            	
            	// Scope 2 or higher labels the button "Invite". Lower scopes, including a scope
            	// left over from an earlier row, label it " Add ".
            	if(mGroup_Scope>=2)
            	{
            		holder.mInvite.setText("Invite");
            	}
            	else
            	{
            		holder.mInvite.setText(" Add ");
            	}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
	        
            	try {
            	// Three membership cases. Status "0" with scope above 0 is pending, so invite and
            	// join are hidden. Status "1" is a member. Anything else, including null, is not a
            	// member and gets the join button.
            	if(mGroup_Scope>0 && mGroup_AgmshipStatus!=null && mGroup_AgmshipStatus.equals("0") )
            	{
            		holder.mInvite.setVisibility(View.GONE);
            		holder.mJoinGroup.setVisibility(View.GONE);
            		holder.groupImg1.setVisibility(View.VISIBLE);
            	}
    						else if(mGroup_AgmshipStatus!=null && mGroup_AgmshipStatus.equals("1"))
        					{
    							
    							mGroup_Category=mGetGroupList.getGroupCategory();
    							
    							// For categories "6", "11" and "1" with scope above 0, invite
    							// shows only when the membership type is "1". With scope 0 or
    							// below the invite visibility is not set here, so it keeps what
    							// the recycled view last had. Members of other categories always
    							// see invite.
    							if(mGroup_Category!=null && (mGroup_Category.equals("6") || mGroup_Category.equals("11") || mGroup_Category.equals("1"))){
    								
    								
    								if(mGroup_Scope>0 )
    								{
	    								if(mGetGroupList.getAgmshipType()!=null && mGetGroupList.getAgmshipType().equals("1"))
		    							{
	    									holder.mInvite.setVisibility(View.VISIBLE);
	    								}else{
	    									
	    									holder.mInvite.setVisibility(View.GONE);
	    									
	    								}
    								}
    								
    							}else{
    								holder.mInvite.setVisibility(View.VISIBLE);
    								
    							}
    							
        						
        						holder.mJoinGroup.setVisibility(View.GONE);
        						holder.mCancelReq.setVisibility(View.GONE);
        						// The extra image is shown for members and non-members alike
        						// whenever the scope is above 0.
        						if(mGroup_Scope>0 )
        						{
        							holder.groupImg1.setVisibility(View.VISIBLE);
        						}
        						else
        						{
        							holder.groupImg1.setVisibility(View.GONE);
        						}
        					}
        					else
        					{
        						holder.mJoinGroup.setVisibility(View.VISIBLE);
        						holder.mInvite.setVisibility(View.GONE);
        						holder.mCancelReq.setVisibility(View.GONE);
        						if(mGroup_Scope>0 )
        						{
        							holder.groupImg1.setVisibility(View.VISIBLE);
        						}
        						else
        						{
        							holder.groupImg1.setVisibility(View.GONE);
        						}
            		            	
        		            	
        					}

            	
					} catch (Exception e) {
						e.printStackTrace();
					}
            	
            	 try {
                        
                        // Pending rows show an orange status line, reading "Awaiting Email
                        // Verification" when scope is 2 or higher and "Awaiting for approval"
                        // otherwise, and they hide mLayout.
                        if(mGroup_Scope>0 && mGroup_AgmshipStatus!=null && mGroup_AgmshipStatus.equals("0") )
            			{
                            	holder.mGroupJoinStatus.setVisibility(View.VISIBLE);
                            	holder.mGroupJoinStatus.setTextColor(getResources().getColor(R.color.Orange3));
                            	holder.mCancelReq.setVisibility(View.GONE);
                            	holder.mLayout.setVisibility(View.GONE);
            				if(mGroup_Scope>=2)
                           	{
            					holder.mGroupJoinStatus.setText("Awaiting Email Verification ");	
                           	}else{

                            		holder.mGroupJoinStatus.setText("Awaiting for approval ");
                           	}
            			}
                            else
            			{
                            	holder.mGroupJoinStatus.setVisibility(View.GONE);
            				
            				holder.mCancelReq.setVisibility(View.GONE);
            				// For rows that are not pending, mLayout is shown only to members.
            				if(mGroup_AgmshipStatus!=null && mGroup_AgmshipStatus.equals("1"))
            				{
                                holder.mLayout.setVisibility(View.VISIBLE);
                                
            				}
                           	else{
                                holder.mLayout.setVisibility(View.GONE);
           				}
                   		}
 				} catch (Exception e) {
 					e.printStackTrace();
 				}
            	
            	
            holder.mMemberList.setTag(position);
            // Reads the status from the row, not the shared field, because that field may describe
            // whichever row was drawn last. Only members open GroupMemberList, and everyone else
            // gets a toast.
            holder.mMemberList.setOnClickListener(new OnClickListener() {
            	

				@Override
				public void onClick(View arg0) {
				
					mGetGroupList  = data.get(position);	
	            	mGroup_AgmshipStatus=mGetGroupList.getAgmshipStatus();
	            	
	            	if(mGroup_AgmshipStatus!=null && mGroup_AgmshipStatus.equalsIgnoreCase("1")){
						
						Intent  mIntent = new Intent(getApplicationContext(),GroupMemberList.class);
						mIntent.putExtra("userid", mUserId);
						mIntent.putExtra("groupid", mGetGroupList.getGroupId());
						mIntent.putExtra("keybackground", "keybackground");
						mIntent.putExtra("mGroupMembercountS", mGetGroupList.getGroupTotalMembers());
						mIntent.putExtra("keyMember", "key");
						mIntent.putExtra("keycall", "keycall");
						mIntent.putExtra("keyName",mEml);
						mIntent.putExtra("gender",String.valueOf(gender));
						mIntent.putExtra("fbid",mFbId);
						mIntent.putExtra("keymember", "group");
						mIntent.putExtra("grupname",mGetGroupList.getGroupName());
						mIntent.putExtra("mGroupStatus", mGetGroupList.getAgmshipStatus());
						
						startActivity(mIntent);
					}else{
						showToastMessage("Please join this group to see the members",0);
					}
				
				}
			});
            
            holder.mInvite.setTag(position);
            // Checks connectivity and then opens Invite_Group with the row's id, membership type
            // and scope.
            holder.mInvite.setOnClickListener(new OnClickListener() { 
            	

				@Override
				public void onClick(View arg0) {
					
					mGetGroupList  = data.get(position);
					
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if(!isInternetPresent1){   
					
					        alertInternet();
				}
					else
					{
						Intent  mIntent = new Intent(getApplicationContext(),Invite_Group.class);
						mIntent.putExtra("groupid", mGetGroupList.getGroupId());
						mIntent.putExtra("userid", mUserId);
						mIntent.putExtra("keyName",mEml);
						mIntent.putExtra("gender",String.valueOf(gender));
						mIntent.putExtra("fbid",mFbId);
						mIntent.putExtra("recommend", "key");
						mIntent.putExtra("keygroupinvite", "keygroupinvite");
					    mIntent.putExtra("gmshiptype",mGetGroupList.getAgmshipType());
					    mIntent.putExtra("group_scope",mGetGroupList.getGroupScope());
						
						startActivity(mIntent);
					
					}
					
				
				}
			});
            
           holder.mCancelReq.setTag(position);
           // Asks for confirmation and, on Yes, starts GroupJoinRequestService with the cancel URL
           // and an empty message. The reply arrives later through the broadcast receiver, which
           // shows the "1301" toast and reloads the list.
           holder.mCancelReq.setOnClickListener(new OnClickListener() { 
            	

				@Override
				public void onClick(View arg0) {
					
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					
					if(!isInternetPresent1){   
						
				        alertInternet();
			}else{
				
				final Dialog dialog = new Dialog(MemberJoinedWorkplace.this);
		        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			     dialog.setContentView(R.layout.custom);
		        TextView text = (TextView) dialog.findViewById(R.id.text);
		        text.setText("Would you really like to Cancel Join Request From this Group?");
		        
		        TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
		        TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);
		         
		        dialogButtonYes.setOnClickListener(new OnClickListener() {
		            
		        	 @Override
		             public void onClick(View v) {
		     			cd1 = new ConnectionDetector(getApplicationContext());
		     			isInternetPresent1 = cd1.isConnectingToInternet();
		     			if(!isInternetPresent1){   
		     				
		     		        alertInternet();
		     			}else{
		     				
		     				mGetGroupList  = data.get(position);
		     				mGroup_AgmshipStatus=mGetGroupList.getAgmshipStatus();
		    				mGroup_AgmshipType=mGetGroupList.getAgmshipType();
		    				mGroup_ID=mGetGroupList.getGroupId();

		    				Intent mIntent = new Intent(getApplicationContext(), GroupJoinRequestService.class);

		    				mIntent.putExtra("url", mSUrlGroupCancel);
		    				mIntent.putExtra("groupid",mGroup_ID);
		    				mIntent.putExtra("userid", mUserId);
		    				mIntent.putExtra("usermessage","");
		    				mIntent.putExtra("keyName",mEml);
		    				mIntent.putExtra("gender",String.valueOf(gender));
		    				mIntent.putExtra("fbid",mFbId);
		    				mIntent.putExtra("cancelgroup","cancelgroup");
		    				startService(mIntent);
		    				
		    			
		     				dialog.dismiss();
		     			}
		            } 
		        });
		        // The No button also checks connectivity, so while offline it shows the alert and
		        // leaves the dialog open.
		        dialogButtonNo.setOnClickListener(new OnClickListener() {
		            
		        	 @Override
		             public void onClick(View v) {
		     			cd1 = new ConnectionDetector(getApplicationContext());
		     			isInternetPresent1 = cd1.isConnectingToInternet();
		     			if(!isInternetPresent1){   
		     				
		     		        alertInternet();
		     			}else{
		     				dialog.dismiss();
		     			}
		     		}
		     	});
		         
		     	dialog.show();
		     	
		        }
				
				
			}
		});
           
           
           holder.mJoinGroup.setTag(position);
           // Loads every group field, including terms key and domain, from this row before
           // anything else, because SendGroupJoin, showEmailDialog and GroupJoin all read the
           // shared fields.
           holder.mJoinGroup.setOnClickListener(new OnClickListener() { 
            	

				@Override
				public void onClick(View arg0) {
					
					cd1 = new ConnectionDetector(MemberJoinedWorkplace.this);
					isInternetPresent1 = cd1.isConnectingToInternet();
					
					 if(!isInternetPresent1){   
						
				        alertInternet();
				}else{
					
					try {
						mGetGroupList  = data.get(position);
						mGroup_ID=mGetGroupList.getGroupId();
						mGroup_Name=mGetGroupList.getGroupName();
						mGroup_Location=mGetGroupList.getOfficeLoc();
						mGroup_AgmshipStatus=mGetGroupList.getAgmshipStatus();
						mGroup_AgmshipType=mGetGroupList.getAgmshipType();
						mGroup_Category=mGetGroupList.getGroupCategory();
						mGroup_TermsKey=mGetGroupList.getGroupTermsKey();
						mGroupScope =mGetGroupList.getGroupScope();
						mGroup_Domain =mGetGroupList.getOfficialDomain();
						if(mGetGroupList.getGroupScope() !=null && !mGetGroupList.getGroupScope().equals(""))
			        	 {
			    			mGroup_Scope = Integer.parseInt(mGroupScope);
			        	 }
						
						
					}catch (Exception e) {
						e.printStackTrace();
					}
					
					
					try {
						
						// Scope 2 or higher for a non-member goes through the email-domain check,
						// for example scope "3" with status "0". Lower scopes, and members, get a
						// plain confirmation dialog that posts straight to the join URL.
						if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus ==null || !mGroup_AgmshipStatus.equals("1"))){
							try {
								mProgress.setVisibility(View.VISIBLE);
							} catch (Exception e) {
								e.printStackTrace();
							}
							SendGroupJoin();
						}else{						

							final Dialog dialog = new Dialog(MemberJoinedWorkplace.this);
						    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						    dialog.setContentView(R.layout.custom);
							TextView text = (TextView) dialog.findViewById(R.id.text);
							// The row and scope are read again so that the dialog text and the
							// later GroupJoin use this row even if getView has run in between.
							mGetGroupList  = data.get(position);
							mGroup_ID=mGetGroupList.getGroupId();
							try {
								mGroupScope =mGetGroupList.getGroupScope();
								if(mGetGroupList.getGroupScope() !=null && !mGetGroupList.getGroupScope().equals(""))
					        	 {
					    			mGroup_Scope = Integer.parseInt(mGroupScope);
					        	 }
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Scope 1 or higher is worded as a join request, and scope 0 as a
							// direct join.
							if(mGroup_Scope>=1){
						    	text.setText("Would you really like to send Join request in this group?");
							}else{
						    	text.setText("Would you really like to Join in this group?");
								
							}

							TextView dialogButtonYes = (TextView) dialog.findViewById(R.id.dialogButtonYes);
							TextView dialogButtonNo = (TextView) dialog.findViewById(R.id.dialogButtonNo);

							dialogButtonYes.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									cd1 = new ConnectionDetector(MemberJoinedWorkplace.this);
									isInternetPresent1 = cd1.isConnectingToInternet();

									if(!isInternetPresent1){   

										alertInternet();
									}else{
										// The progress bar stays visible until the list reload
										// started by GroupJoin's reply hides it.
										mProgress.setVisibility(View.VISIBLE);
										mGetGroupList  = data.get(position);
										mGroup_ID=mGetGroupList.getGroupId();

										dialog.dismiss();
										GroupJoin(mUrlJoin);
									}
								} 
							});
							dialogButtonNo.setOnClickListener(new OnClickListener() {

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
           
           holder.mRides.setTag(position);
           // Same domain gate as the join button. Past it, a scope string equal to "1" opens
           // WorkplaceDetail, and any other scope opens MainActivity with KeyItemRide 7 and
           // dash_post "6". Exceptions in this branch are swallowed without a trace.
           holder.mRides.setOnClickListener(new OnClickListener() { 
            	

				@Override
				public void onClick(View arg0) {
					
					cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					
					
					 if(!isInternetPresent1){   
						
					        alertInternet();
					        
					}else{
							
							
							try {
								mGetGroupList  = data.get(position);
								mGroup_ID=mGetGroupList.getGroupId();
								mGroup_Name=mGetGroupList.getGroupName();
								mGroup_Location=mGetGroupList.getOfficeLoc();
								mGroup_AgmshipStatus=mGetGroupList.getAgmshipStatus();
								mGroup_AgmshipType=mGetGroupList.getAgmshipType();
								mGroup_Category=mGetGroupList.getGroupCategory();
								mGroupScope =mGetGroupList.getGroupScope();
								mGroup_Domain =mGetGroupList.getOfficialDomain();
								if(mGetGroupList.getGroupScope() !=null && !mGetGroupList.getGroupScope().equals(""))
					        	 {
					        		 mGroup_Scope = Integer.parseInt(mGroupScope);
					        	 }
								
								
							}catch (Exception e) {
								e.printStackTrace();
							}
							
	            	
	            	
	            	try {

	        			if(mGroup_Scope>=2 && (mGroup_AgmshipStatus ==null || !mGroup_AgmshipStatus.equals("1")) )
	        			{  
	        				try {
	            				mProgress.setVisibility(View.VISIBLE);
	            			} catch (Exception e) {
	            				e.printStackTrace();
	            			}
	        				SendGroupJoin();
	        			}
	        			else
	        			{
	        						
	        				if(mGroupScope !=null && mGroupScope.equalsIgnoreCase("1"))
		        			{
		        				
	        					Intent i = new Intent(getApplicationContext(),WorkplaceDetail.class);
		        				i.putExtra("groupname", mGroup_Name);
		        				i.putExtra("officeloc", mGroup_Location);
		        				i.putExtra("userid", mUserId);
		        				i.putExtra("groupid", mGroup_ID);
		        				i.putExtra("gmship", mGroup_AgmshipStatus);
		        				i.putExtra("gmshiptype",mGroup_AgmshipType);
		        				startActivity(i);
		        			
		        			}
	        				else
	        				{
	        					

		                		Intent mSelfRideIntent = new Intent(getApplicationContext(),MainActivity.class);
		                		mSelfRideIntent.putExtra("keyName",mEml);
		                		mSelfRideIntent.putExtra("userid",mUserId);
		                    	mSelfRideIntent.putExtra("gender",gender);
		        				mSelfRideIntent.putExtra("fbid",mFbId);
		        				mSelfRideIntent.putExtra("KeyItemRide", 7);
		        				mSelfRideIntent.putExtra("groupid", mGroup_ID);
		        				mSelfRideIntent.putExtra("keygroup", "key");
		        				mSelfRideIntent.putExtra("gmship", mGroup_AgmshipStatus);
		        				mSelfRideIntent.putExtra("gmshiptype",mGroup_AgmshipType);
		            			mSelfRideIntent.putExtra("officeloc", mGroup_Location);
		                		mSelfRideIntent.putExtra("dash_post", "6");
		                	
		                		startActivity(mSelfRideIntent);
	        				}
	        			
	        			
	        			}
					
	            	
	            	
	            	}catch (Exception e) {
				}
				   
				}
			}
		});
					
            
            
            // A tap anywhere on the card runs the same domain gate. Members then open MainActivity
            // with the group's category, and non-members open WorkplaceDetail.
            view.setOnClickListener(new OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				
    				cd1 = new ConnectionDetector(getApplicationContext());
					isInternetPresent1 = cd1.isConnectingToInternet();
					if(!isInternetPresent1){   
				        alertInternet();
				}else{
					
					try {
						mGetGroupList  = data.get(position);
						mGroup_ID=mGetGroupList.getGroupId();
						mGroup_Name=mGetGroupList.getGroupName();
						mGroup_Location=mGetGroupList.getOfficeLoc();
						mGroup_AgmshipStatus=mGetGroupList.getAgmshipStatus();
						mGroup_AgmshipType=mGetGroupList.getAgmshipType();
						mGroup_Category=mGetGroupList.getGroupCategory();
						mGroup_Domain =mGetGroupList.getOfficialDomain();
						mGroupScope =mGetGroupList.getGroupScope();
						if(mGetGroupList.getGroupScope() !=null && !mGetGroupList.getGroupScope().equals(""))
			        	 {
			        		 mGroup_Scope = Integer.parseInt(mGroupScope);
			        	 }
						
					}catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						if(mGroup_Scope >= 2 && (mGroup_AgmshipStatus ==null || !mGroup_AgmshipStatus.equals("1")) ){
							try {
								mProgress.setVisibility(View.VISIBLE);
							} catch (Exception e) {
								e.printStackTrace();
							}
							SendGroupJoin();
						}else{    
						  if(mGroup_AgmshipStatus!=null && mGroup_AgmshipStatus.equals("1"))
						  {
							Intent i = new Intent(MemberJoinedWorkplace.this,MainActivity.class);
							i.putExtra("groupname", mGroup_Name);
							i.putExtra("officeloc", mGroup_Location);
							i.putExtra("userid", mUserId);
							i.putExtra("groupid", mGroup_ID);
							i.putExtra("gmship", mGroup_AgmshipStatus);
							i.putExtra("gmshiptype",mGroup_AgmshipType);
							i.putExtra("group_category", mGroup_Category);
							i.putExtra("dash_post", "6");
							startActivity(i);
						  }else{							
							Intent i = new Intent(getApplicationContext(),WorkplaceDetail.class);
							i.putExtra("groupname", mGroup_Name);
							i.putExtra("officeloc", mGroup_Location);
							i.putExtra("userid", mUserId);
							i.putExtra("groupid", mGroup_ID);
							
							// String.valueOf turns a null status into the text "null" rather than
							// passing null.
							i.putExtra("gmship", String.valueOf(mGroup_AgmshipStatus));
							i.putExtra("gmshiptype",mGroup_AgmshipType);
							startActivity(i);}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
    			
    			}
    		});
            
            
            
         return view;
            
		}
		/**
		 * Caches the card's child views so that recycled rows skip the lookups. The view, mJoinReq
		 * and mLayout2 fields of the holder are not read in this class.
		 */
		public class ViewHolder
		{
			public View view;
			public ImageView groupImg,groupImg1,mRoute_Logo;
			TextView groupName,mOfficeLocation,mJoinGroup,mMemberList,mGroupJoinStatus;
			public TextView mJoinReq,mInvite,mCancelReq,mRides,mRoute_Location;
			public RelativeLayout mLayout,card_view,main,mLayout2,separatorLayout;
			public TextView separatorTitle;
		}
		
		/**
		 * A non-empty logo path has every backslash removed and is appended to a fixed image host,
		 * so "a\b.png" becomes "ab.png". Without a logo, the URL is mSUrlGetGroupImage followed by
		 * the group id and ".jpg". ImageLoader then loads the result into the given view.
		 */
		private void GetGroupImage(final ImageView mGetImageView,final String mGroupId) throws IOException {
	       
	        String mGetImageUrl;
	        
	        if(mGetGroupList.getGroupLogoUrl() != null && !mGetGroupList.getGroupLogoUrl().equals(""))
	        {
	        	mGetImageUrl ="http://groupimages.example/" + (mGetGroupList.getGroupLogoUrl().replace("\\", ""));
	        }
	        else
	        {
	        	mGetImageUrl = mSUrlGetGroupImage + mGroupId + ".jpg";
	        }
	        
	        // Initiate Get Group Image
	        imageLoader.DisplayImage(mGetImageUrl, mGetImageView,"");	
	        
	    }
	}
	
	
	/**
	 * Joins directly when an already-known address matches one of the group's domains, and
	 * otherwise opens the email dialog. The primary email counts only when mState is 5, and the
	 * secondary email counts only when mSecEStatus is 2.
	 */
	private void SendGroupJoin() {

		try {
			mEmail = RAPreferenceManager.getString("email",MemberJoinedWorkplace.this);
			State = RAPreferenceManager.getString("state",MemberJoinedWorkplace.this);
			mCorporateEmail  =RAPreferenceManager.getString("secondary_email",MemberJoinedWorkplace.this);
			mSecEmailStatus  =RAPreferenceManager.getString("secondary_email_status",MemberJoinedWorkplace.this);

			// An empty state or status string leaves mState or mSecEStatus at its earlier value.
			if(State!=null && !State.equals("")){
				mState = Integer.parseInt(State);
			}
			if(mSecEmailStatus!=null && !mSecEmailStatus.equals("")){
				mSecEStatus = Integer.parseInt(mSecEmailStatus);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// An empty domain leaves mGroup_Domain_List as the previous group set it. If it was
			// never set, the loop below throws, the catch ends the method, and neither a request
			// nor a dialog follows while the progress bar stays visible.
			if(mGroup_Domain !=null && !mGroup_Domain.equals("")){
				mGroup_Domain_List = mGroup_Domain.split(",");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			for (int i = 0; i < mGroup_Domain_List.length; i++) {

				if(((mEmail.contains(mGroup_Domain_List[i])) && (mState == 5))|| ((mCorporateEmail !=null && !mCorporateEmail.equals("")) && (mCorporateEmail.contains(mGroup_Domain_List[i]))&& (mSecEStatus == 2))){
					GroupJoin(mUrlJoin);
					break;
				}else if(i == mGroup_Domain_List.length-1){

					showEmailDialog();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks for a company email that matches the group's domains, prefilling an address when one is
	 * known, and submits it through GroupJoin.
	 */
	private void showEmailDialog() {
		
		// If a verification dialog is already showing, nothing happens, so repeated taps cannot
		// stack dialogs.
		if(Tdialog == null || !Tdialog.isShowing())
		{
			
		
		Tdialog = new Dialog(MemberJoinedWorkplace.this);
        Tdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Tdialog.setCanceledOnTouchOutside(false);
        Tdialog.setContentView(R.layout.custom_emailverify);
        // Hides the progress bar that the calling click showed, and closes any "Sending..." dialog
        // left from an earlier submit.
        mProgress.setVisibility(View.GONE); 
		if(pDialog!=null) 
		{
			pDialog.dismiss(); 

		}

		TextView mMessage = (TextView) Tdialog.findViewById(R.id.message_emailverify);
		LinearLayout mTermsLayout = (LinearLayout) Tdialog.findViewById(R.id.mTerms);
		TextView mTermsOfUse = (TextView) Tdialog.findViewById(R.id.mTermsOfUse);

		mTermsLayout.setVisibility(View.GONE);

		mEmailEditText = (EditText) Tdialog.findViewById(R.id.edit_emailverify);
		mEmailEditText.setFocusable(true);
		mEmailEditText.setFocusableInTouchMode(true);
		mEmailEditText.setEnabled(true);
		TextView mjoin = (TextView) Tdialog.findViewById(R.id.button_emailverify);
		TextView mCancel = (TextView) Tdialog.findViewById(R.id.button_cancel);

		mEmail = RAPreferenceManager.getString("email",MemberJoinedWorkplace.this);
		mCorporateEmail  =RAPreferenceManager.getString("secondary_email",MemberJoinedWorkplace.this);

		// If the primary email matches a domain and there is no secondary email, the primary is
		// prefilled with a submit button. If a secondary email exists and no earlier domain
		// matched the primary, it is prefilled on the last pass with a resend button. With
		// neither, the dialog only asks for a company email.
		for (int i = 0; i < mGroup_Domain_List.length; i++) {

			if(((mEmail.contains(mGroup_Domain_List[i])) && (mCorporateEmail ==null  || mCorporateEmail.equals("") ))){

				mEmailEditText.setText(mEmail,BufferType.EDITABLE);
				mjoin.setText(getString(R.string.btn_submit));
				mMessage.setText(getString(R.string.email_for_tieup_workplaces));

				break;
			}else if(mCorporateEmail !=null && !mCorporateEmail.equals("")){

				if(i == mGroup_Domain_List.length-1)
				{
					mEmailEditText.setText(mCorporateEmail,BufferType.EDITABLE);
					mjoin.setText(getString(R.string.only_resend));
					mMessage.setText(getString(R.string.resend_verification_message));

				}
			}else{

				mjoin.setText(getString(R.string.btn_submit));
				mMessage.setText(getString(R.string.share_company_email_for_verification));

			}
		}


		mCancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {


				Tdialog.dismiss();
			}
		});



		// The terms row appears only for scope 3 or higher, and only when the button reads submit
		// rather than resend, so the decision depends on the label text set above.
		if(mGroup_Scope >=3 && (mjoin.getText().toString().equals(getString(R.string.btn_submit)))){
			mTermsLayout.setVisibility(View.VISIBLE);
		}else{
			mTermsLayout.setVisibility(View.GONE);
		}
		

		mTermsOfUse.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {



				Intent mIntent = new Intent(MemberJoinedWorkplace.this, TermsOfUse.class);
				mIntent.putExtra("terms_of_use", mGroup_TermsKey);
				startActivity(mIntent);

			}
		});

		mjoin.setOnClickListener(new View.OnClickListener() {



			public void onClick(View v) {

				try {
					
					// The typed address is trimmed and lowercased before any checks, and the field
					// it is stored in becomes the first choice for secondary_email in GroupJoin's
					// parameters.
					mCompanyEmail = mEmailEditText.getText().toString().trim().toLowerCase();
					Boolean isInternetPresent = new ConnectionDetector(MemberJoinedWorkplace.this).isConnectingToInternet();
					for (int i = 0; i < mGroup_Domain_List.length; i++) {


						if(!isInternetPresent){   

							alertInternet();
						}else if(mCompanyEmail.length()==0){
							showToastErrorMessage("Please fill your company email id ", 0);
							mEmailEditText.requestFocus();

							return;
						}
						else if(mCompanyEmail==null || mCompanyEmail.equals("")){

							showToastErrorMessage("Please fill your company email id", 4000);

							return;
						}  
						else if((mCompanyEmail.length()<2 || mCompanyEmail.length()>80||!mCompanyEmail.contains("@"))){

							showToastErrorMessage(mValidEmailPass, 4000);
							mEmailEditText.setError(mValidEmailPass);
							mEmailEditText.requestFocus();
							showToastErrorMessage(mValidEmailPass, 4000);

							return;
						}
						else if(mCompanyEmail.contains(mGroup_Domain_List[i])){

							if(mCompanyEmail.contains(mGroup_Domain_List[i])){
								CValidation objCValidation = new CValidation();

								String status = objCValidation.emailPattern(mCompanyEmail);


								if(!(mCompanyEmail.contains("@")) && mCompanyEmail.length() > 0 && !status.equals("correct"))
								{

									showToastErrorMessage(mValidEmailPass, 4000);
									mEmailEditText.setError(mValidEmailPass);
									mEmailEditText.setFocusable(true);
									return;

								}


								pDialog = new ProgressDialog(MemberJoinedWorkplace.this);
								pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
								pDialog.setMessage("Sending...");
								pDialog.show();  

								try {
									mProgress.setVisibility(View.GONE);
								} catch (Exception e) {
									e.printStackTrace();
								}
								GroupJoin(mUrlJoin);
							}
							break;

						}else if(i == mGroup_Domain_List.length-1){

							showToastErrorMessage("Sorry! we could not authorize your company email-id", 4000);

						}

					}


				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});


		Tdialog.show();
		} 

	}
	/**
	 * Posts a join for mGroup_ID and reacts to the reply code. All inputs come from shared fields,
	 * so a handler must load the tapped row before calling it.
	 */
	public void GroupJoin(String mSUrl) {


		StringRequest mPostRequest = new StringRequest(Request.Method.POST, mSUrl,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {

					JSONObject jsonObj = new JSONObject(response);
					String mErrorCode = jsonObj.getString("code");

					// The list is reloaded before the code is handled, and that reload's
					// onPostExecute is what hides mProgress on the success path.
					getjoinedWorkplaceList(mUrl);
					if (mErrorCode.equals("1271"))
					{
						// Only scope exactly 1 is treated as a request awaiting the admin. Every
						// other scope counts as joined and opens MainActivity in a new task on the
						// group's dashboard.
						if(mGroup_Scope == 1){

							showToastMessage("Thank you. Your request to join this group has been sent to the admin", 0);

						}else{

							showToastMessage("Thank you. You have successfully joined in this group.",0);


							Intent  mIntent = new Intent(MemberJoinedWorkplace.this, MainActivity.class);
							mIntent.putExtra("group_category", mGroup_Category);
							mIntent.putExtra("groupid", mGroup_ID);
							mIntent.putExtra("dash_post", "6");
							mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(mIntent);


						}
					}
					else if (mErrorCode.equals("1275"))
					{
						showToastErrorMessage("You have already joined in this group.",0);
						try {
							Tdialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else if(mErrorCode.equals("1454")){
						showToastErrorMessage("This Email Id already exist",5000);
					}
					else if(mErrorCode.equals("2001")){
						showToastMessage("We have sent you a verification link to your email-id."+" Please verify it to proceed further. Please also check your spam folder.",5000);

						try {
							Tdialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// For scope 4, a "2001" reply also stores hideAnywhere as "1" and opens
						// MainActivity with dash_post "0".
						if(mGroup_Scope == 4 ){

							RAPreferenceManager.putString("hideAnywhere", "1", MemberJoinedWorkplace.this);
							Intent i = new Intent(MemberJoinedWorkplace.this, MainActivity.class);
							i.putExtra("dash_post", "0");
							i.putExtra("hide_anywhere", "1");
							
							startActivity(i);

						}
					}
					else if(mErrorCode.equals("1273")){
						showToastErrorMessage("Join Group Request Failed",0);

					}
					else {
						showToastErrorMessage("Sorry, we could not authorize your official email-id. Please check your email-id again or register again with correct email-id or contact customer care at 555 0100 0100.", 5000);


					}



					// Runs after every handled code. A reply that is not JSON skips it, and the
					// "Sending..." dialog then stays open.
					if(pDialog!=null)
					{

						pDialog.dismiss();  
					}

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		},
				new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The progress bar is hidden first, so it stays hidden even when pDialog is null
				// and the dismiss throws.
				try {
					mProgress.setVisibility(View.GONE);
					pDialog.dismiss();  
				} catch (Exception e) {
					try {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
						return;
					}
				}
				
				try {
					
					// Throwable.toString returns the bare class name only when the error has no
					// message, so these equality tests match only message-less timeout and server
					// errors. The connection test uses contains and also matches errors that carry
					// a message.
					if(error!=null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))){
    					
                    	alertServer();
                    	
                    }else if (error.toString().contains("com.android.volley.NoConnectionError")) {
    					
    					alertInternet();
    				}
                   
                    
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String>  params = new HashMap<String, String>();
				// Volley asks for the parameters when it builds the body, so the user id and the
				// email fields are read at send time rather than at the call.
				mUserId  = RAPreferenceManager.getString("user_id", MemberJoinedWorkplace.this);
				params.put("user_id", mUserId);
				params.put("group_id", mGroup_ID);

				// Scope 2 or higher adds secondary_email, chosen in order from the typed company
				// email, the stored secondary email, and then the primary email.
				if(mGroup_Scope>=2)
				{
					if (mCompanyEmail!=null && !mCompanyEmail.equals("")) {
						params.put("secondary_email",mCompanyEmail);

					}else if (mCorporateEmail!=null && !mCorporateEmail.equals("")){
						params.put("secondary_email", mCorporateEmail);

					}else{
						params.put("secondary_email", mEmail);
					}
				}

				return checkParams(params);


			}
			@Override
			public Map<String, String> getHeaders() {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type",
						"application/x-www-form-urlencoded");
				return headers;
			}
		};
		// Uses the same policy as the list request: one attempt with the shared timeout and no
		// resend.
		mPostRequest.setRetryPolicy(new DefaultRetryPolicy( CHTTPAddress.RETRY_POLICY, 
                -1, 
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mPostRequest.setTag(MemberJoinedWorkplace.this);
		// add the request object to the queue to be executed
		mQueue.add(mPostRequest);
	}	
}
