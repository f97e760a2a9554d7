// Stand-in for Google's datatransport event store (short name q): only its nested function
// interface a_2, which androidx.activity.b_2 implements.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class q {
    private q() {
    }

    public interface a_2 {
        Object apply(Object input);
    }
}
