// Short name used by the app for Glide's RequestOptions: wraps a served RequestOptions.
package com.bumptech.glide.request;

public class g extends a_2 {
    public RequestOptions real = new RequestOptions();

    @Override
    public BaseRequestOptions<?> base() {
        return real;
    }

    @Override
    public void base(BaseRequestOptions<?> options) {
        real = (RequestOptions) options;
    }
}
