// Short name (ns, merged into the ads SDK's package by the shrinker) for the view binding of the app's
// activity_images_activity layout: a = image, b = toolbar, c = video view, under the root layout.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.RelativeLayout;

public final class ns {
    public final RelativeLayout root;
    public final View a;
    public final View b;
    public final View c;

    public ns(RelativeLayout root, View image, View toolbar, View videoView) {
        this.root = root;
        this.a = image;
        this.b = toolbar;
        this.c = videoView;
    }
}
