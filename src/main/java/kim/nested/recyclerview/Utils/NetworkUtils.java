/*
 * Reads device network state through system services: whether the active network uses a usable
 * transport, and whether Private DNS is set to a specific host.
 */
package kim.nested.recyclerview.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;

public class NetworkUtils {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network active = cm.getActiveNetwork();
        if (active == null) return false;
        NetworkCapabilities nc = cm.getNetworkCapabilities(active);
        // Returns true when the active network has Wi-Fi, cellular or Ethernet transport, and
        // checks no capability such as validation. A missing manager, network or capabilities
        // object gives false.
        return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    public static boolean isPrivateDnsActive(Context context) {
        try {
            // Only the "hostname" mode counts as active. Any other value, a missing setting or an
            // exception (which is logged) returns false.
            String mode = Settings.Global.getString(context.getContentResolver(), "private_dns_mode");
            if ("hostname".equalsIgnoreCase(mode)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
