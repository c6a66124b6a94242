/*
 * Stores collected events in one SQLite table and reads them back in batches. init creates the
 * shared adapter, and its EventDbHelper asks it for the create, upgrade and drop SQL. Every read,
 * insert and delete takes the same static lock and opens and closes the database around that one
 * operation. Instant events are read in _id order up to a limit, and each batch is paired with its
 * last _id. deleteByIds removes rows by their ids.
 */
package com.prilania.cysdk.collection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.util.Pair;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.EventRecord;
import com.prilania.cysdk.regex.AutoTestLogger;
import com.prilania.cysdk.util.Logger;

import java.util.LinkedList;

public class EventDbAdapter {
	private static EventDbAdapter instance = null;
	/**
	 * Static batch limit that starts at 50. getInstantEvents may replace it with the server ext
	 * value, and the new value then stays for later calls.
	 */
	private static int count = 50;
	private static final Object lock = new Object(); 
	private static final String createTableSql = "CREATE TABLE " + SdkConfig.logTableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
    		 "eventType STRING NOT NULL," +
    		 "data STRING NOT NULL," +
    		 "createdAt  INTEGER NOT NULL," +
    		 "instant INTEGER NOT NULL DEFAULT 0" +
    		");" + "CREATE INDEX IF NOT EXISTS instant_idx ON " + SdkConfig.logTableName + " (instant);"
    		+ "CREATE INDEX IF NOT EXISTS time_idx ON " + SdkConfig.logTableName + " (createdAt);";
	/**
	 * Run only for version 2 databases: adds the instant column with default 0 and creates its
	 * index.
	 */
	private static final String upgradeSql = "ALTER TABLE " + SdkConfig.logTableName + " ADD COLUMN instant BOOLEAN DEFAULT 0;"
	+ "CREATE INDEX IF NOT EXISTS instant_idx ON " + SdkConfig.logTableName + " (instant);"
	+ "DROP INDEX time_idx;";
	/**
	 * Marks every stored row whose eventType is not 'imp' as instant, so older rows become
	 * eligible for getInstantEvents.
	 */
	private static final String updateInstantSql = "UPDATE " + SdkConfig.logTableName + " SET instant = 1 WHERE " + "eventType" + " != 'imp';";
	private static final String dropTableSql = "DROP TABLE IF EXISTS " + SdkConfig.logTableName;
	
	private final EventDbHelper dbHelper;
	
	public static void init(Context context) {
		if (instance == null) {
			synchronized (lock) {				                          
				instance = new EventDbAdapter(context);
           }
		}
	}

	public String getCreateTableSql() {
		return createTableSql;
	}

	public String getUpdateInstantSql() {
		return updateInstantSql;
	}

	public String getUpgradeSql() {
		return upgradeSql;
	}
	public String getDropTableSql() {
		return dropTableSql;
	}

	public static EventDbAdapter getInstance() {
		return instance;
	}
	
	public EventDbAdapter(Context context) {
		dbHelper = new EventDbHelper(this,context);
	}
	
	public Pair<String, LinkedList<EventRecord>> getInstantEvents() {
		// With the SdkSettings defaults (serverType 2, extValue 5), count becomes 5 and the query
		// reads at most 5 rows. An extValue of 0 or below keeps the previous count.
		if (SdkSettings.getInstance().getServerType() == 2) {
			int extValue = SdkSettings.getInstance().getExtValue();
			if (extValue > 0) {
				count = SdkSettings.getInstance().getExtValue();
			}
		}
		String sql = String.format("SELECT _id, %s  , %s  FROM %s WHERE %s = 1 ORDER BY _id LIMIT %s ", "data", "eventType", SdkConfig.logTableName, "instant", count);
		return queryEvents(sql, null);
	}
	private Pair<String, LinkedList<EventRecord>> queryEvents(String sql,
			String[] selectionArgs) {
		// Stays null when no row matches, so callers get null rather than an empty batch.
		Pair<String, LinkedList<EventRecord>> ret = null;
		synchronized (lock) {
			 SQLiteDatabase db = this.dbHelper.getReadableDatabase();
			 Cursor c = null;
			 c = db.rawQuery(sql,selectionArgs);
			 LinkedList<EventRecord> events = new LinkedList<>();			 
			 String lastId = null ;
			while(c != null && c.moveToNext()) {
				EventRecord lr = new EventRecord();
				// Records the _id of the final row only; because of ORDER BY _id, this is the
				// largest id in the batch.
				if(c.isLast()){
					lastId = c.getString(c.getColumnIndex("_id"));
				}
				lr.setId(Integer.parseInt(c.getString(c.getColumnIndex("_id"))));
				lr.setEventType(c.getString(c.getColumnIndex("eventType")));
				lr.setData(c.getString(c.getColumnIndex("data")));
				events.add(lr);
			}
			c.close();
			db.close();

			if (events.size() > 0 && lastId!=null) {
				ret = new Pair<>(lastId, events);
			}
		}
		return ret;
	}
	
