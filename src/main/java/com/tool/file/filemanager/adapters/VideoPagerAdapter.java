/*
 * Pages through a list of videos. Each page gets its own VideoView, seek bar, time labels, and
 * play/pause, previous and next controls. instantiateItem wires a page's listeners and stores that
 * page's ProgressTask as the page view's tag. setPrimaryItem pauses the other pages and points
 * videoView and progressTask at the page shown, and the listeners and ticker read those fields
 * through the adapter. The end of playback and the next button call VideoPlayActivity.playNext, so
 * host must be a VideoPlayActivity.
 */
package com.tool.file.filemanager.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.tool.file.filemanager.CustomViewPager;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.VideoPlayActivity;
import com.tool.file.filemanager.adapters.data.MediaItem;
import com.tool.file.filemanager.utils.OnPageActionListener;

import java.util.List;

/**
 * One page per item, each with its own VideoView. handler is the latest created page's;
 * videoView and progressTask are the shown page's once the pager has set it (setPrimaryItem).
 */
public final class VideoPagerAdapter extends PagerAdapter {
    public Context context;
    public List<MediaItem> items;
    public LayoutInflater inflater;
    public Handler handler;
    public ProgressTask progressTask;
    public VideoView videoView;
    public OnPageActionListener host;
    /**
     * The last page started by setPrimaryItem, so repeated calls for the same page do not restart
     * it.
     */
    private Object shownPage;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Pages are the inflated roots returned by instantiateItem, and this cast expects them to
        // be RelativeLayouts.
        viewGroup.removeView((RelativeLayout) obj);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public final Object instantiateItem(final ViewGroup viewGroup, final int i) {
        final View inflate = this.inflater.inflate(R.layout.item_video_play, viewGroup, false);
        // This overwrites the shared field for every page created. Until setPrimaryItem runs,
        // videoView refers to the newest page, which may be a neighbour.
        this.videoView = (VideoView) inflate.findViewById(R.id.video_view);
        final SeekBar seekBar = (SeekBar) inflate.findViewById(R.id.video_seek);
        final AppCompatTextView currentDurationText = (AppCompatTextView) inflate.findViewById(R.id.txt_video_current_dur);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_center_play_pause);
        ImageView previousButton = (ImageView) inflate.findViewById(R.id.previous);
        CardView cardView = (CardView) inflate.findViewById(R.id.btn_play_pause);
        final AppCompatTextView totalDurationText = (AppCompatTextView) inflate.findViewById(R.id.txt_video_total_dur);
        ImageView nextButton = (ImageView) inflate.findViewById(R.id.next);
        // A new Handler per page replaces the field, so later removeCallbacks calls clear only
        // what was posted on the newest handler.
        this.handler = new Handler();
        this.progressTask = new ProgressTask(this, seekBar, currentDurationText, imageView, 0);
        // The tag lets setPrimaryItem get this page's ticker back from the view alone.
        inflate.setTag(this.progressTask);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Log.e("120check", "onClick: btnPlayPause");
                // The button acts on the adapter's current videoView, which is the shown page once
                // setPrimaryItem has run.
                if (VideoPagerAdapter.this.videoView.isPlaying()) {
                    imageView.setImageDrawable(VideoPagerAdapter.this.context.getResources().getDrawable(R.drawable.ic_play_video));
                    VideoPagerAdapter.this.videoView.pause();
                    return;
                }
                imageView.setImageDrawable(VideoPagerAdapter.this.context.getResources().getDrawable(R.drawable.ic_pause));
                VideoPagerAdapter.this.videoView.start();
                // Clearing pending callbacks first leaves a single toolbar hide, 2 s after the
                // latest start.
                VideoPagerAdapter.this.handler.removeCallbacksAndMessages(null);
                VideoPagerAdapter.this.handler.postDelayed(() -> ((VideoPlayActivity) host).toolbar.setVisibility(View.GONE), 2000L);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ((VideoPlayActivity) VideoPagerAdapter.this.host).playNext();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) VideoPagerAdapter.this.host;
                // i is this page's index, so the first page ignores previous. Otherwise the
                // activity's position goes down by one and the pager moves to it.
                if (i != 0) {
                    videoPlayActivity.position--;
                    ((CustomViewPager) videoPlayActivity.binding.viewPager).setCurrentItem(videoPlayActivity.position);
                }
            }
        });
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override // android.media.MediaPlayer.OnPreparedListener
            public final void onPrepared(MediaPlayer mediaPlayer) {
                imageView.setImageDrawable(VideoPagerAdapter.this.context.getResources().getDrawable(R.drawable.ic_pause));
                // The seek bar's range is the duration in ms, the same unit used by
                // getCurrentPosition and seekTo.
                seekBar.setMax(mediaPlayer.getDuration());
                // For example, 754000 ms shows "12:34", and 3725000 ms "62:05".
                int duration = mediaPlayer.getDuration() / 1000;
                long minutes = duration / 60;
                long seconds = (long) (duration % 60);
                totalDurationText.setText(String.format("%02d:%02d", minutes, seconds));
                // Starts the one-second ticker for this page once the video is ready.
                seekBar.postDelayed(VideoPagerAdapter.this.progressTask, 1000L);
            }
        });
        this.videoView.setOnCompletionListener(new CompletionListener(this, imageView, i));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar2, int progress, boolean fromUser) {
                // The label comes from the player's position, not from progress. seekTo runs only
                // for user drags, so the ticker's setProgress calls never seek.
                int currentPosition = VideoPagerAdapter.this.videoView.getCurrentPosition() / 1000;
                long minutes = currentPosition / 60;
                long seconds = (long) (currentPosition % 60);
                currentDurationText.setText(String.format("%02d:%02d", minutes, seconds));
                if (fromUser) {
                    VideoPagerAdapter.this.videoView.seekTo(progress);
                }
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onStartTrackingTouch(SeekBar seekBar2) {
                // Playback pauses while the user drags, so the position does not move under the
                // thumb.
                VideoPagerAdapter.this.videoView.pause();
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public final void onStopTrackingTouch(SeekBar seekBar2) {
                // Releasing the thumb restarts playback, and ticking resumes only if the player
                // reports that it is playing.
                VideoPagerAdapter.this.videoView.start();
                imageView.setImageDrawable(VideoPagerAdapter.this.context.getResources().getDrawable(R.drawable.ic_pause));
                if (VideoPagerAdapter.this.videoView.isPlaying()) {
                    seekBar.postDelayed(VideoPagerAdapter.this.progressTask, 1000L);
                }
            }
        });
        seekBar.setProgress(0);
        // A page whose item has no path gets no video source, so its player never prepares.
        if (this.items.get(i).path != null) {
            this.videoView.setVideoPath(this.items.get(i).path);
            this.videoView.requestFocus();
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    /**
     * Only the page shown plays: the pager keeps its neighbours ready, paused. The adapter's
     * player and ticker are the shown page's.
     */
    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        // Every child must contain a video_view. Each call pauses every page except the primary
        // one, and starts the primary one only the first time it is reported.
        for (int c = 0; c < viewGroup.getChildCount(); c++) {
            View page = viewGroup.getChildAt(c);
            VideoView view = (VideoView) page.findViewById(R.id.video_view);
            if (page != obj) {
                view.pause();
            } else if (this.shownPage != obj) {
                this.shownPage = obj;
                this.videoView = view;
                this.progressTask = (ProgressTask) page.getTag();
                view.start();
            }
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
