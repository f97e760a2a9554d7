// Short name used by the app for RxAndroid's AndroidSchedulers: a = the main-thread scheduler.
package io.reactivex.android.schedulers;

public final class a_2 {
    public static final b_2 a = new b_2(AndroidSchedulers.mainThread());

    private a_2() {
    }
}
