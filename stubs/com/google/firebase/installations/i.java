// Stand-in for Firebase Installations' token result (short name i): a() = the token.
package com.google.firebase.installations;

public abstract class i {
    public abstract String a();
}
