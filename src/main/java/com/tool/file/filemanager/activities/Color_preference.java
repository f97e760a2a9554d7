/*
 * Lets the user pick an accent color from a three-column grid. onCreate inflates and checks the
 * layout, styles the window by theme, and wires a ColorAdapter to the ColorManager.colors list.
 * Each tile shows its color, plus a mark when it equals the stored accent. A tap resolves the
 * tile's color, picks a skin color and passes both to the listener. The listener writes four
 * preference keys, applies the resulting scheme, returns RESULT_OK with an "isSucess" extra and
 * finishes. The static colorChosen flag, reset in onCreate, lets only the first tap take effect.
 */
package com.tool.file.filemanager.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.c_2;
import androidx.profileinstaller.g;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrazo.sdk.utils.d0;
import com.google.android.gms.internal.ads.le0;
import com.tool.file.filemanager.GridSpacingDecoration;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.databinding.ColorPreferenceBinding;
import com.tool.file.filemanager.ui.colors.ColorManager;
import com.tool.file.filemanager.ui.colors.ColorScheme;
import com.tool.file.filemanager.utils.ColorUtils;

import java.util.List;

public class Color_preference extends BaseScreenActivity {

    /**
     * Static, so it is shared by every instance of this activity; onCreate clears it and the
     * listener sets it after its first run, which blocks further taps until the screen is created
     * again.
     */
    public static boolean colorChosen = false;
    public ColorPreferenceBinding binding;

