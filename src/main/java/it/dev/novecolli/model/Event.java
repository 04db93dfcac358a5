/*
 * Plain Jackson-bound bean for one website item, with its localized texts nested in an
 * ElementLanguage; JSON keys with no matching property are skipped instead of failing the parse.
 */
package it.dev.novecolli.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * An announcement (type 1) or an event (type 2) of the race website.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Event {

    /**
     * Newest start date first.
     */
    public static final Comparator<Event> DATE_COMPARATOR = new Comparator<Event>() {
        @Override
        public int compare(Event lhs, Event rhs) {
            // Swapping the operands reverses Date's ascending order, so a later start sorts first;
            // a null startDate on either side throws NullPointerException.
            return rhs.getStartDate().compareTo(lhs.getStartDate());
        }
    };

    private long id;
    private int type;
    private ElementLanguage elementLanguage;
    private Date startDate;
    /**
     * Stays null when the JSON omits the key, so readers must check it before iterating.
     */
    private List<String> imageUrls;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ElementLanguage getElementLanguage() {
        return elementLanguage;
    }

    public void setElementLanguage(ElementLanguage elementLanguage) {
        this.elementLanguage = elementLanguage;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
