/*
 * Supplies banner pages to a ViewPager and keeps a row of indicator images in step with the
 * current page. instantiateItem inflates a page showing the product bitmap of the banner at that
 * position and adds it to the pager. A page click copies that banner's product id into the shared
 * categoryVO before passing the click to the outer listener. finishUpdate then redraws the
 * indicators, and it needs the pager reference that instantiateItem records.
 */
package com.brametec.koappstore.tab.category.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brametec.koappstore.R;
import com.brametec.koappstore.tab.category.vo.CategoryVO;

import java.util.ArrayList;

public class Product_BannerAdpater extends PagerAdapter{

	private LayoutInflater mInflater;
	private ArrayList<CategoryVO> mBannerList;

	private LinearLayout mSelectorLayout;
	private ViewPager mViewPager;

	/**
	 * Overwritten with the position of each page as it is created.
	 */
	int pos=0;
	View.OnClickListener listener;
	CategoryVO categoryVO;
	public Product_BannerAdpater(Context aContext,
							  ArrayList<CategoryVO> aBannerList ,
							  LinearLayout aLayout,View.OnClickListener newListener,
							  CategoryVO newCategoryVO){
		mInflater = LayoutInflater.from(aContext);
		mBannerList = aBannerList;
		mSelectorLayout = aLayout;
		listener = newListener;
		categoryVO = newCategoryVO;

	}

	@Override
	public int getCount(){
		return mBannerList.size();
	}

	/**
	 * The page view itself is returned as the key object, which isViewFromObject relies on. It
	 * also records the pager for finishUpdate.
	 */
	public Object instantiateItem(View aPager, final int aPosition){

		mViewPager = (ViewPager) aPager;
		pos = aPosition;
		View lPageView = mInflater.inflate(
				R.layout.pager_row_tab_home_banner, null);

		ImageView frag_tab_home_banner_icon = (ImageView) lPageView
				.findViewById(R.id.pager_row_tab_home_banner_image);

		frag_tab_home_banner_icon
				.setImageBitmap(mBannerList.get(aPosition).getProduct_im());

		frag_tab_home_banner_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// aPosition is final and captured, so each page reports its own banner even after
				// later pages are created.
				categoryVO.setProductId(mBannerList.get(aPosition).getProductId());
				listener.onClick(v);
			}
		});


		((ViewPager) aPager).addView(lPageView, 0);

		return lPageView;
	}

	@Override
	public void destroyItem(View aPager, int aPosition, Object aView) {
		((ViewPager) aPager).removeView((View) aView);
	}

	@Override
	public boolean isViewFromObject(View aView, Object aObject) {
		// Matches because instantiateItem returns the page view as its key.
		return aView == aObject;
	}

	@Override
	public void restoreState(Parcelable aState, ClassLoader aLoader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so restoreState has nothing to restore.
		return null;
	}

	@Override
	public void startUpdate(View aView) {
	}

	@Override
	public void finishUpdate(View aView) {
		// Every indicator is reset first, then only the current item's is highlighted. This needs
		// one ImageView child per banner in mSelectorLayout. With no banners no item was
		// instantiated, so mViewPager is still null and nothing is highlighted.
		for (int n = 0; n < mSelectorLayout.getChildCount(); n++) {
			((ImageView)mSelectorLayout.getChildAt(n))
				.setBackgroundResource(
						R.drawable.ka_m_ban_btn);
		}

		if (mViewPager != null)
			((ImageView)mSelectorLayout.getChildAt(mViewPager.getCurrentItem()))
				.setBackgroundResource(R.drawable.ka_m_ban_btn_over);
	}
}
