/*
 * Binds a list of purchased-product records to list-view rows. Each row shows an icon, a shortened
 * product name, a category name looked up from a code-to-name map, the APK size in MB and the sale
 * price. The list and map given to the constructor are held by reference, so the caller owns them
 * and edits show up on the next getView. The list view only re-queries after notifyDataSetChanged.
 * getView inflates each row once, caches its child views in a holder stored as the view tag, and
 * rebinds recycled rows from that holder.
 */
package com.brametec.koappstore.tab.setting.purchaseInfo.adapter;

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
import com.brametec.koappstore.tab.setting.purchaseInfo.vo.Purchase_Info;

import java.util.ArrayList;
import java.util.HashMap;

public class Purchase_Info_Adapter 
extends BaseAdapter
{


	
	private LayoutInflater mInflater;
    /**
     * Maps a record's category code to the text shown in the row's second line; a code with no
     * entry shows as an empty string.
     */
    private HashMap<String, String> mCategoryData;
    
    
	ArrayList<Purchase_Info> mPurchaseInfoData = new ArrayList<Purchase_Info>();
	
	public Purchase_Info_Adapter( Context aContext, ArrayList<Purchase_Info> aPurchaseInfoData, HashMap<String, String> aCategoryData)
	{
		super();
		
		mInflater = (LayoutInflater)aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		mPurchaseInfoData = aPurchaseInfoData;
		mCategoryData = aCategoryData;
	}
	
	
	
	@Override
	public int getCount() 
	{
		return mPurchaseInfoData.size() ;
	}
	
	
	
	@Override
	public Object getItem(int position) 
	{
		return mPurchaseInfoData.get(position);
	}

	
	
	@Override
	public long getItemId(int position) 
	{
		// Ids are plain positions, so they do not stay with a record when the list is reordered or
		// changed.
		return position;
	}

	
	
	@Override
	public View getView(int position, View aConvertView, ViewGroup aParent) 
	{
		View                                            lConvertView            = aConvertView;
		Purchase_Info_Adapter_ViewHolder     		    lViewHolder             = null;
		
		// A null convert view means there is no row to recycle: inflate with attachToRoot false so
		// the list view adds the row itself, find the child views once, and keep them in the tag
		// for later reuse.
		if (lConvertView == null) 
		{
			lConvertView = mInflater.inflate(R.layout.list_row_tab_setting_purchase_info, aParent, false);
			
			lViewHolder = new Purchase_Info_Adapter_ViewHolder();
			
			lViewHolder.mIcon    = (ImageView)lConvertView.findViewById(R.id.image_list_row_tab_setting_purchase_info_icon);
			lViewHolder.mTitle   = (TextView)lConvertView.findViewById(R.id.text_list_row_tab_setting_purchase_info_title);
			lViewHolder.mDate    = (TextView)lConvertView.findViewById(R.id.text_list_row_tab_setting_purchase_info_date);
			lViewHolder.mSize    = (TextView)lConvertView.findViewById(R.id.text_list_row_tab_home_group_more_size);
			lViewHolder.mPrice = (Button)lConvertView.findViewById(R.id.button_list_row_tab_setting_purchase_info_price);
			
			
			lConvertView.setTag(lViewHolder);
		} 
		else 
		{
			lViewHolder = (Purchase_Info_Adapter_ViewHolder)lConvertView.getTag();
		}
		
		
		Purchase_Info lPurchase_Info = mPurchaseInfoData.get(position);
		String lCategoryName = mCategoryData.get(lPurchase_Info.getProductCategory());
		
		lViewHolder.mIcon.setImageBitmap(lPurchase_Info.getBitmapIcon());
		// The name is cut to at most 10 characters, e.g. "Photo Editor Pro" shows as "Photo Edit".
		lViewHolder.mTitle.setText(lPurchase_Info.getProductNameCut(10)); 
		lViewHolder.mDate.setText( (lCategoryName == null) ? "" : lCategoryName);
		lViewHolder.mSize.setText( String.format("(%s MB)",Util.getMega(lPurchase_Info.getProductApkSize())) );
		lViewHolder.mPrice.setText(lPurchase_Info.getProductPriceSaleToFilter());
		
		
		return lConvertView;
	}
	
	
	
	class Purchase_Info_Adapter_ViewHolder
	{
		public ImageView mIcon     = null;
		public TextView  mTitle    = null;
		public TextView  mDate     = null;
		public TextView  mSize     = null;
		public Button    mPrice  = null;
	}
}
