package com.solvito.tiku.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvito.tiku.json.LiveVod;

/**
 * The app's database: the recorded lectures and their download records.
 */
public class DatabaseUtil extends SQLiteOpenHelper {
	private static final String DB_NAME = "tiku.db";
	public static final String TABLE_LIVE_VOD = "LiveVod";

	public DatabaseUtil(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_LIVE_VOD
				+ " (vodId TEXT PRIMARY KEY, status TEXT DEFAULT '', localPath TEXT DEFAULT '')");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The record of the vod id, or null when there is none.
	 */
	public LiveVod queryByVodId(String vodId) {
		Cursor cursor = getReadableDatabase().query(TABLE_LIVE_VOD,
				new String[] { "status", "localPath" }, "vodId = ?", new String[] { vodId }, null,
				null, null);
		try {
			// With no row, this returns null; the finally still closes the cursor.
			if (!cursor.moveToFirst())
				return null;
			LiveVod vod = new LiveVod();
			vod.vodId = vodId;
			vod.status = cursor.getString(0);
			vod.localPath = cursor.getString(1);
			return vod;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Writes the record's status and local path under the vod id.
	 */
	public void UpdateVodId(LiveVod vod, String vodId) {
		ContentValues values = new ContentValues();
		values.put("status", vod.status);
		values.put("localPath", vod.localPath);
		// This only updates. For a vod id with no row nothing is written, so the row has to be
		// inserted first.
		getWritableDatabase().update(TABLE_LIVE_VOD, values, "vodId = ?", new String[] { vodId });
	}
}
