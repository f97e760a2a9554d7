/*
 * Full-screen viewer that shows the file at the "path" extra as an image or as a playing video, as
 * picked by the "type" extra, under a toolbar titled with the file name. The toolbar hides itself
 * 2000 ms after the screen opens. Tapping the image or the video brings it back and restarts that
 * timer, or hides it at once if it is already showing. The startup delay and both tap listeners
 * share handler and hideToolbarTask.
 */
package com.tool.file.filemanager.activities;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.ns;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;

import java.io.File;

public class Images_activity extends BaseScreenActivity {
    public ns binding;
    public String path;
    public int type;
    /**
     * Created without a looper inside onCreate, so it is bound to the UI thread and the hide task
     * runs there.
     */
    public Handler handler;
    /**
     * A single shared instance, so removeCallbacks in the tap listeners can cancel the hide posted
     * at startup.
     */
    public Runnable hideToolbarTask;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be requested before setContentView, which is why they come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LocaleHelper.applyLanguage(this);
        View root = getLayoutInflater().inflate(R.layout.activity_images_activity, null, false);
        // missingId always holds the ID being checked, so the throw at the end names the first
        // view that is missing.
        int missingId = R.id.image;
        ImageView image = (ImageView) androidx.appcompat.widget.m.e(root, R.id.image);
        if (image != null) {
            missingId = R.id.toolBar;
            Toolbar toolbar = (Toolbar) androidx.appcompat.widget.m.e(root, R.id.toolBar);
            if (toolbar != null) {
                missingId = R.id.video_view;
                VideoView videoView = (VideoView) androidx.appcompat.widget.m.e(root, R.id.video_view);
                if (videoView != null) {
                    RelativeLayout rootLayout = (RelativeLayout) root;
                    binding = new ns(rootLayout, image, toolbar, videoView);
                    setContentView(rootLayout);
                    applyWindowColors(getWindow(), getApplicationContext());

                    path = getIntent().getExtras().getString("path");
                    // getInt returns 0 when "type" is absent, which selects the image branch.
                    type = getIntent().getExtras().getInt("type");
                    hideToolbarTask = new Runnable() {
                        @Override
                        public void run() {
                            ((Toolbar) binding.b).setVisibility(View.GONE);
                        }
                    };
                    handler = new Handler();
                    File file = new File(path);
                    // The first hide is queued before any tap is possible, so the toolbar
                    // disappears 2000 ms after opening unless a tap resets the timer.
                    handler.postDelayed(hideToolbarTask, 2000L);

                    ((ImageView) binding.a).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (((Toolbar) binding.b).getVisibility() == View.GONE) {
                                ((Toolbar) binding.b).setVisibility(View.VISIBLE);
                                // Removing the pending hide before posting a new one keeps only
                                // one queued, so the toolbar stays a full 2000 ms after the latest
                                // tap; when the toolbar is visible it is hidden at once, and any
                                // hide still queued just sets GONE again.
                                handler.removeCallbacks(hideToolbarTask);
                                handler.postDelayed(hideToolbarTask, 2000L);
                            } else {
                                ((Toolbar) binding.b).setVisibility(View.GONE);
                            }
                        }
                    });
                    ((VideoView) binding.c).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (((Toolbar) binding.b).getVisibility() == View.GONE) {
                                ((Toolbar) binding.b).setVisibility(View.VISIBLE);
                                handler.removeCallbacks(hideToolbarTask);
                                // Same toggle and timer reset as the image listener, so taps
                                // behave the same in both modes.
                                handler.postDelayed(hideToolbarTask, 2000L);
                            } else {
                                ((Toolbar) binding.b).setVisibility(View.GONE);
                            }
                        }
                    });

                    //image
                    if (type == 0) {
                        ((VideoView) binding.c).setVisibility(View.GONE);
                        ((ImageView) binding.a).setVisibility(View.VISIBLE);
                        // Only type 0 reaches this Glide load into the image view; any other
                        // value, such as 1, takes the video branch.
                        com.bumptech.glide.c_2.c(this).h(this).s(path).N((ImageView) binding.a);
                    }
                    //video
                    else {
                        ((VideoView) binding.c).setVisibility(View.VISIBLE);
                        ((ImageView) binding.a).setVisibility(View.GONE);
                        ((VideoView) binding.c).setVideoPath(path);
                        ((VideoView) binding.c).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(final MediaPlayer mp) {
                                ((VideoView) binding.c).start();
                                // Both the VideoView and the prepared MediaPlayer are started
                                // inside this callback, so playback begins only once preparation
                                // has finished.
                                mp.start();
                            }
                        });
                    }

                    ((Toolbar) binding.b).setTitle("" + file.getName());
                    // The title is put on the toolbar before it becomes the action bar.
                    setSupportActionBar((Toolbar) binding.b);
                    getSupportActionBar().o(true);
                    getSupportActionBar().s(true);
                    getSupportActionBar().p();

                    //Changing back icon
                    ((Toolbar) binding.b).getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    return;
                }
            }
        }
        // Reached only after a required view check failed; missingId names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // Calls the superclass back handling directly and returns true, so the home item
            // counts as consumed.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
