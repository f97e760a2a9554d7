/*
 * Hosts either the app manager or a folder listing in one frame, chosen by the
 * "type_selected_data" intent extra, under a title bar with a back button and a banner ad.
 * onCreate checks each required view in the inflated layout and wraps them in the binding. It then
 * loads the banner, or stops the shimmer placeholder when offline, sets the recents entry, and
 * commits the chosen fragment into frame_ftp. In the app manager case a sort icon appears that
 * opens showSortDialog for that same fragment.
 */
package com.tool.file.filemanager.activities;

import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.ads.AdmobAdManager;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.databinding.ActivityFtpServersActivityBinding;
import com.tool.file.filemanager.fragments.AnimatedListFragment;
import com.tool.file.filemanager.fragments.AppsFragment;
import com.tool.file.filemanager.ui.dialogs.SortDirectionListener;
import com.tool.file.filemanager.ui.colors.ColorManager;

public class Ftp_servers_activity extends BaseScreenActivity {

    public ActivityFtpServersActivityBinding binding;
    /**
     * Starts true and is cleared after the first ad attempt, so each instance requests the banner
     * at most once.
     */
    public boolean adPending = true;


    @Override
    public final SharedPreferences getAppPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLanguage(this);
        applyWindowColors(getWindow(), this);
        View root = getLayoutInflater().inflate(R.layout.activity_ftp_servers_activity, null, false);
        // missingId moves to the next ID after each successful check, so the throw at the end
        // names the first view that is absent; a layout without tvTitle, for example, reports
        // R.id.tvTitle.
        int missingId = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) androidx.appcompat.widget.m.e(root, R.id.adContainer);
        if (adContainer != null) {
            missingId = R.id.frame_ftp;
            FrameLayout frameFtp = (FrameLayout) androidx.appcompat.widget.m.e(root, R.id.frame_ftp);
            if (frameFtp != null) {
                missingId = R.id.main_back;
                ImageView mainBack = (ImageView) androidx.appcompat.widget.m.e(root, R.id.main_back);
                if (mainBack != null) {
                    missingId = R.id.shimmer;
                    View shimmerView = androidx.appcompat.widget.m.e(root, R.id.shimmer);
                    if (shimmerView != null) {
                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) shimmerView;
                        // The offline branch reads the ShimmerFrameLayout back out of this wrapper
                        // through the binding in order to hide it.
                        com.google.android.datatransport.runtime.scheduling.f shimmer =
                                new com.google.android.datatransport.runtime.scheduling.f(12, shimmerLayout);
                        missingId = R.id.tool_rl_main;
                        if ((RelativeLayout) androidx.appcompat.widget.m.e(root, R.id.tool_rl_main) != null) {
                            missingId = R.id.tvTitle;
                            TextView tvTitle = (TextView) androidx.appcompat.widget.m.e(root, R.id.tvTitle);
                            if (tvTitle != null) {
                                missingId = R.id.view_line;
                                View viewLine = androidx.appcompat.widget.m.e(root, R.id.view_line);
                                if (viewLine != null) {
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    binding = new ActivityFtpServersActivityBinding(rootLayout, adContainer, frameFtp,
                                            mainBack, shimmer, tvTitle, viewLine);
                                    setContentView(rootLayout);
                                    applyWindowColors(getWindow(), getApplicationContext());

                                    if (adPending) {
                                        // With a network, the banner request targets adContainer
                                        // with the banner_id string and a callback given this
                                        // activity; without one, no request is made and only the
                                        // shimmer is hidden.
                                        if (AdmobAdManager.isNetworkAvailable(this)) {
                                            AdmobAdManager.loadBannerAd(this, binding.adContainer,
                                                    getResources().getString(R.string.banner_id),
                                                    new com.github.mikephil.charting.formatter.b_2(8, this));
                                        } else {
                                            ((ShimmerFrameLayout) binding.shimmer.b).hideShimmer();
                                        }
                                        adPending = false;
                                    }

                                    int primaryColor = ColorManager.getPrimaryColor(getColorPreference(), MainActivity.currentTab);

                                    String name = getResources().getString(R.string.app_name);
                                    Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.main_icon_round)).getBitmap();
                                    // The recents entry uses the app name, the round icon and the
                                    // same primary color the other screens use.
                                    setTaskDescription(new ActivityManager.TaskDescription(name, icon, primaryColor));

                                    // The extra is compared case-insensitively, first to the
                                    // localized app_manager string and then to "comm"; any other
                                    // value adds no fragment and leaves the title as the layout
                                    // has it.
                                    if (getIntent().getExtras().getString("type_selected_data").equalsIgnoreCase(getResources().getString(R.string.app_manager))) {
                                        binding.tvTitle.setText(getString(R.string.app_manager));
                                        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                                        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                                        AppsFragment fragment = new AppsFragment();
                                        fragmentTransaction.e(R.id.frame_ftp, fragment, null);
                                        fragmentTransaction.g(false);
                                        // The sort icon is shown only in this branch, and the
                                        // lambda captures this fragment so the dialog acts on the
                                        // instance just added.
                                        findViewById(R.id.iv_sort).setVisibility(View.VISIBLE);
                                        findViewById(R.id.iv_sort).setOnClickListener(view -> showSortDialog(fragment));
                                    } else if (getIntent().getExtras().getString("type_selected_data").equalsIgnoreCase("comm")) {
                                        binding.tvTitle.setText(getString(R.string.app_name));
                                        // The "path" extra is handed on to the list fragment
                                        // through its arguments bundle under the same key.
                                        String path = getIntent().getExtras().getString("path");
                                        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                                        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                                        // Both slide animations are set before the fragment is
                                        // added, so they apply to this transaction.
                                        fragmentTransaction.b = R.anim.slide_in_top;
                                        fragmentTransaction.c = R.anim.slide_in_bottom;
                                        fragmentTransaction.d = 0;
                                        fragmentTransaction.e = 0;
                                        androidx.fragment.app.m listFragment = new AnimatedListFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("path", path);
                                        listFragment.h0(bundle);
                                        fragmentTransaction.d(R.id.frame_ftp, listFragment, null, 1);
                                        fragmentTransaction.g(true);
                                    }


                                    // The back image calls finish directly and does not go through
                                    // onBackPressed.
                                    binding.mainBack.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a required view check failed; missingId names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }


    /**
     * The apps' sort dialog, as MainActivity builds it for its sort item: a field, then ascending
     * (ActivityCallback kind 2) or descending (SortDirectionListener).
     */
    public final void showSortDialog(AppsFragment fragment) {
        // The stored "sortbyApps" string, defaulting to "0", is parsed as an int; a non-numeric
        // value throws NumberFormatException.
        int appsort = Integer.parseInt(fragment.prefs.getString("sortbyApps", "0"));
        com.afollestad.materialdialogs.g.a_2 builder = new com.afollestad.materialdialogs.g.a_2(this);
        builder.B = androidx.activity.b_2.b(getThemeMode());
        builder.c(getResources().getStringArray(R.array.sortbyApps));
        // Values above 2 are shifted down by three for the preselected entry, so a stored 1 and a
        // stored 4 both preselect entry 1, while 0 to 2 pass through unchanged.
        builder.D = appsort > 2 ? appsort - 3 : appsort;
        builder.A = new androidx.appcompat.widget.d_2();
        builder.e(R.string.ascending);
        builder.h(getAccent());
        builder.i(R.string.descending);
        builder.d(getAccent());
        // Both callbacks get the same fragment, so whichever button is pressed updates the list on
        // screen.
        builder.x = new ActivityCallback(2, fragment);
        builder.w = new SortDirectionListener(fragment);
        builder.j(R.string.sortby);
        new com.afollestad.materialdialogs.g(builder).show();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home runs the normal back handling, then falls through to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
