/*
 * Holds one FAQ entry as plain string fields plus a selection flag. Every string starts as the
 * empty string, so getters return "" rather than null until a setter stores something else. The
 * adapter reads the title and contents to fill a row and reads the selection flag to decide
 * whether the body is shown. getNoticeTitleToCut returns a title shortened to a given length.
 */
package com.brametec.koappstore.tab.setting.faq.vo;

/**
 * Plain getter/setter bean; setters store the value exactly as given, with no checks or trimming,
 * and null included.
 */
public class FaqInfo {
    /**
     * Fields ending in Yn keep their value as a String, not a boolean; nothing here turns them
     * into flags.
     */
    private String noticeYn = "";
    private String noticeImage01 = "";
    private String noticeCategory = "";
    private String noticeImage02 = "";
    private String noticeImage03 = "";
    /**
     * Date fields are strings too; this class does no parsing or format check on them.
     */
    private String noticeAnswerDate = "";

    /**
     * MessageId fields are kept as opaque strings and never interpreted here.
     */
    private String siteMessageId = "";
    private String noticeImage04 = "";
    private String noticeImage06 = "";
    private String noticeImage08 = "";
    /**
     * The numbered file and image fields are independent slots, each with its own getter and
     * setter; nothing in this class links them or checks them.
     */
    private String noticeFile03 = "";
    private String noticeAnswerYn = "";
    private String noticeFile01 = "";
    private String noticeFile09 = "";
    /**
     * Read by the adapter as the text of a row's body.
     */
    private String noticeContents ="";
    private String noticeFile08 ="";
    private String createDate = "";
    private String noticeFile07 = "";
    private String noticeFile06 = "";
    private String noticeFile05 = "";
    private String createId = "";
    private String noticeFile04 = "";
    private String noticeDate = "";
    private String site = "";
    private String noticeImage10 = "";
    private String updateId = "";
    private String noticeCategoryMessageId = "";
    private String noticeTypeMessageId= "";
    private String updateDate = "";
    private String noticeId = "";
    private String service = "";
    private String noticeFile10 = "";
    private String language = "";
    /**
     * Separate from noticeContents; the adapter's body text comes from noticeContents, not from
     * this field.
     */
    private String noticeAnswer = "";
    /**
     * Expansion state for the list row, not part of the entry's text; it starts false, so every
     * row begins collapsed.
     */
    private boolean mIsSelected = false;


    /**
     * Nothing in this class changes the flag by itself; the new value shows when the adapter next
     * binds this item.
     */
    public void setIsSelected(boolean aSelected) {
        mIsSelected = aSelected;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }

    public String getNoticeYn() {
        return noticeYn;
    }

    public void setNoticeYn(String noticeYn) {
        this.noticeYn = noticeYn;
    }

    public String getNoticeImage01() {
        return noticeImage01;
    }

    public void setNoticeImage01(String noticeImage01) {
        this.noticeImage01 = noticeImage01;
    }

    public String getNoticeCategory() {
        return noticeCategory;
    }

    public void setNoticeCategory(String noticeCategory) {
        this.noticeCategory = noticeCategory;
    }

    public String getNoticeImage02() {
        return noticeImage02;
    }

    public void setNoticeImage02(String noticeImage02) {
        this.noticeImage02 = noticeImage02;
    }

    public String getNoticeImage03() {
        return noticeImage03;
    }

    public void setNoticeImage03(String noticeImage03) {
        this.noticeImage03 = noticeImage03;
    }

    public String getNoticeAnswerDate() {
        return noticeAnswerDate;
    }

    public void setNoticeAnswerDate(String noticeAnswerDate) {
        this.noticeAnswerDate = noticeAnswerDate;
    }

    public String getSiteMessageId() {
        return siteMessageId;
    }

    public void setSiteMessageId(String siteMessageId) {
        this.siteMessageId = siteMessageId;
    }

    public String getNoticeImage04() {
        return noticeImage04;
    }

    public void setNoticeImage04(String noticeImage04) {
        this.noticeImage04 = noticeImage04;
    }

    public String getNoticeImage06() {
        return noticeImage06;
    }

