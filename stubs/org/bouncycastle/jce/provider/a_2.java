// Short name used by the app for Bouncy Castle's BouncyCastleProvider ("BC"). The served provider
// class is final, so this provider carries a copy of its algorithm table.
package org.bouncycastle.jce.provider;

import java.security.Provider;

public final class a_2 extends Provider {
    public a_2() {
        this(new BouncyCastleProvider());
    }

    private a_2(Provider real) {
        super(real.getName(), real.getVersionStr(), real.getInfo());
        putAll(real);
    }
}
