/*
 * Parses a flat JSON object into a string map through org.json. Callers must call setArray, then
 * parseJString, then getValue. Keys and values are stored wrapped in double quotes, and getValue
 * adds the same quotes, so callers look up bare key names.
 */
package com.IxraRen;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CJsonHandler {

	public CJsonHandler() {
		mJArray = null;
		mVal = new HashMap<String, String>();
	}
	private String mJArray;
	public void parseJArrayString() throws Exception{
		JSONArray jsonArray = new JSONArray(mJArray);
		
		for(int index = 0; index < jsonArray.length(); index++){
		}
	}
	private Map<String, String> mVal;
	public void parseJString(){
		JSONObject jsObj;
		try {
			jsObj = new JSONObject(mJArray);
			
			JSONArray names = jsObj.names();
	        JSONArray values = jsObj.toJSONArray(names);
	        for(int i = 0; i< values.length(); i++) {
	            String Name = names.getString(i);
	            String Value = values.getString(i);
	            // A JSONException stops the loop and is swallowed, so entries added before the
	            // failure remain. getValue returns null for any key that never made it into the
	            // map.
	            mVal.put("\""+Name+"\"", "\""+Value+"\""); 
	        }
		} catch (JSONException e) {
			
		}
	}
	
	public int setArray(String fjArr){
		if(fjArr == null || fjArr.isEmpty()){
			return 0;
		}
		mJArray = fjArr;
		return 1;
	}
	public String getValue(String fKey){
		String Value = new String();
		String key = "\""+fKey+"\"";
		Value = mVal.get(key);
		return Value;
	}
}
