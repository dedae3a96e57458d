package com.IxraRen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.IxraRen.CHTTPAddress;
import com.IxraRen.Model.OfficeGroupBean;
import com.IxraRen.Model.OfficeGroupDatum;
import com.IxraRen.R;
import com.IxraRen.provider.RAPreferenceManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Fragment that lists the user's own office groups, or all offices when the user has none, and
 * sends group join requests.
 */
public class AllOffices extends MethodUtility_AppFragment implements View.OnClickListener{

	private String mGroup_ID;

	private String mUserId;
	private RequestQueue mQueue;

	private static final String mUrl_MyGroup = CHTTPAddress.URL_GET_MY_GROUP;
	private static final String mUrl_AllGroup = CHTTPAddress.URL_GET_ALL_GROUP;
	private static final String mUrl_Group_By_Domain = CHTTPAddress.URL_GET_GROUP_BY_DOMAIN;

	// Dialogs
	private Dialog Tdialog;
	private ProgressDialog pDialog;


	private String mHideAnywhereSharedPref;
	private TextView mTxtHeading, mMyOffice_Icon, mExplore_Icon;
	private ProgressBar mProgress;
	private int mMy_Office;

	private RelativeLayout mMy_OfficeList, mAll_OfficeList;
	private SwipeRefreshLayout mRefresh_MyOffice_List;
	private ListView listView;
	private ImageView mSearch_Icon;
	private String mIs_Verified_Domain;

		private OfficeGroupBean mMyOfficeGroupBeans;
		private int mGroup_Scope;
		private String mGroup_Category;

		private String mEmail= "";
		private String mCorporateEmail = "";
		private String mCompanyEmail;



	/**
	 * List adapter over a fixed list of office groups; the list must not be null, since getCount
	 * reads its size.
	 */
	private class AllDomainGroup extends BaseAdapter{

		 HashMap<String, String> mCustomData;
		private  OfficeGroupDatum mMyOffice;
		final Activity activity;
		final int resId;
		final ArrayList<OfficeGroupDatum> data;

		AllDomainGroup(Activity activity, ArrayList<OfficeGroupDatum> data, int resId) {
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



	}




