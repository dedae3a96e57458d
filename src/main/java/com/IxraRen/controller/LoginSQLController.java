/*
 * Stores the login status in an SQLite table in its own database file. insertLoginStatus clears
 * the table before inserting, and deleteAllData empties it, after which getLogStatus gives null.
 * Each method opens the writable database and closes it before returning.
 */
package com.IxraRen.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Keeps the login status ("true" after sign-in) in a one-row table. SplashScreen reads it when the
 * login preference is not set; sign-out clears it.
 */
public class LoginSQLController extends SQLiteOpenHelper {
    private static final String LOGCAT = null;
    private static String mMyDB = "rideallylogin.db";
    private String cData = "Data";
    private String TABLE_NAME = "LoginStatus";
    /**
     * RideId is an INTEGER PRIMARY KEY, so SQLite fills it from the rowid when the insert leaves
     * it out.
     */
    private final String MYLOGIN = "CREATE TABLE " + TABLE_NAME + " ( "
            + "RideId INTEGER PRIMARY KEY,Data TEXT)";

    public LoginSQLController(Context applicationcontext) {
        // Version 1. Raising it runs onUpgrade, which drops and rebuilds the table and so loses
        // the stored status.
        super(applicationcontext, mMyDB, null, 1);
        Log.v(LOGCAT, "Db Created");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(MYLOGIN);
        Log.v(LOGCAT, "LoginStatus TABLE Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The table is cleared first, so it holds one status at most.
    public void insertLoginStatus(String status) {
        // deleteAllData opens and closes the database itself, so it runs to the end before this
        // method gets its own handle.
        deleteAllData();
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(cData, status);
            database.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    public void deleteAllData() {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            // A null where clause deletes every row.
            database.delete(TABLE_NAME, null, null);
        } finally {
            database.close();
        }
    }

    // Null when no status is stored.
    public String getLogStatus() {
        String status = null;
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            Cursor cursor = database.rawQuery("SELECT " + cData + " FROM " + TABLE_NAME, null);
            // An empty table leaves status null. A failing query is logged and also gives null.
            if (cursor.moveToLast()) {
                status = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return status;
    }
}
