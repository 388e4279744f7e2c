/*
 * A SQLite store of albums in "album.db", holding a single album table whose AUTOINCREMENT _id
 * gives the insertion order. insert first deletes any row with the same albumId, albumType and
 * typeId, so each vod appears at most once per list. queryByType reads one list newest first, and
 * deleteByType empties one list.
 */
package com.cyrano.tvlauncher.vod.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The album store: one row per vod and type (history 2, collect 1, follow 0), newest first. */
public class AlbumDao extends SQLiteOpenHelper {

    public AlbumDao(Context context) {
        super(context, "album.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE album (_id INTEGER PRIMARY KEY AUTOINCREMENT, albumId TEXT, albumType TEXT, typeId INTEGER, albumState TEXT, nextLink TEXT, albumTitle TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the album, replacing the same vod of the same type. */
    public void insert(Album album) {
        // Delete-then-insert, rather than an update, gives the row a new, larger _id. A re-stored
        // vod therefore moves to the top of queryByType; e.g. storing a, then c, then a again
        // lists a before c.
        delete(album.getAlbumId(), album.getAlbumType(), album.getTypeId());
        ContentValues values = new ContentValues();
        values.put("albumId", album.getAlbumId());
        values.put("albumType", album.getAlbumType());
        values.put("typeId", album.getTypeId());
        values.put("albumState", album.getAlbumState());
        values.put("nextLink", album.getNextLink());
        values.put("albumTitle", album.getAlbumTitle());
        getWritableDatabase().insert("album", null, values);
    }

    public List<Album> queryByType(int typeId) {
        List<Album> albums = new ArrayList<>();
        // Only the rows of the given list, ordered by descending _id, i.e. newest first; with no
        // matching rows the list comes back empty. try-with-resources closes the cursor even if a
        // column lookup throws.
        try (Cursor c = getReadableDatabase().query("album", null, "typeId = ?", new String[]{String.valueOf(typeId)}, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                Album album = new Album();
                album.setAlbumId(c.getString(c.getColumnIndexOrThrow("albumId")));
                album.setAlbumType(c.getString(c.getColumnIndexOrThrow("albumType")));
                album.setTypeId(c.getInt(c.getColumnIndexOrThrow("typeId")));
                album.setAlbumState(c.getString(c.getColumnIndexOrThrow("albumState")));
                album.setNextLink(c.getString(c.getColumnIndexOrThrow("nextLink")));
                album.setAlbumTitle(c.getString(c.getColumnIndexOrThrow("albumTitle")));
                albums.add(album);
            }
        }
        return albums;
    }

    public void delete(String albumId, String albumType, int typeId) {
        // A row goes only if all three columns match. typeId is bound as its decimal text, e.g. 2
        // as "2", which SQLite compares numerically against the INTEGER column.
        getWritableDatabase().delete("album", "albumId = ? AND albumType = ? AND typeId = ?", new String[]{albumId, albumType, String.valueOf(typeId)});
    }

    public void deleteByType(int typeId) {
        getWritableDatabase().delete("album", "typeId = ?", new String[]{String.valueOf(typeId)});
    }
}
