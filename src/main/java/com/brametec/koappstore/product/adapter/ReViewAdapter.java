/*
 * Fills review rows from a list of ReViewVO, showing id, write date, contents and review id as
 * text, plus a rating bar parsed from the rating string. Tapping a row's review_rel layout copies
 * that row's review id into the ReViewVO given to the constructor, then forwards the click to the
 * caller's listener. The listener can therefore read which review was picked from that shared
 * object.
 */
package com.brametec.koappstore.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.product.vo.ReViewVO;

import java.util.ArrayList;

public class ReViewAdapter extends BaseAdapter {
	LayoutInflater inflater;

	public ReViewAdapter(Context context, ArrayList<ReViewVO> data,
			final View.OnClickListener onClick, ReViewVO reViewvo) {
		super();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ctx = context;
		mRowDataList = data;
		listener = onClick;
		reViewVO = reViewvo;
	}

	Context ctx;
	/**
	 * Shared with the caller: each row click overwrites its review id, and this adapter never
	 * reads it back.
	 */
	ReViewVO reViewVO;

	ArrayList<ReViewVO> mRowDataList;
	View.OnClickListener listener;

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
		return position;
	}

	/**
	 * Views are looked up once per inflated row and kept in the tag. Texts, the click listener and
	 * the rating are set again on every call, so a recycled row does not show a previous item's
	 * data.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReViewListViewAdapter_ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.product_detail_review_row,
					parent, false);
			holder = new ReViewListViewAdapter_ViewHolder();
			holder.rating = (RatingBar) convertView.findViewById(R.id.rating);
			holder.id_tx = (TextView) convertView.findViewById(R.id.id_tx);
			holder.review_write_tx = (TextView) convertView
					.findViewById(R.id.review_write_tx);
			holder.contents_tx = (TextView) convertView
					.findViewById(R.id.contents_tx);
			holder.review_id_tx = (TextView) convertView
					.findViewById(R.id.review_id_tx);
			holder.review_rel = (RelativeLayout) convertView
					.findViewById(R.id.review_rel);
			convertView.setTag(holder);
		} else {
			holder = (ReViewListViewAdapter_ViewHolder) convertView.getTag();
		}
		holder.id_tx.setText(mRowDataList.get(position).getId());
		holder.review_write_tx.setText(mRowDataList.get(position)
				.getWirte_date());
		holder.contents_tx.setText(mRowDataList.get(position).getContents());
		holder.review_id_tx.setText(mRowDataList.get(position).getReview_id());
		// The listener reads the id from the TextView at click time, not from the list, so it
		// takes whatever text the row shows then. Each bind attaches a fresh listener that
		// replaces the old one.
		final ReViewListViewAdapter_ViewHolder ho = holder;
		holder.review_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reViewVO.setReview_id(ho.review_id_tx.getText().toString());
				listener.onClick(v);
			}
		});
		// A rating that is null or not a number empties the bar, so a recycled row does not keep
		// the previous review's stars.
		try {
			holder.rating.setRating(Float.parseFloat(mRowDataList.get(position)
					.getRating()));
			// Only a rating that parses makes the bar read-only; the catch branch leaves that
			// setting as it was.
			holder.rating.setIsIndicator(true);
		} catch (Exception e) {
			holder.rating.setRating(0);
		}

		return convertView;
	}

	class ReViewListViewAdapter_ViewHolder {
		public RatingBar rating;
		public TextView id_tx;
		public TextView review_write_tx;
		public TextView contents_tx;
		public TextView review_id_tx;

		public RelativeLayout review_rel;
	}
}
