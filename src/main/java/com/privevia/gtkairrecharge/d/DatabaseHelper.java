/*
 * Creates and upgrades the SQLite file holding three tables: push messages, banner adverts and
 * stored cards. The framework calls onCreate for a new database and onUpgrade when the stored
 * version is older than the one passed here.
 */
package com.privevia.gtkairrecharge.d;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context) {
		// Version 6. Raising this number is what makes existing installs run onUpgrade.
		super(context, "data.db", null, 6);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//推送消息表，记录推送的消息
		db.execSQL("CREATE TABLE if not exists "
				+ "push_message ( id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER,"
				+ " title varchar, message varchar," + " createtime DATETIME, isread BIT, notification_id INTEGER)");

		//广告消息表，记录app轮播的广告图和内容
		db.execSQL("CREATE TABLE if not exists "
				+ "banner ( id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, infoType varchar,"
				+ " createTime DATETIME, author varchar, readTime DATETIME, title varchar, url varchar, content varchar )");

		
		//创建电子卡信息表
		db.execSQL("CREATE TABLE if not exists card ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,cardNo varchar,cardToken varchar,"
				+ "cardRefreshToken varchar,vehPlate varchar,selected INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are ignored. Every upgrade runs the same steps, whichever
		// version it starts from.
		System.out.println("数据库改变：版本号为6");
		try {
			// CREATE ... IF NOT EXISTS leaves existing tables and their rows alone and only adds
			// missing ones. The ALTER then adds notification_id to an older push_message. If the
			// table already has that column, the ALTER throws, and the catch below just prints the
			// error.
			onCreate(db);
			addNotificationIdColumn(db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 给push_message添加notification_id列
	 *
	 * @param db
	 */
	private void addNotificationIdColumn(SQLiteDatabase db) {
		db.execSQL("alter table push_message add notification_id INTEGER;");
	}
}
