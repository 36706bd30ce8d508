/*
 * Shows the category menu as a full-screen translucent dialog that dims what lies behind it. All
 * five category buttons report to the single listener given by the caller, which has to tell them
 * apart by view id.
 */
package com.brametec.koappstore.tab;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.brametec.koappstore.R;

public class Dialog_CategoryMenu extends Dialog
{
	String TAG = getClass().getSimpleName();
	
	Context mContext;
	View.OnClickListener listener;
	
	public Dialog_CategoryMenu(Context context, final View.OnClickListener listener)
	{
		// The translucent, title-less theme together with the MATCH_PARENT layout below makes the
		// dialog cover the whole screen.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mContext = context;
		this.listener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Dim the content behind the dialog
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.8f;
		// setAttributes installs a fresh LayoutParams in place of the window's current one, so
		// setLayout has to come after it or its size would be lost.
		getWindow().setAttributes(lpWindow);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		// The content must be set before onWidget, because findViewById only finds views once this
		// layout is in place.
		setContentView(R.layout.dialog_categorymenu);
		onWidget();
	}
	
	private void onWidget()
	{
		findViewById(R.id.tab_category_exit_btn).setOnClickListener(listener);
		findViewById(R.id.tab_category_kids_btn).setOnClickListener(listener);
		findViewById(R.id.tab_category_enter_btn).setOnClickListener(listener);
		findViewById(R.id.tab_category_edu_btn).setOnClickListener(listener);
		findViewById(R.id.tab_category_util_btn).setOnClickListener(listener);
	}
}
