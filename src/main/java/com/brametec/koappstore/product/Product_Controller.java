/*
 * Hosts product pages as child fragments inside the R.id.product_controller container. When its
 * view is created it shows a Product_Detail for the PRODUCT_ID it was given, and later pages come
 * through pageGoTo by key. Each child gets this controller as its parent before it is shown. _fm
 * is set only in onCreateView, so the fragment helpers must not run before that.
 */
package com.brametec.koappstore.product;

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

public class Product_Controller extends IFragment  implements ICallback ,IBodyUPdate {
	String TAG = getClass().getSimpleName();
  
	
	public static final String PAGE_PRODUCT_DEFAULT = "PAGE_PRODUCT_DEFAULT";
	public static final String PGAE_PRODUCT_REVIEW = "PGAE_PRODUCT_REVIEW";
 
	String product_id = "";

	FragmentManager _fm;
	
	
	public static Product_Controller newInstance(Bundle bundle) {
		Product_Controller fragment = new Product_Controller();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the id from the arguments set by newInstance; getArguments() is null for a
		// fragment built without a bundle.
		product_id = getArguments().getString("PRODUCT_ID");
		
		Log.d(TAG,"product_id, " + product_id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG,"onCreateView");
		
		View rootView = inflater.inflate(R.layout.product_controller,
				container, false);
		
		_fm = getFragmentManager();
		onApiCall(rootView);
 		onWidget(rootView);
 		Bundle bundle = new Bundle();
		bundle.putString("PRODUCT_ID",product_id);
		
		fragmentAdd(Product_Detail.newInstance(bundle));
		return rootView;
	}

	@Override
	public void onApiCall(View root) {}

	@Override
	public void onWidget(View root) {}

	@Override
	public void Received(String resData, String SEQUENCE_NUM) {}
	
	
	/**
	 * Uses replace rather than add, so a recreated view swaps out whatever child is already in the
	 * container; no back-stack entry is kept.
	 */
	public void fragmentAdd(
			IFragment to) {
		to.setParent(this);
		FragmentTransaction transaction = _fm.beginTransaction();
		transaction.replace(R.id.product_controller, to);
		transaction.commit();
	}
	
	/**
	 * Same as fragmentAdd, but the change goes on the back stack, so Back returns to the previous
	 * page.
	 */
	public void fragmentReplace(
			IFragment to) {
		to.setParent(this);
		FragmentTransaction transaction = _fm.beginTransaction();
		transaction.replace(R.id.product_controller, to);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	
	@Override
	public void pageGoTo(String target ,Bundle bundle) {
		Log.d(TAG,"pageGoTo, " );
		
		// Targets that match neither key are ignored, and target must not be null because equals
		// is called on it.
		if(target.equals(PAGE_PRODUCT_DEFAULT)){
			Product_Detail frag_0 = Product_Detail.newInstance(bundle);
			fragmentReplace(frag_0);
		}else if(target.equals(PGAE_PRODUCT_REVIEW)){
			ReView_Write frag_5 = ReView_Write.newInstance(bundle);
			fragmentReplace(frag_5);
		}
	}
}
