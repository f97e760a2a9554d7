// Stand-in for OneSignal's UserState (short name y4), the base of its email user state (z4); OneSignal is not used by the app's build.
package com.onesignal;

public abstract class y4 {
    public y4(String key, boolean load) {
    }

    public abstract y4 k();

    public abstract void a();
}
