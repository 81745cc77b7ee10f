/*
 * Runs heartbeat work as a Callable. Type 0 drains the stored heartbeats into a compressed header
 * string, and any other type records a dated heartbeat for the current user agent. Both paths take
 * the controller lock first and the storage lock second, so draining and recording never
 * interleave on one controller. Every DataStore edit goes through SuspendCalls.runBlocking, so
 * call() blocks its thread until the write finishes.
 */
package unnamed;

import android.util.Base64OutputStream;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatCallable implements Callable {
    public final byte type;
    public final HeartbeatController store;

    public HeartbeatCallable(HeartbeatController store, byte type) {
        this.type = type;
        this.store = store;
    }

    // Collects the stored heartbeats, clears them and returns them as gzipped, Base64-encoded JSON.
    private final Object buildHeartbeatsHeader() throws IOException, JSONException {
        HeartbeatController controller = this.store;
        synchronized (controller) {
            HeartbeatStorage storage = (HeartbeatStorage) controller.storageSupplier.get();
            // The heartbeats are read before the clear below, so once that edit runs this list
            // holds the only copy.
            ArrayList heartbeats = storage.readHeartbeats();
            synchronized (storage) {
                // The storage lock keeps this clear from overlapping a store edit on the same
                // storage.
                SuspendCalls.runBlocking(EmptyCoroutineContext.INSTANCE, new DataStoreBlock(storage.dataStore, new ClearHeartbeatsEdit(storage, (byte) 7), null, (byte) 3));
            }
            JSONArray array = new JSONArray();
            for (int index = 0; index < heartbeats.size(); index++) {
                Heartbeat heartbeat = (Heartbeat) heartbeats.get(index);
                JSONObject entry = new JSONObject();
                // Each entry becomes an object with "agent" and a "dates" array, and the header
                // wraps them as "heartbeats" beside "version" "2".
                entry.put("agent", heartbeat.userAgent);
                entry.put("dates", new JSONArray(heartbeat.dates));
                array.put(entry);
            }
            JSONObject header = new JSONObject();
            header.put("heartbeats", array);
            header.put("version", "2");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Bytes flow from the JSON into gzip, then into Base64, then into the buffer. The
            // nested try blocks close gzip first, so its trailer is written, and then Base64, so
            // its final group is flushed; that is why the buffer is read only after both have
            // closed.
            try (Base64OutputStream base64Stream = new Base64OutputStream(stream, 11)) {
                try (OutputStream gzipStream = new GZIPOutputStream(base64Stream)) {
                    gzipStream.write(header.toString().getBytes("UTF-8"));
                }
            }
            return stream.toString("UTF-8");
        }
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.type) {
            case 0:
                return buildHeartbeatsHeader();
            default:
                // Any type other than 0 records a heartbeat and returns null.
                HeartbeatController controller = this.store;
                synchronized (controller) {
                    HeartbeatStorage storage = (HeartbeatStorage) controller.storageSupplier.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    UserAgentPublisher publisher = (UserAgentPublisher) controller.publisherSupplier.get();
                    LibraryVersionRegistrar registrar = publisher.registrar;
                    Set versions;
                    synchronized (registrar.versions) {
                        versions = Collections.unmodifiableSet(registrar.versions);
                    }
                    // With no registered library versions, the user agent is used unchanged;
                    // otherwise a space and joinVersions of the registered set are appended to it.
                    boolean empty = versions.isEmpty();
                    String userAgent = publisher.userAgent;
                    if (!empty) {
                        StringBuilder builder = new StringBuilder().append(userAgent).append(' ');
                        Set registered;
                        synchronized (registrar.versions) {
                            registered = Collections.unmodifiableSet(registrar.versions);
                        }
                        userAgent = builder.append(UserAgentPublisher.joinVersions(registered)).toString();
                    }
                    synchronized (storage) {
                        // The storage turns the current time into the date string that is added to
                        // the set for this agent.
                        String date = storage.formatDate(currentTimeMillis);
                        // The full user-agent string is the preference key, so each distinct agent
                        // keeps its own set of dates.
                        Preferences.Key<Set<String>> key = PreferencesKeys.stringSetKey(userAgent);
                        StoreHeartbeatEdit update = new StoreHeartbeatEdit(storage, date, userAgent, key, (byte) 0);
                        SuspendCalls.runBlocking(EmptyCoroutineContext.INSTANCE, new DataStoreBlock(storage.dataStore, update, null, (byte) 3));
                    }
                }
                return null;
        }
    }
}
