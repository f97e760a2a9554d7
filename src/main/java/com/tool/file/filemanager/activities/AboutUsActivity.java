/*
 * Builds the about screen. onCreate picks a style from the app theme before inflating, then
 * inflates the layout and throws if any of four required views is absent. It then sets the window
 * and status bar colors, installs the toolbar as the action bar with a tinted back arrow, and
 * fills the version text through init. The binding field is set in onCreate and read by init, so
 * init must run after the layout is in place.
 */
package com.tool.file.filemanager.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.c_2;
import androidx.profileinstaller.g;

import com.google.android.datatransport.runtime.scheduling.f;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;

public class AboutUsActivity extends BaseScreenActivity {

    public f binding;

    /**
     * Builds the exception for a required view that the layout lacks, naming it by its full
     * resource name so the failing ID is readable in the message.
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final void init() {

        // Relies on binding having been assigned in onCreate; called before that, this throws
        // NullPointerException.
        TextView tv = (TextView) binding.b;

        tv.setText("( 3.6 )");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme must come before the layout is inflated for the style to apply to its views;
        // theme code 2 selects aboutDark, 5 selects aboutBlack, and any other code selects
        // aboutLight.
        if (g.a(getAppTheme(), 2)) {
            setTheme(R.style.aboutDark);
        } else {
            if (g.a(getAppTheme(), 5)) {
                setTheme(R.style.aboutBlack);
            } else {
                setTheme(R.style.aboutLight);
            }
        }

        LocaleHelper.applyLanguage(this);

        View root = getLayoutInflater().inflate(R.layout.activity_about_us, null, false);
        // Each required view is checked right after inflation, so a layout without it fails at
        // once with a named ID rather than later with a bare null.
        if ((AppBarLayout) androidx.appcompat.widget.m.e(root, R.id.appBarLayout) == null) {
            throw missingView(root, R.id.appBarLayout);
        }
        if ((CollapsingToolbarLayout) androidx.appcompat.widget.m.e(root, R.id.collapsing_toolbar_layout) == null) {
            throw missingView(root, R.id.collapsing_toolbar_layout);
        }
        if ((MaterialToolbar) androidx.appcompat.widget.m.e(root, R.id.toolBar) == null) {
            throw missingView(root, R.id.toolBar);
        }
        TextView version = (TextView) androidx.appcompat.widget.m.e(root, R.id.version);
        if (version == null) {
            throw missingView(root, R.id.version);
        }
        LinearLayout layout = (LinearLayout) root;
        binding = new f(layout, version);
        setContentView(layout);


        Window w = getWindow();
        // Drawing system bar backgrounds and clearing translucent status are both needed for the
        // setStatusBarColor calls below to take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (g.a(getAppTheme(), 1)) {
            // This branch replaces all existing UI visibility flags with these two. The other
            // branch keeps the current flags, clears only the light-status bit and adds
            // hide-navigation.
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            w.setStatusBarColor(c_2.b(this, R.color.main));
        } else {
            w.getDecorView().setSystemUiVisibility(w.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            w.setStatusBarColor(c_2.b(this, R.color.holo_dark_action_mode));
        }

        // The getSupportActionBar calls below rely on this toolbar having been installed first.
        setSupportActionBar(findViewById(R.id.toolBar));

        Drawable upArrow;
        upArrow = c_2.a_2.b(AboutUsActivity.this, R.drawable.back_default);

        if (g.a(getAppTheme(), 1)) {
            upArrow.setColorFilter(c_2.b(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        } else {
            if (g.a(getAppTheme(), 5)) {
                upArrow.setColorFilter(c_2.b(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            } else {
                upArrow.setColorFilter(c_2.b(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }


        getSupportActionBar().s(true);
        getSupportActionBar().o(true);
        getSupportActionBar().r(upArrow);

        getSupportActionBar().v(getString(R.string.about_us));

        if (g.a(getAppTheme(), 1)) {
            getWindow().setBackgroundDrawableResource(android.R.color.white);
        } else {
            getWindow().setBackgroundDrawableResource(android.R.color.black);
        }

        init();

        styleWindow(getWindow(), getApplicationContext());

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The home button goes back, and the item is then still passed on to the
                // superclass.
                onBackPressed();
                break;

            }
        }
        return super.onOptionsItemSelected(item);
    }
}
