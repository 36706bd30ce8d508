/*
 * Appends each exception it is given to a log file on external storage: first a line with the time
 * and the exception, then its stack trace.
 */
package com.brametec.koappstore.common.util;

import android.os.Environment;

import com.brametec.koappstore.common.constant.SYSConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends the exceptions it is given, with their stack traces, to the app's log file under
 * SYSConstants.LOCAL_LOG on external storage.
 */
public class Log_FileWrite
{
	public static final String LOG_FILE = "koappstore.log";

	/**
	 * synchronized keeps two threads from interleaving their lines in the file.
	 */
	public static synchronized void appendLog(Exception aException)
	{
		File lDir = new File(Environment.getExternalStorageDirectory(), SYSConstants.LOCAL_LOG);
		lDir.mkdirs();

		PrintWriter lWriter = null;
		try
		{
			// The true argument opens the file for appending. If the directory could not be made,
			// this throws, and the failure only reaches standard error.
			lWriter = new PrintWriter(new FileWriter(new File(lDir, LOG_FILE), true));
			lWriter.println(new Date() + " " + aException);
			aException.printStackTrace(lWriter);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(lWriter != null)
				lWriter.close();
		}
	}
}