	void saveEvent(String eventType, boolean instant, String json) {
			Logger.info("****", "===============缓存日志 : " + json);
			// Bumps the static counter that SdkSettings seeded with the table's row count, before
			// the insert is attempted.
			SdkSettings.backgroundProcessTime +=1;
			Logger.warn("DBAdapter", "save " + (instant?"instant":"non-instant") + " Message: " + json);
					SQLiteDatabase db = null;
					// In local mode each event is also written through AutoTestLogger, outside the
					// lock.
					if (SdkSettings.getInstance().isLocalMode()) {
						AutoTestLogger testLogger = new AutoTestLogger(DeviceInfoCollector.getInstance().getApplicationContext(), "autoTestLog");
						testLogger.log(json);
					}
					synchronized (lock) {
						try {
							db = this.dbHelper.getWritableDatabase();
							ContentValues cv = new ContentValues();
							cv.put("eventType", eventType);
							cv.put("data", json);
							cv.put("createdAt", System.currentTimeMillis());
							// Stored as 1 or 0 so the instant = 1 filter in getInstantEvents
							// matches.
							cv.put("instant", instant ? 1 : 0);
							// Any exception from opening the database or inserting is caught and
							// ignored; finally still closes the database.
							db.insert(SdkConfig.logTableName, null, cv);
						} catch (Exception e) {

						} finally {
							if (db != null) {
								db.close();
							}
						}
					}
		}
	
	public long deleteByIds(String[] ids) {
		// Null or empty input deletes nothing and returns 0 without opening the database.
		if (ids != null && ids.length > 0) {
			return deleteEvents(buildIdPlaceholders(ids),ids);
		} else {
			return 0;
		}
	}


	/**
	 * Builds one placeholder per id so the bound arguments match; three ids give "_id in (   ?   ,
	 * ?   , ? )".
	 */
	private String buildIdPlaceholders(String[] ids) {
		StringBuilder where=new StringBuilder();
        where.append("_id in (  ");
        for (int i = 0; i < ids.length; i++) {
        	 if(i==0){
        		 where.append(" ? ");
        	 }else{
        		 where.append("  , ? ");
        	 }
         }
        where.append(")");
		return where.toString();
	}
	
	public long deleteEvents(String where,String[] whereArgs){
		synchronized (lock) {
			SQLiteDatabase db = null;
			try {
				int ret = 0;
				db = this.dbHelper.getWritableDatabase();
				ret = db.delete(SdkConfig.logTableName,where,whereArgs);
				// Returns the number of rows removed. Any exception is logged, and the method
				// returns 0 instead.
				return ret;
			} catch (SQLiteDiskIOException e) {
				Logger.info("", "=========================SQLiteDiskIOException = " + e.getMessage());
			} catch (SQLException e) {
				Logger.info("", "=========================SQLException = " + e.getMessage());
			} catch (Exception e) {
				Logger.info("", "=========================Exception = " + e.getMessage());
				if (SdkSettings.DEBUG) {
					e.printStackTrace();
				}
			} finally {
				if (db != null) {
					db.close();
				}
			}
			return 0;
		}
	}
	
	public Long getEventCount() {
		synchronized (lock) {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// Counts every row, instant or not.
		Cursor c = db.rawQuery("select count(*) from " + SdkConfig.logTableName, null);
		c.moveToFirst();
		Long count = c.getLong(0);
	    c.close();
	    db.close();
		return count;
		}
	}
	
}
