package app.parcel;

import androidx.versionedparcelable.VersionedParcelable;

/**
 * A model that BundleParcels can wrap in a ParcelImpl and put into a Bundle.
 */
public interface ParcelableModel extends VersionedParcelable {
}
