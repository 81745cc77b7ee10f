/*
 * Callback receiving a string, an int, a possible Throwable, a byte array and a map in one call.
 */
package unnamed;

import java.util.Map;

public interface ResponseCallback {
    void onResult(String str, int i, Throwable th, byte[] bArr, Map map);
}
