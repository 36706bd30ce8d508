/*
 * Turns a list of NoticeInfo into rows for the notice ListView. It holds the list object it is
 * given, so items its owner adds show up after notifyDataSetChanged. getView inflates a row once,
 * keeps its widgets in a ViewHolder stored as the row's tag, and fills them on every call. Each
 * row shows a title, a date and content, and the content part is visible only while the item's
 * selected flag is set. The background image depends on whether the row is first, last or in
 * between, and the title area carries the item as its tag for the click listener passed in.
 */
package com.brametec.koappstore.tab.setting.notice.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.tab.setting.notice.vo.NoticeInfo;

import java.util.ArrayList;

public class Notice_Adapter extends BaseAdapter
{
	/**
	 * The constructor replaces this empty list with its argument, and getCount, getItem and
	 * getView all read that argument.
	 */
	private ArrayList<NoticeInfo> mNoticeData = new ArrayList<NoticeInfo>();
	private LayoutInflater mInflater; 
	private View.OnClickListener mOnClickNoticeTitle = null;
	
	public Notice_Adapter(Context aContext, ArrayList<NoticeInfo> aNoticeData, View.OnClickListener aOnClickNoticeTitle)
	{
		mInflater = (LayoutInflater)aContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mNoticeData = aNoticeData;
		mOnClickNoticeTitle = aOnClickNoticeTitle;
	}

	@Override
	public int getCount() {
		return mNoticeData.size();
	}

	@Override
	public Object getItem(int position) {
		return mNoticeData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, which stays the same for a row as long as rows are only
		// added at the end.
		return position;
	}

	@Override
	public View getView(int position, View aConvertView, ViewGroup aParent)
	{	
		Notice_Adapter_ViewHolder lViewHolder;
		
		//----------------------------------------------------
		//-- ViweHolder에 위젯을 저장하기
		if (aConvertView == null)
		{
			aConvertView = mInflater.inflate(R.layout.list_row_tab_setting_notice, aParent, false);
			lViewHolder = new Notice_Adapter_ViewHolder();			
			lViewHolder.mTitle = (TextView)aConvertView.findViewById(R.id.list_row_tab_setting_notice_title);
			lViewHolder.mDate = (TextView)aConvertView.findViewById(R.id.list_row_tab_setting_notice_date);
			lViewHolder.mContent = (TextView)aConvertView.findViewById(R.id.list_row_tab_setting_notice_content);
			lViewHolder.mTitleLayout = (RelativeLayout)aConvertView.findViewById(R.id.list_row_tab_setting_notice_title_layout);
			lViewHolder.mBodyLayout = (RelativeLayout)aConvertView.findViewById(R.id.list_row_tab_setting_notice_body_layout);
			lViewHolder.mBackground = (ImageView)aConvertView.findViewById(R.id.list_row_tab_setting_notice_image_bg);
			lViewHolder.mIndicator = (ImageView)aConvertView.findViewById(R.id.list_row_tab_setting_notice_image_indicator);
			lViewHolder.mTitleLayout.setOnClickListener(mOnClickNoticeTitle);
			aConvertView.setTag(lViewHolder);
		}
		else
			lViewHolder = (Notice_Adapter_ViewHolder)aConvertView.getTag();
		
		
		//----------------------------------------------------
		//-- ViweHolder에 저장된 위젯에 데이터 할당하기
		NoticeInfo lNotice = mNoticeData.get(position);		
		// Written on every call, because a recycled holder may have shown another position before.
		lViewHolder.mPosition = position;
		lViewHolder.mTitle.setText(lNotice.getNoticeTitle());
		lViewHolder.mDate.setText(lNotice.getNoticeDate());
		lViewHolder.mContent.setText(lNotice.getNoticeContents());
		// The tag is set again on each bind, so a recycled title layout hands the click listener
		// the item it now shows.
		lViewHolder.mTitleLayout.setTag(lNotice);
		
		if(lNotice.getIsSelected() == true)
		{
			lViewHolder.mBodyLayout.setVisibility(View.VISIBLE);
			lViewHolder.mIndicator.setImageResource(R.drawable.ka022_icon_bottom);
		}
		else
		{
			lViewHolder.mBodyLayout.setVisibility(View.GONE);
			lViewHolder.mIndicator.setImageResource(R.drawable.ka022_icon_right);
		}
		
		// For example, with five rows 0 gets the top image, 1 to 3 the middle and 4 the bottom. A
		// single row is both first and last and gets the top image. When more rows are added, the
		// old last row turns middle the next time it is bound.
		if(lViewHolder.mPosition == 0)
		{
			lViewHolder.mBackground.setImageResource(R.drawable.ka022_bar_t);
		}
		else if(lViewHolder.mPosition == (mNoticeData.size() - 1))
		{
			lViewHolder.mBackground.setImageResource(R.drawable.ka022_bar_b);
		}
		else
		{
			lViewHolder.mBackground.setImageResource(R.drawable.ka022_bar_m);
		}
		
		return aConvertView;
	}

	

	public class Notice_Adapter_ViewHolder
	{
		public int mPosition = 0;
		public RelativeLayout mTitleLayout = null;
		public RelativeLayout mBodyLayout = null;
		
		public TextView mTitle = null;
		public TextView mDate = null;
		public TextView mContent = null;
		
		public ImageView mBackground = null;
		public ImageView mIndicator = null;
	}
	
}
