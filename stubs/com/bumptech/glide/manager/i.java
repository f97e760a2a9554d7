// Short name used by the app for Glide's manager Lifecycle.
package com.bumptech.glide.manager;

public interface i extends Lifecycle {
}
