/*
 * Holds a user profile that is fetched by email. getProfile builds the three inner info objects,
 * and each constructor calls a CAPI method and passes the returned JSON text through CJsonHandler
 * (setArray, parseJString, getValue) into string fields. isRegNoPresent is separate: it POSTs
 * email, fb_id and regno through CHttpHandler and reads the reply body. NullPointerException and
 * IllegalStateException are swallowed along both paths, so fields can stay null without any error.
 */
package com.IxraRen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

public class CUser {

	public CUser() {
	}
	CPersonalInfo mPersonalInfo;
	CProfessionalInfo mProfessionalInfo;
	CVehicalinfo mVehicalInfo;
	/**
	 * Each constructor fetches at once, so this runs three CAPI lookups in sequence. It returns
	 * false regardless of outcome, and any exception other than the two caught ones reaches the
	 * caller.
	 */
	boolean getProfile(String fEmail) throws UnknownHostException, ClientProtocolException, IOException{
		mPersonalInfo = new CPersonalInfo(fEmail);
		mProfessionalInfo = new CProfessionalInfo(fEmail);
		mVehicalInfo = new CVehicalinfo(fEmail);
		return false;
	}
	final static String VALID_USER = "1-";
	
	boolean isRegNoPresent(String fRegNo, String fEmail, String fFbId){
		CHttpHandler chHandler = new CHttpHandler();
		List<NameValuePair> lnPairs = new ArrayList<NameValuePair>(3);
		lnPairs.add(new BasicNameValuePair("email", fEmail));
		lnPairs.add(new BasicNameValuePair("fb_id", fFbId));
		lnPairs.add(new BasicNameValuePair("regno", fRegNo));
		HttpResponse response = chHandler.POST("", lnPairs);
		String result = new String();
		StringBuilder st = new StringBuilder();
		
		try {
			BufferedReader readerfbids = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = null;
			while((line = readerfbids.readLine()) != null){
				st.append(line + "\n");
			}
			// Lines are joined with newlines and then trimmed, so a body of "1\n" gives true while
			// "1-" or an empty body gives false. If POST hands back null, response.getEntity()
			// throws NullPointerException, which is caught and yields false.
			result = st.toString().trim();
			if(result.equals("1")){
				return true;
			}
		} catch (NullPointerException e) {
		} catch (IllegalStateException e) {
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return false;
	}
	
	public class CProfessionalInfo{
		CProfessionalInfo(String fEmail) throws UnknownHostException, ClientProtocolException, IOException {
			// The lookup runs only for a non-null, non-empty email; otherwise every field stays
			// null.
			if(fEmail != null && !fEmail.isEmpty()){
				mEmail = new String(fEmail);
				retriveInfo();
			}
		}
		String mEmail, mLinkedin, mCurComp, mDesig, mExp;

		boolean retriveInfo() throws UnknownHostException, ClientProtocolException, IOException{
			String data = null;
			try {
				data = CAPI.getProfessinoalInfo(mEmail);
				CJsonHandler cjH = new CJsonHandler();
				cjH.setArray(data);
				cjH.parseJString();
				// getValue returns null for a key that is missing from the reply, leaving that
				// field null; the method returns false in every path that completes.
				mLinkedin = cjH.getValue("linkedin_id");
				mCurComp = cjH.getValue("currentcompany");
				mDesig = cjH.getValue("designation");
				mExp = cjH.getValue("experience");
			}catch (NullPointerException e) {
			} catch (IllegalStateException e) {
			} 
			return false;
		}
	}
	
	/**
	 * Follows the same fetch-and-extract flow as CProfessionalInfo, reading the keys type, name,
	 * reg_no and capacity.
	 */
	public class CVehicalinfo{
		String mVehType, mVehName, mRegNumber, mVehCap;
		String mEmail;
		CVehicalinfo(String fEmail) throws UnknownHostException, ClientProtocolException, IOException {
			if(fEmail != null && !fEmail.isEmpty()){
				mEmail = new String(fEmail);
				retriveInfo();
			}
		}
		boolean retriveInfo() throws UnknownHostException, ClientProtocolException, IOException{
			String data = null;
			try {
				data = CAPI.getVehicalInfo(mEmail);
				CJsonHandler cjH = new CJsonHandler();
				cjH.setArray(data);
				cjH.parseJString();
				mVehType = cjH.getValue("type");
				mVehName = cjH.getValue("name");
				mRegNumber = cjH.getValue("reg_no");
				mVehCap = cjH.getValue("capacity");
			}  catch (NullPointerException e) {
			} catch (IllegalStateException e) {
			} 
			return false;
		}
	}
	public class CPersonalInfo{
		String mEmail, mFb, mStatus, mSmoker, mAddr, mCity, mState, mPin ;
		CPersonalInfo(String fEmail) throws UnknownHostException, ClientProtocolException, IOException {
			if(fEmail != null && !fEmail.isEmpty()){
				mEmail = new String(fEmail);
				retriveInfo();
			}
		}
		boolean retriveInfo() throws UnknownHostException, ClientProtocolException, IOException{
			String data = null;
			try {
				data = CAPI.getPersonalInfo(mEmail);
				CJsonHandler cjH = new CJsonHandler();
				cjH.setArray(data);
				cjH.parseJString();
				mFb = cjH.getValue("facebook_id");
				mStatus = cjH.getValue("status");
				mAddr = cjH.getValue("addrress");
				mCity = cjH.getValue("city");
				mState = cjH.getValue("state");
				mPin = cjH.getValue("pin");
				mSmoker = cjH.getValue("smoker");
			} catch (NullPointerException e) {
			} catch (IllegalStateException e) {
			}catch (OutOfMemoryError e) {
				// OutOfMemoryError is caught here only so that it can be rethrown unchanged.
				throw e;
			} 
			return false;
		}
		
		boolean update(){
			return false;
		}
	}
}
