// Short name used by the app for Glide's AppGlideModule: a(context, glide, registry) = registerComponents, with the app's short names for Glide (c_2) and its Registry (m).
package com.bumptech.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class a_2 extends AppGlideModule {
    public void a(Context context, com.bumptech.glide.c_2 glide, com.bumptech.glide.m registry) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        a(context, new com.bumptech.glide.c_2(glide), new com.bumptech.glide.m(registry));
    }
}
