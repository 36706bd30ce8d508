/*
 * Hosts the search tab by filling the frame R.id.frame_tab_search with one child fragment at a
 * time. onCreateView stores the fragment manager and shows the search main screen. Later a child
 * calls pageGoTo, which swaps in the product page or a fresh search screen through
 * fragmentReplace. Each child receives this controller through setParent before it is shown.
 */
package com.brametec.koappstore.tab.search;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.struct.IBodyUPdate;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.product.Product_Controller;

public class Frag_Tab_Search_Controller extends IFragment implements ICallback , IBodyUPdate {
	String TAG = this.getClass().getSimpleName();
	public static final String PGAE_TAG_SEARCH_MAIN = "PGAE_TAG_SEARCH_MAIN";
	public static final String PGAE_PRODUCT_MAIN = "PGAE_PRODUCT_MAIN";
	View root;
	FragmentManager _fm;

	public static Frag_Tab_Search_Controller newInstance() {
		Frag_Tab_Search_Controller f = new Frag_Tab_Search_Controller();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");
		root = inflater.inflate(R.layout.frag_tab_search_controller, container, false);

		// Both fragment methods use _fm, so neither may run before onCreateView has set it.
		_fm = getFragmentManager();

		onApiCall(root);
		onWidget(root);
		// The first screen goes in without a back stack entry, so Back never returns to an empty
		// frame.
		fragmentAdd(Frag_Tab_Search_Main.newInstance(null));
		return root;
	}

	@Override
	public void onApiCall(View root) {
	}

	@Override
	public void onWidget(View root) {

	}

	public void fragmentAdd(IFragment to) {
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_search, to);
		tr.commit();
	}

	public void fragmentReplace(IFragment to) {
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_search, to);
		// The back stack entry lets Back restore the previous child, for example the result list
		// after a product page.
		tr.addToBackStack(null);
		tr.commit();
	}

	@Override
	public void Received(String json, String tag) {
	}

	@Override
	public void pageGoTo(String target, Bundle args) {
		// A null target throws NullPointerException here, and a target matching neither constant
		// is ignored.
		if (target.equals(PGAE_PRODUCT_MAIN)) {
			Product_Controller frag = Product_Controller.newInstance(args);
			fragmentReplace(frag);
		}

		else if (target.equals(PGAE_TAG_SEARCH_MAIN)) {
			Frag_Tab_Search_Main frag = Frag_Tab_Search_Main.newInstance(args);
			fragmentReplace(frag);
		}
	}
}
