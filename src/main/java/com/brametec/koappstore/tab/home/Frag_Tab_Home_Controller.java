/*
 * Hosts the home tab's pages in the frame_tab_home container and switches between them.
 * onCreateView picks the first page from the saved partner setting and shows it without a
 * back-stack entry; pageGoTo maps a page-name string to a new fragment and shows it with a
 * back-stack entry, so Back returns to the previous page. It also makes a banner request whose
 * response is only parsed and logged.
 */
package com.brametec.koappstore.tab.home;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Banner;
import com.brametec.koappstore.common.share.SharedPreference;
import com.brametec.koappstore.common.struct.IBodyUPdate;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.product.Product_Controller;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Home_Controller extends IFragment implements ICallback, IBodyUPdate
{
	/**
	 * Page names accepted by pageGoTo; the first three are also the values the partner setting is
	 * compared against.
	 */
	public static final String PAGE_FRAG_TAB_HOME_DEFAULT = "PAGE_FRAG_TAB_HOME_DEFAULT";
    public static final String PAGE_FRAG_TAB_HOME_BIGSTAR = "PAGE_FRAG_TAB_HOME_BIGSTAR";
    public static final String PAGE_FRAG_TAB_HOME_CUBE = "PAGE_FRAG_TAB_HOME_CUBE";
    public static final String PAGE_FRAG_TAB_HOME_GROUP_MORE = "PAGE_FRAG_TAB_HOME_GROUP_MORE";
    public static final String PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL = "PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL";

	FragmentManager _fm = null;

	String TAG = getClass().getSimpleName();

	public static Frag_Tab_Home_Controller newInstance()
	{
		Frag_Tab_Home_Controller f = new Frag_Tab_Home_Controller();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root  = inflater.inflate(R.layout.frag_tab_home_controller, container,false);
		
		// Must be set before fragmentAdd or fragmentReplace runs, since both begin their
		// transaction on _fm.
		_fm = getFragmentManager();
		
		onApiCall(root);
		onWidget(root);

		String lPartnerSettingt = SharedPreference.getSharedPreference(getActivity(), SharedPreference.PARTNER_SETTING);
		// No saved setting falls back to the default page; the value is compared ignoring case,
		// and one matching none of the three names adds no child page.
		if(lPartnerSettingt == null)
		    lPartnerSettingt = PAGE_FRAG_TAB_HOME_DEFAULT;

		if(lPartnerSettingt.equalsIgnoreCase(PAGE_FRAG_TAB_HOME_DEFAULT))
		{
		    fragmentAdd(Frag_Tab_Home_Default.newInstance(null));
		}
		else if(lPartnerSettingt.equalsIgnoreCase(PAGE_FRAG_TAB_HOME_BIGSTAR))
		{
		    fragmentAdd(Frag_Tab_Home_Bigstar.newInstance(null));
		}
		else if(lPartnerSettingt.equalsIgnoreCase(PAGE_FRAG_TAB_HOME_CUBE))
		{
		    fragmentAdd(Frag_Tab_Home_Cube.newInstance(null));
		}

		return root;
	}
	
	@Override
	public void onApiCall(View root) 
	{
	    // The language here is fixed to "ko"; the response reaches only Received, which logs it.
	    Banner.select(this, "ko", "MT21020000", "MT22010000", "");
	}

	@Override
	public void onWidget(View root) 
	{
	    
	}

	@Override
	public void Received(String json,String Tag)
	{
		// A null response is ignored and a parsed one is only logged, with parse errors printed,
		// so nothing here changes the page.
		if(json == null)
		{
		}
		else{
			Log.d(TAG,"Received");
			try
			{
				JSONObject jsonObject = new JSONObject(json);
				JSONObject result = jsonObject.getJSONObject( "resData" );
				JSONObject head = result.getJSONObject( "head" );
				JSONObject body = result.getJSONObject( "body" );
				Log.d(TAG,head.toString());
				Log.d(TAG,body.toString());
				Log.d(TAG,"TAG : " +Tag);
				String method = head.getString("method");
				L.d(TAG,method);
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows the first page with replace and no addToBackStack, so Back cannot undo this step.
	 */
	public void fragmentAdd(IFragment to)
	{
		// setParent is called on each child before its transaction is committed.
		to.setParent(this);

		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_home, to);
		tr.commit();
	}

	public void fragmentReplace(IFragment to)
	{
		to.setParent(this);

		FragmentTransaction tr = _fm.beginTransaction();
		tr.replace(R.id.frame_tab_home, to);
		// Unlike fragmentAdd, the replacement is pushed on the back stack, so Back restores the
		// page shown before it.
		tr.addToBackStack(null);
		tr.commit();
	}

	@Override
	public void pageGoTo(String target, Bundle aBundle)
	{
		IFragment frag;

		// Names are matched case-sensitively, unlike the partner setting in onCreateView, and an
		// unknown target does nothing; the Bundle goes unchanged to the new page, for example
		// GROUP_TYPE for the group-more page or PRODUCT_ID for product detail.
		if(target.equals(PAGE_FRAG_TAB_HOME_DEFAULT))
		{
		    frag = Frag_Tab_Home_Default.newInstance(aBundle);
			fragmentReplace(frag);
		}
		else if(target.equals(PAGE_FRAG_TAB_HOME_BIGSTAR))
        {
            frag = Frag_Tab_Home_Bigstar.newInstance(aBundle);
            fragmentReplace(frag);
        }
        else if(target.equals(PAGE_FRAG_TAB_HOME_CUBE))
        {
            frag = Frag_Tab_Home_Cube.newInstance(aBundle);
            fragmentReplace(frag);
        }
        else if(target.equals(PAGE_FRAG_TAB_HOME_GROUP_MORE))
        {
            frag = Frag_Tab_Home_Group_More.newInstance(aBundle);
            fragmentReplace(frag);
        }
        else if(target.equals(PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL))
        {
            frag = Product_Controller.newInstance(aBundle);
            fragmentReplace(frag);
        }
	}
	
}
