/*
 * Finds a TextView under a root view and sets on it the regular or bold TTF from the app's assets.
 */
package com.brametec.koappstore.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class CustomFont
{
	//나눔바른고딕 정의
	private static String NORMAL = "NANUMBARUNGOTHIC.TTF";
	private static String BOLD   = "NANUMBARUNGOTHICBOLD.TTF";

	public static int STYLE_NORMAL = 0;
	public static int STYLE_BOLD   = 1;
	
	public static TextView CreateTextView(Context context, View root, int id, int style)
	{
		TextView tv = (TextView)root.findViewById(id);

		//나눔바른고딕 폰트로 변경
		Typeface face = Typeface.createFromAsset(context.getAssets(), (style == STYLE_NORMAL)? NORMAL : BOLD);
		// Any style other than STYLE_NORMAL got the bold file above, and the typeface is loaded
		// from assets again on every call.
		tv.setTypeface(face);
		
		return tv;
	}
}
