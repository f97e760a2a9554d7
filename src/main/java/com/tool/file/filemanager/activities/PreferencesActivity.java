/*
 * Settings screen that hosts one framework PreferenceFragment at a time in the prefsfragment
 * container, chosen by a section index. openSection records the index and swaps the fragment.
 * onBackPressed uses that index to step back to section 0 before finishing, and
 * onSaveInstanceState and onCreate carry it through re-creation under the current_frag_open key.
 * Language selection is launched through resultLauncher, and a result with request code 102 closes
 * the screen with an isSucess extra. The toolbar and the task description take ColorManager's
 * primary colour for MainActivity.currentTab.
 */
package com.tool.file.filemanager.activities;

import android.app.ActivityManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceFragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.z11;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity;
import com.tool.file.filemanager.fragments.preference_fragments.AdvancedSearchPreferences;
import com.tool.file.filemanager.fragments.preference_fragments.BackHandlingPreferences;
import com.tool.file.filemanager.fragments.preference_fragments.SettingsPreferences;
import com.tool.file.filemanager.fragments.preference_fragments.SidebarFoldersPreferences;
import com.tool.file.filemanager.fragments.preference_fragments.SidebarQuickAccessPreferences;
import com.tool.file.filemanager.ui.colors.ColorManager;

public class PreferencesActivity extends SystemBarsActivity {
    /**
     * When true and a nested section is open, back restarts this activity on that same section
     * instead of returning to section 0.
     */
    public boolean recreateOnBack = false;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * 0 is the main settings list; back from any other stored value returns to it.
     */
    public int currentFragmentIndex = 0;

    /**
     * The last fragment passed to showFragment; onBackPressed checks its type.
     */
    public PreferenceFragment currentFragment;
    public final Parcelable[] savedParcelables = new Parcelable[5];

    /**
     * Static, so it outlives this instance; onBackPressed uses it once, clearing it before it
     * starts the home screen.
     */
    public static boolean showAdsOnExit;
    /** Set by the language screen's confirm button; the settings rebuild in the new language. */
    public static boolean languageChanged;
    public z11 binding;

    /**
     * The recent-apps entry uses a fixed label, the round launcher icon and the same primary
     * colour as the toolbar.
     */
    public final void updateTaskDescription() {
        int primaryColor = ColorManager.getPrimaryColor(getColorPreference(), MainActivity.currentTab);
        setTaskDescription(new ActivityManager.TaskDescription("My Files - File Manager"
                , ((BitmapDrawable) getResources().getDrawable(R.drawable.main_icon_round)).getBitmap()
                , primaryColor));
    }

    /**
     * The fragment is replaced, not added, and no back stack entry is made, so back navigation
     * relies on the stored index instead.
     */
    public final void showFragment(PreferenceFragment fragment, int title) {
        currentFragment = fragment;
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.prefsfragment, fragment);
        fragmentTransaction.commit();
        getSupportActionBar().u(title);
    }

    /**
     * Any index is stored, even 1 or unlisted ones that open no fragment here, but not 5 or 6,
     * which open another screen over the section shown. A later back press from a stored nonzero
     * index goes to section 0 instead of finishing.
     */
    public final void openSection(int sectionNumber) {
        if (sectionNumber != 5 && sectionNumber != 6) currentFragmentIndex = sectionNumber;
        switch (sectionNumber) {
            case 0:
                showFragment(new SettingsPreferences(0), R.string.setting);
                break;
            case 2:
                showFragment(new SidebarFoldersPreferences(), R.string.sidebarfolders_title);
                break;
            case 3:
                showFragment(new SidebarQuickAccessPreferences(0), R.string.sidebarquickaccess_title);
                break;
            case 4:
                showFragment(new AdvancedSearchPreferences(0), R.string.advanced_search);
                break;
            case 5:
                // Launched through resultLauncher, so its result goes to the callback registered
                // in onCreate.
                resultLauncher.launch(new Intent(PreferencesActivity.this, LanguageSelectActivity.class)
                        .putExtra("isFromSetting", true));
                break;

            case 6:
                startActivity(new Intent(PreferencesActivity.this, PrivacyPolicySetting.class));
                break;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 102 with RESULT_OK is handled: the caller gets isSucess true and the
        // screen closes.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("isSucess", true);
            setResult(RESULT_OK, intent);
            finish();
            recreate();
        }

    }

    @Override
    public final void onBackPressed() {
        if (currentFragment instanceof BackHandlingPreferences) {
            // back presses are ignored while this fragment is shown
        } else {
            if (currentFragmentIndex != 0 && recreateOnBack) {//recreate preferences Act when in a nested preference fragment
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // The inner check repeats the outer condition, so the index is always stored; the
                // restarted activity's onCreate finds it in the extras and opens that section.
                if (currentFragmentIndex != 0) getIntent().putExtra("current_frag_open", currentFragmentIndex);
                startActivity(getIntent());
            } else {
                // Example: from section 3, back opens section 0, and a second back then finishes
                // or goes home to show ads.
                if (currentFragmentIndex != 0) {
                    openSection(0);
                    return;
                }
                if (showAdsOnExit) {
                    showAdsOnExit = false;
                    Intent intent = new Intent(PreferencesActivity.this, Home_activity_main.class);
                    intent.putExtra("isShowAds", true);
                    startActivity(intent);
                    finish();
                    return;
                }
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLanguage(this);
        setStatusBarTheme(getWindow(), PreferencesActivity.this);
        View view = getLayoutInflater().inflate(R.layout.prefsfrag, null, false);
        // Each required child is checked in turn, and the first missing one aborts creation with
        // its resource name.
        int i = R.id.iv_back;
        ImageView ivBack = (ImageView) androidx.appcompat.widget.m.e(view, i);
        if (ivBack == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.prefsfragment;
        FrameLayout prefsfragment = (FrameLayout) androidx.appcompat.widget.m.e(view, i);
        if (prefsfragment == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) androidx.appcompat.widget.m.e(view, i);
        if (toolbar == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.view_line;
        View viewLine = androidx.appcompat.widget.m.e(view, i);
        if (viewLine == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        binding = new z11((RelativeLayout) view, ivBack, prefsfragment, toolbar, viewLine);
        setContentView(view);
        updateTaskDescription();

        setSupportActionBar((Toolbar) binding.c);

        ((ImageView) binding.a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so it follows the same
                // section-0-first rule.
                onBackPressed();
            }
        });

        int primaryColor = ColorManager.getPrimaryColor(getColorPreference(), MainActivity.currentTab);
        getSupportActionBar().m(new ColorDrawable(primaryColor));
        // A dark title on a light bar (white by default), a white one on a dark bar.
        ((Toolbar) binding.c).setTitleTextColor(androidx.core.content.g.i(primaryColor) ? Color.BLACK : Color.WHITE);


        // Restoring only sets the index, because the framework re-creates the fragment itself;
        // currentFragment stays null until a section is opened again.
        if (savedInstanceState != null) {
            currentFragmentIndex = savedInstanceState.getInt("current_frag_open", 0);
        } else if (getIntent().getExtras() != null) {
            // getInt falls back to 0 when the key is absent, so extras without it open the main
            // list.
            openSection(getIntent().getExtras().getInt("current_frag_open"));
        } else {
            openSection(0);
        }
        // The launcher is registered during onCreate, before the activity is started, as the
        // result API requires.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new com.google.firebase.crashlytics.internal.common.i0(this));


    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate when the activity is re-created.
        outState.putInt("current_frag_open", currentFragmentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for every item and leaves menu handling to the framework; the back arrow
        // has its own listener.
        return false;
    }

}
