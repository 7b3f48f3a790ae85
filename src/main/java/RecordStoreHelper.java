import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Stores one RecordEntry per row index; the indexes are kept apart from the record ids the store
 * assigns.
 */
public class RecordStoreHelper {

	private RecordStore store = null;
	/**
	 * True only when this call had to create the store.
	 */
	boolean created = false;

	/**
	 * Opens a RecordStore with a given name, creating it if it does not exist.
	 * 
	 * @param name
	 *            store name
	 */
	RecordStoreHelper(String name) throws Exception {
		try {
			// Trying without create first is what lets created tell a new store from an existing
			// one.
			store = RecordStore.openRecordStore(name, false);

		} catch (RecordStoreNotFoundException e) {
			store = RecordStore.openRecordStore(name, true);
			created = true;
		}
	}

	/**
	 * Replaces the value stored for the entry with the given index.
	 * 
	 * @param index
	 * @param value
	 */
	void updateValue(int index, int value) {

		RecordEnumeration re = null;
		Vector vect = new Vector();
		int i = 0;

		try {
			// All records are read into memory before any is deleted, so the enumeration is not
			// walked while the store changes.
			re = store.enumerateRecords(null, null, false);
			while (re.hasNextElement()) {
				i = re.nextRecordId();
				byte[] rsData = store.getRecord(i);
				vect.addElement(new RecordEntry(i, rsData));
			}

			// delete the matching record and re-add it with the new value
			for (i = 0; i < vect.size(); i++) {
				// Only the first record whose index matches is replaced; if none match, nothing is
				// written.
				if (((RecordEntry) vect.elementAt(i)).getIndex() == index) {
					store.deleteRecord(((RecordEntry) vect.elementAt(i))
							.getRecordId());
					RecordEntry entry = new RecordEntry(index, value);
					byte[] rc = entry.toBytes();
					// The replacement gets a new record id, so ids do not stay stable across
					// updates.
					store.addRecord(rc, 0, rc.length);
					return;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (re != null)
				re.destroy();
		}
	}

	/**
	 * Deletes all records and adds one zero-valued entry for each row of the
	 * given array.
	 * 
	 * @param v
	 */
	void resetRecords(int[][] v) {

		RecordEnumeration re = null;
		Vector vect = new Vector();
		int i = 0;

		try {
			re = store.enumerateRecords(null, null, false);
			while (re.hasNextElement()) {
				i = re.nextRecordId();
				byte[] rsData = store.getRecord(i);
				vect.addElement(new RecordEntry(i, rsData));
			}

			if (vect.size() > 0) {
				// delete all existing records
				for (i = 0; i < vect.size(); i++) {
					store.deleteRecord(((RecordEntry) vect.elementAt(i))
							.getRecordId());
				}
			}

			// Indexes 0 to v.length - 1 are written, one per row, all with value 0.
			for (i = 0; i < v.length; i++) {
				RecordEntry entry = new RecordEntry(i, 0);
				byte[] rc = entry.toBytes();
				store.addRecord(rc, 0, rc.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (re != null)
				re.destroy();
		}

	}

	/**
	 * Copies the stored value of each entry into the second column of the
	 * matching row. If the RecordStore is empty fill it with 0 values.
	 * 
	 * @param v
	 * @return defaults or stored values
	 */
	int[][] loadValues(int[][] v) {

		RecordEnumeration re = null;
		Vector vect = new Vector();
		int i = 0;
		int i1 = 0;

		try {
			re = store.enumerateRecords(null, null, false);
			while (re.hasNextElement()) {
				i = re.nextRecordId();
				byte[] rsData = store.getRecord(i);
				vect.addElement(new RecordEntry(i, rsData));
			}

			// An empty store is filled with zeros and v is returned untouched, keeping its own
			// second-column values.
			if (vect.size() == 0) {
				for (i = 0; i < v.length; i++) {
					RecordEntry entry = new RecordEntry(i, 0);
					byte[] rc = entry.toBytes();
					store.addRecord(rc, 0, rc.length);
				}
				return v;
			}

			for (i = 0; i < v.length; i++) {
				for (i1 = 0; i1 < vect.size(); i1++) {
					if (i == ((RecordEntry) vect.elementAt(i1)).getIndex()) {
						// Rows with no stored entry keep what they had; v is changed in place and
						// also returned.
						v[i][1] = ((RecordEntry) vect.elementAt(i1)).getValue();
						break;
					}
				}
			}
			return v;

		} catch (Exception e) {
			e.printStackTrace();
			return v;
		} finally {
			if (re != null)
				re.destroy();
		}
	}

	/**
	 * Closes the RecordStore.
	 */
	void close() {
		try {
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
