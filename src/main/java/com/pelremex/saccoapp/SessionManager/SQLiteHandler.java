/*
 * Keeps one signed-in member's phone number and password in a local SQLite database through
 * Android's SQLiteOpenHelper. The helper creates the two-column user table the first time the
 * database is opened. addUser inserts a row and getUserDetails reads back the first row it finds,
 * and each of them opens and closes its own connection. The version constant drives onUpgrade,
 * which drops and recreates the table, so raising it discards the stored member.
 */
package com.pelremex.saccoapp.SessionManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Local store of the signed-in member: one table holding the phone number and the password.
 */
public class SQLiteHandler extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on installs that already have the
     * database, which empties the user table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "sacco_app";
    private static final String TABLE_USER = "user";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASS = "pass";

    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither column is a key or unique, so each addUser call adds a new row rather than
        // replacing an earlier one.
        db.execSQL("CREATE TABLE " + TABLE_USER + " (" + KEY_PHONE + " TEXT, " + KEY_PASS + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored rows are dropped, not carried over, so the member has to be stored again after an
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    /**
     * Stores the member's phone number and password.
     */
    public void addUser(String phone, String pass) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PHONE, phone);
        values.put(KEY_PASS, pass);
        db.insert(TABLE_USER, null, values);
        db.close();
    }

    /**
     * Returns the stored member under the keys "phone" and "pass"; empty when none is stored.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        SQLiteDatabase db = this.getReadableDatabase();
        // There is no selection or ORDER BY, so with several rows, which one comes first is up to
        // SQLite.
        Cursor cursor = db.query(TABLE_USER, new String[]{KEY_PHONE, KEY_PASS}, null, null, null, null, null);
        // moveToFirst is false on an empty table, which leaves the map empty rather than filled
        // with nulls.
        if (cursor.moveToFirst()) {
            // Indexes 0 and 1 follow the projection order above, phone then pass, and the map keys
            // reuse the column names.
            user.put(KEY_PHONE, cursor.getString(0));
            user.put(KEY_PASS, cursor.getString(1));
        }
        cursor.close();
        db.close();
        return user;
    }
}
