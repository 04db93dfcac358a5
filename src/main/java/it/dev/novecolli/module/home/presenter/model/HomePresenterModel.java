/*
 * Mutable data holder passed from the interactor back to the presenter, carrying the race date in
 * milliseconds, the edition number and the sponsor list.
 */
package it.dev.novecolli.module.home.presenter.model;

import it.dev.novecolli.model.Sponsor;

import java.util.ArrayList;
import java.util.List;

public class HomePresenterModel {

    private long raceDateMillis;
    private int raceEdition;
    /**
     * Starting with an empty list keeps hasSponsorModels false until sponsors are set; passing
     * null to setSponsorList would make that check throw.
     */
    private List<Sponsor> sponsorList = new ArrayList<>();

    public long getRaceDateMillis() {
        return raceDateMillis;
    }

    public void setRaceDateMillis(long raceDateMillis) {
        this.raceDateMillis = raceDateMillis;
    }

    public int getRaceEdition() {
        return raceEdition;
    }

    public void setRaceEdition(int raceEdition) {
        this.raceEdition = raceEdition;
    }

    public boolean hasSponsorModels() {
        return !sponsorList.isEmpty();
    }

    public List<Sponsor> getSponsorList() {
        return sponsorList;
    }

    public void setSponsorList(List<Sponsor> sponsorList) {
        this.sponsorList = sponsorList;
    }
}
