/*
 * Holds one app's metadata as an immutable set of public final fields and writes it into a Parcel
 * as a series of numbered fields. The first constructor checks that appId is not empty and turns
 * an empty appInstanceId into null. The second constructor assigns every argument as given.
 * writeToParcel opens an outer header, writes each field under its own id, adds a size header for
 * fixed-width values, and closes the outer header last. No field is reassigned after construction,
 * but eventFilters keeps the list reference that was passed in.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata extends SafeParcelableBase {
    /**
     * The Parcelable creator that the platform looks up by the name CREATOR; it is built from a
     * shared creator class with a one-byte tag.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new ParcelCreator((byte) 8);
    public final boolean adStorageEnabled;
    /**
     * Boxed so it can hold three states; null means id 21 is left out of the parcel entirely.
     */
    public final Boolean adPersonalization;
    public final String appId;
    public final String appInstanceId;
    public final long installTime_;
    public final long lastUpdateTime_;
    public final String appVersion;
    public final String gmpAppId;
    public final long firstOpenTime;
    public final long lastOpenTime;
    public final String firebaseInstanceId;
    public final boolean analyticsEnabled;
    public final String appStore;
    public final boolean consentEnabled;
    public final int debugMode;
    public final boolean limitedAdTracking;
    public final long sessionTimeout;
    public final List eventFilters;
    public final String measurementConfig;
    public final String appUserId;
    public final String versionName;
    public final boolean isDefaultAppRun;
    public final long trialStart;
    public final int activeLevel;
    public final String userProperty;
    public final int ruleVersion;
    public final long sampleRate;
    public final String tenantId;
    public final String locale;
    public final long setupTime;
    public final int minVersion;

    /**
     * The argument order differs from the other constructor. installTime is the fourth argument
     * here and the tenth there, and eventFilters is a List here but an ArrayList there.
     */
    public AppMetadata(String appId, String appInstanceId, String appVersion, long installTime, String gmpAppId, long firstOpenTime, long lastOpenTime, String firebaseInstanceId, boolean adStorageEnabled, boolean analyticsEnabled, String appStore, long lastUpdateTime, int debugMode, boolean consentEnabled, boolean limitedAdTracking, Boolean adPersonalization, long sessionTimeout, List eventFilters, String measurementConfig, String appUserId, String versionName, boolean isDefaultAppRun, long trialStart, int activeLevel, String userProperty, int ruleVersion, long sampleRate, String tenantId, String locale, long setupTime, int minVersion) {
        Assertions.checkNotEmpty(appId);
        this.appId = appId;
        // The true == comparison is just isEmpty. Both null and "" become null, so readers of
        // appInstanceId never see an empty string from this constructor.
        this.appInstanceId = true == TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
        this.appVersion = appVersion;
        this.installTime_ = installTime;
        this.gmpAppId = gmpAppId;
        this.firstOpenTime = firstOpenTime;
        this.lastOpenTime = lastOpenTime;
        this.firebaseInstanceId = firebaseInstanceId;
        this.adStorageEnabled = adStorageEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.appStore = appStore;
        this.lastUpdateTime_ = lastUpdateTime;
        this.debugMode = debugMode;
        this.consentEnabled = consentEnabled;
        this.limitedAdTracking = limitedAdTracking;
        this.adPersonalization = adPersonalization;
        this.sessionTimeout = sessionTimeout;
        this.eventFilters = eventFilters;
        this.measurementConfig = measurementConfig;
        this.appUserId = appUserId;
        this.versionName = versionName;
        this.isDefaultAppRun = isDefaultAppRun;
        this.trialStart = trialStart;
        this.activeLevel = activeLevel;
        this.userProperty = userProperty;
        this.ruleVersion = ruleVersion;
        this.sampleRate = sampleRate;
        this.tenantId = tenantId;
        this.locale = locale;
        this.setupTime = setupTime;
        this.minVersion = minVersion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The saved position s is passed to finishObjectHeader at the very end, so every field
        // write must happen between these two calls.
        int s = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The first argument of each write is a field id. Ids run in ascending order from 2 to 38,
        // with 13, 17, 19, 20, 24 and 33 skipped, so renumbering changes what any reader of this
        // parcel gets.
        ParcelWriter.writeString(parcel, 2, this.appId);
        ParcelWriter.writeString(parcel, 3, this.appInstanceId);
        ParcelWriter.writeString(parcel, 4, this.appVersion);
        ParcelWriter.writeString(parcel, 5, this.gmpAppId);
        // Fixed-width values get an explicit header with the field id and the byte size that
        // follows: 8 for a long, 4 for an int. The raw value comes right after.
        ParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.firstOpenTime);
        ParcelWriter.writeHeader(parcel, 7, 8);
        parcel.writeLong(this.lastOpenTime);
        ParcelWriter.writeString(parcel, 8, this.firebaseInstanceId);
        ParcelWriter.writeHeader(parcel, 9, 4);
        // Booleans go out as an int under a 4-byte header: 1 for true, 0 for false.
        parcel.writeInt(this.adStorageEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.analyticsEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.installTime_);
        ParcelWriter.writeString(parcel, 12, this.appStore);
        ParcelWriter.writeHeader(parcel, 14, 8);
        parcel.writeLong(this.lastUpdateTime_);
        ParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeInt(this.debugMode);
        ParcelWriter.writeHeader(parcel, 16, 4);
        parcel.writeInt(this.consentEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.limitedAdTracking ? 1 : 0);
        Boolean bool = this.adPersonalization;
        // If adPersonalization is null, nothing is written for id 21, so the parcel tells unset
        // apart from false.
        if (bool != null) {
            ParcelWriter.writeHeader(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeHeader(parcel, 22, 8);
        parcel.writeLong(this.sessionTimeout);
        List<String> list = this.eventFilters;
        // A null list writes nothing for id 23. Otherwise the string list gets its own nested
        // header, begun and finished around writeStringList, so its variable-length content is
        // enclosed.
        if (list != null) {
            int s2 = ParcelWriter.beginObjectHeader(parcel, 23);
            parcel.writeStringList(list);
            ParcelWriter.finishObjectHeader(parcel, s2);
        }
        ParcelWriter.writeString(parcel, 25, this.measurementConfig);
        ParcelWriter.writeString(parcel, 26, this.appUserId);
        ParcelWriter.writeString(parcel, 27, this.versionName);
        ParcelWriter.writeHeader(parcel, 28, 4);
        parcel.writeInt(this.isDefaultAppRun ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 29, 8);
        parcel.writeLong(this.trialStart);
        ParcelWriter.writeHeader(parcel, 30, 4);
        parcel.writeInt(this.activeLevel);
        ParcelWriter.writeString(parcel, 31, this.userProperty);
        ParcelWriter.writeHeader(parcel, 32, 4);
        parcel.writeInt(this.ruleVersion);
        ParcelWriter.writeHeader(parcel, 34, 8);
        parcel.writeLong(this.sampleRate);
        ParcelWriter.writeString(parcel, 35, this.tenantId);
        ParcelWriter.writeString(parcel, 36, this.locale);
        ParcelWriter.writeHeader(parcel, 37, 8);
        parcel.writeLong(this.setupTime);
        ParcelWriter.writeHeader(parcel, 38, 4);
        parcel.writeInt(this.minVersion);
        // Closes the outer header using the position saved at the start; no field may be written
        // after this.
        ParcelWriter.finishObjectHeader(parcel, s);
    }

    /**
     * Keeps every argument exactly as passed. There is no appId check and no empty-to-null step
     * for appInstanceId, so an empty string stays empty here.
     */
    public AppMetadata(String appId, String appInstanceId, String appVersion, String gmpAppId, long firstOpenTime, long lastOpenTime, String firebaseInstanceId, boolean adStorageEnabled, boolean analyticsEnabled, long installTime, String appStore, long lastUpdateTime, int debugMode, boolean consentEnabled, boolean limitedAdTracking, Boolean adPersonalization, long sessionTimeout, ArrayList eventFilters, String measurementConfig, String appUserId, String versionName, boolean isDefaultAppRun, long trialStart, int activeLevel, String userProperty, int ruleVersion, long sampleRate, String tenantId, String locale, long setupTime, int minVersion) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.appVersion = appVersion;
        this.installTime_ = installTime;
        this.gmpAppId = gmpAppId;
        this.firstOpenTime = firstOpenTime;
        this.lastOpenTime = lastOpenTime;
        this.firebaseInstanceId = firebaseInstanceId;
        this.adStorageEnabled = adStorageEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.appStore = appStore;
        this.lastUpdateTime_ = lastUpdateTime;
        this.debugMode = debugMode;
        this.consentEnabled = consentEnabled;
        this.limitedAdTracking = limitedAdTracking;
        this.adPersonalization = adPersonalization;
        this.sessionTimeout = sessionTimeout;
        this.eventFilters = eventFilters;
        this.measurementConfig = measurementConfig;
        this.appUserId = appUserId;
        this.versionName = versionName;
        this.isDefaultAppRun = isDefaultAppRun;
        this.trialStart = trialStart;
        this.activeLevel = activeLevel;
        this.userProperty = userProperty;
        this.ruleVersion = ruleVersion;
        this.sampleRate = sampleRate;
        this.tenantId = tenantId;
        this.locale = locale;
        this.setupTime = setupTime;
        this.minVersion = minVersion;
    }
}
