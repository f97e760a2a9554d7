// Short name used by the app for Glide's Option: wraps a served Option.
package com.bumptech.glide.load;

public final class h<T> {
    public final Option<T> real;

    public h(Option<T> real) {
        this.real = real;
    }
}
