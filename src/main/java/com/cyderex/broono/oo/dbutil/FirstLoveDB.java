/*
 * Reads and updates rows of a SQLite database kept at SqlHelper.DB_PATH. The constructor queries
 * the named table into one cursor that every read method shares, so each read starts wherever the
 * previous one left it. getJsonMoveToNumberFromZero swaps in a fresh query over personinfo. The
 * update methods open the file, change one row and close it, without touching the cursor.
 */
package com.cyderex.broono.oo.dbutil;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cyderex.broono.oo.airobot.TimeLineInfo;

public class FirstLoveDB extends Activity {

	SqlHelper sqlHelper;
	int countPersonInfoId = 1;
	int personinfos = 1;
	Cursor c;
	String TAG ="ListenDiscernPerson";
	public FirstLoveDB(String tableName) {
		sqlHelper = new SqlHelper();
		c = sqlHelper.query(this, tableName, null, null, null, null, null, null);
	}

	public boolean timeLineInfoUpdate(String baseName, String item,String itemValue){
		//将键值对封装到ContentValues中
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(SqlHelper.DB_PATH, null);
		// Writes itemValue into column item of the row whose id is 0, in the table named by
		// baseName.
		ContentValues values = new ContentValues();
		values.put(item, itemValue);
		//修改数据所符合的条件
		String whereClause = "id=?";
		//修改数据所符合的条件的参数值
		String[] whereArgs = {String.valueOf(0)};
		//更新数据
		db.update(baseName, values, whereClause, whereArgs);
		db.close();
		return false;
	}


	public TimeLineInfo getTimeLineInfoEatTime() {
		TimeLineInfo timeLineInfo = new TimeLineInfo();
		c.moveToPosition(0);//防止查找前个search查询到的游标位置造成的影响
		try {
			// Any failure, such as an empty table or a missing column, makes the method return
			// null rather than a partly filled object.
			timeLineInfo.setBreakfastDay(c.getString(c.getColumnIndex("breakfastDay")));
			timeLineInfo.setLunchDay(c.getString(c.getColumnIndex("lunchDay")));
			timeLineInfo.setDinnerDay(c.getString(c.getColumnIndex("dinnerDay")));
			timeLineInfo.setMidnightSnackDay(c.getString(c.getColumnIndex("midnightSnackDay")));
		}
		catch (Exception e) {
			e.printStackTrace();
			timeLineInfo=null;
		}
		return timeLineInfo;

	}

	public boolean setPersonInfoIsDone(int id){
		//将键值对封装到ContentValues中
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(SqlHelper.DB_PATH, null);
		ContentValues values = new ContentValues();
		// The flag is stored as the text true, in the personinfo row whose id matches the
		// argument.
		values.put("done", "true");
		//修改数据所符合的条件
		String whereClause = "id=?";
		//修改数据所符合的条件的参数值
		String[] whereArgs = {String.valueOf(id)};
		//更新数据
		String baseName = "personinfo";
		db.update(baseName, values, whereClause, whereArgs);
		db.close();
		return true;
	}


	public String getJsonMoveToNumberFromZero(int countWordNumber) {
		c.close();
		// The new cursor starts before the first row, so move(3) lands on the third row, at
		// position 2. Later relative reads start from there.
		c = sqlHelper.query(this, "personinfo", null, null, null, null, null, null);
		try {
			c.move(countWordNumber);// 新游标从头移动，参数是多少就在第几条取数据。
			String s = c.getString(c.getColumnIndex("content"));
			if (s != null) {
				return s;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	public String getJsonMoveToNumber(int countWordNumber) {

		try {
			c.move(countWordNumber);// 从当前位置相对移动
			// A move past either end leaves no current row, so getString throws and the method
			// returns null.
			String s = c.getString(c.getColumnIndex("content"));
			if (s != null) {
				return s;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getJsonMoveToNext(int countWordNumber) {
		try {
			// Counts above 1000 return null without moving the cursor.
			if (countWordNumber <= 1000) {
				if (c.getPosition()==0){
					c.move(1);
				}else {c.moveToNext();}
				String s = c.getString(c.getColumnIndex("content"));
				Log.d(TAG,"getJson ="+ s);
				if (s != null) {
					return s;
				} else {
					return null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getJsonMoveToPrevious(int countWordNumber) {

		if (countWordNumber <= 1000) {
			try {
				c.moveToPrevious();
				// Stepping back before the first row makes this read throw and return null. A
				// later getJsonMoveToNext then lands on row 0.
				String s = c.getString(c.getColumnIndex("content"));
				if (s != null) {
					return s;
				} else {
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}


}
