// Short name used by the app for Spongy Castle's BouncyCastleProvider ("SC"). The served provider
// class is final, so this provider carries a copy of its algorithm table.
package org.spongycastle.jce.provider;

import java.security.Provider;

public final class a_2 extends Provider {
    public a_2() {
        this(new BouncyCastleProvider());
    }

    @SuppressWarnings("deprecation")
    private a_2(Provider real) {
        super(real.getName(), real.getVersion(), real.getInfo());
        putAll(real);
    }
}
