/*
 * Posts a request string to a URL on a fresh thread and reports the outcome through the callback.
 * The string goes as the single UTF-8 form field reqString, with a 3 s connect timeout and a 5 s
 * read timeout. The response body, or null on failure, reaches Received on that worker thread, not
 * on the caller's thread.
 */
package com.brametec.koappstore.common.api;

import com.brametec.koappstore.common.util.Log_FileWrite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class WorkThread {
	public static void WorkerRequst(final String RequstUrl, final String param,
			final ICallback callback, final String Tag) {
		 // Each call gets its own thread and its own client, so shutting the client down in
		 // finally affects only this request.
		 new Thread() { 
	         public void run() { 
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(RequstUrl);

			HttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is
			// established.
			int timeoutConnection = 3000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 5000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
			httppost.setParams(httpParameters);

			try {
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						1);
				nameValuePairs.add(new BasicNameValuePair("reqString", param));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"utf-8"));

				// Create a response handler
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler throws for any status of 300 or above. Non-2xx replies
				// therefore land in the ClientProtocolException branch, and the callback gets
				// null.
				String responseBody = httpclient.execute(httppost,
						responseHandler);
				callback.Received(responseBody, Tag);
			} catch (ClientProtocolException e) {
				callback.Received(null, Tag);
				Log_FileWrite.appendLog(e);
			} catch (IOException e) {
				callback.Received(null, Tag);
				Log_FileWrite.appendLog(e);
			} finally {
				// Release the connections of the client made for this request.
				httpclient.getConnectionManager().shutdown();
			}
	         }; 
	     }.start(); 

	}

}
