/*
 * Jackson-bound bean with the title and URL of one info link; orderNum is kept exactly as
 * received, and choosing the slot from it is left to the code that reads it.
 */
package it.dev.novecolli.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A race info link; orderNum 0 to 4 names the slot it is shown in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RaceInfo {

    private int orderNum;
    private String title;
    private String url;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
