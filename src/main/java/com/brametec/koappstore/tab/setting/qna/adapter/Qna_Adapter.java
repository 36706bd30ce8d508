/*
 * Binds a list of QnaInfo entries to expandable rows, each a clickable title bar above a body with
 * an answer part and a question part. The constructor's list and click listener are kept by
 * reference. getView inflates a row only when no recycled view is offered, caches its widgets in a
 * holder stored as the row's tag, then rebinds every widget for the requested position. The title
 * bar's tag is set to the current entry so the shared listener can tell which entry was tapped.
 */
package com.brametec.koappstore.tab.setting.qna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.tab.setting.qna.vo.QnaInfo;

import java.util.ArrayList;

public class Qna_Adapter extends BaseAdapter
{
	private Context mContext = null;
	private LayoutInflater mInflater;
	/**
	 * Replaced by the constructor's list, so getCount and getView always see the caller's current
	 * contents.
	 */
	private ArrayList<QnaInfo> mQnaData = new ArrayList<QnaInfo>();
	/**
	 * Attached once to each row's title layout at inflation; recycled rows keep it.
	 */
	private View.OnClickListener mOnClickQna = null;

	/**
	 * Caches the row's widgets so findViewById runs only when a row is inflated.
	 */
	public class Qna_Adapter_ViewHolder
	{
		public TextView mType;
		public TextView mTitle;
		public TextView mDateCreate;
		public TextView mContentAnswer;
		public TextView mContentQuestion;
		
		public int mPosition = 0;
		
		public RelativeLayout mTitleLayout = null;
		public LinearLayout mBodyLayout = null;
		/**
		 * Answer part of the body, hidden for entries whose answered flag is not Y.
		 */
		public LinearLayout mBodyLayout1 = null;
		public TextView mDateAnswer = null;
		/**
		 * Question part of the body; its visibility is never changed here, so it shows whenever
		 * the body does.
		 */
		public LinearLayout mBodyLayout2 = null;
		public TextView mDateQuestion = null;
		public ImageView mIndicator = null;
	}
	
	/**
	 * aContext is used at once for the inflater, and aQnaData must not be null because getCount
	 * calls size on it.
	 */
	public Qna_Adapter( Context aContext, ArrayList<QnaInfo> aQnaData, View.OnClickListener aOnClickQna )
	{
		mContext = aContext;
		mInflater = (LayoutInflater)aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mQnaData = aQnaData;
		mOnClickQna = aOnClickQna;
	}
	
	@Override
	public int getCount()
	{
		return mQnaData.size();
	}

	@Override
	public Object getItem(int aPosition)
	{
		return mQnaData.get(aPosition);
	}

	@Override
	public long getItemId(int aPosition)
	{
		return aPosition;
	}

	@Override
	public View getView(int aPosition, View aConvertView, ViewGroup aParent)
	{
		View lView = aConvertView;
		Qna_Adapter_ViewHolder lViewHolder = null;
		
		if(lView == null)
		{
			// Inflate Qna list layout
			lView = mInflater.inflate(R.layout.list_row_tab_setting_qna, aParent, false);
			
			// Create view holder
			lViewHolder = new Qna_Adapter_ViewHolder();
			
			// Keep each widget
			lViewHolder.mTitleLayout = (RelativeLayout)lView.findViewById(R.id.layout_list_row_tab_setting_qna_title);
			lViewHolder.mType = (TextView)lView.findViewById(R.id.list_row_tab_setting_qna_text_type);
			lViewHolder.mTitle = (TextView)lView.findViewById(R.id.list_row_tab_setting_qna_text_title);
			lViewHolder.mDateCreate = (TextView)lView.findViewById(R.id.list_row_tab_setting_qna_text_date);
			
			lViewHolder.mBodyLayout = (LinearLayout)lView.findViewById(R.id.layout_list_row_tab_setting_qna_body);
			lViewHolder.mBodyLayout1 = (LinearLayout)lView.findViewById(R.id.layout_list_row_tab_setting_qna_body_1);
			lViewHolder.mDateAnswer = (TextView)lView.findViewById(R.id.list_row_tab_setting_qna_text_answer_date);
			lViewHolder.mContentAnswer = (TextView)lView.findViewById(R.id.text_list_row_tab_setting_qna_content_answer);
			
			lViewHolder.mBodyLayout2 = (LinearLayout)lView.findViewById(R.id.layout_list_row_tab_setting_qna_body_2);
			lViewHolder.mDateQuestion = (TextView)lView.findViewById(R.id.list_row_tab_setting_qna_text_question_date);
			lViewHolder.mContentQuestion = (TextView)lView.findViewById(R.id.text_list_row_tab_setting_qna_content_question);
			
			lViewHolder.mIndicator = (ImageView)lView.findViewById(R.id.list_row_tab_setting_qna_image_indicator);
			
			// Set listener
			lViewHolder.mTitleLayout.setOnClickListener(mOnClickQna);
			
			// Add view holder to layout
			lView.setTag(lViewHolder);
		}
		else
		{
			// A recycled row already has its holder and listener; the cast assumes every convert
			// view was made by this adapter.
			lViewHolder = (Qna_Adapter_ViewHolder)lView.getTag();
		}
				
		// Get one of Qna data from array
		QnaInfo lQnaInfo = mQnaData.get(aPosition);
		
		// Reset on every bind because a recycled title layout would otherwise still carry its
		// previous entry, and the listener would act on the wrong one.
		lViewHolder.mTitleLayout.setTag(lQnaInfo);
		lViewHolder.mPosition = aPosition;

		// Assign to each widget
		lViewHolder.mTitle.setText(lQnaInfo.getNoticeTitle());
		lViewHolder.mDateCreate.setText(lQnaInfo.getCreateDate());
		
		lViewHolder.mDateAnswer.setText(lQnaInfo.getNoticeAnswerDate());
		lViewHolder.mContentAnswer.setText(lQnaInfo.getNoticeAnswer());
		
		lViewHolder.mDateQuestion.setText(lQnaInfo.getNoticeDate());
		lViewHolder.mContentQuestion.setText(lQnaInfo.getNoticeContents());
		
		// Case-insensitive, so Y and y both count as answered; any other value, including the
		// empty default, takes the unanswered branch, and null throws here. For example, N gives
		// the unanswered label, the orange style and a hidden answer part.
		if(lQnaInfo.getNoticeAnswerYn().equalsIgnoreCase("Y"))
		{
			lViewHolder.mType.setText(mContext.getString(R.string.qna_adapter_answer_y));
			lViewHolder.mType.setTextAppearance(mContext, R.style.dark_orange_text);
			lViewHolder.mBodyLayout1.setVisibility(LinearLayout.VISIBLE);
		}
		else
		{
			lViewHolder.mType.setText(mContext.getString(R.string.qna_adapter_answer_n));
			lViewHolder.mType.setTextAppearance(mContext, R.style.orange_text);
			lViewHolder.mBodyLayout1.setVisibility(LinearLayout.GONE);
		}
		
		// Show selected or not
		if(lQnaInfo.getIsSelected() == true)
		{
			lViewHolder.mBodyLayout.setVisibility(LinearLayout.VISIBLE);
			lViewHolder.mIndicator.setImageResource(R.drawable.ka022_icon_bottom);
		}
		else
		{
			lViewHolder.mBodyLayout.setVisibility(LinearLayout.GONE);
			lViewHolder.mIndicator.setImageResource(R.drawable.ka022_icon_right);
		}
		
		return lView;
	}

}
