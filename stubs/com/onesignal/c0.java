// Stand-in for OneSignal's location controller (short name c0): i(fromPrompt, result) reports a prompt result; nothing listens here.
package com.onesignal;

public class c0 {
    public static void i(boolean fromPrompt, i3.q result) {
    }
}
