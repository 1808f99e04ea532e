package android.api.rms;

import android.api.midlet.MIDlet;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class RecordStore {
	public static final int AUTHMODE_ANY = 1;
	public static final int AUTHMODE_PRIVATE = 0;
	private int dbVersion;
	private int dbDataEnd;
	private int dbNumLiveRecords;
	private Properties Prop = new Properties();
	private static final String m_recordStoreNum = "saveNum";
	private static final String m_recordStoreNumL = "saveNumL";
	private String m_recordStoreName;

	static RecordStore recordStore;

	RecordStore() {
	}

	/**
	 * Replaces the shared static instance on every call and loads the stored record count. A
	 * missing or unreadable file leaves an empty store, so createIfNecessary has no effect.
	 */
	static public RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws RecordStoreException, RecordStoreFullException, RecordStoreNotFoundException {
		recordStore = new RecordStore();
		recordStore.m_recordStoreName = recordStoreName;
		try {
			FileInputStream FIS = MIDlet.Midlet.openFileInput(recordStore.m_recordStoreName);
			recordStore.Prop.load(FIS);
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		recordStore.getNumRecords();
		return recordStore;
	}

	public static void deleteRecordStore(String recordStoreName) throws Exception {
		try {
			FileOutputStream FOS = MIDlet.Midlet.openFileOutput(recordStoreName,
					Context.MODE_PRIVATE);
			// Writes an empty property set over the named file.
			new Properties().store(FOS, "");
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	public String getName() throws RecordStoreNotOpenException {
		checkOpen();
		return m_recordStoreName;
	}

	public int getVersion() throws RecordStoreNotOpenException {
		checkOpen();
		return dbVersion;
	}

	/**
	 * Reads the count from the "saveNum" key. A missing or non-numeric value gives 0, and the
	 * field is reset to match.
	 */
	public int getNumRecords() throws RecordStoreNotOpenException {
		checkOpen();
		try {
			dbNumLiveRecords = Integer.parseInt(this.Prop.get(m_recordStoreNum).toString());
		} catch (Exception e) {
			dbNumLiveRecords = 0;
		}
		return dbNumLiveRecords;
	}

	/**
	 * The new id is the live count plus one; openRecordStore loads the count.
	 */
	public void addRecord(byte[] data, int offset, int numBytes) {
		++dbNumLiveRecords;
		setRecord(dbNumLiveRecords, data, offset, numBytes);
	}

	public int getSize() throws RecordStoreNotOpenException {
		checkOpen();
		return dbDataEnd;
	}

	private void checkOpen() throws RecordStoreNotOpenException {
	}

	public int getRecord(int recordId, byte[] buffer, int offset) {
		return 0;
	}

	/**
	 * Reloads the file into Prop, then reads the length from "saveNumL"+id and each byte from the
	 * key that key() gives. A missing key throws NullPointerException, which is not caught.
	 */
	public byte[] getRecord(int recordId) {
		byte[] tmp = null;
		try {
			FileInputStream in = MIDlet.Midlet.openFileInput(m_recordStoreName);
			Prop.load(in);
			int L =  Integer.parseInt(Prop.get(m_recordStoreNumL + recordId).toString());
			tmp = new byte[L];
			for (int i = 0; i < tmp.length; i++) {
				tmp[i] = Byte.parseByte(Prop.get(key(recordId, i)).toString());
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}				
		return tmp;
	}

	/**
	 * Every call rewrites the whole file with all properties, not only this record.
	 */
	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) {
		Prop.put(m_recordStoreNum, Integer.toString(dbNumLiveRecords));
		Prop.put(m_recordStoreNumL + recordId, Integer.toString(numBytes));
		for (int i = 0; i < numBytes; i++) {
			Prop.put(key(recordId, i), Byte.toString(newData[offset + i]));
		}
		try {
			FileOutputStream FOS = MIDlet.Midlet.openFileOutput(m_recordStoreName,Context.MODE_PRIVATE);
			Prop.store(FOS, "");
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * The key of byte i of record recordId: the id and the index joined, as the saves have them,
	 * and a ':' after ids from 10 on, so that record 1 byte 12 and record 11 byte 2 keep apart.
	 */
	private static String key(int recordId, int i) {
		return (recordId < 10 ? "" + recordId : recordId + ":") + i;
	}

	public void closeRecordStore() {
		// After this the instance's Prop is null, and any later call on it throws.
		Prop.clear();
		Prop = null;
	}
}
