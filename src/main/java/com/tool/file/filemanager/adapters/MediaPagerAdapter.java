/*
 * Drives a ViewPager of media pages, one per ImageItem, each with its own MediaPlayer made from
 * the item's file path. instantiateItem builds a page, stores the player and its prepared listener
 * as tags on the page view, and points the shared control fields at that newest page.
 * setPrimaryItem then points those fields at the page being shown, pauses the pages' players and
 * starts the shown one. Button, seek and progress callbacks read the fields rather than their own
 * page, so they act on the page setPrimaryItem chose last. destroyItem releases a page's player.
 * mediaItems, inflater and activity must be set before the pager asks for pages.
 */
package com.tool.file.filemanager.adapters;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tool.file.filemanager.CustomViewPager;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MediaPlayerview;

import java.util.ArrayList;

/**
 * Each page inflates its own controls and player. The fields point at the page shown once the
 * pager has set it (setPrimaryItem).
 */
public final class MediaPagerAdapter extends PagerAdapter {
    public ArrayList<MediaAdapterItems.ImageItem> mediaItems;
    public LayoutInflater inflater;
    public Activity activity;
    public SeekBar seekBar;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView endTimeText;
    public TextView progressTimeText;
    public ImageView playButton;
    /**
     * Player of the shown page, or of the newest inflated page until setPrimaryItem runs; null
     * when creation failed or after destroyItem released it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * A single shared tick. Each instantiateItem replaces it, but every instance reads the fields,
     * so any of them updates the shown page.
     */
    public Runnable progressRunnable;
    /**
     * The last page given to setPrimaryItem, used to skip repeated calls for the same page.
     */
    private View shownPage;

    public MediaPagerAdapter() {
    }

    @Override
    public int getCount() {
        return mediaItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.activity_media_player_item, container, false);
        // These assignments point the shared fields at this new page, even when it is only a
        // neighbour being prepared; setPrimaryItem points them back at the shown page.
        seekBar = view.findViewById(R.id.seekbar);
        playButton = view.findViewById(R.id.play);
        previousButton = view.findViewById(R.id.previous);
        nextButton = view.findViewById(R.id.next);
        endTimeText = view.findViewById(R.id.end_time);
        progressTimeText = view.findViewById(R.id.progress_time);
        LinearLayout controllerLayout = view.findViewById(R.id.controller);

