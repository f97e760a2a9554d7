/*
 * Keeps four view references as plain Objects, so callers must cast them; the constructor maps
 * root, loadingText, background and webView to a, d, b and c, in an order unlike the field names.
 */
package com.microsoft.clarity.e;

/**
 * Hand-written view binding of fragment_db_viewer (DatabaseTableFragment), under a shrinker's
 * short name: a (returned) and b (recoloured) are the root RelativeLayout, c is the WebView
 * webView1 and d the TextView loadingText.
 */
public final class b_2 {
    public final Object a;
    public final Object d;
    public final Object b;
    public final Object c;

    public b_2(Object root, Object loadingText, Object background, Object webView) {
        this.a = root;
        this.d = loadingText;
        this.b = background;
        this.c = webView;
    }
}
