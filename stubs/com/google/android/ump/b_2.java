// Stand-in for the User Messaging Platform ConsentForm (short name b_2): a(activity, listener) = show; a_2 = OnConsentFormDismissedListener.
package com.google.android.ump;

import android.app.Activity;

public interface b_2 {
    void a(Activity activity, a_2 listener);

    /** OnConsentFormDismissedListener: a(formError), formError null when the form closed normally. */
    interface a_2 {
        void a(f formError);
    }
}