        // Each page loads its own item.
        Uri uri = Uri.fromFile(new java.io.File(mediaItems.get(position).media.path));
        // MediaPlayer.create returns an already prepared player, or null when the file cannot be
        // opened, so the setup that follows is guarded by a null check.
        mediaPlayer = MediaPlayer.create(activity, uri);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static currentPosition tracks the shown page. The last page has no next
                // page, so the tap is ignored there; otherwise the shown player is paused before
                // the move.
                if (MediaPlayerview.currentPosition != mediaItems.size() - 1) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying())
                        mediaPlayer.pause();
                    ++MediaPlayerview.currentPosition;
                    // jump to the page without smooth scrolling
                    CustomViewPager pager = MediaPlayerview.videoPager;
                    pager.n = false;
                    pager.h(MediaPlayerview.currentPosition, 0, false, false);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors next: on page 0 the tap is ignored.
                if (MediaPlayerview.currentPosition != 0) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying())
                        mediaPlayer.pause();
                    --MediaPlayerview.currentPosition;
                    // jump to the page without smooth scrolling
                    CustomViewPager pager = MediaPlayerview.videoPager;
                    pager.n = false;
                    pager.h(MediaPlayerview.currentPosition, 0, false, false);
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the shown page's player. The icon shows the action that the next tap
                // would take.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        playButton.setImageResource(R.drawable.iv_play_button);
                        mediaPlayer.pause();
                    } else {
                        playButton.setImageResource(R.drawable.iv_pause_button);
                        mediaPlayer.start();
                    }
                }
            }
        });

        if (mediaPlayer != null) {
            MediaPlayer.OnPreparedListener prepared = new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // A page beside the one shown waits until it is shown (setPrimaryItem).
                    if (mp != mediaPlayer) return;
                    // setPrimaryItem calls this directly each time the page is shown. It starts
                    // playback, sets the bar's range to the duration in milliseconds and starts
                    // the progress ticks.
                    mp.start();
                    seekBar.setMax(mp.getDuration());
                    // Hours show only when there are some. For example, 3725000 ms is 3725 s, giving
                    // 1 h, 2 min and 5 s, displayed as "1:02:05".
                    int totalSeconds = mp.getDuration() / 1000;
                    int hours = totalSeconds / 3600;
                    int minutes = (totalSeconds / 60) - (hours * 60);
                    int seconds = totalSeconds - (hours * 3600) - (minutes * 60);
                    String strSeconds = hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                            : String.format("%02d:%02d", minutes, seconds);
                    endTimeText.setText(strSeconds);
                    seekBar.postDelayed(progressRunnable, 1000);
                }
            };
            mediaPlayer.setOnPreparedListener(prepared);
            // The plain tag holds the player and the keyed tag holds the listener; setPrimaryItem
            // and destroyItem read both back from the page view.
            view.setTag(mediaPlayer);
            view.setTag(R.id.play, prepared);
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        if (seekBar != null) {
                            // The bar and the text follow the player position. For example, 65400
                            // ms gives 65 s, that is 0 h, 1 min and 5 s, shown as "01:05".
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                            int totalSeconds = mediaPlayer.getCurrentPosition() / 1000;
                            int hours = totalSeconds / 3600;
                            int minutes = (totalSeconds / 60) - (hours * 60);
                            int seconds = totalSeconds - (hours * 3600) - (minutes * 60);
                            String strSeconds = hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                                    : String.format("%02d:%02d", minutes, seconds);
                            progressTimeText.setText(strSeconds);
                        }
                        // The tick reposts itself only while the player is playing, so a pause
                        // ends the ticks until something posts it again.
                        if (mediaPlayer.isPlaying()) {
                            seekBar.postDelayed(progressRunnable, 1000);
                        }
                    }
                }
            };

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The text follows the player position, not the progress argument. seekTo runs
                    // only for user drags, so the ticks' own setProgress calls never seek
                    // backwards.
                    if (mediaPlayer != null) {
                        int totalSeconds = mediaPlayer.getCurrentPosition() / 1000;
                        int hours = totalSeconds / 3600;
                        int minutes = (totalSeconds / 60) - (hours * 60);
                        int seconds = totalSeconds - (hours * 3600) - (minutes * 60);
                        String strSeconds = hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                                : String.format("%02d:%02d", minutes, seconds);
                        progressTimeText.setText(strSeconds);
                        if (fromUser) mediaPlayer.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Playback pauses during a drag, so the position changes only through seekTo.
                    if (mediaPlayer != null)
                        mediaPlayer.pause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (mediaPlayer != null) {
                        // Resuming after a drag reposts the tick, which stopped when playback
                        // paused.
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.iv_pause_button);
                        if (mediaPlayer.isPlaying()) {
                            MediaPagerAdapter.this.seekBar.postDelayed(progressRunnable, 1000);
                        }
                    }

                }
            });

            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // At the end the icon returns to play; the ticks stop on their own because
                        // the player is no longer playing.
                        playButton.setImageResource(R.drawable.iv_play_button);
                    }
                });
            }
        }
        // A new page starts at zero with the pause icon, matching the playback that setPrimaryItem
        // will start.
        seekBar.setProgress(0);
        playButton.setImageResource(R.drawable.iv_pause_button);
        // Adding the view and returning it as the key meets isViewFromObject's identity check.
        container.addView(view);
        return view;
    }

    /**
     * The page shown: the adapter's controls and player become its own, it plays, and the other
     * pages pause.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        // The pager can call this repeatedly for the same page; without this check the shown
        // player would be paused and restarted each time.
        if (page == shownPage) return;
        shownPage = page;
        for (int c = 0; c < container.getChildCount(); c++) {
            // Every child is paused, the new page included, so only the player started below keeps
            // running.
            MediaPlayer player = (MediaPlayer) container.getChildAt(c).getTag();
            if (player != null && player.isPlaying()) player.pause();
        }
        // The previous and next buttons are not re-pointed; their listeners read only the static
        // position and the player field.
        seekBar = page.findViewById(R.id.seekbar);
        playButton = page.findViewById(R.id.play);
        endTimeText = page.findViewById(R.id.end_time);
        progressTimeText = page.findViewById(R.id.progress_time);
        mediaPlayer = (MediaPlayer) page.getTag();
        // Calling the stored listener starts playback and the ticks for this page.
        if (mediaPlayer != null) ((MediaPlayer.OnPreparedListener) page.getTag(R.id.play)).onPrepared(mediaPlayer);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The page's own player goes with it.
        MediaPlayer player = (MediaPlayer) ((View) object).getTag();
        if (player != null) player.release();
        // A queued progress tick reads the field, so it stops once the field's player is gone.
        if (player == mediaPlayer) mediaPlayer = null;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read and pages are rebuilt from
        // mediaItems.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so the old
        // players are released and each page gets a new one.
        return POSITION_NONE;
    }
}
