// Stand-in for the User Messaging Platform OnConsentInfoUpdateSuccessListener (short name d_2): m() = onConsentInfoUpdateSuccess.
package com.google.android.ump;

public interface d_2 {
    void m();
}
