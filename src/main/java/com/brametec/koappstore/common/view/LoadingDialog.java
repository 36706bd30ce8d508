/*
 * Full-panel dialog that holds only a spinner; start and stop post messages to a Handler, so show
 * and dismiss run on the thread that built the dialog, in the order they were requested.
 */
package com.brametec.koappstore.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog
{
	private final int ANI_START = 100;
	private final int ANI_STOP = 200;
	
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
	 * created on a thread that has one.
	 */
	Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			if(msg.what == ANI_START)
			{
				show();
			}
			else if(msg.what == ANI_STOP)
			{
				dismiss();
			}
		}
	};
	
	public LoadingDialog(Context _context)
	{
		super(_context, android.R.style.Theme_Panel);
		
		setCancelable(true);
		addContentView(new ProgressBar(_context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	public void start()
	{
		handler.sendMessage(handler.obtainMessage(ANI_START));
	}
	
	public void stop()
	{
		handler.sendMessage(handler.obtainMessage(ANI_STOP));
	}
	
	public void onDismiss()
	{
		dismiss();
	}
}
