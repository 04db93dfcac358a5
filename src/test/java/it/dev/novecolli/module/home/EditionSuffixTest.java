/*
 * Checks the edition superscript and empty fields that HomeViewModelFactoryImpl builds from a
 * HomePresenterModel holding an edition and a race date. Tests change the JVM default Locale, and
 * the @After step puts back the one captured when the test class was built.
 */
package it.dev.novecolli.module.home;

import static org.junit.Assert.assertEquals;

import it.dev.novecolli.module.home.presenter.model.HomePresenterModel;
import it.dev.novecolli.module.home.view.model.HomeViewModel;
import it.dev.novecolli.module.home.view.model.HomeViewModelFactoryImpl;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditionSuffixTest {

    /**
     * Captured at construction, before any test body changes the default.
     */
    private final Locale mLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    /**
     * Any nonzero date serves when only the edition is under test; the factory gets an empty
     * string as its second argument.
     */
    private HomeViewModel create(int edition, long raceDate) {
        HomePresenterModel model = new HomePresenterModel();
        model.setRaceEdition(edition);
        model.setRaceDateMillis(raceDate);
        return new HomeViewModelFactoryImpl().create(model, "");
    }

    @Test
    public void suffixFollowsTheLastDigitExceptElevenToThirteen() {
        Locale.setDefault(Locale.UK);
        // Teens override the last digit: 11, 12 and 13 take "th", while 101 ends in 01 and takes
        // "st", and 22 takes "nd".
        int[] editions = {1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 101};
        String[] suffixes = {"st", "nd", "rd", "th", "th", "th", "th", "st", "nd", "rd", "st"};
        for (int i = 0; i < editions.length; i++) {
            assertEquals("edition " + editions[i], suffixes[i], create(editions[i], 1).getEditionSuperscript());
        }
    }

    @Test
    public void italyGetsTheDegreeSign() {
        Locale.setDefault(Locale.ITALY);
        // Under Italian locale the suffix is the degree sign for any edition, here 57 and 2 alike.
        assertEquals("\u00B0", create(57, 1).getEditionSuperscript());
        assertEquals("\u00B0", create(2, 1).getEditionSuperscript());
    }

    @Test
    public void noEditionOrDateLeavesTheFieldsEmpty() {
        // Edition 0 and date 0 stand for no data: the edition is hidden, the date text empty and
        // the countdown 0.
        HomeViewModel viewModel = create(0, 0);
        assertEquals(false, viewModel.canShowEdition());
        assertEquals("", viewModel.getRaceDate());
        assertEquals(0, viewModel.getCountdownTime());
    }
}
