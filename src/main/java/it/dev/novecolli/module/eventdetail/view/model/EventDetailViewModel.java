/*
 * Mutable holder of what the event detail screen shows: a border drawable and a top-line colour as
 * resource ids, the formatted date and title, a separate title for analytics, the HTML page and an
 * optional image URL.
 */
package it.dev.novecolli.module.eventdetail.view.model;

import android.text.TextUtils;

/**
 * Display values of the event detail; description is the whole HTML page for the WebView.
 */
public class EventDetailViewModel {

    /**
     * Both resource ids stay 0 until set, and 0 is not a valid Android resource id.
     */
    private int borderDrawableRes;
    private int topLineColorRes;
    private String date;
    private String title;
    private String analyticsTitle;
    private String description;
    private String imageUrl;

    public int getBorderDrawableRes() {
        return borderDrawableRes;
    }

    public void setBorderDrawableRes(int borderDrawableRes) {
        this.borderDrawableRes = borderDrawableRes;
    }

    public int getTopLineColorRes() {
        return topLineColorRes;
    }

    public void setTopLineColorRes(int topLineColorRes) {
        this.topLineColorRes = topLineColorRes;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnalyticsTitle() {
        return analyticsTitle;
    }

    public void setAnalyticsTitle(String analyticsTitle) {
        this.analyticsTitle = analyticsTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * TextUtils.isEmpty covers both null and the empty string, so either counts as no image; a
     * string of spaces still counts as an image.
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(imageUrl);
    }
}
