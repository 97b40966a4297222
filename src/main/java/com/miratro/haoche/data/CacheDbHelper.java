/*
 * Opens one SQLite database with a key-value table scoped by account, shared through a lazily
 * created static instance; closeDatabase closes it and drops the instance, so the next getInstance
 * opens a fresh helper.
 */
package com.miratro.haoche.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "cache_db";
	private static final int DATABASE_VERSION = 1;

	private static CacheDbHelper s_instance;

	public static CacheDbHelper getInstance(Context context) {
		if (s_instance == null) {
			// The application context is kept so the shared helper does not hold an activity or
			// other short-lived context alive.
			s_instance = new CacheDbHelper(context.getApplicationContext());
		}
		return s_instance;
	}

	public CacheDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS table_cache (account VARCHAR ,key VARCHAR,value VARCHAR);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void closeDatabase() {
		if (s_instance != null) {
			try {
				SQLiteDatabase db = s_instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			s_instance = null;
		}
	}
}
