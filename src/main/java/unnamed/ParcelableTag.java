/*
 * Carries a tag string, a timestamp and an integer code across a Parcel, writing them as numbered
 * fields inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTag extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableTag> CREATOR = new ParcelCreator((byte) 2);
    public final String tag;
    public final long timestamp;
    public final int code;

    public ParcelableTag(int code, String tag, long timestamp) {
        this.tag = tag;
        this.timestamp = timestamp;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int s = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.tag);
        // Each primitive gets a header with its field number and byte size (8 for the long, 4 for
        // the int) before the value is written.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.code);
        ParcelWriter.finishObjectHeader(parcel, s);
    }
}
