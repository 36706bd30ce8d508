package com.brametec.koappstore.tab.home.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brametec.koappstore.R;
import com.brametec.koappstore.tab.home.vo.BannerInfo;

import java.util.ArrayList;

/**
 * Pages banner images. The selector layout holds one indicator per banner, and the one for the
 * current page is highlighted.
 */
public class BannerAdpater extends PagerAdapter {
	
	private LayoutInflater mInflater;
	private ViewPager mViewPager;
	private LinearLayout mSelectorLayout;
	
	private ArrayList<BannerInfo> mBannerData; // 배너 정보를 담기 위한 데이터
	private View.OnClickListener mOnClickImage; // 이미지가 클릭되었을때
	
	public BannerAdpater(Context aContext, ArrayList<BannerInfo> aBannerList, LinearLayout aLayout, View.OnClickListener aOnClickImage) {
		mInflater = LayoutInflater.from (aContext);
		mBannerData = aBannerList;
		mSelectorLayout = aLayout;
		mOnClickImage = aOnClickImage;
	}
	
	@Override
	public int getCount() {
		return mBannerData.size();
	}
	
	@Override
	public Object instantiateItem (View pager, int position) {
		// The pager is kept so finishUpdate can read the current page.
		mViewPager = (ViewPager) pager;
		
		View lPageView = mInflater.inflate (R.layout.pager_row_tab_home_banner, null);
		ImageView lImage = (ImageView) lPageView.findViewById (R.id.pager_row_tab_home_banner_image);
		
		BannerInfo lBannerInfo = mBannerData.get (position);
		// Without a bitmap, the image keeps whatever the layout defines.
		if (lBannerInfo.getBitmapImage() != null) {
			lImage.setImageBitmap (lBannerInfo.getBitmapImage());
		}
		
		lImage.setTag (lBannerInfo);
		lImage.setOnClickListener (mOnClickImage);
		// The index only affects child order, not the page position.
		mViewPager.addView (lPageView, 0);
		
		return lPageView;
	}
	
	@Override
	public void destroyItem (View pager, int position, Object view) {
		((ViewPager) pager).removeView ((View) view);
	}
	
	@Override
	public boolean isViewFromObject (View pager, Object obj) {
		return pager == obj;
	}

	@Override
	public void restoreState (Parcelable p, ClassLoader c) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate (View container) {

	}

	@Override
	public void finishUpdate (View container) {
		// Every selector child must be an ImageView, and the current page index must exist as a
		// child. All indicators are reset before the current one is set; with no banners no page
		// was instantiated, mViewPager is still null and there is no indicator to set.
		for (int n = 0; n < mSelectorLayout.getChildCount(); n++) {
			((ImageView) mSelectorLayout.getChildAt (n)).setBackgroundResource (R.drawable.ka_m_ban_btn);
		}
		if (mViewPager != null)
			((ImageView) mSelectorLayout.getChildAt (mViewPager.getCurrentItem())).setBackgroundResource (R.drawable.ka_m_ban_btn_over);
	}
}
