/*
 * Holds the outcome of a CSV export: a flag for no saved races and the path of the written file. A
 * null or empty path means the export did not complete.
 */
package it.dev.novecolli.store.myraces;

import android.text.TextUtils;

public class MyRacesExportResult {

    private boolean noRacesFound;
    private String exportPath;

    MyRacesExportResult(boolean noRacesFound, String exportPath) {
        this.noRacesFound = noRacesFound;
        this.exportPath = exportPath;
    }

    public boolean isCompleted() {
        return !TextUtils.isEmpty(exportPath);
    }

    public boolean isNoRacesFound() {
        return noRacesFound;
    }

    public String getExportPath() {
        return exportPath;
    }
}
