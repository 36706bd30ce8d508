/*
 * Starts an APK download for a store product: apkDownload builds the file URL from the server
 * path, the product folder and the file name, and CheckFile probes it on a background thread. Only
 * when the server answers 200 does CheckFile start the downloader service, passing the URL, icon
 * bitmap and title as extras, so the service only receives URLs that passed the probe.
 * ImageFromURL separately fetches and decodes a remote image, blocking until it is done.
 */
package com.brametec.koappstore.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.util.L;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Download
{   
	static String TAG = "DownLoad";

	public static void apkDownload(   Context context, String ProductID, String ProductUrl
								  , String ApkFake, Bitmap Bitmap, String Title)
	{
		String apkurl = "http://apps.example:20091/upload/apk/";
		
		// For example, ProductUrl abc and ApkFake app1.apk append abc/app1.apk to the base path.
		apkurl += ProductUrl + "/" + ApkFake;
		L.d(TAG, "url : " + apkurl);

		CheckFile(context, apkurl, Bitmap, Title);
	}
	
	public static void CheckFile(final Context aContext
		     , final String apkurl, final Bitmap aBitmap, final String aTitle )
     {
		new Thread()
		{
		    public void run() 
		    {
		         // The worker thread needs its own Looper so the Handler and the Toast below can
		         // be created on it; the posted Runnable runs only after Looper.loop starts.
		         Looper.prepare();
		         try 
		         {
		              URL url = new URL(apkurl);
		              final HttpURLConnection connection = (HttpURLConnection)url.openConnection();
		              connection.connect();
		              
		              Handler mHandler = new Handler();
		              mHandler.post(new Runnable()
		              {
		            	  public void run() 
		            	  {
		            		  try 
		            		  {	              
		            		        if(connection.getResponseCode() != HttpURLConnection.HTTP_OK) 
		            		        {
		            		             Toast.makeText(aContext, aContext.getResources().getString(R.string.download_dest_error), Toast.LENGTH_SHORT).show(); 
		            		        }
		            		        else 
		            		        {
		            		        	Intent intent = new Intent(aContext, service.class);
		            					// The keys URL, BITMAP and TITLE must match the ones
		            					// service.onHandleIntent reads.
		            					intent.putExtra("URL", apkurl );
		            					intent.putExtra("BITMAP", aBitmap);
		            					intent.putExtra("TITLE", aTitle);		            					
		            		             
		            		             aContext.startService(intent);
		            		             // Quitting lets Looper.loop return, so the thread can
		            		             // finish.
		            		             Looper.myLooper().quit();
		            		        }
		            		   } 
		            		   catch (Resources.NotFoundException e) 
		            		   {
		            		        e.printStackTrace();
		            		   } catch (IOException e) 
		            		   {
		            		         e.printStackTrace();
		            		   }
		            		   connection.disconnect();
		            	}
		            });
		        } 
		        catch (MalformedURLException e) 
		        {
		              e.printStackTrace();
		              // Quitting before the loop starts makes Looper.loop return at once, so the
		              // thread ends without running anything.
		              Looper.myLooper().quit();
		        }
		        catch (IOException e) 
		        {
		              e.printStackTrace();
		              Looper.myLooper().quit();
		        }
		        Looper.loop();
			}
		}.start();
	 }
	
	/**
	 * Blocks on network I/O, so it must be called off the main thread; any failure is printed and
	 * yields null, and the connection and stream are released in finally.
	 */
	public static Bitmap ImageFromURL(String url) {
	    
		Bitmap bm = null;   
	    BufferedInputStream bis = null;
	    HttpURLConnection urlConn = null;
	    
	    try {
	         URL imageURL = new URL(url);
	         urlConn = (HttpURLConnection) imageURL.openConnection();
	         bis = new BufferedInputStream(urlConn.getInputStream());
	        
	         BitmapFactory.Options opts = new BitmapFactory.Options();
	         opts.inDither = false;
	         opts.inPurgeable = true;
	        
	         bm = BitmapFactory.decodeStream(bis, null, opts);
	         
	    } catch(Exception e) {
	         e.printStackTrace();
	    } finally {
	         try{
	              if(urlConn != null)
	                   urlConn.disconnect();
	              if(bis != null)
	                   bis.close();
	         } catch(Exception e2) {
	              e2.printStackTrace();
	         }
	    }
	         
	    return bm;
	}
}
