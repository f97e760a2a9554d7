// Short name for an R8-merged class: RxJava's Observable (A0 = observeOn, g1 = subscribe) together with the Google Mobile Ads SDK's FullScreenContentCallback stand-in (kind 7: B0 = onAdDismissedFullScreenContent, D0 = onAdFailedToShowFullScreenContent, F0 = onAdShowedFullScreenContent).
package androidx.arch.core.executor;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.a_2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.EmptyDisposable;

public abstract class d_2 extends Observable<Object> {
    /** Which of the merged classes this instance is. */
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    /** observeOn: the events of this observable, delivered on the scheduler. */
    public final d_2 A0(Scheduler scheduler) {
        final Observable<Object> source = observeOn(scheduler);
        return new d_2(kind) {
            @Override
            protected void subscribeActual(Observer<? super Object> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** subscribe. */
    @SuppressWarnings("unchecked")
    public final void g1(Observer observer) {
        subscribe(observer);
    }

    /** An observable kind overrides this; the callback kinds emit nothing and complete. */
    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    /** An ad stand-in's show: nothing is drawn; the ad counts as shown (F0), then at once dismissed (B0), on the main thread. */
    public final void showAndDismiss() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            F0();
            B0();
        });
    }

    /** onAdDismissedFullScreenContent. */
    public void B0() {
    }

    /** onAdFailedToShowFullScreenContent, for callers naming the error by its real class. */
    public void D0(AdError adError) {
        D0((a_2) adError);
    }

    /** onAdFailedToShowFullScreenContent, for callers naming the error by its short name. */
    public void D0(a_2 adError) {
    }

    /** onAdShowedFullScreenContent. */
    public void F0() {
    }
}
