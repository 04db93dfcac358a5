/*
 * Mutable row bean carrying the event id, a formatted date, the title, an image URL, a border
 * colour resource and a flag that canShowAnnouncement reads back.
 */
package it.dev.novecolli.module.eventlist.view.model;

/**
 * One row of the event list; borderColor is a colour resource id.
 */
public class EventListItemViewModel {

    /**
     * Id of the source item, carried alongside the display texts.
     */
    private long id;
    private String date;
    private String title;
    private String imageUrl;
    private int borderColor;
    /**
     * Defaults to false, so the announcement stays hidden unless setShowAnnouncement(true) is
     * called.
     */
    private boolean showAnnouncement;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setShowAnnouncement(boolean showAnnouncement) {
        this.showAnnouncement = showAnnouncement;
    }

    /**
     * Reads the same flag setShowAnnouncement wrote; it is named as a query rather than as a
     * getter.
     */
    public boolean canShowAnnouncement() {
        return showAnnouncement;
    }
}
