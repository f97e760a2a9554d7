/*
 * m() does nothing, so updateConsent's queued update has no follow-up step.
 */
package com.tool.file.filemanager.ads;

import com.google.android.ump.d_2;

public final class NoOpConsentCallback implements d_2 {
    @Override
    public void m() {
    }
}
