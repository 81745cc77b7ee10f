/*
 * One Parcelable.Creator serves three types and chooses by kind which fields to read. Every read
 * first checks the object header to learn where the object ends, then loops over field headers up
 * to that end, dispatching on field id and skipping ids it does not know. At the end it checks
 * that the position landed exactly on that end. A field missing from the parcel keeps its default
 * of null, 0 or false, and newArray uses the same kind so arrays match the object type.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/** Reads the safe parcels written by kind 2 ParcelableTag, 8 AppMetadata, 1 UploadBatches. */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * 2 chooses the tag reader, 8 the metadata reader, and every other value the batch reader.
     */
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the absolute end position of this object's fields; every loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        switch (this.kind) {
            case 2:
                return readTag(parcel, end);
            case 8:
                return readMetadata(parcel, end);
            // Every kind except 2 and 8 lands here, not only 1.
            default:
                ArrayList batches = null;
                // Only field 1 is read; when it is absent batches stays null and is passed on as
                // null.
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(header) == 1) {
                        // Reads the list length, then each element through Bundle.CREATOR.
                        batches = SafeParcelReader.createTypedList(parcel, header, Bundle.CREATOR);
                    } else {
                        // Moves past the field by the size in its header, so fields this reader
                        // does not know are passed over rather than misread.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                // Throws when the position is not exactly end, which means a field size was wrong.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new UploadBatches(batches);
        }
    }

    private static ParcelableTag readTag(Parcel parcel, int end) {
        // Defaults kept when a field is absent.
        String tag = null;
        long timestamp = 0;
        int code = 0;
        // Same loop as the batch reader: read a header, dispatch by id, stop at end.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                // Field ids 1, 2 and 3 are read as string, long and int; if an id appears twice
                // the later value wins.
                case 1: tag = SafeParcelReader.createString(parcel, header); break;
                case 2: timestamp = SafeParcelReader.readLong(parcel, header); break;
                case 3: code = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes code, which is field 3, first, so its order differs from the field
        // ids.
        return new ParcelableTag(code, tag, timestamp);
    }

    private static AppMetadata readMetadata(Parcel parcel, int end) {
        // Ids 1, 13, 17, 19, 20, 24 and 33 have no case below and go to the default branch.
        String appId = null, appInstanceId = null, appVersion = null, gmpAppId = null, firebaseInstanceId = null;
        String appStore = null, measurementConfig = null, appUserId = null, versionName = null;
        String userProperty = null, tenantId = null, locale = null;
        long firstOpenTime = 0, lastOpenTime = 0, installTime = 0, lastUpdateTime = 0, sessionTimeout = 0;
        long trialStart = 0, sampleRate = 0, setupTime = 0;
        boolean adStorageEnabled = false, analyticsEnabled = false, consentEnabled = false;
        boolean limitedAdTracking = false, isDefaultAppRun = false;
        int debugMode = 0, activeLevel = 0, ruleVersion = 0, minVersion = 0;
        // Boxed, so an absent field 21 stays null, which is not the same as a written false.
        Boolean adPersonalization = null;
        ArrayList eventFilters = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: appId = SafeParcelReader.createString(parcel, header); break;
                case 3: appInstanceId = SafeParcelReader.createString(parcel, header); break;
                case 4: appVersion = SafeParcelReader.createString(parcel, header); break;
                case 5: gmpAppId = SafeParcelReader.createString(parcel, header); break;
                // readLong expects an 8-byte field; a field with another size makes the read
                // throw.
                case 6: firstOpenTime = SafeParcelReader.readLong(parcel, header); break;
                case 7: lastOpenTime = SafeParcelReader.readLong(parcel, header); break;
                case 8: firebaseInstanceId = SafeParcelReader.createString(parcel, header); break;
                case 9: adStorageEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 10: analyticsEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 11: installTime = SafeParcelReader.readLong(parcel, header); break;
                case 12: appStore = SafeParcelReader.createString(parcel, header); break;
                case 14: lastUpdateTime = SafeParcelReader.readLong(parcel, header); break;
                case 15: debugMode = SafeParcelReader.readInt(parcel, header); break;
                case 16: consentEnabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 18: limitedAdTracking = SafeParcelReader.readBoolean(parcel, header); break;
                case 21: adPersonalization = SafeParcelReader.readBooleanObject(parcel, header); break;
                case 22: sessionTimeout = SafeParcelReader.readLong(parcel, header); break;
                // Field 23 is read as a list of strings.
                case 23: eventFilters = SafeParcelReader.createStringList(parcel, header); break;
                case 25: measurementConfig = SafeParcelReader.createString(parcel, header); break;
                case 26: appUserId = SafeParcelReader.createString(parcel, header); break;
                case 27: versionName = SafeParcelReader.createString(parcel, header); break;
                case 28: isDefaultAppRun = SafeParcelReader.readBoolean(parcel, header); break;
                case 29: trialStart = SafeParcelReader.readLong(parcel, header); break;
                case 30: activeLevel = SafeParcelReader.readInt(parcel, header); break;
                case 31: userProperty = SafeParcelReader.createString(parcel, header); break;
                case 32: ruleVersion = SafeParcelReader.readInt(parcel, header); break;
                case 34: sampleRate = SafeParcelReader.readLong(parcel, header); break;
                case 35: tenantId = SafeParcelReader.createString(parcel, header); break;
                case 36: locale = SafeParcelReader.createString(parcel, header); break;
                case 37: setupTime = SafeParcelReader.readLong(parcel, header); break;
                case 38: minVersion = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order, so a new field must go in the same place in the switch
        // and in this call.
        return new AppMetadata(appId, appInstanceId, appVersion, gmpAppId, firstOpenTime, lastOpenTime,
                firebaseInstanceId, adStorageEnabled, analyticsEnabled, installTime, appStore, lastUpdateTime,
                debugMode, consentEnabled, limitedAdTracking, adPersonalization, sessionTimeout, eventFilters,
                measurementConfig, appUserId, versionName, isDefaultAppRun, trialStart, activeLevel, userProperty,
                ruleVersion, sampleRate, tenantId, locale, setupTime, minVersion);
    }

    @Override
    public final Object[] newArray(int size) {
        // Matches the choice in createFromParcel, so kind 8 gives an AppMetadata array.
        switch (this.kind) {
            case 2:
                return new ParcelableTag[size];
            case 8:
                return new AppMetadata[size];
            default:
                return new UploadBatches[size];
        }
    }
}
