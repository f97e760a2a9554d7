// Stand-in for OneSignal's alert dialog helper (short name d_2): a_2 is its button callback (a = positive, b = negative).
package com.onesignal;

public class d_2 {
    public interface a_2 {
        void a();

        void b();
    }
}
