/*
 * Lays out every item view of a ListAdapter in one horizontal row inside a scroll view. setAdapter
 * and the adapter's change notices both lead to fillRow, which throws the row away and builds it
 * again.
 */
package com.brametec.koappstore.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows the item views of its adapter side by side in one horizontally scrolling row, and builds
 * them again whenever the adapter reports a change.
 */
public class HorizontalListView extends HorizontalScrollView
{
	/**
	 * The scroll view's single child; all item views go into it.
	 */
	private LinearLayout mRow;
	private ListAdapter mAdapter;

	private DataSetObserver mObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			fillRow();
		}

		@Override
		public void onInvalidated()
		{
			fillRow();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mRow = new LinearLayout(context);
		mRow.setOrientation(LinearLayout.HORIZONTAL);
		addView(mRow);
	}

	public void setAdapter(ListAdapter adapter)
	{
		// The old adapter is unregistered first, so its later changes no longer rebuild this view.
		if(mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if(mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		fillRow();
	}

	public ListAdapter getAdapter()
	{
		return mAdapter;
	}

	private void fillRow()
	{
		mRow.removeAllViews();
		if(mAdapter == null)
			return;
		for(int n = 0; n < mAdapter.getCount(); n++)
		{
			// convertView is always null, so every rebuild asks the adapter for a fresh view per
			// item, with no recycling.
			mRow.addView(mAdapter.getView(n, null, mRow));
		}
	}
}
