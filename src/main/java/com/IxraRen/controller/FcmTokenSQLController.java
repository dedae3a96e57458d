/*
 * Keeps a single push-messaging token in a local SQLite table with RideId and Data columns.
 * insertData empties the table before each write, so at most one row is stored, and getTokenData
 * reads it back. Each method opens its own writable database and closes it before returning, so
 * calls do not share an open handle.
 */
package com.IxraRen.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FcmTokenSQLController extends SQLiteOpenHelper {
    private static final String LOGCAT = null;
    private static String mMyDB = "rideallytokendata.db";
    private String cData = "Data";
    private String TABLE_NAME = "IxrarenFCMToken";
    /**
     * RideId is an INTEGER PRIMARY KEY, so SQLite fills it with the row id when an insert omits
     * it, as insertData does.
     */
    private final String MYTOKEN = "CREATE TABLE " + TABLE_NAME + " ( "
            + "RideId INTEGER PRIMARY KEY,Data TEXT)";

    public FcmTokenSQLController(Context applicationcontext) {
        super(applicationcontext, mMyDB, null, 1);
        Log.v(LOGCAT, "Db Created");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(MYTOKEN);
        Log.v(LOGCAT, "MYTOKEN TABLE Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            String query;
            query = "DROP TABLE IF EXISTS " + TABLE_NAME;
            db.execSQL(query);
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertData(String dataToken) {
        // This runs before getWritableDatabase below because deleteAllData closes the handle it
        // opens. Reversing the order would leave this method holding a closed database.
        deleteAllData();
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            // Only non-null, non-empty tokens are inserted. Other values go to updateToken, which
            // runs against the table just emptied.
            if (dataToken != null && !dataToken.equals("")) {
                ContentValues values;
                values = new ContentValues();
                values.put(cData, dataToken);
                database.insert(TABLE_NAME, null, values);
                database.close();
            } else {
                updateToken(dataToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private void deleteAllData() {
        SQLiteDatabase database = this.getWritableDatabase();
        try {
            database.delete(TABLE_NAME, null, null);
            database.close();
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * No where clause is passed, so every row's Data column is set to dataToken. The count of
     * changed rows is not checked.
     */
    private void updateToken(String dataToken) {
        SQLiteDatabase Mydatabase = this.getWritableDatabase();
        try {

            try {
                ContentValues values;
                values = new ContentValues();
                values.put(cData, dataToken);
                Mydatabase.update(TABLE_NAME, values, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (Mydatabase != null) {
                Mydatabase.close();
            }
        }
    }

    public String getTokenData() {
        String token = null;
        SQLiteDatabase Mydatabase = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT * FROM " + TABLE_NAME;
            Cursor cursor = Mydatabase.rawQuery(selectQuery, null);
            // The loop keeps the Data column (index 1) of the last row read. With at most one row,
            // that is the stored token. An empty table, or an exception before the read, returns
            // null.
            if (cursor.moveToFirst()) {
                do {
                    token = cursor.getString(1);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Mydatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (Mydatabase != null) {
                Mydatabase.close();
            }
        }
        return token;
    }
}
