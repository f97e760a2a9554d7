// Short name used by the app for the SimpleRatingBar library's BaseRatingBar (see BaseRatingBar): a_2 is its rating change listener.
package com.willy.ratingbar;

public final class b_2 {
    public interface a_2 extends BaseRatingBar.OnRatingChangeListener {
    }
}
