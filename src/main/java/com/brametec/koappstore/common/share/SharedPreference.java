/*
 * Reads and writes the app's settings in the one private preferences file named by PREF_NAME.
 * Callers pass one of the key constants and any Context, since every method opens the same file
 * again.
 */
package com.brametec.koappstore.common.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the logged-in member, the auto-login choice and the home page picked
 * in the partner setting. A key that was never stored reads as null.
 */
public class SharedPreference
{
	public static final String ID = "ID";
	public static final String NAME = "NAME";
	public static final String PHONENUM = "PHONENUM";
	public static final String GENDER = "GENDER";
	public static final String BIRTHDAY = "BIRTHDAY";
	public static final String IS_AUTOLOGIN = "IS_AUTOLOGIN";
	public static final String PARTNER_SETTING = "PARTNER_SETTING";

	private static final String PREF_NAME = "KoAppStore";

	private static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void putSharedPreference(Context context, String key, String value)
	{
		// commit writes before returning, so a read right after sees the new value; its success
		// result is ignored.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static void putSharedPreference(Context context, String key, boolean value)
	{
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static String getSharedPreference(Context context, String key)
	{
		return getPreferences(context).getString(key, null);
	}

	public static boolean getBooleanSharedPreference(Context context, String key)
	{
		// A key that was never stored, or was removed with removeKey, reads as false.
		return getPreferences(context).getBoolean(key, false);
	}

	public static void removeKey(Context context, String key)
	{
		getPreferences(context).edit().remove(key).commit();
	}
}
