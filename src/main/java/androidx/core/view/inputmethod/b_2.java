/*
 * Turns the list-empty flag into the visibility of MainActivity's search button: true hides it
 * with GONE, and false shows it.
 */
package androidx.core.view.inputmethod;

import android.view.View;

import com.tool.file.filemanager.activities.MainActivity;

import io.reactivex.functions.Consumer;

/**
 * Receives the list-empty flag that the file list posts on RxBus (true = the folder shows nothing)
 * and hides the toolbar's search button while there is nothing to search.
 */
public final class b_2 implements Consumer<Object> {
    public final MainActivity activity;

    public b_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object event) {
        // The event must be a Boolean: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        boolean empty = (Boolean) event;
        activity.binding.ivSearch.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
