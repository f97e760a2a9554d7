// Short name used by the app for Glide's FitCenter transformation.
package com.bumptech.glide.load.resource.bitmap;

public class t extends f {
    public t() {
        super(new FitCenter());
    }
}
