/*
 * Fills a list with FAQ rows that open and close, one per FaqInfo in the list passed in. getView
 * inflates a row only when no recycled view is given. It caches the row's child views in a holder
 * kept as the row's tag, then binds the title and body text, the expanded state, and a top, middle
 * or bottom background picked by position. The caller's click listener goes on every title area,
 * and that area's tag is reset to the bound FaqInfo on each bind, so the listener can read from
 * the view which item was tapped.
 */
package com.brametec.koappstore.tab.setting.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.tab.setting.faq.vo.FaqInfo;

import java.util.ArrayList;

/*
 * Tab 10 > FAQ > FAQ 리스트
 */
public class Faq_Adapter extends BaseAdapter {
    /**
     * Keeps a row's child views so a recycled row needs no new findViewById lookups; mPosition is
     * rewritten on every bind.
     */
    class Faq_Adapter_ViewHolder {
        public int mPosition = 0;
        public RelativeLayout mTitleLayout = null;
        public RelativeLayout mBodyLayout = null;

        public TextView mTitle = null;					// 제목 텍스트

        public TextView mContent = null;					// 내용 텍스트

        public ImageView mBackground = null;
        public ImageView mIndicator = null;
    }

    private LayoutInflater mInflater;

    /**
     * Held by reference, not copied, so changes the caller makes to these FaqInfo objects show on
     * the next redraw.
     */
    private ArrayList<FaqInfo> mFaqData = new ArrayList<FaqInfo>();
    private View.OnClickListener mOnClickFaqTitle = null;


    public Faq_Adapter(Context aContext, ArrayList<FaqInfo> aFaqData, View.OnClickListener aOnClickFaqTitle) {
        mInflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFaqData = aFaqData;
        mOnClickFaqTitle = aOnClickFaqTitle;
    }

    /**
     * Swaps the list without notifying the view; rows change only when the list is told to redraw.
     */
    public void setData(ArrayList<FaqInfo> aFaqData)
    {
        mFaqData = aFaqData;
    }

    @Override
    public int getCount() {
        return mFaqData.size();
    }

    @Override
    public Object getItem(int position) {
        return mFaqData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View aConvertView, ViewGroup aParent) {
        Faq_Adapter_ViewHolder lViewHolder;

        if(aConvertView == null) {
            aConvertView = mInflater.inflate(R.layout.list_row_tab_setting_faq, aParent, false);

            lViewHolder = new Faq_Adapter_ViewHolder();

            lViewHolder.mTitle = (TextView)aConvertView.findViewById(R.id.list_row_tab_setting_faq_title);
            lViewHolder.mContent = (TextView)aConvertView.findViewById(R.id.list_row_tab_setting_faq_content);

            lViewHolder.mTitleLayout = (RelativeLayout)aConvertView.findViewById(R.id.list_row_tab_setting_faq_title_layout);
            lViewHolder.mBodyLayout = (RelativeLayout)aConvertView.findViewById(R.id.list_row_tab_setting_faq_body_layout);

            lViewHolder.mBackground = (ImageView)aConvertView.findViewById(R.id.list_row_tab_setting_faq_image_bg);
            lViewHolder.mIndicator = (ImageView)aConvertView.findViewById(R.id.list_row_tab_setting_faq_image_indicator);

            // Set once per inflated row; recycled rows keep this listener.
            lViewHolder.mTitleLayout.setOnClickListener(mOnClickFaqTitle);
            aConvertView.setTag(lViewHolder);
        } else {
            lViewHolder = (Faq_Adapter_ViewHolder)aConvertView.getTag();
        }
        lViewHolder.mPosition = position;

        FaqInfo lFaqInfo = mFaqData.get(position);
        lViewHolder.mTitle.setText(lFaqInfo.getNoticeTitle());	// 공지 제목
        lViewHolder.mContent.setText(lFaqInfo.getNoticeContents());
        // Refreshed on every bind, because a recycled row's title area would otherwise still carry
        // the item it showed before.
        lViewHolder.mTitleLayout.setTag(lFaqInfo);



        // Expanded rows show the body; collapsed rows use GONE, so the body takes no space, and
        // the indicator icon switches to match.
        if(lFaqInfo.getIsSelected()) {
            lViewHolder.mBodyLayout.setVisibility(View.VISIBLE);
            lViewHolder.mIndicator.setImageResource(R.drawable.ka022_icon_bottom);
        } else {
            lViewHolder.mBodyLayout.setVisibility(View.GONE);
            lViewHolder.mIndicator.setImageResource(R.drawable.ka022_icon_right);
        }


        // With 3 items, position 0 gets the top bar, 1 the middle and 2 the bottom; with a single
        // item, position 0 is also the last, but the top check runs first, so it gets the top bar.
        if(lViewHolder.mPosition == 0 ) {
            lViewHolder.mBackground.setImageResource(R.drawable.ka022_bar_t);
        } else if(lViewHolder.mPosition == mFaqData.size()-1) {
            // 마지막 아이템
            lViewHolder.mBackground.setImageResource(R.drawable.ka022_bar_b);
        } else {
            // 그 외
            lViewHolder.mBackground.setImageResource(R.drawable.ka022_bar_m);
        }

        return aConvertView;
    }

}
