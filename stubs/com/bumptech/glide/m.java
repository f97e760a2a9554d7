// Short name used by the app for Glide's Registry: a = its model-loader registry (load.model.r); i(dataClass, factory) = append for file-path (String) models.
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class m {
    public final com.bumptech.glide.load.model.r a;

    public m(Registry real) {
        this.a = new com.bumptech.glide.load.model.r(real);
    }

    /**
     * The model class is fixed to String, unlike Registry.append.
     */
    public <Data> void i(Class<Data> dataClass, ModelLoaderFactory<String, Data> factory) {
        a.a.f(dataClass, factory);
    }
}
