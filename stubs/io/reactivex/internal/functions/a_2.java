// Short name used by the app for RxJava's internal Functions: c = the error consumer used when a
// subscriber gives none (the error goes to RxJavaPlugins as OnErrorNotImplementedException).
package io.reactivex.internal.functions;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    public static final e c = new e();

    private a_2() {
    }

    /** Functions.OnErrorMissingConsumer */
    public static final class e implements Consumer<Throwable> {
        @Override
        public void accept(Throwable error) {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
        }
    }
}
