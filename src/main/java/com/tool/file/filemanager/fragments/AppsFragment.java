/*
 * Lists installed apps by running an AppLoader through a loader callback and putting each result
 * into an AppListAdapter. H reads the sort preference, sets the window background from the theme,
 * builds one Glide icon request, and hands it to both the adapter and a scroll preloader. It then
 * starts loader 0. f copies sortField and sortDirection into every new AppLoader, so the
 * preference must be read before the loader starts. H also reads themeSettings, which only L
 * assigns, so L has to run first. The scroll position is saved as "index" and "top" and applied
 * again after every load result.
 */
package com.tool.file.filemanager.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.le0;
import com.tool.file.filemanager.GlideRequestBuilder;
import com.tool.file.filemanager.GlideRequestManager;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.Ftp_servers_activity;
import com.tool.file.filemanager.activities.superclasses.BaseActivity;
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity;
import com.tool.file.filemanager.adapters.AppListAdapter;
import com.tool.file.filemanager.adapters.glide.IconRequestOptions;
import com.tool.file.filemanager.asynchronous.loaders.AppLoader;
import com.tool.file.filemanager.utils.ColorUtils;

import java.util.List;

public class AppsFragment extends androidx.fragment.app.n0
        implements androidx.loader.app.a_2.a_3<AppLoader.AppLoaderResult> {

    /**
     * Taken from the host BaseActivity in L; used in H for the background choice and passed on to
     * the adapter.
     */
    public le0 themeSettings;
    public AppListAdapter adapter;
    public SharedPreferences prefs;
    public ListView listView;

    /**
     * Set only by loadSortPreference; sortDirection ends up as 1 or -1.
     */
    public int sortField,sortDirection;

    public IconRequestOptions iconOptions;
    public final AppsFragment self = this;

    /**
     * First visible row and the pixel offset of its top edge; they default to 0 and are applied
     * again in d after every result, not only the first.
     */
    public int savedIndex = 0, savedTop = 0;

    @Override
    public final void H(Bundle savedInstanceState) {
        F = true;
        k0(true);
        ((Ftp_servers_activity) d0()).supportInvalidateOptionsMenu();
        o0();
        listView = c0;
        prefs = PreferenceManager.getDefaultSharedPreferences(d0());
        loadSortPreference();
        o0();
        c0.setDivider(null);
        // Two theme values switch the decor view to the dark or black background; any other value
        // leaves the window background as it is.
        if (androidx.profileinstaller.g.a(themeSettings.b(), 2)) {
            d0().getWindow().getDecorView().setBackgroundColor(ColorUtils.getColor(v(), R.color.holo_dark_background));
        } else if (androidx.profileinstaller.g.a(themeSettings.b(), 5)) {
            d0().getWindow().getDecorView().setBackgroundColor(ColorUtils.getColor(v(), android.R.color.black));
        }
        AppsFragment self = this.self;
        iconOptions = new IconRequestOptions();
        // The single request builder stored in iconOptions; the same iconOptions object goes to
        // the preloader and to the adapter.
        iconOptions.requestBuilder = (GlideRequestBuilder) ((GlideRequestBuilder)
                ((GlideRequestManager) com.bumptech.glide.c_2.c(self.v()).g(self)).k(Drawable.class))
                .v(com.bumptech.glide.load.resource.bitmap.m.a, new com.bumptech.glide.load.resource.bitmap.t(), true);
        final com.bumptech.glide.util.m sizeProvider = new com.bumptech.glide.util.m<>();
        Context context = e0();
        com.bumptech.glide.q glideRequests =
                com.bumptech.glide.c_2.c(context).f(context);
        // Installed as the list's scroll listener further down, so icons can be requested while
        // the user scrolls.
        final com.bumptech.glide.k preloader = new com.bumptech.glide.k<>(glideRequests,
                iconOptions, sizeProvider, 100);
        Context context1 = v();
        SystemBarsActivity activity = (SystemBarsActivity) d0();
        adapter = new AppListAdapter(context1, R.layout.rowlayout);
        new SparseBooleanArray();
        adapter.activity = activity;
        adapter.themeSettings = themeSettings;
        adapter.iconOptions = iconOptions;
        adapter.sizeProvider = sizeProvider;
        adapter.context = context1;
        adapter.fragment = self;
        o0();
        c0.setOnScrollListener(preloader);
        p0(adapter);
        q0(false, true);
        String text = A(R.string.no_applications);
        o0();
        TextView emptyView = e0;
        // Setting the empty-list text needs the stock empty TextView; without it setup stops with
        // an exception.
        if (emptyView == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        emptyView.setText(text);
        if (h0 == null) {
            c0.setEmptyView(e0);
        }
        h0 = text;
        // Loader
        androidx.loader.app.a_2.b(this).c(0, null, this);

        // Only the saved numbers are restored here; the list is scrolled later, in d, once data
        // exists.
        if (savedInstanceState != null) {
            // restore selection
            savedIndex = savedInstanceState.getInt("index");
            savedTop = savedInstanceState.getInt("top");
        }

    }

    @Override
    public final void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        themeSettings = ((BaseActivity) d0()).getThemeProvider();
        i0(false);
    }

    @Override
    public final void W(Bundle outState) {
        // listView is null until H runs; in that case nothing is saved and a later restore falls
        // back to 0 and 0.
        if (listView != null) {
            int index = listView.getFirstVisiblePosition();
            View v = listView.getChildAt(0);
            // With no visible child the offset is taken as 0.
            int top = (v == null) ? 0 : v.getTop();

            // save selection
            outState.putInt("index", index);
            outState.putInt("top", top);
        }
    }

    @Override
    public final void c() {
        // Drops the rows of the previous result when the loader is reset.
        adapter.clear();
    }

    @Override
    public final void d(Object result) {
        // The result pairs the app list (a) with the icon items (b); a null app list leaves the
        // adapter empty, but iconOptions.items is still replaced.
        androidx.core.util.b_2 data = (AppLoader.AppLoaderResult) result;
        AppListAdapter adapter = this.adapter;
        List apps = (List) data.a;
        adapter.clear();
        if (apps != null) {
            adapter.addAll(apps);
        }
        iconOptions.items = (List) data.b;
        if (a >= 7) {
            q0(true, true);
        } else {
            q0(true, false);
        }
        if (listView != null) {
            // Scrolls back to the saved row and offset each time a result arrives.
            listView.setSelectionFromTop(savedIndex, savedTop);
        }
    }

    @Override
    public final androidx.loader.content.c_2<AppLoader.AppLoaderResult> f(int id, Bundle args) {
        Context context = v();
        int sortField =  this.sortField;
        int sortDirection =  this.sortDirection;
        AppLoader loader = new AppLoader(context);
        loader.sortField = sortField;
        loader.sortDirection = sortDirection;
        loader.packageManager = loader.c.getPackageManager();
        return loader;
    }

    /**
     * Load the prefered sort type for the fragment
     */
    public final void loadSortPreference() {
        // The preference is stored as a string, so a non-numeric value throws
        // NumberFormatException. Values 0 to 2 sort ascending on that field, for example "2" gives
        // field 2 and direction 1. Values above 2 sort descending on field minus 3, for example
        // "4" gives field 1 and direction -1. A negative value keeps its negative field with
        // direction 1.
        int sortby = Integer.parseInt(prefs.getString("sortbyApps", "0"));

        if (sortby <= 2) {
            sortField = sortby;
            sortDirection = 1;
        } else if (sortby > 2) {
            sortField = sortby - 3;
            sortDirection = -1;
        }
    }

}
