/*
 * Checks in the background whether a paper's page URL answers a HEAD request, then hands true or
 * false to a ResultListener on the UI thread. doInBackground passes the caller's strings to
 * checkUrl, which uses only the first, and onPostExecute forwards the outcome through
 * notifyResult. checkUrl branches on paper code: 117 tries the plain URL and then a compressed
 * variant, codes in EpaperConfig.unusedCodes probe index pairs, and other codes test one URL built
 * with indices 0 and 0. Responses 200, 301 and 302 count as available, and exceptions count as
 * unavailable.
 */
package com.kp.epaperpdf.tasks;

import android.os.AsyncTask;

import com.kp.epaperpdf.listeners.ResultListener;
import com.kp.epaperpdf.utils.EpaperConfig;

import java.net.HttpURLConnection;
import java.net.URL;

public class UrlCheckTask extends AsyncTask<String, String, Boolean> {

	private final ResultListener listener;
	private final int paperCode;

	public UrlCheckTask(ResultListener resultListener, int paperCode) {
		this.listener = resultListener;
		this.paperCode = paperCode;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return checkUrl(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifyResult(result);
	}

	protected Boolean checkUrl(String... params) {
		if(paperCode == 117)
		{
			try {
		        // setFollowRedirects is static and affects every later HttpURLConnection in the
		        // process; with it off, a 301 or 302 is seen directly and counted as success.
		        HttpURLConnection.setFollowRedirects(false);
		        HttpURLConnection con = (HttpURLConnection) new URL(EpaperConfig.buildPageUrl(1, paperCode, params[0], 0, 0).replace(" ", "%20")).openConnection();
		        con.setRequestMethod("HEAD");
		        // getResponseCode sends the request; any code other than 200, 301 or 302 leads to
		        // the compressed fallback below.
		        if ((con.getResponseCode() == HttpURLConnection.HTTP_OK) || (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)
		            return true;
		        else
		        {
		        	// fall back to the compressed variant of the file
		        	con = (HttpURLConnection) new URL(EpaperConfig.buildPageUrl(1, paperCode, params[0], 0, 0).replace(".pdf", ".compressed_.pdf").replace(" ", "%20")).openConnection();
		        	con.setRequestMethod("HEAD");
		        	if ((con.getResponseCode() == HttpURLConnection.HTTP_OK) || (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)
		        		return true;
		        	else
		        		return false;
		        }
		    }
		    catch (Exception e) {
		    	return false;
		    }
		}
		else if(EpaperConfig.unusedCodes.contains(paperCode))
		{
			// try every combination of the two URL indices until one answers
			for(int i = 1; i < 6; i++)
				for(int j = 1; j < 6; j++)
					try {
				        HttpURLConnection.setFollowRedirects(false);
				        // Pairs run with i outer and j inner, from 1 to 5 each, so at most 25 HEAD
				        // requests: (1,1), (1,2) through (5,5).
				        HttpURLConnection con = (HttpURLConnection) new URL(EpaperConfig.buildPageUrl(1, paperCode, params[0], i, j).replace(" ", "%20")).openConnection();
				        con.setRequestMethod("HEAD");
				        if ((con.getResponseCode() == HttpURLConnection.HTTP_OK) || (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)
				            return true;
				    }
				    catch (Exception e) {
				    	// Any exception ends the whole search with false, so the remaining index
				    	// pairs are not tried.
				    	return false;
				    }
			return false;
		}
		else
		{
			try {
		        HttpURLConnection.setFollowRedirects(false);
		        HttpURLConnection con = (HttpURLConnection) new URL(EpaperConfig.buildPageUrl(1, paperCode, params[0], 0, 0).replace(" ", "%20")).openConnection();
		        con.setRequestMethod("HEAD");
		        return (con.getResponseCode() == HttpURLConnection.HTTP_OK) || (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) || con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP;
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    	return false;
		    }
		}
	}

	protected void notifyResult(Boolean result) {
		listener.onResult(result);
	}
}
