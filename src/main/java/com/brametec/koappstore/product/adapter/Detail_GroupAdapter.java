/*
 * Shows a list of product images. Each product_detail_group_row row holds one ImageView filled
 * with the Bitmap of the ProductGroupVO at that position. The count and the items come straight
 * from the list given to the constructor, and the position doubles as the item id.
 */
package com.brametec.koappstore.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.product.vo.ProductGroupVO;

import java.util.ArrayList;

public class Detail_GroupAdapter extends BaseAdapter {
	LayoutInflater inflater;

	public Detail_GroupAdapter(Context context, ArrayList<ProductGroupVO> data) {
		super();
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ctx=context;
		mRowDataList=data;
	}

	ArrayList<ProductGroupVO> mRowDataList;
	Context ctx;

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
	 * A row is inflated only when the ListView offers no recycled view, and its holder is kept in
	 * the view's tag to avoid repeated findViewById calls. The image is set on every call, so a
	 * reused row shows the current item.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupListViewAdapter_ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.product_detail_group_row, parent,false);
			holder = new GroupListViewAdapter_ViewHolder();
			holder.mProduct_im = (ImageView) convertView.findViewById(R.id.product_list_im);
			convertView.setTag(holder);
		} else {
			holder = (GroupListViewAdapter_ViewHolder) convertView.getTag();
		}
		holder.mProduct_im.setImageBitmap(mRowDataList.get(position)
				.getProduct_im());
		return convertView;
	}

	class GroupListViewAdapter_ViewHolder {
		public ImageView mProduct_im;
	}
}
