/*
 * Exercises the table content provider end to end under Robolectric: rows are written through
 * TableAdapter, read back through TableDataAccessInterface or ContentResolver queries, and counted
 * with the provider's count call. Each test expects to start from an empty table, since row ids
 * restart at 1 and the first count is 0. Several tests hinge on row one, because the adapter's two
 * update methods change only that row and the access interface reads its values from it.
 */
package com.elvorio.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each job through the provider that the manifest registers.
 */
@RunWith(RobolectricTestRunner.class)
public class TableProviderTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = context.getContentResolver();
	private final TableAdapter adapter = new TableAdapter(context);

	/**
	 * Builds a row whose mode, key and did fields derive from the device id, so insert("dev1",
	 * "100") stores "mode-dev1", "key-dev1" and "did-dev1", leaves token and huanid null and sets
	 * the activated tag to "true"; the id comes back from the insert, not from the leading 0.
	 */
	private long insert(String deviceid, String dnum) {
		return adapter.insertTableData(new TableData(0, deviceid, dnum, "mode-" + deviceid,
				"key-" + deviceid, "did-" + deviceid, null, null, "true"));
	}

	/**
	 * Asks the provider for its row count through call() and reads it from the returned Bundle.
	 */
	private int count() {
		return resolver.call(Table.CONTENT_URI, Table.METHOD_GET_COUNT, null, null).getInt(Table.KEY_ITEM_COUNT);
	}

	@Test
	public void insertTableDataReturnsEachNewRowId() {
		// Ids run 1 then 2 in insert order, which shows the table starts empty.
		assertEquals(1, insert("dev1", "100"));
		assertEquals(2, insert("dev2", "200"));
	}

	@Test
	public void accessInterfaceReadsEachFieldOfRowOne() {
		insert("dev1", "100");
		insert("dev2", "200");
		// Token and huanid are not set by insert, so updateTableData2 writes them into row one
		// before the access interface reads it.
		TableData ids = new TableData();
		ids.SetToken("tok");
		ids.setHuanid("huan");
		assertTrue(adapter.updateTableData2(ids));
		TableDataAccessInterface access = new TableDataAccessInterface(context);
		// The first getter takes the interface's own resolver and the rest take the test's
		// resolver; each returns row one's value.
		assertEquals("dev1", access.getDeviceid(access.mResolve));
		assertEquals("100", access.getDnum(resolver));
		assertEquals("mode-dev1", access.getDeviemode(resolver));
		assertEquals("key-dev1", access.getActivekey(resolver));
		assertEquals("did-dev1", access.getDidtoken(resolver));
		assertEquals("tok", access.getToken(resolver));
		assertEquals("huan", access.getHuanid(resolver));
		assertEquals("true", access.getTerminalactivatedTag(resolver));
	}

	@Test
	public void accessInterfaceKeepsItsDefaultsWithoutRowOne() {
		TableDataAccessInterface access = new TableDataAccessInterface(context);
		// With no rows, the string getters return null while the activated tag falls back to
		// "false" rather than null.
		assertNull(access.getDeviceid(resolver));
		assertNull(access.getToken(resolver));
		assertEquals("false", access.getTerminalactivatedTag(resolver));
	}

	@Test
	public void updatesChangeRowOneOnly() {
		TableData data = new TableData(0, null, null, null, "key2", "did2", "tok2", "huan2", null);
		// Both updates report false while there is no row one to change.
		assertFalse(adapter.updateTableData1(data));
		assertFalse(adapter.updateTableData2(data));
		insert("dev1", "100");
		insert("dev2", "200");
		assertTrue(adapter.updateTableData1(data));
		assertTrue(adapter.updateTableData2(data));
		Cursor cursor = resolver.query(Table.CONTENT_URI, new String[] {Table.ACTIVEKEY, Table.DIDTOKEN,
				Table.TOKEN, Table.HUANID}, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("key2", cursor.getString(0));
		assertEquals("did2", cursor.getString(1));
		assertEquals("tok2", cursor.getString(2));
		assertEquals("huan2", cursor.getString(3));
		// Row two keeps its inserted key and a null token, so the updates touched row one only.
		assertTrue(cursor.moveToNext());
		assertEquals("key-dev2", cursor.getString(0));
		assertNull(cursor.getString(2));
		cursor.close();
	}

	@Test
	public void queryTakesSelectionAndSortOrder() {
		insert("dev1", "100");
		insert("dev2", "200");
		insert("dev3", "300");
		String[] projection = {Table.ID, Table.DEVICEID};
		// DNUM > 150 keeps rows 2 and 3, and descending ID order puts dev3 first.
		Cursor cursor = resolver.query(Table.CONTENT_URI, projection, Table.DNUM + ">?",
				new String[] {"150"}, Table.ID + " desc");
		assertEquals(2, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("dev3", cursor.getString(1));
		cursor.close();
		Uri two = ContentUris.withAppendedId(Table.CONTENT_URI, 2);
		// On an item URI the id and the selection must both match: row 2 has dnum 200, so one row
		// comes back, while dnum 100 gives none.
		cursor = resolver.query(two, projection, Table.DNUM + "=?", new String[] {"200"}, null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("dev2", cursor.getString(1));
		cursor.close();
		cursor = resolver.query(two, projection, Table.DNUM + "=?", new String[] {"100"}, null);
		assertEquals(0, cursor.getCount());
		cursor.close();
	}

	@Test
	public void updateAndDeleteOfItemAndOfOneItem() {
		insert("dev1", "100");
		insert("dev2", "200");
		insert("dev3", "300");
		ContentValues values = new ContentValues();
		values.put(Table.DNUM, "999");
		// Rows 2 and 3 get dnum 999; row 1 keeps 100.
		assertEquals(2, resolver.update(Table.CONTENT_URI, values, Table.ID + ">?", new String[] {"1"}));
		Uri three = ContentUris.withAppendedId(Table.CONTENT_URI, 3);
		values.put(Table.DNUM, "333");
		// Row 3's dnum is now 999, so selecting 300 matches nothing; with no selection the id
		// alone picks row 3 and sets 333.
		assertEquals(0, resolver.update(three, values, Table.DNUM + "=?", new String[] {"300"}));
		assertEquals(1, resolver.update(three, values, null, null));
		// Row 3 now holds 333, so 999 misses it; the plain item delete removes it, then the
		// table-wide delete finds only row 2 with 999, leaving row 1.
		assertEquals(0, resolver.delete(three, Table.DNUM + "=?", new String[] {"999"}));
		assertEquals(1, resolver.delete(three, null, null));
		assertEquals(1, resolver.delete(Table.CONTENT_URI, Table.DNUM + "=?", new String[] {"999"}));
		assertEquals(1, count());
		// A null selection on the table URI deletes every remaining row.
		assertEquals(1, resolver.delete(Table.CONTENT_URI, null, null));
		assertEquals(0, count());
	}

	@Test
	public void getTypeOfItemAndOfOneItem() {
		// The table URI maps to the directory type and an id URI to the item type.
		assertEquals(Table.CONTENT_TYPE, resolver.getType(Table.CONTENT_URI));
		assertEquals(Table.CONTENT_ITEM_TYPE, resolver.getType(ContentUris.withAppendedId(Table.CONTENT_URI, 1)));
	}

	@Test
	public void callCountsTheRows() {
		assertEquals(0, count());
		insert("dev1", "100");
		insert("dev2", "200");
		// A null projection still returns every row, so the cursor count matches the count call.
		Cursor cursor = resolver.query(Table.CONTENT_URI, null, null, null, null);
		assertEquals(2, count());
		assertEquals(2, cursor.getCount());
		cursor.close();
	}

	@Test
	public void unknownUriAndMethodAreRefused() {
		// An unmatched path, an insert on an item URI and an unknown call method each raise
		// IllegalArgumentException.
		Uri unknown = Uri.parse("content://" + Table.AUTHORITY + "/other");
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
		assertThrows(IllegalArgumentException.class,
				() -> resolver.insert(ContentUris.withAppendedId(Table.CONTENT_URI, 1), new ContentValues()));
		assertThrows(IllegalArgumentException.class, () -> resolver.call(Table.CONTENT_URI, "other", null, null));
	}
}
