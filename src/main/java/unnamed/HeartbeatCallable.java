package unnamed;

import android.util.Base64OutputStream;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatCallable implements Callable {
    public final byte type;
    public final lj store;

    public HeartbeatCallable(lj store, byte type) {
        this.type = type;
        this.store = store;
    }

    // Collects the stored heartbeats, clears them and returns them as gzipped, Base64-encoded JSON.
    private final Object buildHeartbeatsHeader() throws IOException, JSONException {
        lj controller = this.store;
        synchronized (controller) {
            g10 storage = (g10) controller.a.get();
            ArrayList heartbeats = storage.a();
            synchronized (storage) {
                u40.z(fp.j, new sa(storage.a, new i(storage, (byte) 7), null, (byte) 3));
            }
            JSONArray array = new JSONArray();
            for (int index = 0; index < heartbeats.size(); index++) {
                q5 heartbeat = (q5) heartbeats.get(index);
                JSONObject entry = new JSONObject();
                entry.put("agent", heartbeat.a);
                entry.put("dates", new JSONArray(heartbeat.b));
                array.put(entry);
            }
            JSONObject header = new JSONObject();
            header.put("heartbeats", array);
            header.put("version", "2");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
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
                lj controller = this.store;
                synchronized (controller) {
                    g10 storage = (g10) controller.a.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    hk publisher = (hk) controller.c.get();
                    gz registrar = publisher.b;
                    Set versions;
                    synchronized ((HashSet) registrar.k) {
                        versions = Collections.unmodifiableSet((HashSet) registrar.k);
                    }
                    boolean empty = versions.isEmpty();
                    String userAgent = publisher.a;
                    if (!empty) {
                        StringBuilder builder = new StringBuilder().append(userAgent).append(' ');
                        Set registered;
                        synchronized ((HashSet) registrar.k) {
                            registered = Collections.unmodifiableSet((HashSet) registrar.k);
                        }
                        userAgent = builder.append(hk.a(registered)).toString();
                    }
                    synchronized (storage) {
                        String date = storage.b(currentTimeMillis);
                        Preferences.Key<Set<String>> key = PreferencesKeys.stringSetKey(userAgent);
                        f10 update = new f10(storage, date, userAgent, key, (byte) 0);
                        u40.z(fp.j, new sa(storage.a, update, null, (byte) 3));
                    }
                }
                return null;
        }
    }
}
