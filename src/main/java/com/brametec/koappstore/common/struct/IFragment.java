/*
 * Base fragment that keeps the IBodyUPdate passed to setParent in _update, so subclasses can call
 * pageGoTo on it.
 */
package com.brametec.koappstore.common.struct;

import android.app.Fragment;
import android.view.View;

public abstract class IFragment extends Fragment
{
	public IBodyUPdate _update;
	public abstract void onWidget(View v);
	public abstract void onApiCall(View v);
	public void setParent(IBodyUPdate update){_update = update;}
	
}