	/**
	 * Posts a join for mGroup_ID. mGroup_ID, mGroup_Scope, mGroup_Category and the email fields
	 * are read when Volley builds the body and handles the reply, not when this is called, so they
	 * must stay unchanged until the request finishes.
	 */
	public void  GroupJoin(String url){
		   Log.d("JSON", url);
		   StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {

								JSONObject jobj = new JSONObject(response);
								String code = jobj.getString("code");

		        	    		// Each known code has its own branch; any other code shows the
		        	    		// generic authorization error.
		        	    		if (code.equals("1271")) {

		        	    		   	// Scope 1 only reports that the request was sent; other scopes
		        	    		   	// open the group in MainActivity straight away.
		        	    		   	if(mGroup_Scope == 1){
		        	    		   		showToastMessage("Thank you. Your request to join this group has been sent to the admin",0);
		        	    		   	}else{
		        	    		   		showToastMessage("Thank you. You have successfully joined in this group.",0);
		        	    		   		Intent intent = new Intent(getActivity(),MainActivity.class);
			        						intent.putExtra("group_category", mGroup_Category);
			        	    				intent.putExtra("groupid", mGroup_ID);
			        	    				intent.putExtra("dash_post", "6");
			        	    				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        						startActivity(intent);
		        	    		   	}
		        	    		   	getUserDetails(UrlUserProfile);
		        	    		   	getMyOffice(mUrl_MyGroup, null);

		        	    		}else if(code.equals("1275")){
		        	    			Intent intent = new Intent(getActivity(),MainActivity.class);
		        						intent.putExtra("group_category", mGroup_Category);
		        	    				intent.putExtra("groupid", mGroup_ID);
		        	    				intent.putExtra("dash_post", "6");
		        	    				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        					startActivity(intent);
		        					getUserDetails(UrlUserProfile);
		        					getMyOffice(mUrl_MyGroup, null);
						    		   	// Dismissal is guarded so that a null or already closed
						    		   	// dialog cannot abort the handler.
						    		   	try {
						    		   		Tdialog.dismiss();
						    			} catch (Exception e) {
						        			e.printStackTrace();
						        		}
		        	    		}else if(code.equals("1454")){
		        	    			showToastErrorMessage("This Email Id already exist",5000);
		        	    		}else if(code.equals("2001")){
		        	    			showToastMessage("We have sent you a verification link to your email-id. Please verify it to proceed further. Please also check your spam folder.",5000);
		        	    			try {
		        	    				Tdialog.dismiss();
		        					} catch (Exception e) {
		        						e.printStackTrace();
		        					}
		        	    			getUserDetails(UrlUserProfile);

		        	    			// Scope 4 stores hideAnywhere as "1" and restarts
		        	    			// MainActivity, ending this screen; other scopes just reload
		        	    			// the user's offices.
		        	    			if(mGroup_Scope == 4){
		        	    				RAPreferenceManager.putString("hideAnywhere", "1", getActivity());
		        	    				Intent i = new Intent(getActivity(),
			                					        MainActivity.class);
		        	    				i.putExtra("dash_post", "0");
		        	    				i.putExtra("hide_anywhere", "1");
		        			    		startActivity(i);
		        			    		getActivity().finish();
		        	    			}else{
		        	    				getMyOffice(mUrl_MyGroup, null);
		        	    			}



		        	    		}else if(code.equals("1273")){
		        	    			showToastErrorMessage("Join Group Request Failed",0);
		        	    		}else{
		        	    			showToastErrorMessage("Sorry, we could not authorize your official email-id. Please check your email-id again or register again with correct email-id or contact customer care at 000 0000 0000.",5000);

		        	    		}

				    		   	// Reached only when the reply parsed and had a "code" field;
				    		   	// otherwise the catch leaves the progress bar and dialog showing.
				    		   	mProgress.setVisibility(View.GONE);
				    			pDialog.dismiss();

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								mProgress.setVisibility(View.GONE);
				    			pDialog.dismiss();
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							try {
                                // Timeout and server errors show the server alert, and
                                // no-connection errors show the internet alert; any other error
                                // only closes the progress UI.
                                if (error != null && (error.toString().equals("com.android.volley.TimeoutError") || error.toString().equals("com.android.volley.ServerError"))) {
                                    alertServer();
                                } else if (error.toString().contains("com.android.volley.NoConnectionError")) {
                                    alertInternet();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<>();
						// The user id is reread from preferences each time the body is built.
						mUserId = RAPreferenceManager.getString("user_id", getActivity());
						params.put("user_id", mUserId);
						params.put("group_id", mGroup_ID);

						// A secondary email is sent only for scope 2 or higher. The company email
						// wins over the corporate one, and mEmail is used last, even if it is
						// empty.
						if(mGroup_Scope  >= 2 ){
							if(mCompanyEmail != null && !mCompanyEmail.equals("")){
								params.put("secondary_email", mCompanyEmail);
							}else if(mCorporateEmail != null && !mCorporateEmail.equals("")){
								params.put("secondary_email", mCorporateEmail);
							}else{
								params.put("secondary_email", mEmail);
							}
						}

					return checkParams(params);
				}



				@Override
				public Map<String, String> getHeaders() {
					Map<String, String> headers = new HashMap<>();
					headers.put("Content-Type",
							"application/x-www-form-urlencoded");
					return headers;
				}

			};
			mStringRequest
			.setRetryPolicy(new DefaultRetryPolicy(CHTTPAddress.RETRY_POLICY, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			// The tag lets pending requests be cancelled as a group with mQueue.cancelAll(this).
			mStringRequest.setTag(this);
			mQueue.add(mStringRequest);



	}


	@Override
	public void onClick(View view) {
	}


	/**
	 * Parses the my-office JSON off the main thread into mMyOfficeGroupBeans, then switches the
	 * screen between my offices and all offices.
	 */
	private class getMyOfficeData extends AsyncTask<String, String, String> {


		@Override
		protected String doInBackground(String... arg) {
			 String data = arg[0];
			 ObjectMapper mapper = new ObjectMapper();
			 JsonFactory factory = new JsonFactory();
			 JsonParser jp = null;
				try{

					// Untyped JSON arrays become Java arrays rather than Lists.
					mapper.configure(DeserializationConfig.Feature.USE_JAVA_ARRAY_FOR_JSON_ARRAY, true);;
					jp = factory.createJsonParser(data);
					// Unknown server fields are ignored instead of failing the parse.
					mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,false);
					// On an IOException the field keeps its earlier value, which may be null.
					mMyOfficeGroupBeans = mapper.readValue(jp, OfficeGroupBean.class);
				}catch(IOException e){
					e.printStackTrace();
				}finally {
					try {
						if(jp!= null)
							jp.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


			// The raw JSON is returned unchanged; the parsed result travels through the field.
			return data;
		}


		@Override
		protected void onProgressUpdate(String... progress) {
		      super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(final String data) {

			try {
				// Stopped first, in its own try, so the swipe spinner ends even if the bean is
				// null.
				mRefresh_MyOffice_List.setRefreshing(false);
			} catch (Exception e1) {
				e1.printStackTrace();
			}


			try {

				// A non-empty list shows my offices. An empty one shows all offices, filtered by
				// domain only when mIs_Verified_Domain is exactly "1".
				if(mMyOfficeGroupBeans.getData().getMyOfficeGroups().size() != 0){
					mTxtHeading.setText(getString(R.string.list_of_my_places));
					mMy_OfficeList.setVisibility(View.VISIBLE);
					mAll_OfficeList.setVisibility(View.GONE);
					mSearch_Icon.setVisibility(View.GONE);
					mMyOffice_Icon.setVisibility(View.GONE);
					listView.setTextFilterEnabled(true);



					// The explore icon is hidden only when the preference is exactly "1".
					if(mHideAnywhereSharedPref != null && !mHideAnywhereSharedPref.equals("") && mHideAnywhereSharedPref.equals("1")){
						mExplore_Icon.setVisibility(View.GONE);
					}else{
						mExplore_Icon.setVisibility(View.VISIBLE);

					}

					MyOffice obj  = new  MyOffice(getActivity(), mMyOfficeGroupBeans.getData().getMyOfficeGroups() , R.layout.group_list_item );
					//Set the adapter to listView.
					listView.setAdapter(obj);
					mMy_Office = mMyOfficeGroupBeans.getData().getMyOfficeGroups().size();

					try {

						mProgress.setVisibility(View.GONE);
						pDialog.dismiss();

					} catch (Exception e) {
						e.printStackTrace();
					}



				}else{
					mMy_Office = 0;
					mMy_OfficeList.setVisibility(View.GONE);
					mAll_OfficeList.setVisibility(View.VISIBLE);
					mTxtHeading.setText(getString(R.string.list_of_all_places));
					mSearch_Icon.setVisibility(View.VISIBLE);
					mExplore_Icon.setVisibility(View.GONE);

					if(mIs_Verified_Domain!= null && mIs_Verified_Domain.equals("1")){
						getGroupByDomain(mUrl_Group_By_Domain);
					}else{
						getAllOffice(mUrl_AllGroup,null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}



		}



	}


}
