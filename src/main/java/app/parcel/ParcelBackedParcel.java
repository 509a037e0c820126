/*
 * Serializes versioned-parcelable fields straight into an Android Parcel and reads them back from
 * it. When writing, setOutputField() opens each field and first closes the previous one, so a
 * field's length is filled in only when the next field opens or closeField() runs. When reading,
 * readField() scans headers forward from currentPosition until it reaches the requested id,
 * leaving the parcel positioned at that field's value for the typed read calls. createSubParcel()
 * gives a nested object a view of the same Parcel bounded by the current field. The value methods
 * map one-to-one onto Parcel calls and share its single data position.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Each field is laid out as an int length, then the int field id, then the value. The length
 * counts from the length slot itself. readField() walks these headers to find a field.
 */
public class ParcelBackedParcel extends VersionedParcel {

	public final Parcel parcel;
	public final int startPosition;
	/**
	 * Exclusive bound for readField(). A sub-parcel narrows it to the end of the field being read.
	 */
	public final int endPosition;
	/**
	 * Start of the next field header to inspect while reading, advanced by each header's length.
	 */
	public int currentPosition;
	public final String indent;
	/**
	 * Maps each written field id to the position of its length placeholder, so closeField() can go
	 * back and fill that slot in.
	 */
	public final SparseIntArray positions = new SparseIntArray();
	/**
	 * Holds the id of the field last opened by setOutputField(), not a position. It is the key
	 * into positions.
	 */
	public int openFieldPosition = -1;
	/**
	 * Id from the header most recently read by readField(), or -1 before any header has been read.
	 */
	public int currentKey = -1;

	public ParcelBackedParcel(Parcel parcel) {
		// Covers the parcel from its current position up to its data size, with fresh reflection
		// caches.
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
	}

	public ParcelBackedParcel(Parcel parcel, int startPosition, int endPosition, String indent, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> readAndroidCache) {
		super(readCache, writeCache, readAndroidCache);
		this.parcel = parcel;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		currentPosition = startPosition;
		this.indent = indent;
	}

	@Override
	public void writeByteArray(byte[] val) {
		// A length of -1 marks a null array. readByteArray() turns any negative length back into null.
		if (val != null) {
			parcel.writeInt(val.length);
			parcel.writeByteArray(val);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public void writeCharSequence(CharSequence val) {
		TextUtils.writeToParcel(val, parcel, 0);
	}

	@Override
	public void writeInt(int val) {
		parcel.writeInt(val);
	}

	@Override
	public void writeParcelable(Parcelable p) {
		parcel.writeParcelable(p, 0);
	}

	@Override
	public void writeString(String val) {
		parcel.writeString(val);
	}

	@Override
	public void closeField() {
		// Closes the field opened by the last setOutputField() call. A value of -1 means no field has been
		// opened yet.
		if (openFieldPosition >= 0) {
			int position = positions.get(openFieldPosition);
			int offset = parcel.dataPosition();
			parcel.setDataPosition(position);
			// If the field opened at 100 and the data position is now 112, the value 12 is
			// written, so a reader at 100 adds 12 and lands on the next header.
			parcel.writeInt(offset - position); // Length of field to offset from start
			// Restores the write position so that later writes continue after this field.
			parcel.setDataPosition(offset);
		}
	}

	@Override
	public VersionedParcel createSubParcel() {
		// Shares the parcel and the caches. The child starts at the current data position and ends
		// where the field that readField() last found ends, or at this parcel's end if no header
		// has been read yet.
		return new ParcelBackedParcel(parcel,
			parcel.dataPosition(),
			currentPosition == startPosition ? endPosition : currentPosition,
			indent + "  ",
			mReadCache, mWriteCache, mParcelizerCache);
	}

	@Override
	public void setOutputField(int systemId) {
		// Patching the previous field's length here is what keeps each header's length correct
		// before the new header is written.
		closeField();
		openFieldPosition = systemId;
		positions.put(systemId, parcel.dataPosition());
		writeInt(0); // Write placeholder for the length of this field
		writeInt(systemId); // Write the system id for this field
	}

	@Override
	public boolean readBoolean() {
		// Any nonzero int reads as true, and writeBoolean() writes 1 or 0.
		return parcel.readInt() != 0;
	}

	@Override
	public byte[] readByteArray() {
		byte[] bytes;
		int length = parcel.readInt();

		if (length < 0) {
			bytes = null;
		} else {
			bytes = new byte[length];
			// Parcel.readByteArray(byte[]) consumes its own length prefix, which follows the
			// explicit length read above.
			parcel.readByteArray(bytes);
		}

		return bytes;
	}

	@Override
	public CharSequence readCharSequence() {
		// Counterpart of the TextUtils.writeToParcel call made in writeCharSequence().
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
	}

	@Override
	public int readInt() {
		return parcel.readInt();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Parcelable> T readParcelable() {
		// Resolves the Parcelable's class through this class's class loader.
		return parcel.readParcelable(getClass().getClassLoader());
	}

	@Override
	public String readString() {
		return parcel.readString();
	}

	@Override
	public void writeBoolean(boolean val) {
		parcel.writeInt(val ? 1 : 0);
	}

	@Override
	public boolean readField(int field) {
		while (true) {
			// Past the end, the result is true only if the last header read already carried the
			// requested id.
			if (currentPosition >= endPosition) {
				return currentKey == field;
			}
			// When the last header read carries the id, the parcel is positioned just past that
			// header, at the start of the value.
			if (currentKey == field) {
				return true;
			}
			// Keys are compared as decimal strings. Reading 3 after key 12 continues because "12"
			// sorts before "3", while reading 3 after key 5 stops with false.
			if (String.valueOf(currentKey).compareTo(String.valueOf(field)) > 0) {
				return false;
			}
			// Jumps to the next header, reads its length and id, and advances by the length, which
			// counts from the length slot itself.
			parcel.setDataPosition(currentPosition);
			int length = parcel.readInt();
			currentKey = parcel.readInt();
			currentPosition += length;
		}
	}

	@Override
	public void writeByteArray(byte[] val, int offset, int len) {
		if (val != null) {
			// The explicit len comes before Parcel's own length prefix so readByteArray() can size
			// its buffer. The offset is not written.
			parcel.writeInt(len);
			parcel.writeByteArray(val, offset, len);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public void writeLong(long val) {
		parcel.writeLong(val);
	}

	@Override
	public void writeFloat(float val) {
		parcel.writeFloat(val);
	}

	@Override
	public void writeDouble(double val) {
		parcel.writeDouble(val);
	}

	@Override
	public void writeStrongBinder(IBinder val) {
		parcel.writeStrongBinder(val);
	}

	@Override
	public void writeStrongInterface(IInterface val) {
		parcel.writeStrongInterface(val);
	}

	@Override
	public void writeBundle(Bundle val) {
		parcel.writeBundle(val);
	}

	@Override
	public long readLong() {
		return parcel.readLong();
	}

	@Override
	public float readFloat() {
		return parcel.readFloat();
	}

	@Override
	public double readDouble() {
		return parcel.readDouble();
	}

	@Override
	public IBinder readStrongBinder() {
		return parcel.readStrongBinder();
	}

	@Override
	public Bundle readBundle() {
		// Reads the Bundle's contents with the same class loader as readParcelable().
		return parcel.readBundle(getClass().getClassLoader());
	}
}
