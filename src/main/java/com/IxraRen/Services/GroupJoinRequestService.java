/*
 * Handles one incoming request at a time in the background. It reads the request's string extras
 * and picks one of eight group or route actions by checking, in a fixed order, which extra is
 * present. It POSTs that action's form fields through CHttpHandler and reads the reply body as
 * text. It then broadcasts that text, or for two of the actions only the reply's "code" value, to
 * this app's own receivers under the NOTIFICATION action, with a RESULT extra saying whether a
 * reply was read.
 */
package com.IxraRen.Services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.IxraRen.CHttpHandler;
import com.IxraRen.SessionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every branch of onHandleIntent follows the same steps: build the name/value pairs, POST them,
 * read the body into a buffer, set result, and publish.
 */
public class GroupJoinRequestService extends IntentService {

	/**
	 * Action string of the broadcast sent by both publish methods; receivers must register for
	 * this exact action to get the reply.
	 */
	public static final String NOTIFICATION = "com.IxraRen.Services";
	/**
	 * Extra key whose value is Activity.RESULT_OK when a full reply body was read, and
	 * Activity.RESULT_CANCELED otherwise.
	 */
	public static final String RESULT = "result";
	SessionManager session1;
	/**
	 * Defaults to cancelled, so any branch that fails before reading the body reports
	 * RESULT_CANCELED.
	 */
	private int result = Activity.RESULT_CANCELED;
	private Object mUserId1;
	/**
	 * These fields hold the extras of the request being handled. The field line is reused as the
	 * read-loop variable in every branch.
	 */
	private String mJsonData, mUrl, mGroupId, mUserId, mGroupName, mGroupCat,
			mGroupRegion, mGroupDesc, mGroupUpdate, mGroupCancel,
			mGroupMemberAcceptReject, mUserMessage, mGmshipId, mGmshipStatus,
			mAdminMessage, mJsonUpdateData, mGroupDomain, mGroupScopeId,
			mGroupGenderId, mJsonCreateData, mGroupCreateKey, mKeyremove,
			mKeyowner, line, mUserId_Routes, mRouteId,
			mRouteMembership_Status, mRouteUser_Message,
			mRouteMembership_Type, mRouteCarpoolJoin, mRoute_Url, mCode,mAdd_Admin,mAdminId,tieup_wpuser,mUpdatePoolLoc,admin_user_id;

	public GroupJoinRequestService() {
		// The name passed to IntentService is used to name its worker thread.
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Requests are handled one after another by the same instance, so result, mJsonUpdateData
		// and mCode are cleared here. Otherwise a failed request could broadcast the previous
		// request's success or data.
		result = Activity.RESULT_CANCELED;
		mJsonUpdateData = null;
		mCode = null;
		// Every branch posts to this URL except the route-join branch, which posts to the
		// "url_route" extra instead.
		mUrl = intent.getStringExtra("url");
		// Send the param to the group server and wait for results...
		mGroupId = intent.getStringExtra("groupid");
		mUserId = intent.getStringExtra("userid");
		mGroupName = intent.getStringExtra("groupname");
		mGroupCat = intent.getStringExtra("groupcat");
		mGroupRegion = intent.getStringExtra("groupregion");
		mGroupDesc = intent.getStringExtra("groupdesc");
		mGroupUpdate = intent.getStringExtra("groupupdate");
		mGroupCancel = intent.getStringExtra("groupcancel");
		mGroupMemberAcceptReject = intent
				.getStringExtra("memberacceptreject");
		mUserMessage = intent.getStringExtra("usermessage");
		mGmshipId = intent.getStringExtra("gmshipid");
		mGmshipStatus = intent.getStringExtra("gmshipstatus");
		mAdminMessage = intent.getStringExtra("adminmessage");
		mGroupDomain = intent.getStringExtra("groupdomainname");
		mGroupScopeId = intent.getStringExtra("groupscopeid");
		mGroupGenderId = intent.getStringExtra("groupgenderid");
		mGroupCreateKey = intent.getStringExtra("groupcreate");
		mKeyremove = intent.getStringExtra("keyremove");
		mKeyowner = intent.getStringExtra("keyowner");
		// The route fields read here are read again inside the route-join branch before use.
		mUserId_Routes = intent.getStringExtra("user_id");
		mRouteId = intent.getStringExtra("crt_id");
		mRouteMembership_Status = intent
				.getStringExtra("rmship_status");
		mRouteUser_Message = intent
				.getStringExtra("rmship_user_message");
		mRouteMembership_Type = intent
				.getStringExtra("rmship_type");
		mRouteCarpoolJoin = intent.getStringExtra("route_join");
		mRoute_Url = intent.getStringExtra("url_route");
		mAdd_Admin = intent.getStringExtra("add_admin");
		mAdminId = intent.getStringExtra("user_ids");

		tieup_wpuser=intent.getStringExtra("tieup_wpuser");
		mUpdatePoolLoc = intent.getStringExtra("updatePoolLoc");
		admin_user_id = intent.getStringExtra("admin_user_id");
		BufferedReader reader = null;

		// Only the first matching action runs, in this order: groupupdate, groupcreate,
		// groupcancel, keyremove, memberacceptreject, route_join, add_admin, then the default
		// join. For example, an intent carrying both groupcreate and groupcancel is handled only
		// as a create.
		if (mGroupUpdate != null) {

			try {
				CHttpHandler handler = new CHttpHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						6);
				nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
				nameValuePairs.add(new BasicNameValuePair("group_id", mGroupId));
				nameValuePairs.add(new BasicNameValuePair("group_name",
						mGroupName));
				nameValuePairs.add(new BasicNameValuePair(
						"group_category", mGroupCat));
				// group_type is always sent as the fixed value "1" by the update, create and
				// cancel actions.
				nameValuePairs.add(new BasicNameValuePair("group_type", "1"));
				nameValuePairs.add(new BasicNameValuePair("group_region",
						mGroupRegion));
				nameValuePairs.add(new BasicNameValuePair(
						"group_description", mGroupDesc));
				HttpResponse response = handler.POST(mUrl, nameValuePairs);
				reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));

