/*
 * Boots the app under Robolectric on a fixed 360x640dp xhdpi screen with native graphics, so views
 * really draw. The first test checks that the application object is AppConfig and that its
 * background poster runs a task. It then starts SplashActivity and writes the window out as
 * target/screen.png and as a text tree in target/screen.txt. The second test stores the dark-mode
 * preference before the splash is built and checks the theme, the night mode and the text colour
 * that follow.
 */
package com.tool.file.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.w;

import com.tool.file.filemanager.activities.SplashActivity;
import com.tool.file.filemanager.utils.application.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would: AppConfig, then the launcher activity. Also writes what is on the
 * screen to target/screen.png and target/screen.txt (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void startRunsAppConfigAndShowsTheSplashStartButton() throws Exception {
        AppConfig app = (AppConfig) RuntimeEnvironment.getApplication();
        // The application Robolectric created is the same object as AppConfig's instance, so
        // AppConfig was created as the app itself.
        assertSame(app, AppConfig.getInstance());
        CountDownLatch ran = new CountDownLatch(1);
        AppConfig.postToBackground(ran::countDown);
        // Waits up to 5 seconds; a false result means the background queue never ran the task.
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs work the splash posted to the main looper, so the start button's final
        // visibility is in place before it is checked.
        ShadowLooper.idleMainLooper();
        View start = splash.binding.startButton;
        assertEquals(View.VISIBLE, start.getVisibility());
        assertTrue(start.isShown());
        assertTrue(w.i.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        writeScreen(splash.getWindow().getDecorView());
    }

    @Test
    public void theSavedDarkChoiceAppliesFromTheFirstScreen() {
        // commit writes synchronously, so the preference is stored before the activity below reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isDarkMode", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the dark preference set, the splash reports theme 2, night mode is forced on and
        // the app name text is white.
        assertEquals(2, splash.getAppTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Color.WHITE, ((TextView) splash.findViewById(R.id.tvAppName)).getCurrentTextColor());
    }

    /**
     * Renders the decor view at its laid-out size; setup() has already measured it, and a zero
     * width or height would make createBitmap throw. The PNG is written at full quality, then the
     * text tree is written beside it.
     */
    private static void writeScreen(View root) throws Exception {
        File dir = new File("target");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"))) {
            dump(root, "", out);
        }
    }

    /**
     * Skips hidden views together with everything beneath them, since isShown is false for them.
     * Otherwise it prints one line per view: class name, " #" and the id's entry name when an id
     * is set, the quoted text for TextViews, and two more spaces of indent for each level of
     * depth.
     */
    private static void dump(View view, String indent, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
