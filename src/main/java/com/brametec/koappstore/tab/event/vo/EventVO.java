/*
 * Holds one event list entry as four strings: event_id, title, detail_title and date. Every field
 * is null until its setter runs, and nothing is checked or parsed.
 */
package com.brametec.koappstore.tab.event.vo;

/**
 * One entry of the event list.
 */
public class EventVO {
	private String event_id;
	private String title;
	private String detail_title;
	private String date;

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail_title() {
		return detail_title;
	}

	public void setDetail_title(String detail_title) {
		this.detail_title = detail_title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
