import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class represents a single pair value for record entry. Allows
 * conversions between memory and persistent data storage representation.
 */
class RecordEntry {

	/**
	 * recordId is set only by the byte-array constructor; entries built from index and value keep
	 * 0 until written.
	 */
	private int recordId, index, value;

	RecordEntry() {
		index = 0;
		value = 0;
	}

	RecordEntry(int index, int value) {
		this.index = index;
		this.value = value;
	}

	/**
	 * The id comes from the store and is not in the byte form.
	 */
	RecordEntry(int id, byte[] data) {
		this.recordId = id;
		fromBytes(data);
	}

	/**
	 * @return record Id in the RecordStore.
	 */
	int getRecordId() {
		return recordId;
	}

	/**
	 * @return index of the entry
	 */
	int getIndex() {
		return index;
	}

	/**
	 * @return stored value of the entry
	 */
	int getValue() {
		return value;
	}

	public void fromBytes(byte[] data) {
		ByteArrayInputStream bais = null;
		DataInputStream dis = null;

		try {
			bais = new ByteArrayInputStream(data);
			dis = new DataInputStream(bais);

			// Read order must match toBytes; if fewer than 8 bytes are given, the fields not read
			// keep their earlier values.
			this.index = dis.readInt();
			this.value = dis.readInt();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bais != null)
					bais.close();
				if (dis != null)
					dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public byte[] toBytes() {
		byte[] outByteArray = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;

		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			dos.writeInt(index);
			dos.writeInt(value);

			outByteArray = baos.toByteArray();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null)
					baos.close();
				if (dos != null)
					dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return outByteArray;
	}
}
