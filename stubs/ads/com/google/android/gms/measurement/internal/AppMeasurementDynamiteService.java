/* Stand-in for the Google Analytics for Firebase measurement service (the SDK is not in the build). */
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
}
