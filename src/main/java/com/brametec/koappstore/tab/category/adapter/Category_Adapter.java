/*
 * Binds a list of CategoryVO rows to recycled row views and loads each missing product icon in the
 * background. getView reuses each row's child views through a holder kept as the row's tag, then
 * fills them from the item at that position. A row click first writes that row's product id into
 * the shared categoryVO and then passes the click on to the outer listener, so the listener reads
 * the chosen id from that shared object. A downloaded icon is stored back on its CategoryVO, so
 * later binds of the same item skip the download.
 */
package com.brametec.koappstore.tab.category.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.common.view.CustomFont;
import com.brametec.koappstore.downloader.Download;
import com.brametec.koappstore.tab.category.vo.CategoryVO;

import java.util.ArrayList;

public class Category_Adapter extends BaseAdapter{

	LayoutInflater inflater;
	ArrayList<CategoryVO> mRowDataList;
	Context ctx;
	View.OnClickListener listener;
	/**
	 * Shared with the code that built the adapter; a row click stores the chosen product id here
	 * just before the outer listener runs.
	 */
	CategoryVO categoryVO;
	public Category_Adapter(Context context, ArrayList<CategoryVO> rowDataList, View.OnClickListener newListener, CategoryVO newCatgoryVO )
	{
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ctx = context;
		mRowDataList = rowDataList;
		listener = newListener; 
		categoryVO = newCatgoryVO;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryListViewAdapter_ViewHolder holder = null;

		// A layout is inflated and its children looked up only for a new row; a recycled row gets
		// its holder back from the tag set below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.frag_tab_category_row, parent, false);
			holder = new CategoryListViewAdapter_ViewHolder();
			holder.category_list_btn= (Button)convertView.findViewById(R.id.category_list_btn);
			holder.title_tx = CustomFont.CreateTextView(ctx,convertView, R.id.title_tx,CustomFont.STYLE_NORMAL);
			holder.detail_tx = CustomFont.CreateTextView(ctx, convertView, R.id.detail_tx,CustomFont.STYLE_BOLD);
			holder.size_tx=  CustomFont.CreateTextView(ctx,convertView, R.id.size_tx,CustomFont.STYLE_BOLD);
			holder.product_id_tx = (TextView)convertView.findViewById(R.id.product_id_tx);
			holder.product_list_im = (ImageView)convertView.findViewById(R.id.product_list_im);
			holder.category_rel = (RelativeLayout)convertView.findViewById(R.id.category_rel);
			convertView.setTag(holder);
		} else {
			holder = (CategoryListViewAdapter_ViewHolder) convertView.getTag();
		}

		holder.category_list_btn.setText(mRowDataList.get(position).getCost());
		holder.title_tx.setText(mRowDataList.get(position).getTitle());
		holder.detail_tx.setText(mRowDataList.get(position).getDetail_title());
		// Puts the size in brackets with a unit, so a size of 12 shows as "(12Mb)".
		holder.size_tx.setText("("+mRowDataList.get(position).getSize()+"Mb)");
		// While the icon is not downloaded this passes null, which clears any picture a recycled
		// row still shows from its previous item.
		holder.product_list_im.setImageBitmap(mRowDataList.get(position).getProduct_im());
		holder.product_id_tx.setText(mRowDataList.get(position).getProductId());
		// The click handler reads this holder's hidden product id view when the click happens, not
		// when it is created. Each bind sets a new handler, so a recycled row reports its current
		// item.
		final CategoryListViewAdapter_ViewHolder temp = holder;
		holder.category_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				categoryVO.setProductId(temp.product_id_tx.getText().toString());
				listener.onClick(v);
				
				
			}
		});

		// The same item is read again here so it can be used as the tag and as the download
		// argument.
		CategoryVO mCategoryVO = mRowDataList.get(position);
		// Names the item the image view shows now, for a download that finishes after a recycle.
		holder.product_list_im.setTag(mCategoryVO);
		
		// Downloads only when the item has no cached bitmap yet. Otherwise the cached bitmap is
		// shown directly.
		if(mCategoryVO.getProduct_im()==null)
		{
			AsyncIconDownload asyncIconDownload = new AsyncIconDownload(holder.product_list_im);
			asyncIconDownload.execute(mCategoryVO);
		}
		else
		{
			holder.product_list_im.setImageBitmap(mCategoryVO.getProduct_im());
		}
		return convertView;
	}
	/**
	 * Fetches one item's icon off the UI thread, caches it on the item and shows it in the given
	 * image view if that view still belongs to the item.
	 */
	private class AsyncIconDownload extends AsyncTask<CategoryVO, Void, Bitmap> {

		private ImageView mIcon;
		private CategoryVO mItem;

		public AsyncIconDownload(ImageView aIcon) {
		    mIcon = aIcon;
		}

		protected Bitmap doInBackground(CategoryVO... params) {
		    CategoryVO lItem = params[0];
		    mItem = lItem;
		    // The image name from the item is appended to a fixed base URL. The result is stored
		    // on the item even when it is null, and is returned for onPostExecute.
		    lItem.setProduct_im(Download.ImageFromURL("http://images.example:20091/upload/product/image/"+lItem.getProductImageList()));
		    return lItem.getProduct_im();
		}

		/**
		 * Runs on the UI thread. A null result clears the image view; a row recycled meanwhile for
		 * another item is left alone.
		 */
		protected void onPostExecute(Bitmap result) {
			// Compares object identity with the tag set in getView, so only the view still bound
			// to this item is updated.
			if (mIcon.getTag() == mItem)
				mIcon.setImageBitmap(result);
		}
	}
	/**
	 * Holds the child views of one row so rebinding needs no further view lookups.
	 */
	class CategoryListViewAdapter_ViewHolder {

        private Button category_list_btn = null;
        private TextView title_tx = null;
        private TextView detail_tx = null;
        private TextView size_tx = null;
        private TextView product_id_tx = null;
        private ImageView product_list_im = null;
        private RelativeLayout category_rel = null;
    }
}
