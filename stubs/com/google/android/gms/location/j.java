// Stand-in for Google Play services' LocationSettingsRequest (short name j).
package com.google.android.gms.location;

public class j {
}