				StringBuffer buffer = new StringBuffer("");
				// Each line read gets the platform line separator appended, so a one-line reply
				// such as {"ok":1} is published as {"ok":1} followed by a newline.
				String separator = System.getProperty("line.separator");
				while ((line = reader.readLine()) != null) {
					buffer.append(line + separator);
				}
				// result becomes RESULT_OK only after the whole response body has been read. Any
				// exception above skips this line, so receivers can tell a completed exchange from
				// one that never returned a body by the RESULT extra.
				result = Activity.RESULT_OK;
				// The reader is closed here and again in finally; closing an already closed
				// BufferedReader has no effect.
				reader.close();
				mJsonUpdateData = buffer.toString();
			} catch (IllegalStateException | IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IllegalStateException | IOException 
							| NullPointerException | OutOfMemoryError e) {
					}
				}
			}
			// Publishing happens after the try block, so receivers hear back whether the POST
			// succeeded or failed.
			publishUpdateGroupResults(mJsonUpdateData, result);
		} else if (mGroupCreateKey != null) {

			try {
				CHttpHandler handler = new CHttpHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						9);
				nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
				nameValuePairs.add(new BasicNameValuePair("group_name",
						mGroupName));
				nameValuePairs.add(new BasicNameValuePair(
						"group_category", mGroupCat));
				nameValuePairs.add(new BasicNameValuePair(
						"group_region", mGroupRegion));
				nameValuePairs.add(new BasicNameValuePair(
						"group_description", mGroupDesc));
				nameValuePairs.add(new BasicNameValuePair("group_type", "1"));
				nameValuePairs.add(new BasicNameValuePair(
						"group_subdomain", mGroupDomain));
				nameValuePairs.add(new BasicNameValuePair("group_scope",
						mGroupScopeId));
				nameValuePairs.add(new BasicNameValuePair("group_gender",
						mGroupGenderId));
				HttpResponse response = handler.POST(mUrl, nameValuePairs);
				reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));
				StringBuffer buffer = new StringBuffer("");
				String separator = System.getProperty("line.separator");
				while ((line = reader.readLine()) != null) {
					buffer.append(line + separator);
				}
				result = Activity.RESULT_OK;
				reader.close();
				mJsonCreateData = buffer.toString();
			} catch (IllegalStateException | IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IllegalStateException | IOException 
							| NullPointerException | OutOfMemoryError e) {
					}
				}
			}
			publishUpdateGroupResults(mJsonCreateData, result);

		} else if (mGroupCancel != null) {
			try {
				CHttpHandler handler = new CHttpHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						7);
				nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
				nameValuePairs.add(new BasicNameValuePair("group_id", mGroupId));
				nameValuePairs.add(new BasicNameValuePair("group_type", "1"));
				nameValuePairs.add(new BasicNameValuePair("group_name",
						mGroupName));
				nameValuePairs.add(new BasicNameValuePair(
						"group_category", mGroupCat));
				nameValuePairs.add(new BasicNameValuePair(
						"group_region", mGroupRegion));
				nameValuePairs.add(new BasicNameValuePair(
						"group_description", mGroupDesc));
				HttpResponse response = handler.POST(mUrl, nameValuePairs);
				reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));

				StringBuffer buffer = new StringBuffer("");
				String separator = System.getProperty("line.separator");
				while ((line = reader.readLine()) != null) {
					buffer.append(line + separator);
				}
				result = Activity.RESULT_OK;
				reader.close();
				mJsonUpdateData = buffer.toString();
			} catch (IllegalStateException | IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IllegalStateException | IOException 
							| NullPointerException | OutOfMemoryError e) {
					}
				}
			}
			publishUpdateGroupResults(mJsonUpdateData, result);

		} else if (mKeyremove != null) {
			try {
				CHttpHandler handler = new CHttpHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						4);
				nameValuePairs
						.add(new BasicNameValuePair("user_id", mKeyowner));
				nameValuePairs
						.add(new BasicNameValuePair("group_id", mGroupId));
				nameValuePairs
						.add(new BasicNameValuePair("auth_user_id", mUserId));
				nameValuePairs.add(new BasicNameValuePair("admin_message",
						mAdminMessage));
				HttpResponse response = handler.POST(mUrl, nameValuePairs);
				reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));

				StringBuffer buffer = new StringBuffer("");
				String separator = System.getProperty("line.separator");
				while ((line = reader.readLine()) != null) {
					buffer.append(line + separator);
				}
				result = Activity.RESULT_OK;
				reader.close();
				mJsonUpdateData = buffer.toString();
			} catch (IllegalStateException | IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IllegalStateException | IOException 
							| NullPointerException | OutOfMemoryError e) {
					}
				}
			}
			// publishResults builds the same broadcast as publishUpdateGroupResults, so receivers
			// cannot tell which one was used.
			publishResults(mJsonUpdateData, result);
		} else if (mGroupMemberAcceptReject != null
				&& mGroupMemberAcceptReject.equals("memberacceptreject")) {
			try {
				CHttpHandler handler = new CHttpHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						4);
				nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
				nameValuePairs.add(new BasicNameValuePair("gmship_id",
						mGmshipId));
				nameValuePairs.add(new BasicNameValuePair("gmship_status",
						mGmshipStatus));
				nameValuePairs.add(new BasicNameValuePair("admin_message",
						mAdminMessage));
				// admin_user_id is optional and is added only when the caller supplied it.
				if(admin_user_id != null){
				nameValuePairs.add(new BasicNameValuePair("admin_user_id",
						admin_user_id));
				}
				// updatePoolLoc is sent only when it holds real text. Null, blank or
				// whitespace-only values, and the word "null" in any case, such as " NULL ", are
				// left out.
				if(mUpdatePoolLoc != null && !mUpdatePoolLoc.trim().equalsIgnoreCase("null") && !mUpdatePoolLoc.trim().equalsIgnoreCase(""))
				{	
				nameValuePairs.add(new BasicNameValuePair("updatePoolLoc",
				mUpdatePoolLoc));
				}
				HttpResponse response = handler.POST(mUrl, nameValuePairs);
				reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));
				StringBuffer buffer = new StringBuffer("");
				String separator = System.getProperty("line.separator");
				while ((line = reader.readLine()) != null) {
					buffer.append(line + separator);
				}
				result = Activity.RESULT_OK;
				reader.close();
				mJsonUpdateData = buffer.toString();

			} catch (IllegalStateException | IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IllegalStateException | IOException 
							| NullPointerException | OutOfMemoryError e) {
					}
				}
			}
			publishUpdateGroupResults(mJsonUpdateData, result);

		} else if (mRouteCarpoolJoin != null) {
			try {
				mUserId_Routes = intent.getStringExtra("user_id");
				mRouteId = intent.getStringExtra("crt_id");
				mRouteMembership_Status = intent
						.getStringExtra("rmship_status");
				mRouteUser_Message = intent
						.getStringExtra("rmship_user_message");
				mRouteMembership_Type = intent
						.getStringExtra("rmship_type");
				mRoute_Url = intent.getStringExtra("url_route");

				CHttpHandler handler = new CHttpHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						6);
				nameValuePairs.add(new BasicNameValuePair("user_id",
						mUserId_Routes));

				nameValuePairs.add(new BasicNameValuePair("crt_id",
						mRouteId));
				nameValuePairs.add(new BasicNameValuePair("rmship_status",
						mRouteMembership_Status));
				nameValuePairs.add(new BasicNameValuePair(
						"rmship_user_message", mRouteUser_Message));
				nameValuePairs.add(new BasicNameValuePair("rmship_type",
						mRouteMembership_Type));
				HttpResponse response = handler.POST(mRoute_Url, nameValuePairs);
				reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));
				StringBuffer buffer = new StringBuffer("");
				String separator = System.getProperty("line.separator");
				while ((line = reader.readLine()) != null) {
					buffer.append(line + separator);
				}
				result = Activity.RESULT_OK;
				reader.close();
				mJsonUpdateData = buffer.toString();
				// Only the "code" field of the JSON reply is published. If the body is not JSON or
				// has no "code", a JSONException skips the assignment, and mCode stays null.
				JSONObject json = new JSONObject(mJsonUpdateData);
				mCode = json.getString("code");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {

			} catch (JSONException e) {
				e.printStackTrace();
			} finally {

				if (reader != null) {
					try {
						reader.close();
					} catch (IllegalStateException | IOException 
							| NullPointerException | OutOfMemoryError e) {
					}
				}
			}
			// Only mCode is published here, not the reply body. It is null when the request failed
			// or the reply had no "code" field, even when result is RESULT_OK.
			publishUpdateGroupResults(mCode, result);
		} 
		else if(mAdd_Admin!=null)
		{
			try {
				CHttpHandler handler = new CHttpHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						6);
				// Concatenating with "" turns a missing "user_ids" extra into the four-character
				// text "null" rather than a null value.
				nameValuePairs.add(new BasicNameValuePair("user_ids",
						"" + mAdminId));

				nameValuePairs.add(new BasicNameValuePair("group_id",
						mGroupId));
				nameValuePairs.add(new BasicNameValuePair("admin_user_id",
						mUserId));
				
				
				HttpResponse response = handler.POST(mUrl, nameValuePairs);
				reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));
				StringBuffer buffer = new StringBuffer("");
				String separator = System.getProperty("line.separator");
				while ((line = reader.readLine()) != null) {
					buffer.append(line + separator);
				}
				result = Activity.RESULT_OK;
				reader.close();
				mJsonUpdateData = buffer.toString();
				JSONObject json = new JSONObject(mJsonUpdateData);
				// As in the route-join branch, only the "code" field is kept. A JSONException
				// leaves mCode null while result can already be RESULT_OK.
				mCode = json.getString("code");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {

			} catch (JSONException e) {
				e.printStackTrace();
			} finally {

				if (reader != null) {
					try {
						reader.close();
					} catch (IllegalStateException | IOException 
							| NullPointerException | OutOfMemoryError e) {
					}
				}
			}
			publishUpdateGroupResults(mCode, result);
		}
		
		
		else {
			try {
				CHttpHandler handler = new CHttpHandler();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("user_id", mUserId));
				nameValuePairs.add(new BasicNameValuePair("group_id", mGroupId));
				if(tieup_wpuser!=null)
				{
					nameValuePairs.add(new BasicNameValuePair("tieup_wpuser",
							tieup_wpuser));	
				}
				
				HttpResponse response = handler.POST(mUrl, nameValuePairs);
				reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));

				StringBuffer buffer = new StringBuffer("");
				String separator = System.getProperty("line.separator");
				while ((line = reader.readLine()) != null) {
					buffer.append(line + separator);
				}
				result = Activity.RESULT_OK;
				reader.close();
				// The join reply is kept in mJsonData and published through publishResults.
				mJsonData = buffer.toString();
			} catch (IllegalStateException | IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IllegalStateException | IOException 
							| NullPointerException | OutOfMemoryError e) {
					}
				}
			}
			publishResults(mJsonData, result);
		}

	}

	/**
	 * Broadcasts the given text as "output" and the status under RESULT. setPackage limits
	 * delivery to receivers in this app. Any exception while sending is printed and swallowed, so
	 * a failed broadcast does not end the service.
	 */
	private void publishUpdateGroupResults(String jsonData, int result) {
		try {
			Intent intent = new Intent(NOTIFICATION);
			intent.setPackage(this.getPackageName());
			intent.putExtra("output", jsonData);
			intent.putExtra(RESULT, result);
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same broadcast as publishUpdateGroupResults, used for the member-removal and default join
	 * actions.
	 */
	private void publishResults(String jsonData, int result) {
		try {
			Intent intent = new Intent(NOTIFICATION);
			intent.setPackage(this.getPackageName());
			intent.putExtra("output", jsonData);
			intent.putExtra(RESULT, result);
			sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
