// Short name used by the app for Glide's ModelLoaderRegistry: a = its factory list, whose f(dataClass, factory) appends a factory for file-path (String) models to the served Registry (which empties its own loader cache then); b.a = the app's view of that cache.
package com.bumptech.glide.load.model;

import com.bumptech.glide.Registry;

import java.util.HashMap;
import java.util.Map;

public final class r {
    public final Factories a;
    public final Cache b = new Cache();

    public r(Registry registry) {
        this.a = new Factories(registry);
    }

    public static final class Factories {
        private final Registry registry;

        Factories(Registry registry) {
            this.registry = registry;
        }

        public <Data> void f(Class<Data> dataClass, ModelLoaderFactory<String, Data> factory) {
            registry.append(String.class, dataClass, factory);
        }
    }

    public static final class Cache {
        public final Map<Class<?>, Object> a = new HashMap<>();
    }
}
