/*
 * Writes safe-parcel field headers in two forms. The short form packs size and id into one int;
 * the long form sets the size bits to 0xFFFF and puts the real size in a second int. An object
 * header starts in the long form with size 0 and is patched once the body is written.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Safe-parcel field headers: the id in the low 16 bits, the size in the high 16 or in a second int. */
public final class ParcelWriter {
    /** Opens a header of unknown size; returns the position finishObjectHeader needs. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // -65536 is 0xFFFF0000, which marks that the size follows; the 0 is patched by
        // finishObjectHeader.
        parcel.writeInt(-65536 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is where the size int sits; end - start is the body length in bytes.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // 0xFFFF marks the long form, so a size of 65535 itself uses it. Id 3 with size 8 gives
        // 0x00080003.
        if (size >= 65535) {
            parcel.writeInt(-65536 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // The false flag means a null value writes nothing, not even a header.
        SafeParcelWriter.writeString(parcel, id, value, false);
    }
}
