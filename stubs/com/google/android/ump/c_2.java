// Stand-in for the User Messaging Platform OnConsentInfoUpdateFailureListener (short name c_2): d(formError).
package com.google.android.ump;

public interface c_2 {
    void d(f formError);
}
