/*
 * Turns a HomePresenterModel into the home header view model and a list of sponsor row models. The
 * race timestamp yields a day-month-year label and a countdown measured against the current clock.
 * The edition count yields a number plus an ordinal suffix, chosen by the default locale.
 * Non-positive timestamps or editions give empty strings and a zero countdown.
 */
package it.dev.novecolli.module.home.view.model;

import it.dev.novecolli.model.Sponsor;
import it.dev.novecolli.module.home.presenter.model.HomePresenterModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeViewModelFactoryImpl implements HomeViewModelFactory {

    public HomeViewModel create(HomePresenterModel model, String editionRomanNumeral) {
        HomeViewModel viewModel = new HomeViewModel();

        long millis = model.getRaceDateMillis();
        // Zero or negative means no race date is known.
        if (millis > 0) {
            Date raceDate = new Date(millis);
            viewModel.setRaceDate(formatRaceDate(raceDate));

            long now = Calendar.getInstance().getTimeInMillis();
            // Goes negative when the race date is already past.
            viewModel.setCountdownTime(raceDate.getTime() - now);
        } else {
            viewModel.setRaceDate("");
            viewModel.setCountdownTime(0);
        }

        if (model.getRaceEdition() > 0) {
            // A plain decimal string, e.g. 9 becomes "9".
            viewModel.setEditionNumber(model.getRaceEdition() + "");
            viewModel.setEditionSuperscript(getEditionSuffix(model.getRaceEdition()));
        } else {
            viewModel.setEditionNumber("");
            viewModel.setEditionSuperscript("");
        }

        return viewModel;
    }

    public List<HomeSponsorViewModel> create(HomePresenterModel presenterModel) {
        List<HomeSponsorViewModel> viewModels = new ArrayList<>();

        // With no sponsors the result is an empty list, not null.
        if (presenterModel.hasSponsorModels()) {
            for (Sponsor sponsor : presenterModel.getSponsorList()) {
                HomeSponsorViewModel viewModel = new HomeSponsorViewModel();
                viewModel.setId(sponsor.getId());
                viewModel.setImageUrl(sponsor.getImageUrl());
                viewModel.setLink(sponsor.getLink());

                viewModels.add(viewModel);
            }
        }

        return viewModels;
    }

    private String formatRaceDate(Date raceDate) {
        String day = (new SimpleDateFormat("dd", Locale.getDefault())).format(raceDate);
        String month = (new SimpleDateFormat("MMMM", Locale.getDefault())).format(raceDate);
        String year = (new SimpleDateFormat("yyyy", Locale.getDefault())).format(raceDate);

        // Day, full month name uppercased, and four-digit year, each part formatted in the default
        // locale and joined by single spaces.
        return day + " " + month.toUpperCase() + " " + year;
    }

    private String getEditionSuffix(int number) {
        Locale locale = Locale.getDefault();

        // Only an exact Locale.ITALY (it_IT) match gets this mark, for any number; other Italian
        // variants fall through to the English suffixes.
        if (locale.equals(Locale.ITALY)) {
            return "\u00B0";
        }

        // Checked before the last-digit switch, which would otherwise give 11st, 12nd and 13rd.
        if (number >= 11 && number <= 13) { // 11th, 12th and 13th
            return "th";
        }

        // The last digit picks the suffix: 22 → 2 → nd, 43 → 3 → rd, 50 → 0 → th.
        switch (number % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