    public void setNoticeImage06(String noticeImage06) {
        this.noticeImage06 = noticeImage06;
    }

    public String getNoticeImage08() {
        return noticeImage08;
    }

    public void setNoticeImage08(String noticeImage08) {
        this.noticeImage08 = noticeImage08;
    }

    public String getNoticeFile03() {
        return noticeFile03;
    }

    public void setNoticeFile03(String noticeFile03) {
        this.noticeFile03 = noticeFile03;
    }

    public String getNoticeAnswerYn() {
        return noticeAnswerYn;
    }

    public void setNoticeAnswerYn(String noticeAnswerYn) {
        this.noticeAnswerYn = noticeAnswerYn;
    }

    public String getNoticeFile01() {
        return noticeFile01;
    }

    public void setNoticeFile01(String noticeFile01) {
        this.noticeFile01 = noticeFile01;
    }

    public String getNoticeFile09() {
        return noticeFile09;
    }

    public void setNoticeFile09(String noticeFile09) {
        this.noticeFile09 = noticeFile09;
    }

    public String getNoticeContents() {
        return noticeContents;
    }

    public void setNoticeContents(String noticeContents) {
        this.noticeContents = noticeContents;
    }

    public String getNoticeFile08() {
        return noticeFile08;
    }

    public void setNoticeFile08(String noticeFile08) {
        this.noticeFile08 = noticeFile08;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getNoticeFile07() {
        return noticeFile07;
    }

    public void setNoticeFile07(String noticeFile07) {
        this.noticeFile07 = noticeFile07;
    }

    public String getNoticeFile06() {
        return noticeFile06;
    }

    public void setNoticeFile06(String noticeFile06) {
        this.noticeFile06 = noticeFile06;
    }

    public String getNoticeFile05() {
        return noticeFile05;
    }

    public void setNoticeFile05(String noticeFile05) {
        this.noticeFile05 = noticeFile05;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getNoticeFile04() {
        return noticeFile04;
    }

    public void setNoticeFile04(String noticeFile04) {
        this.noticeFile04 = noticeFile04;
    }

    public String getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(String noticeDate) {
        this.noticeDate = noticeDate;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getNoticeImage10() {
        return noticeImage10;
    }

    public void setNoticeImage10(String noticeImage10) {
        this.noticeImage10 = noticeImage10;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getNoticeCategoryMessageId() {
        return noticeCategoryMessageId;
    }

    public void setNoticeCategoryMessageId(String noticeCategoryMessageId) {
        this.noticeCategoryMessageId = noticeCategoryMessageId;
    }

    public String getNoticeTypeMessageId() {
        return noticeTypeMessageId;
    }

    public void setNoticeTypeMessageId(String noticeTypeMessageId) {
        this.noticeTypeMessageId = noticeTypeMessageId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getNoticeFile10() {
        return noticeFile10;
    }

    public void setNoticeFile10(String noticeFile10) {
        this.noticeFile10 = noticeFile10;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNoticeAnswer() {
        return noticeAnswer;
    }

    public void setNoticeAnswer(String noticeAnswer) {
        this.noticeAnswer = noticeAnswer;
    }



    /**
     * Field initializers run before this body no matter where the fields are declared, so
     * noticeType and noticeTitle are already "" here even though they are declared at the end.
     */
    public FaqInfo() {
        super();
    }

    /**
     * Read by the adapter for the row title.
     */
    public String getNoticeTitle() {
        return noticeTitle;
    }

    /**
     * Returns at most aSize characters from the start of the title: for "Hello", aSize 3 gives
     * "Hel" and aSize 10 gives "Hello", because min caps the end at the length. A negative aSize
     * makes substring throw, and a title set to null throws when length is called.
     */
    public String getNoticeTitleToCut(int aSize) {
        return noticeTitle.substring(0, Math.min(aSize, noticeTitle.length()));
    }

    /**
     * Storing null here makes the next call to getNoticeTitleToCut throw.
     */
    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    /**
     * Kept as a string, like the other type and category fields.
     */
    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * Declared after the methods, but still set to "" when an object is created.
     */
    private String noticeType = "";
    private String noticeTitle = "";

}
