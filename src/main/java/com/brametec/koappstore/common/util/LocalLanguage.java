/*
 * Returns the default locale's language code, folding any code that contains ko, de or en to
 * exactly that code (checked in that order) and passing every other code through unchanged.
 */
package com.brametec.koappstore.common.util;

import android.util.Log;

import java.util.Locale;

public class LocalLanguage
{
	public static String getLocalLanguage()
	{
		String Language = Locale.getDefault().getLanguage();
		Log.d("Language", Language);
		if (Language.toLowerCase().contains("ko")) {
			Language = "ko";
		} else if (Language.toLowerCase().contains("de")) {
			Language = "de";
		} else if (Language.toLowerCase().contains("en")) {
			Language = "en";
		}
		
		return Language;
	}
}
