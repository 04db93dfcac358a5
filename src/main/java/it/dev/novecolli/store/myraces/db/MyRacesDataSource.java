/*
 * Maps MyRaceItem objects to and from rows of the my_races_contents table over the database passed
 * in. Writes go through generateContentValuesFromObject, and reads go through getAllColumns and
 * generateObjectFromCursor. Each write method returns false for a null item.
 */
package it.dev.novecolli.store.myraces.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.dev.novecolli.model.MyRaceItem;

import java.util.ArrayList;
import java.util.List;

public class MyRacesDataSource extends DataSource<MyRaceItem> {

    public MyRacesDataSource(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public boolean insert(MyRaceItem object) {
        if (object == null) {
            return false;
        }

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long insertedId = db.insert(
                "my_races_contents",
                null,
                generateContentValuesFromObject(object));

        return insertedId != -1;
    }

    @Override
    public boolean delete(MyRaceItem object) {
        if (object == null) {
            return false;
        }

        // The where clause matches by the item's id; the return value is the number of rows
        // removed, so zero means no row had that id.
        int deletedId = db.delete(
                "my_races_contents",
                "_id=" + object.getId(),
                null);

        return deletedId != 0;
    }

    @Override
    public boolean update(MyRaceItem object) {
        if (object == null) {
            return false;
        }

        // Overwrites every text column from the item, nulls included, in the row whose _id equals
        // the item's id; returns true when at least one row changed.
        int updatedId = db.update(
                "my_races_contents",
                generateContentValuesFromObject(object),
                "_id=" + object.getId(),
                null);

        return updatedId != 0;
    }

    @Override
    public List<MyRaceItem> read() {
        return read(null, null, null, null, null);
    }

    @Override
    public List<MyRaceItem> read(String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor cursor = db.query(
                "my_races_contents",
                getAllColumns(),
                selection,
                selectionArgs,
                groupBy,
                having,
                orderBy);

        List<MyRaceItem> myRaceItems = new ArrayList<>();
        // moveToFirst is false for an empty result, so no rows give an empty list rather than
        // null.
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                myRaceItems.add(generateObjectFromCursor(cursor));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return myRaceItems;
    }

    public String[] getAllColumns() {
        return new String[]{
                "_id",
                "title",
                "date",
                "distance",
                "time",
                "average_vel"
        };
    }

    /**
     * Reads the cursor's current row by column name, so the query must have selected every name in
     * getAllColumns; a null cursor gives null.
     */
    public MyRaceItem generateObjectFromCursor(Cursor cursor) {
        MyRaceItem myRaceItem = null;
        if (cursor != null) {
            myRaceItem = new MyRaceItem();
            myRaceItem.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            myRaceItem.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            myRaceItem.setDate(cursor.getString(cursor.getColumnIndex("date")));
            myRaceItem.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
            myRaceItem.setTime(cursor.getString(cursor.getColumnIndex("time")));
            myRaceItem.setAverageVel(cursor.getString(cursor.getColumnIndex("average_vel")));
        }

        return myRaceItem;
    }

    /**
     * The _id column is left out, so SQLite assigns the key on insert and an update leaves the key
     * unchanged.
     */
    public ContentValues generateContentValuesFromObject(MyRaceItem myRaceItem) {
        ContentValues contentValues = null;
        if (myRaceItem != null) {
            contentValues = new ContentValues();
            contentValues.put("title", myRaceItem.getTitle());
            contentValues.put("date", myRaceItem.getDate());
            contentValues.put("distance", myRaceItem.getDistance());
            contentValues.put("time", myRaceItem.getTime());
            contentValues.put("average_vel", myRaceItem.getAverageVel());
        }

        return contentValues;
    }
}
