/*
 * Stores favourite TV stations in a SQLite table keyed by home slot, through a single open helper
 * tied to the application context. Rows are written with insert or update and read back with
 * query, which picks the newest row for a slot. The table has no uniqueness rule, so inserting
 * twice for one slot keeps both rows and query sees only the later one.
 */
package com.cyrano.tvlauncher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrano.tvlauncher.dao.bean.TVSCollect;

/** The favourite TV stations, one per home slot (tvindex). */
public class CollectDao extends SQLiteOpenHelper {
    private static CollectDao instance;
    private final Context context;

    private CollectDao(Context context) {
        super(context, "tvcollect.db", null, 1);
        this.context = context;
    }

    /** The store of the running application. */
    public static synchronized CollectDao getInstance(Context context) {
        // The cached helper is rebuilt whenever the caller's application context differs from the
        // one it holds; it only ever stores the application context, not an activity.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CollectDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tvcollect (tvindex INTEGER, channelname TEXT, channelpic TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues values(TVSCollect collect) {
        ContentValues values = new ContentValues();
        values.put("tvindex", collect.getTvindex());
        values.put("channelname", collect.getChannelname());
        values.put("channelpic", collect.getChannelpic());
        return values;
    }

    public void insert(TVSCollect collect) {
        getWritableDatabase().insert("tvcollect", null, values(collect));
    }

    public void update(int index, TVSCollect collect) {
        // Every row whose tvindex equals index is overwritten, including the slot column, so
        // passing a collect with another tvindex moves all those rows to that slot.
        getWritableDatabase().update("tvcollect", values(collect), "tvindex = ?", new String[]{String.valueOf(index)});
    }

    /** The favourite at the home slot (the last one stored there), null when it has none. */
    public TVSCollect query(int index) {
        // Sorting by rowid descending with limit 1 returns the most recently inserted row; for
        // example, after slot 3 is inserted twice, the second row comes back.
        try (Cursor c = getReadableDatabase().query("tvcollect", null, "tvindex = ?", new String[]{String.valueOf(index)}, null, null, "rowid DESC", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            TVSCollect collect = new TVSCollect();
            collect.setTvindex(c.getInt(c.getColumnIndexOrThrow("tvindex")));
            collect.setChannelname(c.getString(c.getColumnIndexOrThrow("channelname")));
            return collect;
        }
    }
}
