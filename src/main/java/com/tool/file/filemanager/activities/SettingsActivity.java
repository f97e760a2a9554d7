package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseActivity4;

/**
 * The settings screen, opened from the home drawer for result 101. It offers the theme choice
 * (light, dark, or following the system), stored as "AutoMode" and "isDarkMode", and the app
 * language (LanguageSelectActivity). Once a setting has changed the result is RESULT_OK, so the
 * home screen recreates itself when it is back.
 */
public class SettingsActivity extends BaseActivity4 implements SharedPreferences.OnSharedPreferenceChangeListener {

    /** The radio listeners and ThemeApplyClickListener read and write the theme flags here. */
    public SharedPreferences prefs;
    /** The same preferences; DarkModeListener uses this name. */
    public SharedPreferences preferences;
    public Dialog themeDialog;

    /** A setting has changed; kept across recreate(), which would otherwise drop the result. */
    public boolean changed;

    private static final int LANGUAGE_REQUEST = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLanguage(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        preferences = prefs;
        if (savedInstanceState != null && savedInstanceState.getBoolean("changed", false)) {
            markChanged();
        }
        setContentView(R.layout.activity_settings);
        findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.ll_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThemeDialog();
            }
        });
        findViewById(R.id.ll_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(SettingsActivity.this, LanguageSelectActivity.class)
                        .putExtra("isFromSetting", true), LANGUAGE_REQUEST);
            }
        });
        showThemeValue();
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * A new language comes back as languageChanged: this screen is rebuilt in it, and the home
     * screen will be too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LANGUAGE_REQUEST && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("languageChanged", false)) {
            markChanged();
            recreate();
        }
    }

    private void showThemeValue() {
        TextView value = findViewById(R.id.tv_theme_value);
        if (prefs.getBoolean("AutoMode", false)) {
            value.setText(R.string.theme_auto);
        } else if (prefs.getBoolean("isDarkMode", false)) {
            value.setText(R.string.theme_dark);
        } else {
            value.setText(R.string.theme_light);
        }
    }

    /**
     * Each radio button unchecks the other two and stores its choice; Apply switches the night
     * mode and reopens this screen, Cancel only closes the dialog.
     */
    public void showThemeDialog() {
        themeDialog = new Dialog(this);
        themeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        themeDialog.setContentView(R.layout.dialog_theme);
        RadioButton light = themeDialog.findViewById(R.id.rb_light);
        RadioButton dark = themeDialog.findViewById(R.id.rb_dark);
        RadioButton auto = themeDialog.findViewById(R.id.rb_auto);
        boolean isAuto = prefs.getBoolean("AutoMode", false);
        boolean isDark = prefs.getBoolean("isDarkMode", false);
        auto.setChecked(isAuto);
        dark.setChecked(!isAuto && isDark);
        light.setChecked(!isAuto && !isDark);
        light.setOnCheckedChangeListener(new LightModeCheckListener(this, dark, auto));
        dark.setOnCheckedChangeListener(new DarkModeListener(this, light, auto));
        auto.setOnCheckedChangeListener(new AutoModeCheckListener(this, light, dark));
        themeDialog.findViewById(R.id.tv_apply).setOnClickListener(new ThemeApplyClickListener(this));
        themeDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissSettingsDialogListener(this));
        themeDialog.show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        markChanged();
        showThemeValue();
    }

    public void markChanged() {
        changed = true;
        setResult(RESULT_OK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("changed", changed);
    }

    @Override
    public void onDestroy() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        if (themeDialog != null && themeDialog.isShowing()) {
            themeDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Opens the language screen (SettingsActionClickListener kind 0); the answer goes to onActivityResult. */
    public final androidx.activity.result.c_2 languageLauncher = new androidx.activity.result.c_2(registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> onActivityResult(LANGUAGE_REQUEST, result.getResultCode(), result.getData())));
}
