package com.IxraRen.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/*
 * RecentMapLoc will contain contr Data regarding
 * the recent mapview location e.g. my ride location .
 */
public class RecentMapLocSQLController extends SQLiteOpenHelper {
	/*
	 * LOGCAT
	 */
	private static final String LOGCAT = null;
	private String cData = "Data";

	private static String mMyLOCDB = "rideallyrecentmaploc.db";
	private String TABLE_NAME = "RecentMapLoc";
	private final String RECENTMAPLOC = "CREATE TABLE " + TABLE_NAME
			+ " (" + cData
			+ " TEXT PRIMARY KEY" + ")";

	/**
	 * Initializes Database
	 * 
	 * @param applicationcontext
	 */
	public RecentMapLocSQLController(Context applicationcontext) {
		// Raising this version runs onUpgrade, which drops the table and loses all saved
		// locations.
		super(applicationcontext, mMyLOCDB, null, 1);
		Log.v(LOGCAT, "Db Created");
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(RECENTMAPLOC);
		Log.v(LOGCAT, "RecentMapLocTOKEN TABLE Created");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Stored locations are discarded on upgrade rather than migrated.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/*
	 * This method inserts data in db.
	 */
	public void insertData(String data) {
		SQLiteDatabase database = this.getWritableDatabase();
		try {
			// A null or empty value is not inserted; it goes to updateLocation, which writes it into
			// every row.
			if (data == null || data.equals("")) {
				updateLocation(data);
			} else {
				ContentValues values = new ContentValues();
				values.put(cData, data);
				// Insert Row
				long result = database.insert(TABLE_NAME, null, values);
				// Data is the primary key, so inserting an existing value fails with -1; deleting
				// the old row and inserting again gives the value a new rowid, making it the
				// newest entry.
				if (result == -1) {
					deleteAndInsertAgain(data);
				}
				database.close(); // Closing database connection
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	/*
	 * Delete the data and then try to  insert again.
	 */
	private void deleteAndInsertAgain(String data) {
		SQLiteDatabase database = this.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(cData, data);
			long result = database.delete(TABLE_NAME, "rowid IN (Select rowid from "
					+ TABLE_NAME + " where Data = ?)", new String[] { data });
			if (result == 1) {
				insertData(data);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}

	}

	//Update location.
	private void updateLocation(String data) {
		SQLiteDatabase database = this.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(cData, data);
			// No where clause, so every row in the table is updated.
			database.update(TABLE_NAME, values, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}



	/**
	 * Delete the table data and create new table.
	 * */
	public void deleteRideLoc() {
		SQLiteDatabase database = this.getWritableDatabase();
		try {
			database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(database);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	/**
	 * Deletes the first location.
	 * @param database
	 * @param tableName
	 *            - which table
	 */
	private void deleteFirstLoc(SQLiteDatabase database, String tableName) {
		try {
			// Removes one row, the first one the subquery returns, and only from the given table.
			database.delete(tableName, "rowid IN (Select rowid from "
					+ tableName + " limit 1)", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gets all records
	 * @return data of all records and null result.
	 */
	public String[] getRecentMapLocData() {

		String selectQuery = "SELECT * FROM " + TABLE_NAME;
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = null;
		int numberNull = 0, count = 0;
		String[] locations = null;
		try {
			cursor = database.rawQuery(selectQuery, null);
			count = cursor.getCount();
			if (count > 0) {
				// At most five locations are returned; when more are stored, one row is deleted to
				// trim the table.
				if (count <= 5) {
					locations = new String[count];
				} else {
					deleteFirstLoc(database, TABLE_NAME);
					locations = new String[5];
				}
			}
			// Reading from the last row backwards returns the most recently inserted location
			// first.
			if (cursor.moveToLast()) {
				int i = 0;
				do {
					locations[i] = cursor.getString(0);
					if (locations[i] == null) {
						numberNull++;
					}
					i++;
				} while (i < locations.length && cursor.moveToPrevious());
			}
			cursor.close();
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
		}
		// Returns null when the table is empty (0 >= 0) or when every value read was null.
		if (numberNull >= count) {
			locations = null;
		}
		return locations;
	}
}
