/*
 * d ignores every value it receives; updateConsent passes it instead of a real listener.
 */
package com.tool.file.filemanager.ads;

import com.google.android.ump.c_2;
import com.google.android.ump.f;

public final class NoOpConsentErrorListener implements c_2 {
    @Override
    public void d(f formError) {
    }
}
