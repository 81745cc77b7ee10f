/*
 * In-memory lookup over ConfigRecord values: configs are found by app id through a map, while
 * entries and properties are scanned in list order and filtered by app id, origin and name prefix.
 * Both queries share one filter and return a new list, empty when nothing matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stored measurement records: configs by app id, and entries and properties with their origin. */
public final class MeasurementStore {
    public final Map<String, ConfigRecord> configRecords = new HashMap<>();
    public final List<ConfigRecord> entries = new ArrayList<>();
    public final List<ConfigRecord> properties = new ArrayList<>();

    /**
     * Returns null when no config is stored for appId.
     */
    public final ConfigRecord getConfigRecord(String appId) {
        return this.configRecords.get(appId);
    }

    public final List<ConfigRecord> queryEntries(String appId, String origin, String namePrefix) {
        return select(this.entries, appId, origin, namePrefix);
    }

    public final List<ConfigRecord> queryProperties(String appId, String origin, String namePrefix) {
        return select(this.properties, appId, origin, namePrefix);
    }

    /** Records of appId; a null origin or name prefix matches any. */
    private static List<ConfigRecord> select(List<ConfigRecord> records, String appId, String origin, String namePrefix) {
        List<ConfigRecord> result = new ArrayList<>();
        for (ConfigRecord record : records) {
            // A non-null origin matches only an equal record origin, never a null one. With prefix
            // "ad_", a record named "ad_click" is kept and "click" is dropped.
            if (record.appId.equals(appId) && (origin == null || origin.equals(record.origin))
                    && (namePrefix == null || record.name.startsWith(namePrefix))) {
                result.add(record);
            }
        }
        return result;
    }
}
