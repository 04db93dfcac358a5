/*
 * Builds an InfoViewModel with a fixed toolbar title and backgrounds, then places RaceInfo entries
 * into its five slots by their order number. Order numbers 0 to 4 map to top left, top right, top
 * center, center and bottom.
 */
package it.dev.novecolli.module.info.view.model;

import it.dev.novecolli.R;
import it.dev.novecolli.model.RaceInfo;

import java.util.HashMap;
import java.util.Map;

public class InfoViewModelFactoryImpl implements InfoViewModelFactory {
    /**
     * Slot keys matched against each entry's getOrderNum value.
     */
    private static final int RACE_INFO_TOP_LEFT = 0;
    private static final int RACE_INFO_TOP_RIGHT = 1;
    private static final int RACE_INFO_TOP_CENTER = 2;
    private static final int RACE_INFO_CENTER = 3;
    private static final int RACE_INFO_BOTTOM = 4;

    @Override
    public InfoViewModel create(RaceInfo[] raceInfoArray) {
        InfoViewModel model = new InfoViewModel();
        model.setToolbarTitleRes(R.string.menu_info);
        model.setTopCenterDrawableRes(R.drawable.info_top_center_background);
        model.setCenterDrawableRes(R.drawable.info_center_background);
        model.setBottomDrawableRes(R.drawable.info_bottom_background);

        // A null array yields a model with resources only, and every canShow method returns false.
        if (raceInfoArray != null) {
            Map<Integer, RaceInfo> raceInfoMap = new HashMap<>();
            // A later entry replaces an earlier one with the same order number, so for order
            // numbers [3, 0, 3] the center slot gets the third entry. Numbers outside 0 to 4 are
            // kept in the map but never used.
            for (RaceInfo info : raceInfoArray) {
                raceInfoMap.put(info.getOrderNum(), info);
            }
            // Slots with no matching order number are left null.
            if (raceInfoMap.containsKey(RACE_INFO_TOP_LEFT)) {
                model.setTopLeftRaceInfo(raceInfoMap.get(RACE_INFO_TOP_LEFT));
            }
            if (raceInfoMap.containsKey(RACE_INFO_TOP_RIGHT)) {
                model.setTopRightRaceInfo(raceInfoMap.get(RACE_INFO_TOP_RIGHT));
            }
            if (raceInfoMap.containsKey(RACE_INFO_TOP_CENTER)) {
                model.setTopCenterRaceInfo(raceInfoMap.get(RACE_INFO_TOP_CENTER));
            }
            if (raceInfoMap.containsKey(RACE_INFO_CENTER)) {
                model.setCenterRaceInfo(raceInfoMap.get(RACE_INFO_CENTER));
            }
            if (raceInfoMap.containsKey(RACE_INFO_BOTTOM)) {
                model.setBottomRaceInfo(raceInfoMap.get(RACE_INFO_BOTTOM));
            }
        }
        return model;
    }
}
