/*
 * Opens the events database, named after the app package, at schema version 3 and creates the
 * table from the adapter's SQL.
 */
package com.prilania.cysdk.collection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilania.cysdk.config.SdkConfig;

public class EventDbHelper extends SQLiteOpenHelper {
	private EventDbAdapter adapter;
	EventDbHelper(EventDbAdapter adapter, Context context) {
		super(context, context.getPackageName() + "_" + SdkConfig.dbFileName, null, 3);
		this.adapter = adapter;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(adapter.getCreateTableSql());
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int tarversion) {
		// Version 2 files keep their rows and gain the instant column; any other older version is
		// dropped and recreated, losing stored events.
		if (oldVersion == 2) {
			// 增加instant栏目
			db.execSQL(adapter.getUpgradeSql());
			db.execSQL(adapter.getUpdateInstantSql());
		} else {
			// 废弃老版本数据
			db.execSQL(adapter.getDropTableSql());
			onCreate(db);
		}
	}

}
