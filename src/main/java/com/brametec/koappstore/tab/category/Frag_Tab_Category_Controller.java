/*
 * Hosts the category pages inside R.id.frame_tab_category. When its view is created, it puts a
 * Frag_Tab_Category_Main for the category kind from its own arguments in the frame as the first
 * page. Later calls to pageGoTo swap in a product detail page or another category page. Those
 * swaps are added to the back stack, so Back returns to the page before.
 */
package com.brametec.koappstore.tab.category;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.struct.IBodyUPdate;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.product.Product_Controller;

public class Frag_Tab_Category_Controller extends IFragment implements ICallback, IBodyUPdate
{
	String TAG = getClass().getSimpleName();

	/**
	 * pageGoTo compares targets with these exact strings, so callers must pass the same spelling,
	 * including PGAE.
	 */
	public static final String PGAE_TAG_CATEGORY = "PGAE_TAG_CATEGORY";
	public static final String PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL = "PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL";

	FragmentManager _fm;
	LinearLayout lSelectorLayout;
	
	View root;
	String category_kind ="";

	public static Frag_Tab_Category_Controller newInstance(Bundle b)
	{
		Frag_Tab_Category_Controller f = new Frag_Tab_Category_Controller();
		// The bundle is the fragment's own arguments, so onCreate reads the bundle this instance
		// was made with, also when the system recreates it.
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// getArguments() is dereferenced directly, so the instance must have been made through
		// newInstance with a bundle. If that bundle lacks CATEGORY_KIND, category_kind becomes
		// null.
		category_kind = getArguments().getString("CATEGORY_KIND");
		Log.d(TAG,"catagory_kind, "+category_kind);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.d(TAG, "onCreateView");

		root = inflater.inflate(R.layout.frag_tab_category_controller, container, false);
		_fm = getFragmentManager();


		onApiCall(root);
		onWidget(root);
		
		// Only the category kind is passed on to the first page; nothing else from this fragment's
		// arguments goes with it.
		Bundle lBundle = new Bundle();
		lBundle.putString("CATEGORY_KIND", category_kind);
		
		fragmentAdd(Frag_Tab_Category_Main.newInstance(lBundle));
		
		return root;
	}

	@Override
	public void onApiCall(View root)
	{
	}

	@Override
	public void onWidget(View root)
	{

	}

	@Override
	public void Received(String json, String Tag)
	{
		Log.d(TAG, "Received");
	}

	/**
	 * Unlike fragmentReplace, this does not add to the back stack, so the first page is not undone
	 * by Back into an empty frame.
	 */
	public void fragmentAdd(IFragment to)
	{
		// The child gets this controller, which implements pageGoTo, as its parent.
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_category, to);
		tr.commit();
	}

	public void fragmentReplace(IFragment to)
	{
		to.setParent(this);
		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_category, to);
		tr.addToBackStack(null);
		tr.commit();
	}

	@Override
	public void pageGoTo(String target, Bundle args)
	{
		// A target matching neither constant is ignored, and the current page stays.
		if (target.equals(PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL))
		{
			Product_Controller frag = Product_Controller.newInstance(args);
			fragmentReplace(frag);
		}
		else if(target.equals(PGAE_TAG_CATEGORY))
		{
			Frag_Tab_Category_Main frag = Frag_Tab_Category_Main.newInstance(args);
			fragmentReplace(frag);
		}
	}
}
