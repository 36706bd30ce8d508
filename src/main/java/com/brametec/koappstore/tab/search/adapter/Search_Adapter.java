/*
 * Binds search result rows from a list owned by the caller to recycled row views. A row click
 * first stores that row's product id in the caller's shared CategoryVO and then forwards the click
 * to the caller's listener. Icons load in AsyncIconDownload tasks, and each downloaded bitmap is
 * cached on its item so later binds reuse it. An image view's tag records the item it shows so
 * that a late download does not overwrite a recycled row.
 */
package com.brametec.koappstore.tab.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.downloader.Download;
import com.brametec.koappstore.tab.category.vo.CategoryVO;

import java.util.ArrayList;

public class Search_Adapter extends BaseAdapter {
	int mposition = 0;
	LayoutInflater inflater;
	Context ctx;

	ArrayList<CategoryVO> mRowDataList;
	View.OnClickListener listener;
	View view;
	CategoryVO categoryVO;
	ListView search_list;

	/**
	 * The list and value object are stored as given, not copied, so the caller's changes appear
	 * after notifyDataSetChanged.
	 */
	public Search_Adapter(Context context, ArrayList<CategoryVO> mRowDataList, View.OnClickListener l, CategoryVO vo, ListView asearch_list) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.ctx = context;
		this.mRowDataList = mRowDataList;
		this.listener = l;
		this.categoryVO = vo;
		this.search_list = asearch_list;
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
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchListViewAdapter_ViewHolder holder = null;
		// New views get a holder stored in their tag, and recycled views reuse it to avoid
		// repeated findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.frag_tab_category_row, parent, false);
			holder = new SearchListViewAdapter_ViewHolder();

			holder.category_list_btn = (Button) convertView.findViewById(R.id.category_list_btn);
			holder.title_tx = CustomFont.CreateTextView(ctx, convertView, R.id.title_tx, CustomFont.STYLE_NORMAL);
			holder.detail_tx = CustomFont.CreateTextView(ctx, convertView, R.id.detail_tx, CustomFont.STYLE_BOLD);
			holder.size_tx = CustomFont.CreateTextView(ctx, convertView, R.id.size_tx, CustomFont.STYLE_BOLD);
			holder.product_id_tx = (TextView) convertView.findViewById(R.id.product_id_tx);
			holder.product_list_im = (ImageView) convertView.findViewById(R.id.product_list_im);
			holder.category_rel = (RelativeLayout) convertView.findViewById(R.id.category_rel);
			convertView.setTag(holder);
		} else {
			holder = (SearchListViewAdapter_ViewHolder) convertView.getTag();
		}

		// 내용 구성
		holder.category_list_btn.setText(mRowDataList.get(position).getCost());
		holder.title_tx.setText(mRowDataList.get(position).getTitle());
		holder.detail_tx.setText(mRowDataList.get(position).getDetail_title());
		holder.size_tx.setText("(" + mRowDataList.get(position).getSize() + "Mb)");
		// This is null until the icon has been downloaded and cached on the item.
		holder.product_list_im.setImageBitmap(mRowDataList.get(position).getProduct_im());
		holder.product_id_tx.setText(mRowDataList.get(position).getProductId());

		final SearchListViewAdapter_ViewHolder h = holder;
		// 카테고리에 클릭 이벤트 적용
		holder.category_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				categoryVO.setProductId(h.product_id_tx.getText().toString());
				listener.onClick(v);
			}
		});

		CategoryVO mCategoryVO = mRowDataList.get(position);
		// Names the item the image view shows now, for a download that finishes after a recycle.
		holder.product_list_im.setTag(mCategoryVO);
		// Only items without a cached bitmap start a download, and any later bind uses the cached
		// one.
		if (mCategoryVO.getProduct_im() == null) {
			new AsyncIconDownload(holder.product_list_im).execute(mCategoryVO);
		} else {
			holder.product_list_im.setImageBitmap(mCategoryVO.getProduct_im());
		}
		return convertView;
	}

	private class SearchListViewAdapter_ViewHolder {
		private Button category_list_btn = null; // 다운로드 버튼
		private TextView title_tx = null;// 제목 넣기
		private TextView detail_tx = null;// 상세제목 넣기
		private TextView size_tx = null;// 앱용량 넣기
		private TextView product_id_tx = null;// product id 값을 추출해 냄
		private ImageView product_list_im = null;// 제품 이미지를 출력 함
		private RelativeLayout category_rel = null;// 리스트 클릭 이벤트로서 사용
	}

	// 백그라운드 아이콘 다운로드
	private class AsyncIconDownload extends AsyncTask<CategoryVO, Void, Bitmap> {

		private ImageView mIcon;
		private CategoryVO mItem;

		public AsyncIconDownload(ImageView aIcon) {
			mIcon = aIcon;
		}

		@Override
		protected Bitmap doInBackground(CategoryVO... params) {
			CategoryVO lItem = params[0];
			// Recorded so onPostExecute can compare it with the image view's current tag.
			mItem = lItem;
			// The bitmap is cached on the item from the background thread, so rows bound later
			// show it without downloading again.
			lItem.setProduct_im(Download.ImageFromURL("http://images.example:20091/upload/product/image/" + lItem.getProductImageList()));

			return lItem.getProduct_im();
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Runs on the main thread with whatever doInBackground returned, which can be null. A
			// row recycled meanwhile for another item is left alone.
			if (mIcon.getTag() == mItem)
				mIcon.setImageBitmap(result);

		}
	}
}
