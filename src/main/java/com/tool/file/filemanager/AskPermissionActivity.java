/*
 * Shows a start screen whose button leads to storage access and then on to language selection or
 * the home screen. On Android 11 and later it opens the all-files-access settings page and checks
 * the outcome in onResume, using waitingForSettings to know the user is coming back from there. On
 * Android 6 to 10 it hands the read and write storage permissions to a_2.l when either is missing,
 * and a result for request code 101 moves on. openNextScreen chooses the next activity from the
 * language saved in the "rateus" preferences and finishes this one.
 */
package com.tool.file.filemanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tool.file.filemanager.activities.Home_activity_main;
import com.tool.file.filemanager.activities.LanguageSelectActivity;

public final class AskPermissionActivity extends androidx.appcompat.app.i {

    /**
     * Set just before the settings page opens, so that the next onResume knows the user is
     * returning from it.
     */
    public boolean waitingForSettings = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // ✅ Apply correct language from shared prefs
        LocaleHelper.applyLanguage(this);

        // Inflated after the language is applied, so the layout's strings come from the chosen
        // locale.
        setContentView(R.layout.activity_ask_permission);

        // continue button
        ((TextView) findViewById(R.id.btnStart)).setOnClickListener(new MultiActionClickListener(0, this));

    }

    @SuppressLint("InlinedApi")
    public final void requestStoragePermission() {
        // Above Q means Android 11 and later, where broad storage access is granted on a settings
        // page rather than in a runtime dialog.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!Environment.isExternalStorageManager()) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    waitingForSettings = true;
                    // The outcome is checked in onResume, not through an activity result.
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True if either check result differs from PERMISSION_GRANTED. Both permissions are
            // then requested together.
            if (androidx.core.content.c_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || androidx.core.content.c_2.a(getApplicationContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                String[] PERMISSIONS = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                androidx.drawerlayout.widget.a_2.l(this, PERMISSIONS);
            }
        }
    }

    // 🔹 Opens the next screen
    public final void openNextScreen() {
        SharedPreferences prefs = getSharedPreferences("rateus",
                Context.MODE_PRIVATE);


        // An empty default means no language has been chosen yet.
        String currentLang = prefs.getString("selected_language", "");
        System.out.println("selected language : " + currentLang);

        Intent intent;
        if (currentLang == null || currentLang.trim().isEmpty()) {
            // language not selected → go to LanguageSelectActivity
            intent = new Intent(this, LanguageSelectActivity.class);
            intent.putExtra("isFromSetting", false);
            intent.putExtra("isShowAds", true);
            // Passes on the data URI this activity was started with, so the language screen
            // receives it too.
            intent.setData(getIntent().getData());
        } else {
            // language already selected → go to Home_activity_main
            intent = new Intent(this, Home_activity_main.class);
            intent.putExtra("isShowAds", true);
        }
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored. A denial still moves on, but also shows a toast asking
        // for the permission.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openNextScreen();
            } else {
                openNextScreen();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.allow_permission),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (waitingForSettings) {
            // Cleared first, so resumes for any other reason do nothing here.
            waitingForSettings = false;

            // Android 11+
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (Environment.isExternalStorageManager()) {
                    openNextScreen();
                } else {
                    // The user stays on this screen and can tap the start button again.
                    Toast.makeText(getApplicationContext(), R.string.grantfailed, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
