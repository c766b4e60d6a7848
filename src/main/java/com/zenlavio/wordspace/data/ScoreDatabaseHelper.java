/*
 * Keeps the player's scores in a one-table SQLite database and reads back the best ones with their
 * ranks. addScore inserts one row per nonzero score, and clearScores empties the table.
 * getTopScores orders rows by value, caps the row count with the high-scores option, and returns
 * rank and value pairs.
 */
package com.zenlavio.wordspace.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.state.Ordinal;

import java.util.LinkedList;
import java.util.List;

public class ScoreDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "wordspace.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * readScore reads index 1 of this array, the value column, so the order must stay id then
     * value.
     */
    private String[] columns = new String[] {"id", "value"};

    public ScoreDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table score(id integer primary key autoincrement, value int not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table before recreating it, so every stored score is lost.
        db.execSQL("DROP TABLE IF EXISTS score");
        onCreate(db);
    }

    private Ordinal readScore(int rowNumber, Cursor cursor) {
        int rowValue = cursor.getInt(1);
        return new Ordinal(rowNumber, rowValue);
    }

    public void clearScores() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("score", null, null);
    }

    public void addScore(int score) {
        // Zero scores are never stored, so they never appear in the ranking.
        if (score == 0) return;

        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("value", score);
        db.insert("score", null, values);
    }

    public List getTopScores() {
        SQLiteDatabase db = getReadableDatabase();
        List list = new LinkedList();
        String limitText;
        int n = GameOptions.getHighScoresOption();
        // An unmatched option tick gives -1, and a null limit lets the query return every row.
        if (n > -1) {
            limitText = Integer.toString(n);
        } else {
            limitText = null;
        }
        String query = String.format("%s desc", "value");
        Cursor cursor = db.query("score", columns, null, null, null, null, query, limitText);
        // Walk from the lowest to the highest score, numbering each row with its rank.
        cursor.moveToLast();
        // If the query returns 50, 30 and 10 in that order, the loop starts at 10 with rank 3 and
        // builds Ordinals (3, 10), (2, 30), (1, 50), so the best score ends the list. An empty
        // result leaves the cursor before the first row and the list empty.
        int position = cursor.getCount();
        while (!cursor.isBeforeFirst()) {
            Ordinal score = readScore(position, cursor);
            list.add(score);
            cursor.moveToPrevious();
            position -= 1;
        }
        cursor.close();
        return list;
    }

}
