/*
 * One listener class serves two roles, told apart only by which method is called. d() forwards a
 * consent form error to an owner that is a ConsentManager.ConsentListener. onActivityResult
 * restarts an owner that is a PreferencesActivity when the language screen returns. Each method
 * casts owner, so calling a method that does not match the owner's type throws ClassCastException.
 */
package com.google.firebase.crashlytics.internal.common;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.c_2;
import com.google.android.ump.f;
import com.tool.file.filemanager.activities.PreferencesActivity;
import com.tool.file.filemanager.ads.ConsentManager;

/**
 * Merged listener under a shrinker's short name; the kind follows the constructor's argument:
 * - built from a ConsentManager.ConsentListener: the User Messaging Platform's consent-update
 *   failure listener, which reports the error to it;
 * - built from PreferencesActivity: the result of the language screen. When the language changed,
 *   the settings screen is started again without animation, so it shows the new language.
 */
public final class i0 implements c_2, ActivityResultCallback<ActivityResult> {
    public final Object owner;

    public i0(Object owner) {
        this.owner = owner;
    }

    public i0(PreferencesActivity activity) {
        owner = activity;
    }

    @Override
    public void d(f formError) {
        ((ConsentManager.ConsentListener) owner).onConsentDone(formError);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Activity activity = (PreferencesActivity) owner;
        Intent data = result.getData();
        // Restarts only on RESULT_OK with data that carries languageChanged; a cancelled result,
        // or one without that extra, leaves the screen as it is.
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.hasExtra("languageChanged")) {
            // Reusing the current intent brings back the same screen with the same extras, and the
            // zero transitions plus FLAG_ACTIVITY_NO_ANIMATION keep the swap from showing an
            // animation.
            Intent intent = activity.getIntent();
            activity.overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.finish();
            activity.overridePendingTransition(0, 0);
            activity.startActivity(intent);
        }
    }
}
