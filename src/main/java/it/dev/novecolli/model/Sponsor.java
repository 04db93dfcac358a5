/*
 * Jackson-bound bean for one sponsor, holding its image URL, link and order, plus ORDER_COMPARATOR
 * for sorting a sponsor list by that order.
 */
package it.dev.novecolli.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Comparator;

/**
 * A sponsor of the strip on Home, shown in ascending order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Sponsor {

    public static final Comparator<Sponsor> ORDER_COMPARATOR = new Comparator<Sponsor>() {
        @Override
        public int compare(Sponsor lhs, Sponsor rhs) {
            // Integer.compare avoids the overflow a subtraction could hit; order 1 sorts before 3,
            // and equal orders compare as 0, so a stable sort keeps them in their list order.
            return Integer.compare(lhs.getOrder(), rhs.getOrder());
        }
    };

    private long id;
    private String imageUrl;
    private String link;
    private int order;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
