// Short name for a Spongy Castle XMSS value made from a key string; only the constructor that
// androidx.activity.b_2.k uses.
package org.spongycastle.pqc.crypto.xmss;

public final class d_2 {
    public final String a;

    public d_2(String key) {
        this.a = key;
    }
}
