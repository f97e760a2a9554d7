// Short name used by the app for Google Play services' LocationSettingsResponse: the device's location settings allow updates.
package com.google.android.gms.location;

public final class k {
}
