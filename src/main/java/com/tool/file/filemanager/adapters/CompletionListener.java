/*
 * Shows the play icon again when a page's video finishes, then calls VideoPlayActivity.playNext.
 * The adapter's host must therefore be a VideoPlayActivity, because it is cast without a check.
 */
package com.tool.file.filemanager.adapters;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.VideoPlayActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoPagerAdapter owner;

    public final ImageView icon;

    public CompletionListener(VideoPagerAdapter owner, ImageView icon, int position) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        icon.setVisibility(View.VISIBLE);
        icon.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.ic_play_video));
        ((VideoPlayActivity) owner.host).playNext();
    }
}
