/*
 * Writes device data into the provider's table through the ContentResolver taken from a Context.
 * insertTableData adds a new row from a TableData's device fields and returns the row id parsed
 * from the URI the provider hands back. The two update methods overwrite chosen columns of the row
 * whose _id is 1. They return true only when the provider reports at least one changed row, so
 * they depend on that row already existing.
 */
package com.elvorio.providers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class TableAdapter {

	private static final String LOG_TAG = "com.elvorio.providers.dataInterface";
	private ContentResolver resolver = null;
	
	public TableAdapter(Context context){
		resolver = context.getContentResolver();
	}
	

	/**
	 * insert new data in the tableprovider
	 */
	public long insertTableData(TableData tabledata){
		Log.i("insertTableData","insertTableData()--------------------------->called");
		// Token and huanid are not put here, so a fresh row holds NULL in those columns until
		// updateTableData2 writes them.
		ContentValues values = new ContentValues();
		values.put(Table.DEVICEID, tabledata.getDeviceid());
		values.put(Table.DNUM, tabledata.getDnum());
		values.put(Table.DEVICEMODE,tabledata.getDeviemode());
		values.put(Table.ACTIVEKEY,tabledata.getActivekey());
		values.put(Table.DIDTOKEN,tabledata.getDidtoken());
		values.put(Table.TERMINALACTIVATION_TAG,tabledata.getTerminalactivatedTag()) ;
		Log.d(LOG_TAG, "deviceid------------------>"+tabledata.getDeviceid());
		Log.d(LOG_TAG,"dnum------------------>"+tabledata.getDnum());
		Log.d(LOG_TAG, "devicemodel------------------>"+tabledata.getDeviemode());
		// Only whether the key is present is logged, never its value; the same pattern is used for
		// didtoken and token.
		Log.d(LOG_TAG, "Activekey------------------>"+(tabledata.getActivekey() != null ? "<set>" : null));
		Log.d(LOG_TAG, "Didtoken------------------>"+(tabledata.getDidtoken() != null ? "<set>" : null));
		Uri uri = resolver.insert(Table.CONTENT_URI, values);
		// The provider returns the table URI with the new row id appended, so path segment 1 is
		// that id: item/3 yields "3", parsed as an int and widened to 3L.
		String id = uri.getPathSegments().get(1);
		return Integer.valueOf(id).longValue();
	}
	
	/**
	 * set activekey and didtoken in the row with ID=1
	 */
	public boolean updateTableData1(TableData tabledata){
		Log.i("updateTableData1", "updateTableData1()--------------------------->called");

		// Gives item/1, which the provider turns into the condition _id=1; with the null selection
		// below, no other filter is added.
		Uri uri = ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		ContentValues values = new ContentValues();
		values.put(Table.ACTIVEKEY, tabledata.getActivekey());
		values.put(Table.DIDTOKEN, tabledata.getDidtoken());
		Log.d(LOG_TAG, "Activekey------------------>"+(tabledata.getActivekey() != null ? "<set>" : null));
		Log.d(LOG_TAG, "Didtoken------------------>"+(tabledata.getDidtoken() != null ? "<set>" : null));
		int rows = resolver.update(uri, values, null, null);
		// A count of 0 means no row with _id 1 exists, which is reported as false.
		if( rows > 0 ){
			return true;
		}
		return false;
	}
	
	/**
	 * set token and huanid in the row with ID=1
	 */
	public boolean updateTableData2(TableData tabledata){
		Log.i("updateTableData2", "updateTableData2()--------------------------->called");

		Uri uri = ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		ContentValues values = new ContentValues();
		values.put(Table.TOKEN, tabledata.getToken());
		values.put(Table.HUANID, tabledata.getHuanid());
		Log.d(LOG_TAG,"Token------------------>"+(tabledata.getToken() != null ? "<set>" : null));
		Log.d(LOG_TAG,"Huanid------------------>"+tabledata.getHuanid());
		int rows = resolver.update(uri, values, null, null);
		if( rows > 0 ){
			return true;
		}
		return false;
	}
	
}
