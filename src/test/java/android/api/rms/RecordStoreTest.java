package android.api.rms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.api.lcdui.GraphicsTest;
import android.api.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

	/**
	 * Eleven records, the first thirteen bytes long and one rewritten from an offset, come back
	 * whole after a reopen, and a record added after the reopen takes the next id.
	 */
	@Test
	public void recordsKeepTheirBytesAndIdsAcrossAReopen() throws Exception {
		MIDlet.Midlet = Robolectric.buildActivity(GraphicsTest.TestMidlet.class).get();
		byte[] first = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 };
		RecordStore rs = RecordStore.openRecordStore("test", true);
		rs.addRecord(first, 0, first.length);
		for (int id = 2; id <= 11; id++)
			rs.addRecord(new byte[] { (byte) id, (byte) -id, 7 }, 0, 3);
		// This copies bytes 10..12 of first, which are 11, 12 and 13, over record 2.
		rs.setRecord(2, first, 10, 3);
		rs.closeRecordStore();

		rs = RecordStore.openRecordStore("test", true);
		// Ids 1..11 were used before the close, so this record must get 12 and the count becomes
		// 12.
		rs.addRecord(new byte[] { 12 }, 0, 1);
		assertEquals(12, rs.getNumRecords());
		assertArrayEquals(first, rs.getRecord(1));
		assertArrayEquals(new byte[] { 11, 12, 13 }, rs.getRecord(2));
		// The loop wrote record 11 as {11, -11, 7}, and the reopen must keep the negative byte.
		assertArrayEquals(new byte[] { 11, -11, 7 }, rs.getRecord(11));
		assertArrayEquals(new byte[] { 12 }, rs.getRecord(12));
	}
}
