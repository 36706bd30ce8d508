/*
 * Builds and sets up an Activity_Tab_Controller when constructed. It gives page tests helpers to
 * click and idle the main looper, find the fragment in a frame, read a list's rows and their
 * texts, and work out expected product names from StubServers.store(). openDetail and
 * checkLateIconsStayInTheirRows are static and take the activity or list they work on. Tests that
 * build their own activity can therefore use them too.
 */
package com.brametec.koappstore.tab;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brametec.koappstore.TestHelp;
import com.brametec.koappstore.product.Product_Controller;
import com.brametec.koappstore.tab.category.vo.CategoryVO;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import stubs.StubServers;

import java.util.ArrayList;
import java.util.List;

/** Starts the app and reads its pages: clicks, pages in frames, list rows, the stand-in's products. */
public class PageUi {
	/**
	 * The activity is a field initializer, so it exists before the constructor idles the looper.
	 */
	public final Activity_Tab_Controller activity = Robolectric.buildActivity(Activity_Tab_Controller.class).setup().get();

	public PageUi() {
		idle();
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idling after the click runs what the click posted before the caller inspects the result.
	 */
	public void click(View aView) {
		aView.performClick();
		idle();
	}

	/** The page shown in the given frame. */
	public Fragment page(int aFrame) {
		return activity.getFragmentManager().findFragmentById(aFrame);
	}

	public static String text(View aRoot, int aId) {
		return ((TextView) aRoot.findViewById(aId)).getText().toString();
	}

	/** The list's rows on screen, its footer left out. */
	public static List<View> rows(ListView aList) {
		List<View> rows = new ArrayList<View>();
		// Children are kept while their adapter position stays below the footer. For example, with
		// getCount 13, one footer, first visible 5 and 8 children, children 0 to 6 (positions 5 to
		// 11) are kept and child 7, the footer, is dropped.
		for (int i = 0; i < aList.getChildCount(); i++)
			if (aList.getFirstVisiblePosition() + i < aList.getCount() - aList.getFooterViewsCount())
				rows.add(aList.getChildAt(i));
		return rows;
	}

	/** The names of the stand-in's products whose field holds the text, in the store's order. */
	public static List<String> names(String aField, String aPart) {
		List<String> names = new ArrayList<String>();
		// contains, not equals, so a field value that holds aPart anywhere matches.
		for (JsonObject p : StubServers.store().table("products"))
			if (p.get(aField).getAsString().contains(aPart))
				names.add(p.get("productName").getAsString());
		return names;
	}

	public static List<String> titles(ListView aList) {
		List<String> titles = new ArrayList<String>();
		for (View row : rows(aList))
			titles.add(text(row, com.brametec.koappstore.R.id.title_tx));
		return titles;
	}

	/** Clicks the view and returns the id of the product whose name the detail page it opens in the frame shows. */
	public static String openDetail(final Activity_Tab_Controller aActivity, View aView, final int aFrame) {
		aView.performClick();
		// The wait checks that the title is filled as well as the page type, because the title is
		// what the product lookup below uses.
		TestHelp.waitUntil(() -> {
			Fragment page = aActivity.getFragmentManager().findFragmentById(aFrame);
			return page instanceof Product_Controller && !text(page.getView(), com.brametec.koappstore.R.id.frag_title_tv).isEmpty();
		});
		String title = text(aActivity.getFragmentManager().findFragmentById(aFrame).getView(), com.brametec.koappstore.R.id.frag_title_tv);
		for (JsonObject p : StubServers.store().table("products"))
			if (p.get("productName").getAsString().equals(title))
				return p.get("productId").getAsString();
		// When no product has that name, the title itself is returned, so the caller's assertion
		// shows the name it got instead of an id.
		return title;
	}

	/** Scrolls the product list to its end and back before the 11th icon arrives, then checks that each row shows its own product's icon. */
	public static void checkLateIconsStayInTheirRows(final ListView aList) {
		// Item 10 is the 11th product. The wait on the row above the last visible one, followed by
		// the null check, requires the on-screen icons to have arrived while item 10's icon has
		// not.
		final CategoryVO last = (CategoryVO) aList.getAdapter().getItem(10);
		TestHelp.waitUntil(() -> ((CategoryVO) aList.getAdapter().getItem(aList.getLastVisiblePosition() - 1)).getProduct_im() != null);
		assertNull(last.getProduct_im());
		// Scrolls one list height at a time until the last item is visible, then back until
		// position 0 is first again.
		while (aList.getLastVisiblePosition() < aList.getCount() - 1)
			aList.scrollListBy(aList.getHeight());
		while (aList.getFirstVisiblePosition() > 0)
			aList.scrollListBy(-aList.getHeight());
		TestHelp.waitUntil(() -> last.getProduct_im() != null);
		// The extra 300 ms gives any other icon that arrives late time to land before rows are
		// compared.
		final long settled = System.currentTimeMillis() + 300;
		TestHelp.waitUntil(() -> System.currentTimeMillis() > settled);
		// Row n is compared with adapter item n, which only holds because the list is back at
		// position 0. assertSame requires the very bitmap the item holds.
		for (int n = 0; n < rows(aList).size(); n++)
			assertSame(((CategoryVO) aList.getAdapter().getItem(n)).getProduct_im(),
					((BitmapDrawable) ((ImageView) rows(aList).get(n).findViewById(com.brametec.koappstore.R.id.product_list_im)).getDrawable()).getBitmap());
	}
}
