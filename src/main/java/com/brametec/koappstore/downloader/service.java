/*
 * Downloads one APK per queued intent to a fixed file on external storage, shows progress in a
 * notification, then opens the package installer. onHandleIntent runs on the IntentService worker
 * thread and calls Download, which streams the file and posts messages to mHandler. The handler
 * applies them on the main thread, where initNotificationBar must run before
 * updateNotificationBar, because both use the shared notification field. Intents are handled one
 * at a time, so later downloads overwrite the same app.apk instead of writing it concurrently.
 */
package com.brametec.koappstore.downloader;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.brametec.koappstore.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class service extends IntentService
{
	Notification notification;

	/**
	 * Carries the URL, icon and title from the intent into Download and, through the first
	 * progress message, into initNotificationBar.
	 */
	private class NotifyItem
	{
		Bitmap bitmap;
		String url;
		String title;
	}

	NotificationManager notificationManager;
	ProgressBar progressBar;
	String TAG = getClass().getSimpleName();

	String path = Environment.getExternalStorageDirectory()+"/KoAppStore/APK/app.apk";

	/**
	 * Created while the service is constructed on the main thread. A message with what 0 and arg1
	 * 0 carries a NotifyItem and builds the notification; what 0 with arg1 above 0 is a percent;
	 * what 1 reports failure.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				if(msg.arg1 == 0)
				{
					NotifyItem item = (NotifyItem)msg.obj;
					initNotificationBar(item.bitmap, item.title);
				}
				else
				{
					updateNotificationBar(msg.arg1);
				}
				break;
			// Removes the progress notification, which always uses id 42, before showing the
			// error.
			case 1:
				((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(42);
				Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.download_dest_error), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public service()
	{
		super("down service");
	}

	private void Download(NotifyItem item)
	{
		InputStream in = null;
		OutputStream output = null;
		HttpURLConnection connection = null;
		
		try
		{
			URL url = new URL(item.url);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			// A non-200 answer leaves both streams unopened, so the closes here do nothing and no
			// message is posted.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				if (output != null)
					output.close();
				if (in != null)
					in.close();
			}
			else
			{	
				int fileLength = connection.getContentLength();
					
				// 파일 다운로드..
				in = connection.getInputStream();
				// Creates the KoAppStore/APK folders if they are missing, then opens the file for
				// writing, which replaces any earlier app.apk.
				new File(path).getParentFile().mkdirs();
				output = new FileOutputStream(path);
				byte data[] = new byte[4096];
				long total = 0;
				int count;

				int beforePercent = 0;
				// This first message has arg1 0 and carries the item, which the handler reads as
				// the signal to build the notification.
				Message m = Message.obtain();
				m.what = 0;
				m.arg1 = beforePercent;
				m.obj = item;
				mHandler.sendMessage(m);
				
				while ((count = in.read(data)) != -1)
				{
					output.write(data, 0, count);
					total += count;
					if (fileLength > 0)
					{
						int nowPercent;
						// total is a long, so total*100 cannot overflow; 100000 bytes of 10000000
						// gives 1 percent.
						nowPercent = (int) (total * 100 / fileLength);

						// Posting only when the percent changes limits updates to about 100, and
						// since beforePercent starts at 0, every update carries an arg1 above 0.
						if (beforePercent != nowPercent)
						{
							beforePercent = nowPercent;
							m = Message.obtain();
							m.what = 0;
							m.arg1 = beforePercent;
							mHandler.sendMessage(m);
						}
					}
				}
				// Without a length no percent was posted: the whole file is written now.
				if (fileLength <= 0)
					mHandler.sendMessage(mHandler.obtainMessage(0, 100, 0));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The partial file is deleted, and what 1 makes the handler clear the notification and
			// show the error toast.
			new File(path).delete();
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		finally
		{
			try
			{
				if (output != null)
					output.close();
				if (in != null)
					in.close();
			}
			catch (IOException ignored)
			{
			}

			if (connection != null)
				connection.disconnect();
		}
	}

	@SuppressWarnings("deprecation")
	private void initNotificationBar(Bitmap bitmap, String title)
	{
		notification = new Notification(R.drawable.ka_app_icon, title, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.download_progress);
		notification.contentView.setImageViewBitmap(R.id.status_icon, bitmap);
		notification.contentView.setTextViewText(R.id.status_text, title);
		notification.contentView.setProgressBar(R.id.status_progress, 100, 0, false);

		notificationManager = (NotificationManager) getApplicationContext().getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(42, notification);
		Toast.makeText(getApplicationContext(),getApplicationContext().getResources().getString(R.string.download_start), Toast.LENGTH_SHORT).show();
	}

	public void updateNotificationBar(int percent)
	{
		notification.contentView.setProgressBar(R.id.status_progress, 100, percent, false);
		notificationManager.notify(42, notification);
		// At 100 the notification is cancelled and an ACTION_VIEW intent with the APK MIME type is
		// sent, so the system installer opens the downloaded file.
		if (percent == 100)
		{
			notificationManager.cancel(42);
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)),
					"application/vnd.android.package-archive");
			PendingIntent pedingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
			try
			{
				pedingIntent.send();
			}
			catch (PendingIntent.CanceledException e)
			{
				e.printStackTrace();
			}

		}
	}
	
	//서비스가 시작되면 시스템은 onStartCommand()를 호출하고 이 메서드에서 intent를 전달하거나 이전에 생성된 인스턴스를 시작한다.
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{		
		Bundle b = intent.getExtras();
		String url = b.getString("URL");
		Bitmap bitmap = (Bitmap)intent.getParcelableExtra("BITMAP");
		String title = b.getString("TITLE");
		
		NotifyItem item = new NotifyItem();
		item.bitmap = bitmap;
		item.url = url;
		item.title = title;
		
		Download(item);	
		 
		Log.d("onHandleIntent", "onHandleIntent");
	}
}
