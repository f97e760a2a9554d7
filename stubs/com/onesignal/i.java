// Stand-in for OneSignal's BundleCompat (short name i): typed access to a notification bundle; OneSignal is not used by the app's build.
package com.onesignal;

public interface i {
    String i();

    boolean j();

    Long k();

    boolean l();

    Object m();

    Integer n();

    void o(Long timestamp);

    void q(String payload);
}
