// Short name used by the app for Glide's GifDecoder.
package com.bumptech.glide.gifdecoder;

public interface e extends GifDecoder {
}
