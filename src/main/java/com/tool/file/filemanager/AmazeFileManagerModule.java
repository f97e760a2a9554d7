/*
 * Hooks into Glide's registry when it is built. Under the model-loader registry's lock, it adds an
 * object holding the PackageManager for the Drawable class and then empties b.a. It then registers
 * an object holding the Context for the Bitmap class.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AmazeFileManagerModule extends com.bumptech.glide.module.a_2 {
    @Override
    public final void a(Context context,
                        com.bumptech.glide.c_2 builder,
                        com.bumptech.glide.m registry) {
        PackageManager packageManager = context.getPackageManager();
        androidx.work.impl.utils.j drawableDecoder = new androidx.work.impl.utils.j();
        // The PackageManager is set before registration, so the object is never registered without
        // it.
        drawableDecoder.a = packageManager;
        com.bumptech.glide.load.model.r modelLoaderRegistry = registry.a;
        // The add and the clear run inside one block locked on the loader registry, so other code
        // that locks the same object sees both steps or neither.
        synchronized (modelLoaderRegistry) {
            modelLoaderRegistry.a.f(Drawable.class, drawableDecoder);
            modelLoaderRegistry.b.a.clear();
        }
        org.greenrobot.eventbus.e bitmapEncoder = new org.greenrobot.eventbus.e();
        bitmapEncoder.a = context;
        registry.i(Bitmap.class, bitmapEncoder);
    }
}
