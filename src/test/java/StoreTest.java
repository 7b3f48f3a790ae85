import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;

public class StoreTest {

	@Before
	public void useMemoryRecordStores() {
		final MemoryRecordStoreManager manager = new MemoryRecordStoreManager();
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
				MicroEmulator.class.getClassLoader(), new Class[] { MicroEmulator.class },
				new InvocationHandler() {
					// The proxy answers only getRecordStoreManager and returns null for every
					// other emulator method.
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getRecordStoreManager") ? manager : null;
					}
				}));
	}

	@Test
	public void firstOpenCreatesDefaultProfileInRecordOne() throws Exception {
		ProfileStore store = new ProfileStore("p");
		// created is set when the store supplies the default profile, which spans 20 days.
		assertTrue(store.created);
		assertEquals(20, store.getProfile().getDurationDays());
		// The default is written to record 1, so a raw read of the store finds it.
		byte[] record = RecordStore.openRecordStore("p", false).getRecord(1);
		assertEquals(20, new Profile(record).getDurationDays());
	}

	@Test
	public void existingStoreWithoutRecordOneGetsDefaultProfile() throws Exception {
		// Creates the store with no records, so the default must still be added when record 1 is
		// absent.
		RecordStore.openRecordStore("p", true).closeRecordStore();
		ProfileStore store = new ProfileStore("p");
		assertTrue(store.created);
		assertEquals(20, store.getProfile().getDurationDays());
	}

	@Test
	public void loadValuesOnEmptyStoreWritesZeroEntriesAndReturnsRows() throws Exception {
		RecordStoreHelper helper = new RecordStoreHelper("d");
		int[][] rows = { { 1, 5 }, { 2, 6 } };
		// On an empty store loadValues writes one record per row and returns the very array it was
		// passed.
		assertSame(rows, helper.loadValues(rows));
		assertEquals(2, RecordStore.openRecordStore("d", false).getNumRecords());
		// A second load replaces the given 5 and 6 with the stored 0s and keeps the day numbers in
		// column 0.
		int[][] loaded = helper.loadValues(new int[][] { { 1, 5 }, { 2, 6 } });
		assertArrayEquals(new int[] { 1, 0 }, loaded[0]);
		assertArrayEquals(new int[] { 2, 0 }, loaded[1]);
	}

	@Test
	public void updateValueOfIndexWithoutEntryWritesNothing() throws Exception {
		RecordStoreHelper helper = new RecordStoreHelper("d");
		helper.loadValues(new int[1][2]);
		// Only index 0 has an entry, so updating index 1 adds no record.
		helper.updateValue(1, 9);
		assertEquals(1, RecordStore.openRecordStore("d", false).getNumRecords());
	}
}
