/*
 * Shows one category as a banner pager with a row of selector dots above a product list, which
 * loads in ranges and ends in a "more" footer. onCreateView queues the loading dialog, builds the
 * widgets, then requests banners and the first product range. Received parses each response by its
 * tag and posts the result as a Message to PlayHandler, whose handle methods change the list,
 * pager and dialog on the handler's thread. start, end, page and count are shared by Received,
 * handle1 and the more button to drive paging. onWidget has to run before any response is handled,
 * since the handle methods use the lists, adapter and footer it creates.
 */
package com.brametec.koappstore.tab.category;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.api.ICallback;
import com.brametec.koappstore.common.apicall.Banner;
import com.brametec.koappstore.common.apicall.Product;
import com.brametec.koappstore.common.struct.IFragment;
import com.brametec.koappstore.common.util.L;
import com.brametec.koappstore.common.util.LocalLanguage;
import com.brametec.koappstore.common.util.Util;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.common.view.LoadingDialog;
import com.brametec.koappstore.downloader.Download;
import com.brametec.koappstore.tab.category.adapter.Category_Adapter;
import com.brametec.koappstore.tab.category.adapter.Product_BannerAdpater;
import com.brametec.koappstore.tab.category.vo.CategoryVO;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Tab_Category_Main extends IFragment implements ICallback
{
	String TAG = getClass().getSimpleName();

	FragmentManager _fm;
	LinearLayout lSelectorLayout;

	View root;
	LoadingDialog dialog;

	private ListView category_list;

	private ArrayList<CategoryVO> mCategory;
	private Category_Adapter mCategoryAdapter = null;
	private LayoutInflater inflater;
	
	private CategoryVO categoryVO;
	/**
	 * Maps category codes to localized titles; it supplies both the page title and each product's
	 * detail title.
	 */
	private Map<String, String> category_nm;
	
	private TextView more_tx;
	private View view;
	
	/**
	 * start and end are the range sent with a product request, page is where the next range
	 * begins, and count is the total reported by the server.
	 */
	private int start = 0;
	private int end = 10;
	private int page = 0;
	private int count = 0;
	
	private ArrayList<CategoryVO> mBannerList;
    public ViewPager mBannerPager;
	
	Context context;
	
	private ImageButton iMore;
	private RelativeLayout rMore;
	
	String category_kind ="";

	public static Frag_Tab_Category_Main newInstance(Bundle b)
	{
		Frag_Tab_Category_Main f = new Frag_Tab_Category_Main();
		// Kept as the fragment's own arguments, so a recreated page reads the bundle it was made with.
		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		category_kind = getArguments().getString("CATEGORY_KIND");
		category_nm = new HashMap<String, String>();
		category_nm.put("MT05013300", getResources().getString(R.string.frag_tab_home_cate_child_title));
		category_nm.put("MT05012100", getResources().getString(R.string.frag_tab_home_cate_enter_title));
		category_nm.put("MT05010200", getResources().getString(R.string.frag_tab_home_cate_edu_title));
		category_nm.put("MT05013400", getResources().getString(R.string.frag_tab_home_cate_util_title));
		
		// Kept for the handle methods, which need it for resources and for new views.
		context = getActivity();
		
		L.d(TAG, "catagory_kind, " + category_kind);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		L.d(TAG, "onCreateView");

		root = inflater.inflate(R.layout.frag_tab_category_main, container, false);
		_fm = getFragmentManager();
		dialog = new LoadingDialog(getActivity());
		// Only queued here, so the dialog starts when the handler processes message 0; that is
		// still before any response message, because it is queued first.
		sendMessage(0,null);

		onWidget(root);
		// Runs after onWidget so that a response always finds the list, adapter and footer already
		// built.
		onApiCall(root);

		return root;
	}

	@Override
	public void onApiCall(View root)
	{
		Banner.select(this, LocalLanguage.getLocalLanguage(), "MT21020000", "MT22010000", "Banner");
		// The "Product" tag sends the response into the product branch of Received; any other tag,
		// such as "Banner", is parsed as banners.
		Product.selectAll(this, "",LocalLanguage.getLocalLanguage(), "", "", "", "MT05010000", category_kind,""+start,""+end, "Product");
	}

	@Override
	public void onWidget(View root)
	{
		TextView title = (TextView) root.findViewById(R.id.frag_title_tv);
		// The title is looked up by the kind given in the arguments.
		title.setText(category_nm.get(category_kind).toString());
		
		mCategory = new ArrayList<CategoryVO>();
		mBannerList = new ArrayList<CategoryVO>();
		// A new view's list is empty, so paging starts again at the first range.
		start = 0;
		end = 10;
		page = 0;
		categoryVO = new CategoryVO();
		lSelectorLayout = (LinearLayout)root.findViewById(R.id.list_row_tab_home_group_banner_selector);
		category_list = (ListView) root.findViewById(R.id.category_list);
		

		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.list_more, null, false);	
		rMore = (RelativeLayout) view.findViewById(R.id.list_more);
        iMore = (ImageButton) view.findViewById(R.id.more_ibtn);
        more_tx = CustomFont.CreateTextView(getActivity(), view, R.id.more_tx, CustomFont.STYLE_BOLD);
        iMore.setOnClickListener(onItemLayClickEvent);
        
        // The adapter holds mCategory itself, so handle1 only appends and notifies. The same
        // categoryVO goes to both adapters and is read by the click listener for the product id.
        mCategoryAdapter = new Category_Adapter(getActivity(), mCategory, onItemLayClickEvent, categoryVO);
		
        // The footer is added before setAdapter, as older Android versions require, and is passed
        // as not selectable. It stays hidden until a response shows there is more to load.
        category_list.addFooterView(view, null, false);
        rMore.setVisibility(View.INVISIBLE);
        category_list.setAdapter(mCategoryAdapter);
	}

	@Override
	public void Received(String json, String Tag)
	{
		L.d(TAG, "Received");

		try
		{
			L.d(TAG, "TAG : "+Tag);
			if(json != null)
			{
				JSONObject result = new JSONObject(json);

				JSONObject resData = result.getJSONObject("resData");
				// The result is not kept, but a response without head throws and ends in message
				// 3, like a bad response.
				resData.getJSONObject("head");
				JSONObject body = resData.getJSONObject("body");
				if (Tag.equals("Product"))
				{
					count = body.getInt("count");
					// start and end keep the range just received, page is where the next one
					// begins: the first response gives start 0, end 10 and page 11, the second
					// start 11, end 21 and page 22.
					start = page;
					end = page+10;
					JSONArray json_array = body.getJSONArray("list");
					ArrayList<CategoryVO> list = new ArrayList<CategoryVO>();
					for (int i = 0; i < json_array.length(); i++)
					{
						JSONObject item = (JSONObject) json_array.get(i);
						CategoryVO vo = new CategoryVO();
						vo.setProductId(item.getString("productId"));
						vo.setCost(Util.getMoneyFormat(item.getString("productPriceSale")));
						// A product whose category is not in category_nm gets a null detail title.
						vo.setDetail_title(category_nm.get(item.getString("productCategory")));
						vo.setTitle(item.getString("productName"));
						vo.setProductImageList(item.getString("productImageList"));
						vo.setSize(Util.getMega(item.getString("productApkSize")));
						list.add(vo);
						
						L.d(TAG, "productImageIcon : "+item.getString("productImageList"));
					}
					
					L.d(TAG, "mCategory : " + mCategory.size());
					page = page + 11;
					sendMessage(1, list);
				}
				else
				{
					// Banners replace the previous list (in handle2, on the main thread), while
					// products are appended to mCategory.
					JSONArray json_array = body.getJSONArray("list");
					ArrayList<CategoryVO> list = new ArrayList<CategoryVO>();
					for (int i = 0; i < json_array.length(); i++)
					{
						JSONObject item = (JSONObject) json_array.get(i);
						CategoryVO vo = new CategoryVO();
						vo.setProductId(item.getString("bannerUrl"));
						// Each banner image is downloaded here, one per item, before the list is
						// posted.
						vo.setProduct_im(Download.ImageFromURL("http://store.example:20091/upload/banner/"+item.getString("bannerImage")));
						list.add(vo);

						// just print
						Iterator<String> itr = item.keys();
						while (itr.hasNext())
						{
							String key = itr.next();
							String value = item.getString(key);
							System.out.println(key + " >>> " + value);
						}
						System.out.println("==========================");
					}
					sendMessage(2, list);
				}
			}
			else
			{
				// A null response only stops the loading dialog; lists and footer stay as they
				// were.
				sendMessage(3, null);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Like a null response, one that cannot be read only stops the loading dialog.
			sendMessage(3, null);
		}
	}

	private void sendMessage(int aWhat, Object aObj)
	{
		// obtainMessage takes a pooled Message already aimed at mHandler.
		Message m = mHandler.obtainMessage();
		m.what = aWhat;
		m.obj = aObj;
		mHandler.sendMessage(m);
	}

	/**
	 * Created along with the fragment, so messages are delivered on the thread that constructed
	 * it.
	 */
	PlayHandler mHandler = new PlayHandler(this);

	public void handle0(Message msg)
	{
		dialog.start();
	}
	
	public void handle3(Message msg)
	{
		dialog.stop();
	}
	
	public void handle1(Message msg)
	{
		mCategory.addAll((ArrayList<CategoryVO>) msg.obj);
		mCategoryAdapter.notifyDataSetChanged();
		// After the first response with a count of 25, this reads "(10/25)".
		more_tx.setText(context.getResources().getString(R.string.frag_tab_category_more)+"("+end+"/"+count+")");
		
		// With count 25, page is 11 and then 22, so the footer shows both times. After the third
		// response page is 33 and the footer is hidden.
		if(page < count)
			rMore.setVisibility(View.VISIBLE);
		else
			rMore.setVisibility(View.INVISIBLE);
		
		dialog.stop();
	}
	
	public void handle2(Message msg)
	{
		// Old dots are removed and one 30x30 dot is added per banner, so the dots always match the
		// number of banners.
		lSelectorLayout.removeAllViews();
		mBannerList.clear();
		mBannerList.addAll((ArrayList<CategoryVO>) msg.obj);
		dialog.stop();
		for(int n = 0; n<mBannerList.size(); n++)
        {
        	ImageView lImageView = new ImageView(context);
            lImageView.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
            lImageView.setBackgroundResource(R.drawable.ic_launcher);
            lSelectorLayout.addView(lImageView);
        }
		
		mBannerPager = (ViewPager)root.findViewById(R.id.list_row_tab_home_group_banner_pager);
		// The pager adapter gets the dot row, the click listener and the shared categoryVO.
		mBannerPager.setAdapter(new Product_BannerAdpater(context,mBannerList,lSelectorLayout,onItemLayClickEvent,categoryVO));
        mBannerPager.setCurrentItem(0);

	}

	/**
	 * Holds the fragment only weakly, so queued messages do not keep it alive; once it is
	 * collected, messages are dropped. Codes other than 0 to 3 are ignored.
	 */
	public static class PlayHandler extends Handler
	{
		WeakReference<Frag_Tab_Category_Main> mFragment;

		PlayHandler(Frag_Tab_Category_Main fragment)
		{
			mFragment = new WeakReference<Frag_Tab_Category_Main>(fragment);
		}
		@Override
		public void handleMessage(Message msg)
		{
			Frag_Tab_Category_Main fragment = mFragment.get();
			if (fragment != null)
			{
				switch (msg.what)
				{
				case 0 :
					fragment.handle0(msg);
					break;
				case 1 :
					fragment.handle1(msg);
					break;
				case 2 :
					fragment.handle2(msg);
					break;
				case 3 :
					fragment.handle3(msg);
					break;
				}
			}
		}
	}
	
	View.OnClickListener onItemLayClickEvent = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Clicks from the list rows, the footer button and banner pages arrive here and are
			// told apart by view id.
			switch (v.getId())
			{
			case R.id.category_rel :
				L.d(TAG, "rl click");
				Bundle bundle = new Bundle();
				bundle.putString("PRODUCT_ID", categoryVO.getProductId());
				// This literal must match the parent's PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL, or
				// pageGoTo does nothing.
				_update.pageGoTo("PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL", bundle);
				break;
			case R.id.more_ibtn :
				L.d(TAG, "more_ibtn");
				// Requests the next range, which begins at page.
				start = page;
				end = page+10;
				// onApiCall asks for the banners again as well, so each "more" also replaces the
				// banner list.
				onApiCall(root);
				break;
			case R.id.pager_row_tab_home_banner_image :
				L.d(TAG, "pager_row_tab_home_banner_image click");
				Bundle bundle1 = new Bundle();
				bundle1.putString("PRODUCT_ID", categoryVO.getProductId());
				_update.pageGoTo("PAGE_FRAG_TAB_HOME_PRODUCT_DETAIL", bundle1);
				break;
			}
		}
	};
}
