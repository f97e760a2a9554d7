// Stand-in for Firebase Remote Config's analytics connector holder under a merged short name (g): it keeps the analytics provider.
package androidx.work.impl.model;

public class g {
    public final com.google.firebase.inject.b_2 a;

    public g(com.google.firebase.inject.b_2 provider) {
        a = provider;
    }
}
