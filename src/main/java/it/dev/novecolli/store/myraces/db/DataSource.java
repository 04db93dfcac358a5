/*
 * Generic base for table access objects that share one SQLiteDatabase handed in by the caller, who
 * also opens and closes it; subclasses supply insert, delete, update and read.
 */
package it.dev.novecolli.store.myraces.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public abstract class DataSource<T> {

    protected SQLiteDatabase db;

    public DataSource(SQLiteDatabase db) {
        this.db = db;
    }

    public abstract boolean insert(T object);

    public abstract boolean delete(T object);

    public abstract boolean update(T object);

    public abstract List<T> read();

    public abstract List<T> read(String selection, String[] selectionArgs, String groupBy, String having, String orderBy);
}
