/*
 * Writes two exceptions through Log_FileWrite and reads the file back. It checks that both
 * messages and a stack trace frame were appended to the same file.
 */
package com.brametec.koappstore.common.util;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Log_FileWriteTest {

	@Test
	public void appendLogWritesEachExceptionToTheLogFile() throws Exception {
		Log_FileWrite.appendLog(new IllegalStateException("first failure"));
		Log_FileWrite.appendLog(new java.io.IOException("second failure"));

		// The directory is spelled out here, so it has to match SYSConstants.LOCAL_LOG under
		// external storage.
		File log = new File(Environment.getExternalStorageDirectory(), "KoAppStore/Log/" + Log_FileWrite.LOG_FILE);
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("java.lang.IllegalStateException: first failure"));
		assertTrue(text, text.contains("java.io.IOException: second failure"));
		// A frame of this test class shows that the stack trace was written as well as the first
		// line.
		assertTrue(text, text.contains("at com.brametec.koappstore.common.util.Log_FileWriteTest"));
	}
}
