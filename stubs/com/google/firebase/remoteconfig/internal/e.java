// Stand-in for Firebase Remote Config's config cache client (short name e); it holds nothing.
package com.google.firebase.remoteconfig.internal;

public class e {
}
