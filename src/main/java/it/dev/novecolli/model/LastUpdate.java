package it.dev.novecolli.model;

import java.util.Date;

/**
 * When the website content was last updated, for one language (see LanguageId).
 */
public class LastUpdate {

    private Date date;
    private int languageId;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }
}
