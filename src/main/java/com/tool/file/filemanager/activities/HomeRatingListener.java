package com.tool.file.filemanager.activities;

import android.widget.TextView;

/**
 * Stores the home activity and a rating TextView, and declares no methods of its own.
 */
public final class HomeRatingListener implements com.willy.ratingbar.b_2.a_2 {
    public final Home_activity_main activity;

    public final TextView ratingText;

    public HomeRatingListener(final Home_activity_main _activity, TextView textView) {
        activity = _activity;
        ratingText = textView;
    }
}
