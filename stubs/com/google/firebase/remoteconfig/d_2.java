// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (short name d_2): nothing is configured remotely.
package com.google.firebase.remoteconfig;

public class d_2 {
}
