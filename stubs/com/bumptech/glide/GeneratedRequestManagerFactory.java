// Hand-written stand-in for the factory Glide's annotation processor generates for the app: every request manager is the app's GlideRequestManager.
package com.bumptech.glide;

import android.content.Context;

import com.tool.file.filemanager.GlideRequestManager;

final class GeneratedRequestManagerFactory {
    private GeneratedRequestManagerFactory() {
    }

    static q build(c_2 glide, Context context) {
        // Lifecycle and tree node are always null here, unlike Glide's factory.
        return new GlideRequestManager(glide, null, null, context);
    }
}
