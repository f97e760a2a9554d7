package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity;
import com.tool.file.filemanager.ads.ConsentManager;
import com.tool.file.filemanager.utils.FileActions;

/**
 * The settings screen, opened from the home drawer for result 101. It offers the theme choice
 * (light, dark, or following the system), stored as "AutoMode" and "isDarkMode", the app
 * language (LanguageSelectActivity), the settings sections (PreferencesActivity: colour, sidebar,
 * location privacy), hidden files, the archive folders, clearing the cache and the history, and
 * the consent form. Once a setting has changed the result is RESULT_OK, so the home screen
 * recreates itself when it is back.
 */
public class SettingsActivity extends SystemBarsActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /** The radio listeners and ThemeApplyClickListener read and write the theme flags here. */
    public SharedPreferences prefs;
    /** The same preferences; DarkModeListener uses this name. */
    public SharedPreferences preferences;
    public Dialog themeDialog;
    public Dialog loadingDialog;
    /** The open question or path dialog. */
    public Dialog optionDialog;
    public final FileActions fileOperations = new FileActions();

    /** A setting has changed; kept across recreate(), which would otherwise drop the result. */
    public boolean changed;

    private static final int LANGUAGE_REQUEST = 1;
    private static final int SECTIONS_REQUEST = 2;

    /** The privacy options entry: the consent form, if one is required, behind a loading dialog. */
    public static final class ConsentClickListener implements View.OnClickListener {
        public final SettingsActivity activity;

        public ConsentClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.loadingDialog = new Dialog(activity);
            activity.loadingDialog.setContentView(new ProgressBar(activity));
            activity.loadingDialog.show();
            ConsentManager.loadAndShowForm(activity, new ConsentFormFailureListener(new SettingsOwner(this)));
        }

        /** Gives the form's dismiss listener the screen that asked. */
        public static final class SettingsOwner {
            public final ConsentClickListener outer;

            public SettingsOwner(ConsentClickListener outer) {
                this.outer = outer;
            }
        }
    }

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
        findViewById(R.id.ll_language).setOnClickListener(new SettingsActionClickListener(this, 0));
        findViewById(R.id.tv_preferences).setOnClickListener(view ->
                startActivityForResult(new Intent(this, PreferencesActivity.class), SECTIONS_REQUEST));
        findViewById(R.id.tv_hidden).setOnClickListener(view -> {
            showOptionDialog(R.string.show_hidden_files, null).setOnClickListener(new MultiActionClickListener(0, this));
            ((TextView) optionDialog.findViewById(R.id.tv_ok)).setText(R.string.yes);
            TextView no = optionDialog.findViewById(R.id.tv_cancel);
            no.setText(R.string.no);
            no.setOnClickListener(new CopyFtpUrlClickListener(this, 0));
        });
        findViewById(R.id.tv_zip_path).setOnClickListener(view -> showPathDialog(true, "zippath", R.string.zip_path));
        findViewById(R.id.tv_extract_path).setOnClickListener(view -> showPathDialog(false, "extract_path", R.string.extract_path));
        findViewById(R.id.tv_clear_cache).setOnClickListener(view -> showOptionDialog(R.string.clear_cache, null)
                .setOnClickListener(new ClearCacheDialogListener(this, optionDialog)));
        findViewById(R.id.tv_clear_history).setOnClickListener(view -> showOptionDialog(R.string.clear_history, null)
                .setOnClickListener(new ClearHistoryDialogListener(this, optionDialog)));
        findViewById(R.id.tv_privacy_options).setOnClickListener(new ConsentClickListener(this));
        showThemeValue();
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /** Yes or no to hidden files: stored as "showHidden", which the file lists read. */
    public void onOptionSelected(boolean showHidden) {
        prefs.edit().putBoolean("showHidden", showHidden).apply();
        optionDialog.dismiss();
    }

    private void showPathDialog(boolean isZip, String key, int title) {
        showOptionDialog(title, prefs.getString(key, "")).setOnClickListener(new SaveClickListener(isZip, prefs,
                optionDialog.findViewById(R.id.et_path), optionDialog));
    }

    /**
     * Shows dialog_settings as optionDialog: the title, the path field when a path is given, and
     * Cancel, which closes it. Returns the OK button.
     */
    private View showOptionDialog(int title, String path) {
        Dialog dialog = optionDialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_settings);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        EditText pathInput = dialog.findViewById(R.id.et_path);
        if (path == null) pathInput.setVisibility(View.GONE);
        else pathInput.setText(path);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        return dialog.findViewById(R.id.tv_ok);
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
        } else if (requestCode == SECTIONS_REQUEST && resultCode == RESULT_OK) {
            markChanged();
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
        for (Dialog dialog : new Dialog[]{themeDialog, optionDialog, loadingDialog}) {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
        super.onDestroy();
    }

    /** Opens the language screen (SettingsActionClickListener kind 0); the answer goes to onActivityResult. */
    public final androidx.activity.result.c_2 languageLauncher = new androidx.activity.result.c_2(registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> onActivityResult(LANGUAGE_REQUEST, result.getResultCode(), result.getData())));
}
