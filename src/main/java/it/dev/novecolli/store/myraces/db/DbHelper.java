/*
 * Creates and versions the SQLite database that stores the user's races, with one table whose
 * columns, apart from the integer key, are all text.
 */
package it.dev.novecolli.store.myraces.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";

    /**
     * These column names must match the ones MyRacesDataSource uses for queries and content
     * values.
     */
    private static final String SQL_CREATE_MY_RACES_ENTRY =
            "CREATE TABLE my_races_contents (" +
                    "_id INTEGER PRIMARY KEY, " +
                    "title" + TEXT_TYPE + COMMA_SEP +
                    "date" + TEXT_TYPE + COMMA_SEP +
                    "distance" + TEXT_TYPE + COMMA_SEP +
                    "time" + TEXT_TYPE + COMMA_SEP +
                    "average_vel" + TEXT_TYPE + " )";

    private static final String SQL_DELETE_MY_RACES_ENTRY =
            "DROP TABLE IF EXISTS my_races_contents";

    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    /**
     * MyRacesStoreImpl deletes the database by this name after a successful export.
     */
    public static final String DATABASE_NAME = "NoveColli.db";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_MY_RACES_ENTRY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Discards the stored data and recreates the table
        db.execSQL(SQL_DELETE_MY_RACES_ENTRY);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
