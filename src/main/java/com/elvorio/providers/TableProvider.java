/*
 * Content provider that backs the item URIs with one SQLite table in HuanData.db. A UriMatcher
 * sorts incoming URIs into the whole table (item) or one row (item/<number>). Query, update and
 * delete accept both forms, insert accepts only the whole-table form, and other URIs raise
 * IllegalArgumentException. Insert, update and delete notify observers of the affected URI, and
 * query registers its cursor for those notifications. call exposes a row count, and the nested
 * helper creates the table on first open and drops and recreates it when the version rises.
 */
package com.elvorio.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class TableProvider extends ContentProvider {

	// LOG_TAG 
	private static final String TAG = "com.elvorio.providers";	
	// database name
	private static final String DB_NAME = "HuanData.db";
	// database content table name
	private static final String DB_TABLE = "HuanDataTable";
	// database version
	private static final int DB_VERSION = 1;
	// to create data table
	private static final String DB_CREATE = "create table " + DB_TABLE + "(" 
										+ Table.ID+ " integer primary key, "
		                                + Table.DEVICEID + " varchar(128), "
		                                + Table.DNUM + " varchar(20), "
										+ Table.DEVICEMODE + " varchar(32), "
										+ Table.ACTIVEKEY + " varchar(64), "
										+ Table.DIDTOKEN + " varchar(32), "
										+ Table.TOKEN + " varchar(32), "
										+ Table.HUANID + " varchar(20),"
										+ Table.TERMINALACTIVATION_TAG + " varchar(10)"
										+");";
	// provide data context uri resource control list
	private static final UriMatcher uriMatcher;
	static{
		// Unregistered URIs return NO_MATCH (-1), which lands in each method's default branch.
		uriMatcher=new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(Table.AUTHORITY, "item",
				Table.ITEM);
		// # matches only a numeric segment, so item/12 gives ITEM_ID while item/abc gives no
		// match.
		uriMatcher.addURI(Table.AUTHORITY, "item"
				+ "/#", Table.ITEM_ID);
	}
	
	// to build projectMap in query data
	private static final HashMap<String,String> TableMap;
	static{
		// Each column maps to itself; once the map is set on a SQLiteQueryBuilder, a requested
		// projection column missing from it is rejected.
		TableMap=new HashMap<String,String>();
		TableMap.put(Table.ID, Table.ID);
		TableMap.put(Table.DEVICEID, Table.DEVICEID);
		TableMap.put(Table.DNUM, Table.DNUM);
		TableMap.put(Table.DEVICEMODE, Table.DEVICEMODE);
		TableMap.put(Table.ACTIVEKEY, Table.ACTIVEKEY);
		TableMap.put(Table.DIDTOKEN, Table.DIDTOKEN);
		TableMap.put(Table.TOKEN, Table.TOKEN);
		TableMap.put(Table.HUANID, Table.HUANID);
		TableMap.put(Table.TERMINALACTIVATION_TAG, Table.TERMINALACTIVATION_TAG);
	}

	// 数据库助手类实例 与数据库建立
	private DBHelper dbHelper = null;

	// ContentResolver实例
	private ContentResolver resolver = null;

	/**
	 * 继承自OnCreate() 当建立内容提供者时自动调用
	 */
	@Override
	public boolean onCreate() {
        Context context = getContext();
		resolver = context.getContentResolver();
		// Constructing the helper does not open the file; the database is created or opened on the
		// first getWritableDatabase or getReadableDatabase call.
		dbHelper = new DBHelper(context, DB_NAME, null, DB_VERSION);
		Log.d(TAG, "Table provider create...");
		return true;
	}

	/**
	 * 返回UIR映射到的MIME类型
	 */
	@Override
	public String getType(Uri uri) {
		// 返回值
		String mimeType = null;

		// match URI
		switch (uriMatcher.match(uri)) {
		case Table.ITEM:
			// dir
			mimeType = Table.CONTENT_TYPE;
			break;

		case Table.ITEM_ID:
			// item
			mimeType = Table.CONTENT_ITEM_TYPE;
			break;

		// error uri
		default:
			throw new IllegalArgumentException("Error Uri: " + uri);
		}

		return mimeType;
	}

	/**
	 * 插入新数据
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// 插入表中后返回的内容提供者位置
		Uri insertUri = null;
        // match URI
		switch (uriMatcher.match(uri)) {
		// Only the whole-table URI is accepted here, so inserting at item/5 falls to the default
		// branch.
		case Table.ITEM:			
			// obtain SQLDatabase
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// add data to the table
			long rowId = db.insert(DB_TABLE, Table.ID, values);
			// db.insert returns -1 on failure. Passing Table.ID as the null-column hack lets an
			// empty ContentValues still insert, with _id left to SQLite, which gives the next row
			// id (1 in an empty table). On success the returned URI is uri plus the id, e.g.
			// item/3, which TableAdapter parses back.
			if (rowId < 0) {
				// unable to insert new columns
				throw new SQLiteException("Unable to insert " + values
						+ "for" + uri);
			}
            // obtain uri of inserted column
			insertUri = ContentUris.withAppendedId(uri, rowId);
			// notify data added
			resolver.notifyChange(insertUri, null);
			break;
		// error uri
		default:
			throw new IllegalArgumentException("Error Uri:" + uri);
		}
		return insertUri;
	}

	/**
	 * 删除数据
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// obtain db instance from dbHelper
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        // amount of deleted rows
		int count = 0;

		switch (uriMatcher.match(uri)) {
		case Table.ITEM:
			// delete data from table
			count = db.delete(DB_TABLE, selection, selectionArgs);
			break;

		// For item/7 the condition becomes _id=7 and (selection); wrapping the caller's selection
		// in parentheses keeps an OR inside it from widening the delete beyond row 7.
		case Table.ITEM_ID:
			// the deleted id
			String itemId = uri.getPathSegments().get(1);
			count = db.delete(DB_TABLE, Table.ID
					+ "="
					+ itemId
					+ (!TextUtils.isEmpty(selection) ? " and (" + selection + ')'
							: ""), selectionArgs);
			break;
		// 错误URI
		default:
			throw new IllegalArgumentException("Error Uri:" + uri);
		}
		// 通知删除
		resolver.notifyChange(uri, null);
		return count;
	}

	/**
	 * 查询数据
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// 获取数据库实例
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();

		// No row limit is applied to either URI form.
		String limit = null;

		switch (uriMatcher.match(uri)) {
		case Table.ITEM:
			sqlBuilder.setTables(DB_TABLE);
			sqlBuilder.setProjectionMap(TableMap);
			break;

		case Table.ITEM_ID:
			String itemId = uri.getPathSegments().get(1);
			sqlBuilder.setProjectionMap(TableMap);
			sqlBuilder.setTables(DB_TABLE);
			// SQLiteQueryBuilder ANDs this clause with any caller selection, so item/1 returns at
			// most the row with _id 1.
			sqlBuilder.appendWhere(Table.ID + "=" + itemId);
			break;

			
		default:
			throw new IllegalArgumentException("Error Uri" + uri);
		}

		// An empty or null sortOrder falls back to _id asc.
		Cursor cursor = sqlBuilder.query(db, projection, selection,
				selectionArgs, null, null, TextUtils.isEmpty(sortOrder) ? Table.DEFAULT_SORT_ORDER
						: sortOrder, limit);
		
		// Ties the cursor to this URI so that notifyChange calls from insert, update and delete on
		// it tell the cursor's observers the data changed.
		cursor.setNotificationUri(resolver, uri);
		return cursor;
	}

	/**
	 * 更新数据
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// obtain database instance
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// data amount changed
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case Table.ITEM:
			// update data from table
			count = db.update(DB_TABLE, values, selection, selectionArgs);
			break;

		case Table.ITEM_ID:
			// id message number
			String itemId = uri.getPathSegments().get(1);
			// Same combination as delete: item/1 with selection x becomes _id=1 and(x).
			count = db.update(DB_TABLE, values, Table.ID + "=" + itemId
					+ (!TextUtils.isEmpty(selection) ? " and(" + selection + ')'
							: ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Error Uri:" + uri);
		}
		resolver.notifyChange(uri, null);
		return count;
	}

	/**
	 * 调用接口方法
	 */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle result = null;

		// Only METHOD_GET_COUNT is handled; any other method name throws.
		if (method.equals(Table.METHOD_GET_COUNT)) {
			result = getItemCount();
		} else {
			throw new IllegalArgumentException("Error method call:" + method);
		}
		return result;
	}

	/**
	 * 返回数据量
	 */
	private Bundle getItemCount() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// input sql query 
		Cursor cursor = db.rawQuery("select count(*) from " + DB_TABLE, null);
		int count = 0;
		if (cursor.moveToFirst()) {
			count = cursor.getInt(0);
		}

		Bundle bundle = new Bundle();
		// Callers read the total under Table.KEY_ITEM_COUNT.
		bundle.putInt(Table.KEY_ITEM_COUNT, count);
		cursor.close();
		return bundle;
	}

	/**
	 * 数据库助手类
	 */
	private static class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		/**
		 * 首先调用 常用于创建数据表
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// create table
			db.execSQL(DB_CREATE);
		}

		/**
		 * 在数据库版本更新后调用 常用与数据表中字段的更改
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// delete table
			db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
			// Dropping and recreating leaves an empty table after any version change, so rows
			// stored under the old version are lost.
			onCreate(db);
		}
	}
}
