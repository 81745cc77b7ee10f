/*
 * Holds app-wide constants and maps the device's country to the country name used in filter keys.
 */
package kim.nested.recyclerview;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.ShareMode;

/**
 * App-wide settings.
 */
public class AppConfig {
    /**
     * Shares attach the poster to the text (no APK).
     */
    public static final ShareMode SHARE_MODE = ShareMode.PHOTO_WITH_TEXT;

    /**
     * Sort chips of the filter sheet; "Latest" is the default sort.
     */
    public static final List<String> SORT_OPTIONS = Arrays.asList("Latest", "Popular", "Rating");

    /**
     * The user's country as used in filter keys ("country=India"), from the SIM, else the locale;
     * countries outside the filter list give "United States".
     */
    public static String getUserCountry(Context context) {
        String iso = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // getSimCountryIso returns an empty string when no SIM country is known, which the
            // check below handles by falling back to the locale.
            iso = tm.getSimCountryIso();
        }
        if (iso == null || iso.isEmpty()) {
            // The locale's country can also be empty; it then reaches the default branch of the
            // switch.
            iso = Locale.getDefault().getCountry();
        }
        // Upper-casing with Locale.US keeps a device locale's own case rules out of the match. For
        // example, SIM "in" becomes "IN" and maps to "India", while "de" or an empty code maps to
        // "United States".
        switch (iso.toUpperCase(Locale.US)) {
            case "IN":
                return "India";
            case "KR":
                return "Korea";
            case "JP":
                return "Japan";
            case "CN":
                return "China";
            case "TH":
                return "Thailand";
            case "PH":
                return "Philippines";
            case "NG":
                return "Nigeria";
            case "GB":
                return "United Kingdom";
            default:
                return "United States";
        }
    }
}
