/*
 * Holds one product review as plain strings: id, wirte_date, contents, rating and review_id. Each
 * field is null until its setter runs, and the rating stays text rather than a number.
 */
package com.brametec.koappstore.product.vo;

/**
 * One review of a product: its writer, date, text and star rating.
 */
public class ReViewVO {
	private String id;
	private String wirte_date;
	private String contents;
	private String rating;
	private String review_id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWirte_date() {
		return wirte_date;
	}

	public void setWirte_date(String wirte_date) {
		this.wirte_date = wirte_date;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getReview_id() {
		return review_id;
	}

	public void setReview_id(String review_id) {
		this.review_id = review_id;
	}
}
