/*
 * Wraps the android.util.Log levels behind one switch: each method writes only while isDebug is
 * true, and any exception thrown while logging is handed to Log_FileWrite.appendLog instead of
 * reaching the caller.
 */
package com.brametec.koappstore.common.util;

import android.util.Log;

public class L
{	
	/**
	 * Private and never written in this class, so logging is always on.
	 */
	private static boolean ableLog = true;
	
	public static boolean isDebug()
	{
		return ableLog;
	}
	
	public static void d(String tag, String msg)
	{
		try
		{
			if(isDebug())
			{
				Log.d(tag, msg);
			}
		}
		catch(Exception e)
		{
			Log_FileWrite.appendLog(e);
		}
	}
	
	public static void e(String tag, String msg)
	{
		try
		{
			if(isDebug())
			{
				Log.e(tag, msg);
			}
		}
		catch(Exception e)
		{
			Log_FileWrite.appendLog(e);
		}
	}
	
	public static void i(String tag, String msg)
	{
		try
		{
			if(isDebug())
			{
				Log.i(tag, msg);
			}
		}
		catch(Exception e)
		{
			Log_FileWrite.appendLog(e);
		}
	}
	
	public static void v(String tag, String msg)
	{
		try
		{
			if(isDebug())
			{
				Log.v(tag, msg);
			}
		}
		catch(Exception e)
		{
			Log_FileWrite.appendLog(e);
		}
	}
	
	public static void w(String tag, String msg)
	{
		try
		{
			if(isDebug())
			{
				Log.w(tag, msg);
			}
		}
		catch(Exception e)
		{
			Log_FileWrite.appendLog(e);
		}
	}
}
