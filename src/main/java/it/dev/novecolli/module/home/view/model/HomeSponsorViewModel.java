/*
 * Display bean for one sponsor of the Home strip: its id, its image URL and the link opened on a
 * tap, with no logic beyond getters and setters.
 */
package it.dev.novecolli.module.home.view.model;

public class HomeSponsorViewModel {

    private long id;
    private String imageUrl;
    private String link;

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
}
