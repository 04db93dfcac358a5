/*
 * Contract for storing sponsors one at a time and listing all of them.
 */
package it.dev.novecolli.store;

import it.dev.novecolli.model.Sponsor;

import java.util.List;

public interface SponsorStore {
    String TAG = SponsorStore.class.getSimpleName();

    List<Sponsor> getSponsors();

    void storeSponsor(Sponsor sponsor);

    void clear();
}
