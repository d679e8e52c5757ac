/*
 * A SQLite helper for one table that maps an edition's file name to the password needed to open
 * it. saveEdition upserts by file name, and getPassword reads that row back, or an empty string
 * when there is none, for passing on to the PDF viewer.
 */
package com.kp.epaperpdf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the password of each downloaded edition PDF under its bare file name.
 */
public class EditionStore extends SQLiteOpenHelper {

    private static final String TABLE = "editions";

    public EditionStore(Context context) {
        // Version 1 of the database; onCreate runs only when the database file does not exist yet.
        super(context, "editions.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // file_name is the primary key, which is what makes CONFLICT_REPLACE in saveEdition
        // overwrite a row instead of adding one.
        db.execSQL("CREATE TABLE " + TABLE + " (file_name TEXT PRIMARY KEY, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A file downloaded again replaces the earlier password.
     */
    public void saveEdition(String fileName, String password) {
        ContentValues values = new ContentValues();
        values.put("file_name", fileName);
        values.put("password", password);
        // The first call opens or creates the database, and the helper keeps it open for later
        // calls.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns an empty string for a file that was never saved.
     */
    public String getPassword(String fileName) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"password"}, "file_name = ?",
                new String[]{fileName}, null, null, null);
        try {
            // The primary key allows at most one row, and the finally closes the cursor on both
            // paths.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
