/*
 * Shared constants for the provider and its clients: the column names of the one stored table, the
 * authority and base content URI, the UriMatcher codes and MIME types, and the name and result key
 * of the row-count call.
 */
package com.elvorio.providers;

import android.net.Uri;

public class Table {

	public static final String ID = "_id";
	public static final String DEVICEID="deviceid";
	public static final String DNUM="dnum";
	public static final String DEVICEMODE="devicemode";
	public static final String ACTIVEKEY="activekey";
	public static final String DIDTOKEN="didtoken";
	public static final String TOKEN="token";
	public static final String HUANID="huanid";
	public static final String TERMINALACTIVATION_TAG="TerminalactivatedTag";
	public static final String DEFAULT_SORT_ORDER = ID + " asc";
	public static final String METHOD_GET_COUNT = "METHOD_GET_ITEM_COUNT";
	public static final String KEY_ITEM_COUNT = "KEY_ITEM_COUNT";
	public static final String AUTHORITY = "com.elvorio.providers";
	public static final int ITEM = 1;
	public static final int ITEM_ID = 2;
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.talents.providers";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.talents.providers";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			 + "/item");
}
