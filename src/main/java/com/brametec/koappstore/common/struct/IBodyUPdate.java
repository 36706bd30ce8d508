/*
 * Callback a fragment uses to ask its host to switch pages.
 */
package com.brametec.koappstore.common.struct;

import android.os.Bundle;

public interface IBodyUPdate
{
	public abstract void pageGoTo(String page, Bundle arg);
}
