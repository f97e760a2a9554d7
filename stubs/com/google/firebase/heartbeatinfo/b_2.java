// Stand-in for Firebase's heart-beat controller (short name b_2): it records no heart beats.
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import java.util.concurrent.Executor;

public class b_2 {
    public b_2(Context context, String persistenceKey, Object storage, Object userAgents, Executor executor) {
    }
}
