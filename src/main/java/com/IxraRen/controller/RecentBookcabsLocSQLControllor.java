package com.IxraRen.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/*
 * Recent locations picked on the cab-booking (airport) address screen, kept apart from
 * RecentMapLocSQLController's list. Same API: at most five, newest first.
 */
public class RecentBookcabsLocSQLControllor extends SQLiteOpenHelper {
	private static final String LOGCAT = null;
	private String cData = "Data";

	private static String mMyLOCDB = "rideallyrecentbookcabsloc.db";
	private String TABLE_NAME = "RecentBookcabsLoc";
	private final String RECENTLOC = "CREATE TABLE " + TABLE_NAME
			+ " (" + cData + " TEXT PRIMARY KEY" + ")";

	public RecentBookcabsLocSQLControllor(Context applicationcontext) {
		super(applicationcontext, mMyLOCDB, null, 1);
		Log.v(LOGCAT, "Db Created");
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(RECENTLOC);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/*
	 * Stores a location as the newest one; a location already stored moves to the newest place.
	 * Null or empty is not stored.
	 */
	public void insertData(String data) {
		if (data == null || data.equals("")) {
			return;
		}
		SQLiteDatabase database = this.getWritableDatabase();
		try {
			database.delete(TABLE_NAME, cData + " = ?", new String[] { data });
			ContentValues values = new ContentValues();
			values.put(cData, data);
			database.insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * Delete the table data and create new table.
	 */
	public void deleteRideLoc() {
		SQLiteDatabase database = this.getWritableDatabase();
		try {
			database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(database);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			database.close();
		}
	}

	/**
	 * The stored locations, newest first, at most five (older ones are deleted); null when none.
	 */
	public String[] getRecentMapLocData() {
		SQLiteDatabase database = this.getWritableDatabase();
		String[] str = null;
		try {
			database.delete(TABLE_NAME, "rowid NOT IN (SELECT rowid FROM " + TABLE_NAME
					+ " ORDER BY rowid DESC LIMIT 5)", null);
			Cursor cursor = database.rawQuery("SELECT " + cData + " FROM " + TABLE_NAME
					+ " ORDER BY rowid DESC", null);
			if (cursor.getCount() > 0) {
				str = new String[cursor.getCount()];
				int i = 0;
				while (cursor.moveToNext()) {
					str[i++] = cursor.getString(0);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return str;
	}
}
