/*
 * Plain holder for one row's values, filled by callers and read field by field by TableAdapter
 * when it builds ContentValues; the accessors store and return values without checking them.
 */
package com.elvorio.providers;

public class TableData {

	/**
	 * Not read by TableAdapter; the _id of a stored row is assigned by the provider's insert.
	 */
	private int id;
	private String deviceid;
	private String dnum;
	private String devicemode;
	private String activekey;
	private String didtoken;
	private String token;
	private String huanid;
	private String TerminalactivatedTag;

	/**
	 * Leaves every string null and id 0; TableAdapter then stores NULL in the matching columns.
	 */
	public TableData() {
	}

	/**
	 * Arguments follow the table's column order, from _id through TerminalactivatedTag.
	 */
	public TableData(int id,String deviceid, String dnum, String devicemode,
			String activekey, String didtoken,String token,String huanid,String TerminalactivatedTag) {
		super();
		this.id=id;
		this.deviceid = deviceid;
		this.dnum = dnum;
		this.devicemode = devicemode;
		this.activekey = activekey;
		this.didtoken = didtoken;
		this.token = token;
		this.huanid = huanid;
		this.TerminalactivatedTag=TerminalactivatedTag;
	}

	public void setId(int id){
		this.id=id;
	}
	public int getId(){
		return this.id;
	}
	
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getDeviceid() {
		return this.deviceid;
	}
	
	public void setDnum(String dnum){
		this.dnum=dnum;
	}
	public String getDnum(){
		return this.dnum;
	}

	public void setDevicemode(String devicemode) {
		this.devicemode = devicemode;
	}

	/**
	 * Returns the devicemode field; this is the getter TableAdapter calls for the devicemode
	 * column.
	 */
	public String getDeviemode() {
		return this.devicemode;
	}

	public void setActivekey(String activekey) {
		this.activekey = activekey;
	}

	public String getActivekey() {
		return this.activekey;
	}

	public void setDidtoken(String didtoken) {
		this.didtoken = didtoken;
	}

	public String getDidtoken() {
		return this.didtoken;
	}
	
	public void SetToken(String token){
		this.token=token;
	}
	public String getToken(){
		return this.token;
	}
	
	public void setHuanid(String huanid){
		this.huanid=huanid;
	}
	public String getHuanid(){
		return this.huanid;
	}
	
	public void setTerminalactivatedTag(String TerminalactivatedTag){
		this.TerminalactivatedTag=TerminalactivatedTag;
	}
	public String getTerminalactivatedTag(){
		return this.TerminalactivatedTag;
	}
}
