package com.tool.file.filemanager.activities;

import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

/**
 * Stores the home activity and a rating TextView. A new rating is saved as an int (2.5 stars is
 * saved as 2), and the button reads "Submit" below 3 stars and "Rate Us" from 3 on.
 */
public final class HomeRatingListener implements com.willy.ratingbar.b_2.a_2 {
    public final Home_activity_main activity;

    public final TextView ratingText;

    public HomeRatingListener(final Home_activity_main _activity, TextView textView) {
        activity = _activity;
        ratingText = textView;
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        activity.appPrefs.setRating((int) rating);
        ratingText.setText(rating < 3 ? "Submit" : "Rate Us");
    }
}
