/*
 * Opens the Event tab and checks that it lights the event tab, puts Frag_Tab_Event_Controller in
 * the main body, and shows five event rows with numbered title and content texts and one fixed
 * date range. It then checks that tapping a row shows Frag_Tab_Event_Detail in the event frame.
 * The +h2000dp qualifier gives a tall screen, so all five rows are laid out as list children for
 * PageUi.rows.
 */
package com.brametec.koappstore.tab.event;

import static com.brametec.koappstore.tab.PageUi.rows;
import static com.brametec.koappstore.tab.PageUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.brametec.koappstore.R;
import com.brametec.koappstore.tab.PageUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class Frag_Tab_EventTest {

	@Test
	public void eventTabShowsItsPageAndTheFiveEventsAndARowOpensTheDetail() {
		PageUi ui = new PageUi();
		ui.click(ui.activity.findViewById(R.id.tab_event));
		assertTrue(ui.page(R.id.frame_main_body) instanceof Frag_Tab_Event_Controller);
		assertEquals(R.drawable.ka_b_btn_event_over, shadowOf(ui.activity.findViewById(R.id.tab_event).getBackground()).getCreatedFromResId());
		// Opening the event tab dims the home tab.
		assertEquals(R.drawable.ka_b_btn_home, shadowOf(ui.activity.findViewById(R.id.tab_home).getBackground()).getCreatedFromResId());

		View main = ui.page(R.id.frame_tab_event).getView();
		assertEquals("이벤트", text(main, R.id.frag_title_tv));
		List<View> rows = rows((ListView) main.findViewById(R.id.event_list));
		assertEquals(5, rows.size());
		for (int i = 0; i < 5; i++) {
			// Row i's title and content end in its index i. The content has a space before the
			// index and the title has none.
			assertEquals("이벤트 제목 ..." + i, text(rows.get(i), R.id.title_tx));
			assertEquals("이벤트 내용 ... " + i, text(rows.get(i), R.id.detail_tx));
			assertEquals("2013.10.11 - 2013.10.30", text(rows.get(i), R.id.date_tx));
		}

		// The fourth row is tapped. Its detail page shows the title and content texts with no
		// index at all, and the same date range.
		ui.click(rows.get(3));
		assertTrue(ui.page(R.id.frame_tab_event) instanceof Frag_Tab_Event_Detail);
		View detail = ui.page(R.id.frame_tab_event).getView();
		assertEquals("이벤트 제목 ...", text(detail, R.id.title_tx));
		assertEquals("이벤트 내용 ... ", text(detail, R.id.detail_tx));
		assertEquals("2013.10.11 - 2013.10.30", text(detail, R.id.date_tx));
	}
}
