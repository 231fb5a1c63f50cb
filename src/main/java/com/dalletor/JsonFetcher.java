package com.dalletor;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class JsonFetcher {
	/**
	 * POSTs min_questions_Id as the form field "id" to url and parses the body as a JSON array.
	 * Each stage logs its own failure and the next stage runs anyway. Any failure ends in a null
	 * return.
	 */
	public static JSONArray fetchJson(String url, String min_questions_Id){
		
		InputStream is = null;
		String result = "";
		JSONArray jArray = null;
		
		try
	    {
	        HttpClient httpclient = new DefaultHttpClient();
	        HttpPost httppost = new HttpPost(url);
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("id", min_questions_Id));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = httpclient.execute(httppost);
	        HttpEntity entity = response.getEntity();
	        is = entity.getContent();
	    }

	    catch(Exception e)
	    {
	        Log.e("log_tag", "Error in http connection "+e.toString());
	    }

	 // convert response to string
	    try
	    {
	        // is stays null after a failed request, which throws here and leaves result empty, so
	        // parsing fails as well. Bytes are decoded as ISO-8859-1 through an 8-char buffer, and
	        // lines are rejoined with "\n". The reader closes is even when reading fails.
	        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8)) {
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	            while ((line = reader.readLine()) != null) {
	                sb.append(line + "\n");
	            }
	            result=sb.toString();
	        }
	    }

	    catch(Exception e)
	    {
	        Log.e("log_tag", "Error converting result "+e.toString());
	    }

	 // parsing data
	    try
	    {
	        jArray = new JSONArray(result);
	    }

	    catch(JSONException e)
	    {
	        Log.e("log_tag", "Error parsing data "+e.toString());
	    }
		
		return jArray;
	}

}
