// Short name used by the app for Glide's ViewPreloadSizeProvider.
package com.bumptech.glide.util;

public class m<T> extends ViewPreloadSizeProvider<T> {
}
