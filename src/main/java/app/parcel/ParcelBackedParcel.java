package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Each field is laid out as an int length, then the int field id, then the value. The length
 * counts from the length slot itself. m() walks these headers to find a field.
 */
public class ParcelBackedParcel extends VersionedParcel {

	public final Parcel parcel;
	public final int startPosition;
	public final int endPosition;
	public int currentPosition;
	public final String indent;
	public final SparseIntArray positions = new SparseIntArray();
	public int openFieldPosition = -1;
	public int currentKey = -1;

	public ParcelBackedParcel(Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new n.a_2<>(), new n.a_2<>(), new n.a_2<>());
	}

	public ParcelBackedParcel(Parcel parcel, int startPosition, int endPosition, String indent, n.a_2<String, Method> readCache, n.a_2<String, Method> writeCache, n.a_2<String, Class> readAndroidCache) {
		super(readCache, writeCache, readAndroidCache);
		this.parcel = parcel;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		currentPosition = startPosition;
		this.indent = indent;
	}

	@Override
	public void A(byte[] val) {
		// A length of -1 marks a null array. i() turns any negative length back into null.
		if (val != null) {
			parcel.writeInt(val.length);
			parcel.writeByteArray(val);
		} else {
			parcel.writeInt(-1);
		}
	}

	@Override
	public void C(CharSequence val) {
		TextUtils.writeToParcel(val, parcel, 0);
	}

	@Override
	public void E(int val) {
		parcel.writeInt(val);
	}

	@Override
	public void G(Parcelable p) {
		parcel.writeParcelable(p, 0);
	}

	@Override
	public void I(String val) {
		parcel.writeString(val);
	}

	@Override
	public void a() {
		// Closes the field opened by the last w() call. A value of -1 means no field has been
		// opened yet.
		if (openFieldPosition >= 0) {
			int position = positions.get(openFieldPosition);
			int offset = parcel.dataPosition();
			parcel.setDataPosition(position);
			// Example: if the placeholder sits at 100 and the data position is now 140, this
			// writes 40.
			parcel.writeInt(offset - position); // Length of field to offset from start
			parcel.setDataPosition(offset);
		}
	}

	@Override
	public VersionedParcel b() {
		return new ParcelBackedParcel(parcel,
			parcel.dataPosition(),
			currentPosition == startPosition ? endPosition : currentPosition,
			indent + "  ",
			a, b, c);
	}

	@Override
	public void w(int systemId) {
		a();
		openFieldPosition = systemId;
		positions.put(systemId, parcel.dataPosition());
		E(0); // Write placeholder for the length of this field
		E(systemId); // Write the system id for this field
	}

	@Override
	public boolean g() {
		return parcel.readInt() != 0;
	}

	@Override
	public byte[] i() {
		byte[] bytes;
		int length = parcel.readInt();

		if (length < 0) {
			bytes = null;
		} else {
			bytes = new byte[length];
			parcel.readByteArray(bytes);
		}

		return bytes;
	}

	@Override
	public CharSequence k() {
		return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
	}

	@Override
	public int o() {
		return parcel.readInt();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Parcelable> T q() {
		return parcel.readParcelable(getClass().getClassLoader());
	}

	@Override
	public String s() {
		return parcel.readString();
	}

	@Override
	public void y(boolean val) {
		parcel.writeInt(val ? 1 : 0);
	}

	@Override
	public boolean m(int field) {
		while (true) {
			if (currentPosition >= endPosition) {
				// At the end, only the last key read can still match.
				return currentKey == field;
			}
			if (currentKey == field) {
				return true;
			}
			// Keys are compared as decimal strings, so 10 sorts before 9.
			if (String.valueOf(currentKey).compareTo(String.valueOf(field)) > 0) {
				return false;
			}
			parcel.setDataPosition(currentPosition);
			int length = parcel.readInt();
			currentKey = parcel.readInt();
			// The length covers the header too, so this jumps to the next field's header.
			currentPosition += length;
		}
	}
}
