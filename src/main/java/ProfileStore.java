import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keeps one Profile in record id 1 of its store.
 */
public class ProfileStore {

	private RecordStore store = null;
	boolean created = false;
	private int recordId;
	Profile profile;

	/**
	 * Opens a RecordStore with a given name and loads the profile from its
	 * first record, creating a default profile if needed.
	 * 
	 * @param name
	 *            store name
	 */
	ProfileStore(String name) throws Exception {
		try {
			store = RecordStore.openRecordStore(name, false);
			try {
				// Record id 1 is assumed to be the first record added to a new store.
				profile = new Profile(store.getRecord(1));
			} catch (InvalidRecordIDException irie) {
				// a store without record 1 gets the default profile below
				throw irie;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (RecordStoreNotFoundException rnfe) {

			store = RecordStore.openRecordStore(name, true);

			try {

				profile = new Profile();
				byte[] data = profile.toBytes();
				// In a new store the first addRecord returns 1, which saveProfile depends on.
				recordId = store.addRecord(data, 0, data.length);
				created = true;

			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (InvalidRecordIDException irie) {
			try {
				profile = new Profile();
				byte[] data = profile.toBytes();
				store.addRecord(data, 0, data.length);
				created = true;

			} catch (Exception e) {
				e.printStackTrace();
			}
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

	/**
	 * Returns the loaded profile.
	 */
	Profile getProfile() {
		return profile;
	}

	/**
	 * Writes the given profile to the first record of the store.
	 */
	void saveProfile(Profile profile) {
		try {
			byte[] data = profile.toBytes();
			// setRecord throws if record 1 does not exist; the error is printed and the data is
			// not saved.
			store.setRecord(1, data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
