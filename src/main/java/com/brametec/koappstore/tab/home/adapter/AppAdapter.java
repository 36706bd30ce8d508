/*
 * Shows a list of AppInfo entries as rows with a title cut to 8 characters, an icon, a unit price,
 * a sale price and a read-only rating. getView reuses recycled rows through a view holder kept in
 * the row's tag. A missing icon is fetched on an AsyncTask, which stores the bitmap back into the
 * AppInfo so later binds of that app show it without fetching again. The icon view's tag always
 * holds the AppInfo the row currently shows; both the click listener and the finished download
 * read it.
 */
package com.brametec.koappstore.tab.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.downloader.Download;
import com.brametec.koappstore.tab.home.vo.AppInfo;

import java.util.ArrayList;

public class AppAdapter extends BaseAdapter {
	
	/**
	 * Only used in the constructor, to get the inflater service.
	 */
	private Context mContext;
	private LayoutInflater inf;
	
	private ArrayList<AppInfo> mAppList;
	private View.OnClickListener mOnClickProductDetail;
	
	public AppAdapter(Context aContext, ArrayList<AppInfo> aList, View.OnClickListener aOnClickProductDetail) {
		mContext = aContext;
		mAppList = aList;
		mOnClickProductDetail = aOnClickProductDetail;
		
		inf = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	
	@Override
	public int getCount() {
		return mAppList.size();
	}

	@Override
	public Object getItem(int position) {
		return mAppList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View aConvertView, ViewGroup aParent) {
		GroupAdapter_ViewHolder lViewHolder;
        AppInfo lAppInfo;

		if (aConvertView == null) {
			aConvertView = inf.inflate (R.layout.list_row_tab_home_group_app, aParent, false);
			
			lViewHolder = new GroupAdapter_ViewHolder();
			lViewHolder.mTitle = (TextView) aConvertView.findViewById (R.id.list_row_tab_home_group_app_title);
			lViewHolder.mIcon = (ImageView) aConvertView.findViewById (R.id.list_row_tab_home_group_app_icon);
			// Set once per inflated row, since the listener is the same for every app; the app for
			// a click comes from the icon's tag, which is set on each bind.
			lViewHolder.mIcon.setOnClickListener (mOnClickProductDetail);
			lViewHolder.mPriceUnit = (TextView) aConvertView.findViewById (R.id.list_row_tab_home_group_app_text_price_unit);
			lViewHolder.mPriceSale = (TextView) aConvertView.findViewById (R.id.list_row_tab_home_group_app_text_price_sale);
			lViewHolder.mRating = (RatingBar) aConvertView.findViewById (R.id.list_row_tab_home_group_app_rating);
			// Display-only, so touching the bar cannot change the shown rating.
			lViewHolder.mRating.setIsIndicator(true);

			aConvertView.setTag (lViewHolder);
		}
		else {
			lViewHolder = (GroupAdapter_ViewHolder) aConvertView.getTag();
		}
		
		lAppInfo = mAppList.get (position);

		// 아이콘이 아직 없으면 비동기로 내려받음
		if (lAppInfo.getBitmapIcon() == null) {
			new AsyncIconDownload (lViewHolder.mIcon).execute (lAppInfo);
		}
		else {
			lViewHolder.mIcon.setImageBitmap (lAppInfo.getBitmapIcon());
		}
		
		// Set on the UI thread before the download's onPostExecute can run, so that method
		// compares against the app this row shows now.
		lViewHolder.mIcon.setTag (lAppInfo);
		lViewHolder.mTitle.setText (lAppInfo.getProductNameCut (8));
		lViewHolder.mPriceUnit.setText (lAppInfo.getProductPriceUnit());
		lViewHolder.mPriceSale.setText (lAppInfo.getProductPriceSaleToFilter());
		lViewHolder.mRating.setRating (lAppInfo.getProductRatingAverageToFloat());
		
		return aConvertView;
	}
	
	/**
	 * The ImageView is fixed at construction, and the AppInfo is recorded in doInBackground;
	 * onPostExecute uses both to apply the bitmap only if the row still shows that app.
	 */
	private class AsyncIconDownload extends AsyncTask <AppInfo, Void, Bitmap> {
		private ImageView mIcon;
		private AppInfo mAppInfo;
		
		public AsyncIconDownload (ImageView aIcon) {
			this.mIcon = aIcon;
		}

		@Override
		protected Bitmap doInBackground (AppInfo... params) {
			AppInfo lAppInfo = params [0];
			mAppInfo = lAppInfo;
			// Writing the bitmap into the AppInfo is what lets the next getView for this app take
			// the cached branch instead of starting another download.
			lAppInfo.setBitmapIcon (Download.ImageFromURL ("http://appstore.example:20091/upload/product/image/" + lAppInfo.getProductImageList()));
			return lAppInfo.getBitmapIcon();
		}
		
		@Override
		protected void onPostExecute (Bitmap result) {
			// A row recycled meanwhile for another app carries that app as the icon's tag; its icon
			// is left alone.
			if (mIcon.getTag() == mAppInfo)
				mIcon.setImageBitmap (result);
		}
	}
	
	/**
	 * Caches the row's child views so a recycled row skips findViewById.
	 */
	class GroupAdapter_ViewHolder {
		public TextView mTitle;
		public ImageView mIcon;
		public TextView mPriceUnit;
		public TextView mPriceSale;
		public RatingBar mRating;
		public LinearLayout ll;
	}
}
