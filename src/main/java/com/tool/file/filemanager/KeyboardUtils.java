/*
 * Holds the "rateus" preferences and a single editor for them; setRating writes through that
 * editor. The two static helpers work on any activity: one focuses a view and asks the input
 * method to show the keyboard, the other hides the keyboard from whichever window token is
 * available.
 */
package com.tool.file.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's "rateus" preferences (first run, privacy, rating, language) with an editor ready to
 * use, plus static helpers that show and hide the soft keyboard.
 */
public final class KeyboardUtils {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public KeyboardUtils(Context context) {
        // Private mode: only this app can read or write the file.
        preferences = context.getSharedPreferences("rateus", Context.MODE_PRIVATE);
        // One editor is kept for the object's whole life, so every write goes through it.
        editor = preferences.edit();
    }

    /** Stores the star rating given in the rate-us dialog. */
    public void setRating(int rating) {
        editor.putInt("Rating", rating);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    public static void showKeyboard(Activity activity, View view) {
        // The view is focused first so that the keyboard has a target for its input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the request is simply skipped in that case.
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still provides a window token to hide the
            // keyboard from.
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
