// Short name used by the app for Glide's Glide class (with/getRetriever): hands on to the served Glide 4.12.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class c_2 {
    public final Glide real;

    public c_2(Glide real) {
        this.real = real;
    }

    /** Glide.get(context). */
    public static c_2 get(Context context) {
        return new c_2(Glide.get(context));
    }

    /** Glide.with(context). */
    public static q g(Context context) {
        return GeneratedRequestManagerFactory.build(get(context), context);
    }

    /** Glide.with(activity). */
    public static q f(Activity activity) {
        return g(activity);
    }

    /** Glide.getRetriever(context). */
    public static Retriever c(Context context) {
        return new Retriever(get(context));
    }

    /** The RequestManagerRetriever part of Glide.with: every get returns a manager for the given owner. */
    public static final class Retriever {
        public final c_2 glide;

        public Retriever(c_2 glide) {
            this.glide = glide;
        }

        /** get(Context). */
        public q e(Context context) {
            return GeneratedRequestManagerFactory.build(glide, context);
        }

        /** get(Context). */
        public q f(Context context) {
            return e(context);
        }

        /** get(Context). */
        public q h(Context context) {
            return e(context);
        }

        /** get(Fragment). */
        public q g(androidx.fragment.app.Fragment fragment) {
            // The manager is built from the host's context rather than the fragment, so unlike
            // Glide, requests do not follow the fragment's own lifecycle.
            return GeneratedRequestManagerFactory.build(glide, fragment.requireContext());
        }

        /** get(View). */
        public q i(View view) {
            return e(view.getContext());
        }
    }
}
