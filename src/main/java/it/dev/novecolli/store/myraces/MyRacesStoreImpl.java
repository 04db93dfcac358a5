/*
 * Reads saved races from the local SQLite database and exports them to external storage as a CSV
 * file separated by semicolons. exportRaceItemsToCsv calls loadRaceItems, then writes rows through
 * exportToCsv and buildCsvLineFromRace. Once a file has been written it deletes the whole
 * database, so a successful export moves the races out of the app. Each load opens and closes its
 * own connection through DbHelper.
 */
package it.dev.novecolli.store.myraces;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import au.com.bytecode.opencsv.CSVWriter;

import it.dev.novecolli.R;
import it.dev.novecolli.model.MyRaceItem;
import it.dev.novecolli.store.myraces.db.DbHelper;
import it.dev.novecolli.store.myraces.db.MyRacesDataSource;
import it.dev.novecolli.util.Constants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyRacesStoreImpl implements MyRacesStore {

    private Context mContext;

    public MyRacesStoreImpl(Context context) {
        mContext = context;
    }

    @Override
    public List<MyRaceItem> loadRaceItems() {
        DbHelper dbHelper = new DbHelper(mContext);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        MyRacesDataSource dataSource = new MyRacesDataSource(database);
        // date(date) makes SQLite order the stored yyyy-MM-dd text as a date, so the newest race
        // comes first; the null arguments read every row.
        List<MyRaceItem> races = dataSource.read(null, null, null, null, "date(date) DESC");
        database.close();
        return races;
    }

    @Override
    public MyRacesExportResult exportRaceItemsToCsv(String csvFileName) {
        List<MyRaceItem> myRaces = loadRaceItems();
        // An empty table gives the no-races result without touching storage, and that result
        // carries a null path.
        if (!myRaces.isEmpty()) {
            String csvPath = exportToCsv(csvFileName, myRaces);
            // Deletion happens only after a non-empty path comes back; on a storage or write
            // failure the races stay in the database and the result carries the empty path.
            if (!TextUtils.isEmpty(csvPath)) {
                mContext.deleteDatabase(DbHelper.DATABASE_NAME);
            }
            return new MyRacesExportResult(false, csvPath);
        } else {
            return new MyRacesExportResult(true, null);
        }
    }

    /**
     * Returns the absolute path of the written file, or an empty string when external storage is
     * not mounted or writing throws IOException.
     */
    private String exportToCsv(String csvFileName, List<MyRaceItem> races) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File directory = new File(Environment.getExternalStorageDirectory(), "novecolli/export");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                File csvFile = new File(directory, csvFileName);
                FileWriter fileWriter = new FileWriter(csvFile);

                // Fields are separated by semicolons and written without quote characters.
                CSVWriter csvWriter = new CSVWriter(fileWriter, ';', CSVWriter.NO_QUOTE_CHARACTER);
                // Header labels come from string resources and must stay in the same order as the
                // array built in buildCsvLineFromRace.
                String[] header = new String[]{
                        mContext.getResources().getString(R.string.export_db_column_title),
                        mContext.getResources().getString(R.string.export_db_column_distance),
                        mContext.getResources().getString(R.string.export_db_column_time),
                        mContext.getResources().getString(R.string.export_db_column_average),
                        mContext.getResources().getString(R.string.export_db_column_date)};
                csvWriter.writeNext(header);

                for (MyRaceItem race : races) {
                    csvWriter.writeNext(buildCsvLineFromRace(race));
                }
                csvWriter.close();

                return csvFile.getAbsolutePath();
            } catch (IOException e) {
                Log.e(TAG, "Error while exporting my races", e);
            }
        }
        return "";
    }

    /**
     * Turns one race into a CSV row, using a dash for any missing field and adding unit suffixes
     * to distance and average speed.
     */
    private String[] buildCsvLineFromRace(MyRaceItem race) {
        final String EMPTY = "-";

        String raceTitle = race.getTitle() != null ? race.getTitle() : EMPTY;
        String raceDate = race.getDate() != null ? getDateFormatted(race.getDate(), Constants.DATABASE_DATE_FORMAT, Constants.RACE_DATE_FORMAT) : EMPTY;
        String raceDistance = race.getDistance() != null ? race.getDistance() + "km" : EMPTY;
        String raceTime = EMPTY;
        if (race.getTime() != null) {
            String rawTime = race.getTime();
            // Expects the stored time to start with two hour digits and two minute digits, so 0530
            // becomes 05h30m; a value shorter than four characters throws.
            raceTime = rawTime.substring(0, 2) + "h" + rawTime.substring(2, 4) + "m";
        }
        String raceAverageVel = race.getAverageVel() != null ? race.getAverageVel() + "Km/h" : EMPTY;

        return new String[]{raceTitle, raceDistance, raceTime, raceAverageVel, raceDate};
    }

    /**
     * Reparses a date string from one pattern to another, for example yyyy-MM-dd text into
     * dd/MM/yyyy; an input that does not parse is logged and yields an empty string.
     */
    private String getDateFormatted(String date, String sourcePattern, String targetPattern) {
        SimpleDateFormat sourceFormatter = new SimpleDateFormat(sourcePattern, Locale.getDefault());
        SimpleDateFormat targetFormatter = new SimpleDateFormat(targetPattern, Locale.getDefault());
        Date sourceDate = new Date();
        String targetDate = "";
        try {
            sourceDate = sourceFormatter.parse(date);
            targetDate = targetFormatter.format(sourceDate);
        } catch (ParseException e) {
            Log.e(TAG, "Error on converting date format", e);
        }
        return targetDate;
    }
}
