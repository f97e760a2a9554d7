/*
 * Shows a loading screen with an animation and a text, styled to match the app theme, then runs a
 * posted task 1500 ms later that is given this activity. onCreate sets the window background and
 * status bar for the theme and checks the two required views. It then builds the binding around
 * the root and the text view, and creates a KeyboardUtils for this activity before posting the
 * delayed task.
 */
package com.tool.file.filemanager.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tool.file.filemanager.KeyboardUtils;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseActivity;
import com.tool.file.filemanager.utils.ColorUtils;

public class LoadingAdsActivity extends BaseActivity {
    public KeyboardUtils adLoader;
    public com.google.android.gms.ads.internal.overlay.i binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each of the two theme checks sets both the window background and the status bar color;
        // the fallback sets only a white background and leaves the status bar as it is.
        if (androidx.profileinstaller.g.a(getAppTheme(), 2)) {
            getWindow().setBackgroundDrawableResource(R.color.holo_dark_background);
            ColorUtils.setStatusBarColor(this, androidx.core.content.c_2.b(this, R.color.holo_dark_background));
        } else if (androidx.profileinstaller.g.a(getAppTheme(), 5)) {
            getWindow().setBackgroundDrawableResource(android.R.color.black);
            ColorUtils.setStatusBarColor(this, androidx.core.content.c_2.b(this, R.color.black));
        } else {
            getWindow().setBackgroundDrawableResource(android.R.color.white);
        }
        LocaleHelper.applyLanguage(this);
        View root = getLayoutInflater().inflate(R.layout.activity_loading_ads, null, false);
        // missingId always holds the ID being checked, so the throw at the end names the first
        // view that is missing.
        int missingId = R.id.lottieView;
        if ((LottieAnimationView) androidx.appcompat.widget.m.e(root, R.id.lottieView) != null) {
            missingId = R.id.tvLoadingADs;
            TextView tvLoading = (TextView) androidx.appcompat.widget.m.e(root, R.id.tvLoadingADs);
            if (tvLoading != null) {
                RelativeLayout rootLayout = (RelativeLayout) root;
                binding = new com.google.android.gms.ads.internal.overlay.i(rootLayout, tvLoading);
                setContentView(rootLayout);
                // The TextView held in binding.b turns white under the same two theme checks;
                // otherwise it keeps the layout's color.
                if (androidx.profileinstaller.g.a(getAppTheme(), 2) || androidx.profileinstaller.g.a(getAppTheme(), 5)) {
                    ((TextView) binding.b).setTextColor(androidx.core.content.c_2.b(this, R.color.white));
                }
                adLoader = new KeyboardUtils(this);
                // Looper.myLooper() here is the UI thread's looper because onCreate runs on it, so
                // the delayed task also runs on the UI thread.
                new Handler(Looper.myLooper()).postDelayed(new com.obrazo.sdk.workers.c_2(5, this), 1500L); // Adjust the delay time as needed
                return;
            }
        }
        // Reached only after a required view check failed; missingId names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

}
