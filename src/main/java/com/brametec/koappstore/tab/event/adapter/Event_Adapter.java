/*
 * Binds a list of EventVO rows into recycled row views with a view holder, showing title, detail,
 * date and event id in CustomFont text views. A row click writes that row's event id into the
 * EventVO given to the constructor and then calls the shared listener, so the listener reads the
 * chosen id from that object rather than from the clicked view.
 */
package com.brametec.koappstore.tab.event.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.tab.event.vo.EventVO;

import java.util.ArrayList;

public class Event_Adapter extends BaseAdapter
{
	LayoutInflater inflater;

	/**
	 * Held by reference, not copied; getCount and getView read it on every call, so changes to the
	 * caller's list show once the adapter is notified.
	 */
	ArrayList<EventVO> mRowDataList;

	Context ctx = null;
	
	/**
	 * Shared with the caller; each row click overwrites its event id, and nothing else in this
	 * adapter reads it.
	 */
	EventVO eventVO;

	View.OnClickListener listener;

	public Event_Adapter ( Context context, ArrayList<EventVO> dataList, View.OnClickListener listener_, EventVO _eventVO)
	{
		inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		ctx = context;
		mRowDataList = dataList;
		listener = listener_;
		eventVO = _eventVO;
	}

	@Override
	public int getCount() {
		return mRowDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mRowDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when rows before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventListViewAdapter_ViewHolder viewHolder;
		/* 컨버트 뷰가 null 이면 인플레이트를 해주고
           뷰홀더와 뷰와 함께 태그를 묶어 놓습니다. */

		if(convertView == null)
		{
			//레이아웃을 인플레이트
			convertView = inflater.inflate(R.layout.frag_tab_event_row, parent, false);
			//뷰홀더 객체를 만들고 컨버트뷰에 있는 text를 꺼내 뷰홀더에 저장합니다
			viewHolder = new EventListViewAdapter_ViewHolder();
			viewHolder.title_tx = CustomFont.CreateTextView(ctx, convertView, R.id.title_tx, CustomFont.STYLE_NORMAL);
			viewHolder.detail_tx = CustomFont.CreateTextView(ctx, convertView, R.id.detail_tx, CustomFont.STYLE_NORMAL);
			viewHolder.date_tx = CustomFont.CreateTextView(ctx, convertView, R.id.date_tx, CustomFont.STYLE_NORMAL);
			viewHolder.event_id_tx = CustomFont.CreateTextView(ctx, convertView, R.id.event_id_tx, CustomFont.STYLE_NORMAL);
			viewHolder.list_lay = (RelativeLayout) convertView.findViewById(R.id.event_rel);
			
			/* tag 생성 */
			//뷰홀더를 컨버트뷰의 태그로 저장
			convertView.setTag(viewHolder);
		}
		else{
			// 만약 컨버트뷰가 있다면 그 태그에서 viewholder를 꺼낸다.
			viewHolder = (EventListViewAdapter_ViewHolder) convertView.getTag();
		}
		//세팅되어있는 텍스트를 바꿔준다 UI를 업데이트한다.
		viewHolder.title_tx.setText( mRowDataList.get(position).getTitle() );
		viewHolder.detail_tx.setText( mRowDataList.get(position).getDetail_title() );
		viewHolder.date_tx.setText( mRowDataList.get(position).getDate() );
		viewHolder.event_id_tx.setText(mRowDataList.get(position).getEvent_id());
		// A final copy lets the click handler reach the holder; since the holder travels with the
		// recycled view, at click time event_id_tx shows whichever row that view was last bound
		// to.
		final EventListViewAdapter_ViewHolder holder = viewHolder;
		// The listener is set again on each bind, replacing the one left from the view's previous
		// row.
		viewHolder.list_lay.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				eventVO.setEvent_id(holder.event_id_tx.getText().toString());
				listener.onClick(v);
			}
		});
		
		return convertView;
	}

	private class EventListViewAdapter_ViewHolder {
		private TextView title_tx = null;
		private TextView detail_tx = null;
		private TextView date_tx = null;
		private TextView event_id_tx = null;
		
		private RelativeLayout list_lay = null;
	}

}
