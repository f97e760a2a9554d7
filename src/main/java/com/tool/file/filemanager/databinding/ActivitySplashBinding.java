/*
 * Inflates the splash layout and captures its views in one step through inflate, which is the only
 * way to build it because the constructor is private. The root must be a FrameLayout, or the cast
 * throws ClassCastException. Each child is found by id and stored as returned, so an id absent
 * from the layout leaves that field null instead of failing.
 */
package com.tool.file.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.file.filemanager.R;

/**
 * Views of layout activity_splash: the splash (rlSplash) and the first-run permission screen
 * (mainStoragePermission).
 */
public final class ActivitySplashBinding {

    private final FrameLayout rootView;

    public final LinearLayout llNotification;

    public final LinearLayout mainStoragePermission;

    public final RelativeLayout rlSplash;

    public final Button startButton;

    public final TextView tvAppName;

    public final TextView tvLocation;

    /**
     * Private, so every instance comes from inflate and matches the activity_splash layout.
     */
    private ActivitySplashBinding(FrameLayout rootView, LinearLayout llNotification,
            LinearLayout mainStoragePermission, RelativeLayout rlSplash, Button startButton,
            TextView tvAppName, TextView tvLocation) {
        this.rootView = rootView;
        this.llNotification = llNotification;
        this.mainStoragePermission = mainStoragePermission;
        this.rlSplash = rlSplash;
        this.startButton = startButton;
        this.tvAppName = tvAppName;
        this.tvLocation = tvLocation;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so no parent layout params are
        // applied. The caller must attach getRoot itself, for example through setContentView.
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        // Arguments follow the constructor's order; the two TextView lookups are adjacent, so
        // swapping them would compile but mix up tvAppName and tvLocation.
        return new ActivitySplashBinding((FrameLayout) root,
                root.<LinearLayout>findViewById(R.id.llNotification),
                root.<LinearLayout>findViewById(R.id.mainStoragePermission),
                root.<RelativeLayout>findViewById(R.id.rlSplash),
                root.<Button>findViewById(R.id.startButton),
                root.<TextView>findViewById(R.id.tvAppName),
                root.<TextView>findViewById(R.id.tvLocation));
    }
}
