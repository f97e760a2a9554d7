/*
 * Robolectric tests of the settings screen and the screens it opens: theme and accent colour,
 * cache and history clearing, hidden files, extract path, language, consent form and sidebar
 * folders. Robolectric doesn't launch started activities, so each test builds the next screen from
 * the intent the previous one recorded, and passes results back by hand. forgetOpenScreens clears
 * AppCompat's static screen list before and after each test. setUp opens SettingsActivity on the
 * default preferences, and confirm and start keep the dialog and launch steps short.
 */
package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.fragments.preference_fragments.SidebarFoldersPreferences;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.application.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

/** The settings screen as the Home drawer opens it, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsActivity settings;
    private SharedPreferences prefs;

    /**
     * AppCompat rebuilds every screen it knows of when the theme changes; screens left open by
     * other tests are dropped from its list, so that only this test's screens change.
     */
    @Before
    @After
    public void forgetOpenScreens() throws Exception {
        // Reads a private static field by reflection; if AppCompat renames it, getDeclaredField
        // throws and every test fails here.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Taps an entry of the settings screen and the OK button of the dialog it opens. */
    private void confirm(int entry) {
        // Assumes the entry's dialog has a tv_ok button.
        settings.findViewById(entry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    /**
     * A null intent starts the screen with a default intent.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theDarkThemeAndTheChosenColourShowOnTheNextScreens() {
        settings.findViewById(R.id.ll_theme).performClick();
        RadioButton dark = settings.themeDialog.findViewById(R.id.rb_dark);
        // Pressed before clicking, as a touch would leave it, then applied from the theme dialog.
        dark.setPressed(true);
        dark.performClick();
        settings.themeDialog.findViewById(R.id.tv_apply).performClick();
        AboutUsActivity about = start(AboutUsActivity.class, null);
        // A screen opened afterwards reports theme 2 and a night UI mode, so the choice reaches
        // new screens.
        assertEquals(2, about.getAppTheme());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                about.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        settings.findViewById(R.id.tv_preferences).performClick();
        Intent sections = shadowOf(settings).getNextStartedActivityForResult().intent;
        PreferencesActivity preferences = start(PreferencesActivity.class, sections);
        // The first preference of the opened section is the accent colour; clicking it starts the
        // colour picker for a result.
        Preference colour = preferences.currentFragment.getPreferenceScreen().getPreference(0);
        colour.getOnPreferenceClickListener().onPreferenceClick(colour);
        Intent picker = shadowOf(preferences).getNextStartedActivityForResult().intent;
        Color_preference colours = start(Color_preference.class, picker);
        RecyclerView grid = colours.binding.rvColors;
        // Grid position 1 is the colour later compared with primary_red.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(shadowOf(colours).getResultIntent().getBooleanExtra("isSucess", false));

        // The picker's result is handed back by hand; preferences then sets RESULT_OK itself and
        // stores the colour under "accent_skin".
        shadowOf(preferences).receiveResult(picker, Activity.RESULT_OK, shadowOf(colours).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(preferences).getResultCode());
        int red = ContextCompat.getColor(settings, R.color.primary_red);
        assertEquals(red, prefs.getInt("accent_skin", 0));
        // A fresh preferences screen paints its toolbar with the stored red.
        Toolbar toolbar = start(PreferencesActivity.class, null).findViewById(R.id.toolbar);
        assertEquals(red, ((ColorDrawable) toolbar.getBackground()).getColor());
        // a white title on the red bar
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof TextView) assertEquals(Color.WHITE, ((TextView) toolbar.getChildAt(i)).getCurrentTextColor());
    }

    @Test
    public void clearingEmptiesTheCacheFolderAndForgetsTheOpenedFiles() throws Exception {
        // A file inside a subfolder: an empty cache afterwards shows folders are removed too.
        File cached = new File(settings.getCacheDir(), "thumbs/a.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        confirm(R.id.tv_clear_cache);
        assertEquals(0, settings.getCacheDir().list().length);

        // History lives both in memory and in the database, and the one confirmation must empty
        // both and close its dialog.
        FileOperations.getInstance().history.add("/storage/emulated/0/a.txt");
        AppConfig.getInstance().database.saveEntry(new com.tool.file.filemanager.database.models.UtilitiesEntry(
                com.tool.file.filemanager.database.UtilitiesDatabase.EntryType.HISTORY, "/storage/emulated/0/a.txt"));
        confirm(R.id.tv_clear_history);
        assertTrue(FileOperations.getInstance().history.isEmpty());
        assertTrue(AppConfig.getInstance().database.getHistory().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hiddenFilesArchiveFoldersLanguageAndTheConsentFormAreOffered() {
        // OK turns hidden files on; cancel in the same dialog turns them off, and the default true
        // shows that false was written.
        confirm(R.id.tv_hidden);
        assertTrue(prefs.getBoolean("showHidden", false));
        settings.findViewById(R.id.tv_hidden).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(prefs.getBoolean("showHidden", true));

        settings.findViewById(R.id.tv_extract_path).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_path)).setText("Extracted");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("Extracted", prefs.getString("extract_path", null));
        // Saving the path also sets RESULT_OK on settings for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        settings.findViewById(R.id.ll_language).performClick();
        // The language screen is started with "isFromSetting" true.
        assertTrue(shadowOf(settings).getNextStartedActivityForResult().intent.getBooleanExtra("isFromSetting", false));

        settings.findViewById(R.id.tv_privacy_options).performClick();
        // The loading dialog stays up until the looper runs the posted consent work, then closes.
        assertTrue(settings.loadingDialog.isShowing());
        ShadowLooper.idleMainLooper();
        assertFalse(settings.loadingDialog.isShowing());
    }

    @Test
    public void aSidebarFolderIsAddedFromItsSection() {
        // Section 2 opens the sidebar folders preferences.
        Intent intent = new Intent().putExtra("current_frag_open", 2);
        PreferencesActivity preferences = start(PreferencesActivity.class, intent);
        SidebarFoldersPreferences folders = (SidebarFoldersPreferences) preferences.currentFragment;
        // The section's first preference adds a folder through a name and path dialog.
        Preference add = folders.getPreferenceScreen().getPreference(0);
        add.getOnPreferenceClickListener().onPreferenceClick(add);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Work");
        ((EditText) dialog.findViewById(R.id.et_path)).setText("/storage/emulated/0/Work");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        PreferenceScreen screen = folders.getPreferenceScreen();
        // The new folder is appended as the last preference and the last bookmark.
        assertEquals("Work", screen.getPreference(screen.getPreferenceCount() - 1).getTitle().toString());
        List<String[]> bookmarks = FileOperations.getInstance().getBookmarks();
        assertEquals("/storage/emulated/0/Work", bookmarks.get(bookmarks.size() - 1)[1]);
        // The database write runs on AppConfig.backgroundHandler, so its looper must drain before
        // the database is read.
        shadowOf(AppConfig.backgroundHandler.getLooper()).idle();
        assertEquals("Work", AppConfig.getInstance().database.getBookmarks().get(0)[0]);
    }
}
