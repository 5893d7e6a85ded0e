/*
 * Each query opens the database at a fixed path, creates the timeline and personinfo tables if
 * they are absent, and seeds the single timeline row. Only then does it run the requested query,
 * so callers never meet a missing table or row. Every call opens a new database handle and returns
 * a cursor over it.
 */
package com.cyderex.broono.oo.dbutil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 打开应用的数据库文件（与 FirstLoveDB.timeLineInfoUpdate 同一个），没有表时先建表。
 */
public class SqlHelper {

    public static final String DB_PATH = "data/data/com.cyderex.broono.oo.girlnight/databases/firstlovegirlfriend.db";

    public Cursor query(Context context, String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy) {
        // openOrCreateDatabase does not create missing folders, so the parent folder is made
        // first.
        new File(DB_PATH).getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS timeline (id INTEGER PRIMARY KEY, breakfastDay TEXT,"
                + " lunchDay TEXT, dinnerDay TEXT, midnightSnackDay TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS personinfo (id INTEGER PRIMARY KEY, content TEXT, done TEXT)");
        // 时间表只有 id 为 0 的一行，还没吃过的一餐记为第 0 天
        ContentValues timeline = new ContentValues();
        timeline.put("id", 0);
        timeline.put("breakfastDay", "0");
        timeline.put("lunchDay", "0");
        timeline.put("dinnerDay", "0");
        timeline.put("midnightSnackDay", "0");
        // CONFLICT_IGNORE keeps an existing row 0, so later queries never reset days already
        // recorded.
        db.insertWithOnConflict("timeline", null, timeline, SQLiteDatabase.CONFLICT_IGNORE);
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
}
