// Hand-written stand-in for the class Glide's annotation processor generates for the app: it makes AmazeFileManagerModule the app's Glide module.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tool.file.filemanager.AmazeFileManagerModule;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final AmazeFileManagerModule appGlideModule = new AmazeFileManagerModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Fixed at false here, while Glide's generated class returns the app module's own
        // isManifestParsingEnabled().
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
