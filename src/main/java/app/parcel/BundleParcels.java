package app.parcel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

/**
 * Stores a ParcelableModel inside a nested Bundle under the inner key "a". readFromBundle and
 * writeToBundle must use the same inner key.
 */
public class BundleParcels {

	/**
	 * Unwraps the Parcelable if it is a {@link ParcelImpl}. Otherwise, throws an
	 * {@link java.lang.IllegalArgumentException} if the Parcelable does not represent a ParcelableModel
	 */
	public static <T extends ParcelableModel> T unwrap(Parcelable parcelable) {
		if (parcelable instanceof ParcelImpl) {
			return ((ParcelImpl) parcelable).getVersionedParcel();
		} else {
			throw new IllegalArgumentException("Invalid parcel");
		}
	}

	public static <T extends ParcelableModel> T readFromBundle(Bundle bundle, String key) {
		T object = null;

		// Any RuntimeException is swallowed, including the "Invalid parcel" one from unwrap, so a
		// bad entry reads as null.
		try {
			Bundle nestedBundle = bundle.getParcelable(key);
			if (nestedBundle == null) {
				return null;
			}

			// This class's loader is set so the ParcelImpl inside the nested Bundle can be
			// unmarshalled.
			nestedBundle.setClassLoader(BundleParcels.class.getClassLoader());
			Parcelable parcelable = nestedBundle.getParcelable("a");

			object = unwrap(parcelable);
		} catch (RuntimeException ignored) {

		}

		return object;
	}

	public static void writeToBundle(Bundle bundle, String key, ParcelableModel object) {
		// A null object writes nothing, so reading this key later gives null.
		if (object == null) return;

		Bundle nestedBundle = new Bundle();
		nestedBundle.putParcelable("a", wrap(object));
		bundle.putParcelable(key, nestedBundle);
	}

	/** Wraps a ParcelableModel in a Parcelable that can be put into a Bundle */
	public static Parcelable wrap(ParcelableModel object) {
		return new ParcelImpl(object);
	}
}