    /**
     * Resolves a color resource ID to a color value: on API 23 and above through d0.a, and below
     * that through Resources.getColor.
     */
    public static int getColorCompat(Context context, int color) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ? d0.a(color, context)
                : context.getResources().getColor(color);
    }

    /**
     * Reads the four stored color ints into a ColorScheme, falling back to white for both skins
     * and to primary_indigo for accent and icon when a key was never written.
     */
    public static ColorScheme buildColorScheme(Context context, SharedPreferences preferences) {
        int skin = preferences.getInt("skin", ColorUtils.getColor(context, R.color.white));
        int skin_two = preferences.getInt("skin_two", ColorUtils.getColor(context, R.color.white));
        int accent_skin = preferences.getInt("accent_skin", ColorUtils.getColor(context, R.color.primary_indigo));
        int icon_skin = preferences.getInt("icon_skin", ColorUtils.getColor(context, R.color.primary_indigo));
        return new ColorScheme(skin, skin_two, accent_skin, icon_skin);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleHelper.applyLanguage(this);

        View root = getLayoutInflater().inflate(R.layout.activity_color_preference, null, false);
        RecyclerView rvColors = (RecyclerView) androidx.appcompat.widget.m.e(root, R.id.rv_colors);
        if (rvColors == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rv_colors)));
        }
        if ((Toolbar) androidx.appcompat.widget.m.e(root, R.id.toolbar) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.toolbar)));
        }
        LinearLayout layout = (LinearLayout) root;
        binding = new ColorPreferenceBinding(layout, rvColors);
        setContentView(layout);

        // Reset here because the static flag may still be true from an earlier visit whose pick
        // finished the activity.
        colorChosen = false;

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().p();

        styleWindow(getWindow(), getApplicationContext());
        getSupportActionBar().v("Choose color");

        // Theme code 1 gives a white window background, 5 a black one, and any other code the holo
        // dark background.
        if (g.a(getAppTheme(), 1)) {
            getWindow().setBackgroundDrawableResource(android.R.color.white);
        } else {
            if (g.a(getAppTheme(), 5)) {
                getWindow().setBackgroundDrawableResource(android.R.color.black);
            } else {
                getWindow().setBackgroundDrawableResource(R.color.holo_dark_background);
            }
        }


        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Code 1 replaces all UI flags with light status bar and hide-navigation; otherwise only
        // the light bit is cleared, the other flags are kept, and hide-navigation is added.
        if (g.a(getAppTheme(), 1)) {
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            w.setStatusBarColor(c_2.b(this, R.color.main));
        } else {
            w.getDecorView().setSystemUiVisibility(w.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            w.setStatusBarColor(c_2.b(this, R.color.holo_dark_action_mode));
        }

        binding.rvColors.setLayoutManager(new GridLayoutManager(this, 3));
        SharedPreferences preference = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
        GridSpacingDecoration decoration = new GridSpacingDecoration();
        // Kept equal to the grid's span count of 3 set above.
        decoration.spanCount = 3;
        decoration.spacing = 20;
        decoration.includeEdge = false;
        binding.rvColors.addItemDecoration(decoration);
        // Writes the skin color to both skin keys and the accent to both accent keys; a tap on any
        // non-indigo tile therefore stores the same color under all four.
        ColorAdapter.OnColorSelectedListener listener = (accent, skin) -> {
            if (!colorChosen) {
                SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("skin", skin);
                editor.putInt("skin_two", skin);
                editor.putInt("accent_skin", accent);
                editor.putInt("icon_skin", accent);
                editor.apply();
                editor.commit();
                ((ColorManager) new le0(this).b).applyColorScheme(sharedPreferences, buildColorScheme(this, sharedPreferences));
                Intent intent = new Intent();
                intent.putExtra("isSucess", true);
                setResult(RESULT_OK, intent);
                // finish does not end this method, so the flags below are still set after it.
                finish();
                colorChosen = true;
                PreferencesActivity.showAdsOnExit = true;
            }
        };
        ColorAdapter adapter = new ColorAdapter();
        adapter.context = this;
        adapter.colors = ColorManager.colors;
        adapter.listener = listener;
        // The adapter reads accent_skin from these preferences while binding, to decide where the
        // selection mark goes.
        adapter.preferences = preference;
        adapter.themeMode = getAppTheme();
        binding.rvColors.setAdapter(adapter);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Home calls super.onBackPressed, and the item then still falls through to
                // super.onOptionsItemSelected.
                super.onBackPressed();
                break;

            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * context, colors, listener, preferences and themeMode are public fields that the adapter
     * reads without checks; onCreate assigns all of them before setAdapter.
     */
    public static final class ColorAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<Integer> colors;
        public OnColorSelectedListener listener;
        public SharedPreferences preferences;

        public int themeMode;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View v = inflater.inflate(R.layout.colors_preference, parent, false);

            return new ColorViewHolder(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;

            // The colors list holds resource IDs, so each one is resolved to a color value before
            // it is compared with the stored int.
            int chosenColor = getColorCompat(context, colors.get(position));

            // With no accent_skin stored, the default 0 matches only a color whose value is 0, so
            // no tile is marked until a pick has been saved.
            if (preferences.getInt("accent_skin", 0) == (chosenColor)) {
                colorViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                colorViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            colorViewHolder.colorBox.setBackgroundColor(context.getResources().getColor(colors.get(position)));

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        public interface OnColorSelectedListener {
            void onColorSelected(Integer accent, Integer skin);
        }

        public final class ColorViewHolder extends RecyclerView.ViewHolder {
            public final LinearLayout colorBox;
            public final ImageView selectedIcon;

            public ColorViewHolder(final View itemView) {
                super(itemView);
                colorBox = itemView.findViewById(R.id.li_main);
                selectedIcon = itemView.findViewById(R.id.item_select);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int skin;
                        int primaryIndigo;
                        int white;
                        int black;

                        // getLayoutPosition is read at click time, so the color comes from the
                        // tile's current position rather than the position it was bound at.
                        final int colorId = getColorCompat(context, colors.get(getLayoutPosition()));
                        primaryIndigo = getColorCompat(context, R.color.primary_indigo);
                        white = getColorCompat(context, R.color.white);
                        black = getColorCompat(context, R.color.black);

                        // the default accent gets a background that matches the theme
                        if (primaryIndigo == (colorId)) {
                            if (g.a(themeMode, 2)) {
                                skin = black;
                                listener.onColorSelected(colorId, skin);
                            } else {
                                skin = white;
                                listener.onColorSelected(colorId, skin);
                            }
                        } else {
                            listener.onColorSelected(colorId, colorId);
                        }
                    }
                });
            }
        }


    }

}
