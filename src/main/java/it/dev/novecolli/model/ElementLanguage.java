package it.dev.novecolli.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The texts of an event in one language; elementId is the id of the event it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ElementLanguage {

    private long elementId;
    private String header;
    private String text;

    public long getElementId() {
        return elementId;
    }

    public void setElementId(long elementId) {
        this.elementId = elementId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
