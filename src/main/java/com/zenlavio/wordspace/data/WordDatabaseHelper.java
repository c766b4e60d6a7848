/*
 * Answers whether a word exists in the word table of a database that SQLiteAssetHelper provides
 * from the app's bundled assets.
 */
package com.zenlavio.wordspace.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class WordDatabaseHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "word.db";
    private static final int DATABASE_VERSION = 1;
    private String[] columns = new String[] {"text"};

    public WordDatabaseHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public boolean containsWord(String word) {
        boolean contains;
        SQLiteDatabase db = getReadableDatabase();
        String query = String.format("%s = ?", "text");
        // The word goes in as a bound argument, so its characters are matched literally rather
        // than parsed as SQL; any matching row counts.
        Cursor cursor = db.query("word", columns, query, new String[]{word}, null, null, null);
        contains = cursor.getCount() > 0;
        cursor.close();
        return contains;
    }
}
