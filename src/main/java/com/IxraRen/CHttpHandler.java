/*
 * Sends HTTP POST requests through Apache HttpClient and returns the raw response, or null when
 * the request failed.
 */
package com.IxraRen;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class CHttpHandler {

	private DefaultHttpClient httpclient;

	/**
	 * Handle only POST requests
	 * 
	 * @param URL
	 *            The URI
	 * @param postparams
	 *            the name/value pairs
	 * @return HttpResponse, or null if the request failed
	 */
	public HttpResponse POST(String URL, List<NameValuePair> postparams) {

		HttpResponse response = null;

		try {
			// Every call makes a new client and stores it in the field, replacing the previous
			// one; any exception gives a null return.
			httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(URL);

			httppost.setEntity(new UrlEncodedFormEntity(postparams));
			response = httpclient.execute(httppost);

		} catch (Exception e) {
		}

		return response;
	}

	/**
	 * Posts with no body; only IOException is caught, so a malformed URL still throws from the
	 * HttpPost constructor.
	 */
	HttpResponse POST1(String URL) {

		HttpResponse response = null;

		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost post = new HttpPost(URL);
			response = httpClient.execute(post);
		} catch (IOException e) {
		}

		return response;
	}

};
