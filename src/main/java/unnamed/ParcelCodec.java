/*
 * Static helpers that read a nullable typed object and check that a parcel was read to its end.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {
    /** Reads a flag int, then the object if the flag is not 0. */
    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        // A 0 flag means null was written; any other value means the object follows.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void ensureFullyRead(Parcel parcel) {
        // dataAvail counts the bytes left after the current position; any left over means the
        // reader and the writer disagree on the layout.
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
