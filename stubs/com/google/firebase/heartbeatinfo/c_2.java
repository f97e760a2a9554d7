// Stand-in for Firebase's heart-beat consumer type (short name c_2).
package com.google.firebase.heartbeatinfo;

public interface c_2 {
}
