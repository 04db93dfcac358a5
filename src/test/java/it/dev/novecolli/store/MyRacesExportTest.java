/*
 * Puts races straight into the app database through DbHelper and MyRacesDataSource, then loads and
 * exports them through the component's MyRacesStore. The tests check the load order, the CSV path
 * and lines, the result flags, and whether the database survives the export.
 */
package it.dev.novecolli.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.model.MyRaceItem;
import it.dev.novecolli.store.myraces.MyRacesExportResult;
import it.dev.novecolli.store.myraces.MyRacesStore;
import it.dev.novecolli.store.myraces.db.DbHelper;
import it.dev.novecolli.store.myraces.db.MyRacesDataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The races in the app database and their CSV export, through getMyRacesStore().
 */
@RunWith(RobolectricTestRunner.class)
public class MyRacesExportTest {

    private final Application mApplication = RuntimeEnvironment.getApplication();
    private final MyRacesStore mStore = AppDriver.component().getMyRacesStore();

    private void insert(String title, String date, String distance, String time, String average) {
        MyRaceItem race = new MyRaceItem();
        race.setTitle(title);
        race.setDate(date);
        race.setDistance(distance);
        race.setTime(time);
        race.setAverageVel(average);
        // Each insert opens and closes its own connection, so the rows are written before the
        // store reads them.
        SQLiteDatabase database = new DbHelper(mApplication).getWritableDatabase();
        assertTrue(new MyRacesDataSource(database).insert(race));
        database.close();
    }

    private void insertTwoRaces() {
        insert("Granfondo 2025", "2025-05-18", "130", "0512", "25");
        // The dates are a year apart and inserted oldest first, so a newest-first load shows up as
        // reversed order.
        insert("Spring Classic", "2026-05-17", "200", "0745", "27");
    }

    @Test
    public void exportWritesTheCsvNewestFirstThenDropsTheDatabase() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        insertTwoRaces();
        List<MyRaceItem> races = mStore.loadRaceItems();
        assertEquals("Spring Classic", races.get(0).getTitle());
        assertEquals("Granfondo 2025", races.get(1).getTitle());

        MyRacesExportResult result = mStore.exportRaceItemsToCsv("myraces.csv");
        assertTrue(result.isCompleted());
        assertFalse(result.isNoRacesFound());
        File csv = new File(Environment.getExternalStorageDirectory(), "novecolli/export/myraces.csv");
        assertEquals(csv.getAbsolutePath(), result.getExportPath());
        // Each row reformats the stored values: distance 130 becomes 130km, time 0512 becomes
        // 05h12m, average 25 becomes 25Km/h, and 2025-05-18 becomes 18/05/2025.
        assertEquals(Arrays.asList(
                "Title;Distance;Time;Average;Date",
                "Spring Classic;200km;07h45m;27Km/h;17/05/2026",
                "Granfondo 2025;130km;05h12m;25Km/h;18/05/2025"), Files.readAllLines(csv.toPath()));

        // A completed export deletes the database file, so the store then loads no races.
        assertFalse(mApplication.getDatabasePath(DbHelper.DATABASE_NAME).exists());
        assertEquals(0, mStore.loadRaceItems().size());
    }

    @Test
    public void noRacesIsReported() {
        // With no races nothing is written: isNoRacesFound holds and the path is null.
        MyRacesExportResult result = mStore.exportRaceItemsToCsv("myraces.csv");
        assertTrue(result.isNoRacesFound());
        assertFalse(result.isCompleted());
        assertNull(result.getExportPath());
    }

    @Test
    public void storageNotMountedLeavesTheExportUndoneAndTheRaces() {
        // With storage unmounted the export neither completes nor reports no races, and both races
        // stay in the database.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        insertTwoRaces();
        MyRacesExportResult result = mStore.exportRaceItemsToCsv("myraces.csv");
        assertFalse(result.isCompleted());
        assertFalse(result.isNoRacesFound());
        assertEquals(2, mStore.loadRaceItems().size());
    }
}
