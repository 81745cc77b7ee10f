/*
 * A Parcelable holding a list of batches, rebuilt from parcels by a ParcelCreator. writeToParcel
 * wraps everything in one outer object header and writes the list, when there is one, as a typed
 * list inside a nested header for field 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** The upload batches the measurement service hands back, one Bundle each (field 1). */
public final class UploadBatches extends ParcelableBase {
    public static final Parcelable.Creator<UploadBatches> CREATOR = new ParcelCreator((byte) 1);
    public final List batches;

    public UploadBatches(List batches) {
        this.batches = batches;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // A null list writes no field 1 at all and leaves an empty outer object.
        if (this.batches != null) {
            int list = ParcelWriter.beginObjectHeader(parcel, 1);
            parcel.writeTypedList(this.batches);
            ParcelWriter.finishObjectHeader(parcel, list);
        }
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
