/*
 * Reads single columns of the row whose _id is 1 back from the provider and caches each read value
 * in a matching public field. Every get method takes a ContentResolver, queries item/1 with the
 * full column list, copies one column by position into its field and returns that field. The set
 * methods only change the field and never write to the provider. When the query finds no row the
 * field is left as it was, so a get returns the last set or read value, null, or "false" for the
 * activation tag.
 */
package com.elvorio.providers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class TableDataAccessInterface{
	
	private final String TAG="TableDataAccessInterface";	
	public int id;
	public String deviceid;
	public String dnum;
	public String devicemodel;
	public String activekey;
	public String didtoken;
	public String token;
	public String huanid;
	/**
	 * Default returned by getTerminalactivatedTag when no row with _id 1 has been found and no
	 * value was set.
	 */
	public String TerminalactivatedTag="false";			
		
	public TableDataAccessInterface(){
		
	}
	
	public ContentResolver mResolve = null;
	
	public TableDataAccessInterface(Context context){
		this.mResolve = context.getContentResolver();
	}
	
	public void setId(int id){
		this.id=id;
	}
	
	public int getId(){
		return this.id;
	}
	
	/**
	 * Setters change only this object; a later get with a resolver overwrites the field whenever
	 * the row exists.
	 */
	public void setDeviceid(String deviceid){
		this.deviceid=deviceid;
	}
	
	public String getDeviceid(ContentResolver resolve){
		Log.d(TAG,"start to get device id");
		// Column positions follow this array: 0 _id, 1 deviceid, 2 dnum, 3 devicemode, 4
		// activekey, 5 didtoken, 6 token, 7 huanid, 8 TerminalactivatedTag; every get method reads
		// by these indices, so reordering the array shifts what each one returns.
		String[] mProjection =new String[] {Table.ID,Table.DEVICEID,Table.DNUM,Table.DEVICEMODE,Table.ACTIVEKEY,Table.DIDTOKEN,Table.TOKEN,Table.HUANID,Table.TERMINALACTIVATION_TAG};
		// item/1 matches the provider's single-row code, which restricts the query to _id=1.
		Uri uri= ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		Cursor cursor = resolve.query(uri, mProjection, null, null, Table.DEFAULT_SORT_ORDER);
		// _id is the primary key, so at most one row comes back; the loop keeps the last row's
		// value, and an empty cursor skips the assignment entirely.
		if (cursor.moveToFirst()){
			do{
				deviceid=cursor.getString(1);
			} while(cursor.moveToNext()) ;
		}
		// Closed once the value has been copied out, since the returned String does not depend on
		// the cursor.
		cursor.close();
		Log.d(TAG,"End, get device id="+deviceid);
		return deviceid;
	}
	
	public void setDnum(String dnum){
		this.dnum=dnum;
	}
	
	public String getDnum(ContentResolver resolve){
		String[] mProjection =new String[] {Table.ID,Table.DEVICEID,Table.DNUM,Table.DEVICEMODE,Table.ACTIVEKEY,Table.DIDTOKEN,Table.TOKEN,Table.HUANID,Table.TERMINALACTIVATION_TAG};
		Uri uri= ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		Cursor cursor = resolve.query(uri, mProjection, null, null, Table.DEFAULT_SORT_ORDER);
		if (cursor.moveToFirst()){
			do{
				dnum=cursor.getString(2);
			} while(cursor.moveToNext()) ;
		}
		cursor.close();
		return dnum;
	}
	
	public void setDevicemode(String devicemode){
		// Stores into the devicemodel field, the one getDeviemode fills and returns.
		this.devicemodel=devicemode;
	}
	
	public String getDeviemode(ContentResolver resolve){
		Log.d(TAG,"start to get device mode");
		String[] mProjection =new String[] {Table.ID,Table.DEVICEID,Table.DNUM,Table.DEVICEMODE,Table.ACTIVEKEY,Table.DIDTOKEN,Table.TOKEN,Table.HUANID,Table.TERMINALACTIVATION_TAG};
		Uri uri= ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		Cursor cursor = resolve.query(uri, mProjection, null, null, Table.DEFAULT_SORT_ORDER);
		if (cursor.moveToFirst()){
			do{
				devicemodel=cursor.getString(3);
			} while(cursor.moveToNext()) ;
		}
		cursor.close();
		Log.d(TAG,"End, get device mode="+devicemodel);
		return devicemodel;
	}
	
	public void setActivekey(String activekey){
		this.activekey=activekey;
	}
	
	public String getActivekey(ContentResolver resolve){
		String[] mProjection =new String[] {Table.ID,Table.DEVICEID,Table.DNUM,Table.DEVICEMODE,Table.ACTIVEKEY,Table.DIDTOKEN,Table.TOKEN,Table.HUANID,Table.TERMINALACTIVATION_TAG};
		Uri uri= ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		Cursor cursor = resolve.query(uri, mProjection, null, null, Table.DEFAULT_SORT_ORDER);
		if (cursor.moveToFirst()){
			do{
				activekey=cursor.getString(4);
			} while(cursor.moveToNext()) ;
		}
		cursor.close();
		return activekey;
	}  
	
	public void setDidtoken(String didtoken){
		this.didtoken=didtoken;
	}
	
	public String getDidtoken(ContentResolver resolve){
		String[] mProjection =new String[] {Table.ID,Table.DEVICEID,Table.DNUM,Table.DEVICEMODE,Table.ACTIVEKEY,Table.DIDTOKEN,Table.TOKEN,Table.HUANID,Table.TERMINALACTIVATION_TAG};
		Uri uri= ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		Cursor cursor = resolve.query(uri, mProjection, null, null, Table.DEFAULT_SORT_ORDER);
		if (cursor.moveToFirst()){
			do{
				didtoken=cursor.getString(5);
			} while(cursor.moveToNext()) ;
		}
		cursor.close();
		return didtoken;
	}
	
	public void SetToken(String token){
		this.token=token;
	}
	
	public String getToken(ContentResolver resolve){
		String[] mProjection =new String[] {Table.ID,Table.DEVICEID,Table.DNUM,Table.DEVICEMODE,Table.ACTIVEKEY,Table.DIDTOKEN,Table.TOKEN,Table.HUANID,Table.TERMINALACTIVATION_TAG};
		Uri uri= ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		Cursor cursor = resolve.query(uri, mProjection, null, null, Table.DEFAULT_SORT_ORDER);
		if (cursor.moveToFirst()){
			do{
				token=cursor.getString(6);
			} while(cursor.moveToNext()) ;
		}
		cursor.close();
		return token;
	}
	
	public void setHuanid(String huanid){
		this.huanid=huanid;
	}
	
	public String getHuanid(ContentResolver resolve){
		String[] mProjection =new String[] {Table.ID,Table.DEVICEID,Table.DNUM,Table.DEVICEMODE,Table.ACTIVEKEY,Table.DIDTOKEN,Table.TOKEN,Table.HUANID,Table.TERMINALACTIVATION_TAG};
		Uri uri= ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		Cursor cursor = resolve.query(uri, mProjection, null, null, Table.DEFAULT_SORT_ORDER);
		if (cursor.moveToFirst()){
			do{
				huanid=cursor.getString(7);
			} while(cursor.moveToNext()) ;
		}
		cursor.close();
		return huanid;
	}
	
	public void setTerminalactivatedTag(String TerminalactivatedTag){
		this.TerminalactivatedTag=TerminalactivatedTag;
	}
	
	public String getTerminalactivatedTag(ContentResolver resolve){
		String[] mProjection =new String[] {Table.ID,Table.DEVICEID,Table.DNUM,Table.DEVICEMODE,Table.ACTIVEKEY,Table.DIDTOKEN,Table.TOKEN,Table.HUANID,Table.TERMINALACTIVATION_TAG};
		Uri uri= ContentUris.withAppendedId(Table.CONTENT_URI, 1);
		Cursor cursor = resolve.query(uri, mProjection, null, null, Table.DEFAULT_SORT_ORDER);
		if (cursor.moveToFirst()){
			do{
				// Index 8 is the activation tag; with no row the field keeps "false" or the last
				// set value.
				TerminalactivatedTag=cursor.getString(8);
			} while(cursor.moveToNext()) ;
		}
		cursor.close();
		return TerminalactivatedTag;
	}

}
