/*
 * Shows a list of AppInfo entries as "more" rows with an icon, a name cut to 15 characters, a
 * company label, the APK size and the sale price on a button. The company label is looked up by
 * the app's category code in a map given at construction, falling back to a string resource when
 * there is no entry. No icon is fetched here: the row shows whatever bitmap the AppInfo already
 * holds, which may be null. Rows are recycled through a view holder kept in the row's tag. The
 * icon's tag carries the AppInfo for the shared click listener.
 */
package com.brametec.koappstore.tab.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.util.Util;
import com.brametec.koappstore.tab.home.vo.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupMore_Adapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	
	private ArrayList<AppInfo> mAppData; // APP 정보
	/**
	 * Keys are category codes, and values are the company names shown in each row.
	 */
	private HashMap<String, String> mCategoryData; // 카테고리 정보
	private View.OnClickListener mOnClickProductDetail; // 상품 클릭 기능을 위함

	public GroupMore_Adapter(Context aContext, ArrayList<AppInfo> aAppData, HashMap<String, String> aCategoryData, View.OnClickListener aOnClickProductDetail) {
		mContext = aContext;
		mInflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mOnClickProductDetail = aOnClickProductDetail;
		
		mAppData = aAppData;
		mCategoryData = aCategoryData;
	}

	@Override
	public int getCount() {
		return mAppData.size();
	}

	@Override
	public Object getItem(int position) {
		return mAppData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View aConvertView, ViewGroup aParent) {
		GroupMore_ViewHolder lViewHolder;
        AppInfo lAppInfo;
        String lCompany;

		if (aConvertView == null) {
			aConvertView = mInflater.inflate (R.layout.list_row_tab_home_group_more, aParent, false);
			
			lViewHolder = new GroupMore_ViewHolder();
			
			lViewHolder.mIcon = (ImageView) aConvertView.findViewById (R.id.image_list_row_tab_home_group_more_icon);
			// Attached once when the row is inflated; which app was clicked is read from the
			// icon's tag on each bind.
			lViewHolder.mIcon.setOnClickListener (mOnClickProductDetail);
			lViewHolder.mName = (TextView) aConvertView.findViewById (R.id.text_list_row_tab_home_group_more_name);
			lViewHolder.mCompany = (TextView) aConvertView.findViewById (R.id.text_list_row_tab_home_group_more_company);
			lViewHolder.mSize = (TextView) aConvertView.findViewById(R.id.text_list_row_tab_home_group_more_size);
			lViewHolder.mPriceSale = (Button) aConvertView.findViewById (R.id.button_list_row_tab_home_group_more_price);
			
			aConvertView.setTag (lViewHolder);
		}
		else {
			// A recycled row already has its holder in the tag, so its child views are reused as
			// they are.
			lViewHolder = (GroupMore_ViewHolder) aConvertView.getTag();
		}
		
		// 해당 포지션의 APP 정보를 가져옴
		lAppInfo = mAppData.get (position);

		// 해당 APP 정보에서 카테고리 코드를 통해 회사명을 가져옴
		lCompany = mCategoryData.get (lAppInfo.getProductCategory());

		// 아이콘 생성
		lViewHolder.mIcon.setImageBitmap (lAppInfo.getBitmapIcon());
		
		// 상품 클릭 기능을 위한 데이터 삽입
		lViewHolder.mIcon.setTag (lAppInfo);
		
		lViewHolder.mName.setText (lAppInfo.getProductNameCut (15));
		// A null lookup, from a code missing from the map or mapped to null, shows the resource's
		// "others" text instead.
		lViewHolder.mCompany.setText (lCompany == null ? mContext.getResources().getString (R.string.groupmore_adapter_others) : lCompany);
		// Whatever Util.getMega returns is placed into the pattern; a result of 3.2 shows as "(3.2
		// MB)".
		lViewHolder.mSize.setText (String.format ("(%s MB)", Util.getMega (lAppInfo.getProductApkSize())));
		lViewHolder.mPriceSale.setText (lAppInfo.getProductPriceSaleToFilter());
		
		return aConvertView;
	}
	
	/**
	 * Holds the row's child views so getView does not search for them again on a recycled row.
	 */
	class GroupMore_ViewHolder {
		public ImageView mIcon;
		public TextView mCompany;
		public TextView mName;
		public TextView mSize;
		public Button mPriceSale;
	}
}
