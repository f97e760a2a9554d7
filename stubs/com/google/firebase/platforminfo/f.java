// Stand-in for Firebase's library-version component type (short name f).
package com.google.firebase.platforminfo;

public interface f {
}
