/*
 * Holds the display values for the home header: formatted race date, edition number with its
 * ordinal suffix, and countdown. canShowEdition is the only derived value; it is false when the
 * edition number is null or "", which the factory sets when there is no edition.
 */
package it.dev.novecolli.module.home.view.model;

import android.text.TextUtils;

public class HomeViewModel {

    private String raceDate;
    private String editionNumber;
    private String editionSuperscript;

    /**
     * Milliseconds until the race as set by the factory: negative once the date has passed, 0 when
     * no date is known.
     */
    private long countdownTime;

    public String getRaceDate() {
        return raceDate;
    }

    public void setRaceDate(String raceDate) {
        this.raceDate = raceDate;
    }

    public boolean canShowEdition() {
        return !TextUtils.isEmpty(editionNumber);
    }

    public String getEditionNumber() {
        return editionNumber;
    }

    public void setEditionNumber(String editionNumber) {
        this.editionNumber = editionNumber;
    }

    public String getEditionSuperscript() {
        return editionSuperscript;
    }

    public void setEditionSuperscript(String editionSuperscript) {
        this.editionSuperscript = editionSuperscript;
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }
}
