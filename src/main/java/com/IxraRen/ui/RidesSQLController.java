/*
 * Stores ride data strings in a local SQLite table, holding in practice one row per user, type and
 * subtype. insertRide first calls checkRides to look for a row with the same triple, then either
 * inserts a new row or hands the found RideId to updateRide, so repeated saves for one triple
 * rewrite the same row. getAllData reads back only the Data column for a triple. Each of the four
 * data methods opens its own database handle and closes it before returning.
 */
package com.IxraRen.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class RidesSQLController extends SQLiteOpenHelper
{
	private static final String LOGCAT = null;
	private static String mMyDB = "rideallydata.db";
	/**
	 * Column names, used both as ContentValues keys and as the keys of the map checkRides returns;
	 * they must match the columns in MYRIDES.
	 */
	private String mUserId = "UserId", cType = "Type", cSubType = "SubType";
	private String cData = "Data", mRideTempId = "RideId", mData;

	public RidesSQLController(Context applicationcontext)
	{
		// Schema version 1 is passed here; raising it makes the helper run onUpgrade on existing
		// installs.
		super(applicationcontext, mMyDB, null, 1);
		Log.v(LOGCAT,"Db Created");
	}

	// statement that creates the rides table
	private static final String MYRIDES= "CREATE TABLE IxraRenData ( RideId INTEGER PRIMARY KEY,UserId INTEGER,Type TEXT,SubType TEXT,Data TEXT)";
	@Override
	public void onCreate(SQLiteDatabase database)
	{
		database.execSQL(MYRIDES);
		Log.v(LOGCAT,"MYRIDES TABLE Created");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int version_old,int current_version)
	{
		try
		{
			String query;
			// Dropping the table discards every stored row before onCreate rebuilds an empty one.
			query="DROP TABLE IF EXISTS IxraRenData";
			database.execSQL(query);
			onCreate(database);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// Method for inserting data into table, or updating the row if it already exists
	public void insertRide(String userid, String type, String subtype, String data)
	{
		HashMap<String, String> queryValues = checkRides(userid, type, subtype, data);
		SQLiteDatabase database = this.getWritableDatabase();
		try
		{
			// An empty HashMap prints as "{}" (length 2), while a map holding a row prints all
			// five entries and is far longer, so this test means no matching row was found; a
			// first save for a new triple gives "{}" and takes the insert branch.
			if(queryValues.toString().length() < 6)
			{
				ContentValues values = new ContentValues();
				values.put(mUserId, userid);
				values.put(cType, type);
				values.put(cSubType, subtype);
				values.put(cData, data);
				database.insert("IxraRenData", null, values);
				database.close();
			}
			else
			{
				updateRide(queryValues, userid, type, subtype, data);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(database != null)
				database.close();
		}
	}
	
	// Method for updating values in table
    public void updateRide(HashMap<String, String> queryValues, String userid, String type, String subtype, String data)
    {
    	SQLiteDatabase database = this.getWritableDatabase();
    	try
    	{
			ContentValues values = new ContentValues();
			values.put(mUserId, userid);
			values.put(cType, type);
			values.put(cSubType, subtype);
			values.put(cData, data);
			// Only the row whose RideId checkRides found is changed; all four data columns are
			// rewritten, the three lookup columns with the values they already hold.
			database.update("IxraRenData", values, mRideTempId + " = ?", new String[]{String.valueOf(queryValues.get("RideId"))});
    	}
    	catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(database != null)
				database.close();
		}
    }

	// Method for reading values from table
	public HashMap<String, String> checkRides(String userid, String type, String subtype, String data)
	{
		HashMap<String, String> TempMap = new HashMap<String, String>();
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursorval;
		try
		{
			String getvalues = "SELECT * FROM IxraRenData where Type=? AND SubType=? AND UserId=?";
			// Arguments follow the placeholder order type, subtype, userid; String.valueOf turns a
			// null argument into the text "null" rather than binding a null.
			cursorval = database.rawQuery(getvalues, new String[]{String.valueOf(type), String.valueOf(subtype), String.valueOf(userid)});
			if (cursorval.moveToFirst())
			{
				do
				{
					// Indices 0 to 4 follow the column order of MYRIDES. If several rows match,
					// each pass overwrites the same keys, so the map ends holding the last row.
					TempMap.put(mRideTempId, cursorval.getString(0));
					TempMap.put(mUserId, cursorval.getString(1));
					TempMap.put(cType, cursorval.getString(2));
					TempMap.put(cSubType, cursorval.getString(3));
					TempMap.put(cData, cursorval.getString(4));
				}
				while (cursorval.moveToNext());
			}
			cursorval.close();
			database.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(database !=null)
				database.close();
		}
		return TempMap;
	}
	
	// Method for reading the stored data of a ride
	public String getAllData(String user_id, String type, String subtype)
	{
		SQLiteDatabase dbdata = this.getWritableDatabase();
		mData = null;
		Cursor cursorval;
		try
		{
			String RYData = "SELECT  * FROM IxraRenData where UserId=? AND Type=? AND SubType=?";
			cursorval = dbdata.rawQuery(RYData, new String[]{String.valueOf(user_id), String.valueOf(type), String.valueOf(subtype)});
			if (cursorval.moveToFirst())
			{
				do
				{
					// Keeps the Data of the last matching row; it stays null when nothing matches,
					// so a null return means nothing is stored for the triple.
					mData = cursorval.getString(4);
				}
				while (cursorval.moveToNext());
			}
			cursorval.close();
			dbdata.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(dbdata !=null)
				dbdata.close();
		}
		return mData;
	}
}
