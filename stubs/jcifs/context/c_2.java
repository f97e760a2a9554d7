// Short name used by the app for jcifs-ng's SingletonContext: m() = getInstance, d() = withDefaultCredentials.
package jcifs.context;

import jcifs.CIFSContext;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 m() {
        return INSTANCE;
    }

    public CIFSContext d() {
        return SingletonContext.getInstance().withDefaultCredentials();
    }
}
