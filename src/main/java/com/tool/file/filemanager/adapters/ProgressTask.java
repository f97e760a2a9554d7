/*
 * A Runnable that does one of two jobs, chosen by kind. Kind 0 refreshes a video page's seek bar,
 * elapsed-time label and play/pause icon, then schedules the adapter's current ticker again one
 * second later. Any other kind cancels a toast, shows the "file exists" message and passes the
 * source item to the file actions' handling of existing files. The four Object fields change type
 * with kind, and run casts them to match.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.filesystem.FileItem;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileCopyTask;
import com.tool.file.filemanager.utils.FileActions;

public final class ProgressTask implements Runnable {

    public final Object target;

    public final Object widget;

    public final Object label;

    public final Object extra;

    public final int kind;

    /**
     * {@code kind} 0: {@code (VideoPagerAdapter, SeekBar, AppCompatTextView, ImageView)}, updates the playback progress.
     * Any other {@code kind}: {@code (FileCopyTask, Toast, FileListFragment, FileItem)}, reports that the file already exists.
     */
    public ProgressTask(Object target, Object widget, Object label, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.widget = widget;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public void run() {
        // kind decides how the four untyped fields are cast below, so callers must pass matching
        // objects.
        switch (kind) {
            case 0:
                VideoPagerAdapter pager = (VideoPagerAdapter) target;
                SeekBar seekBar = (SeekBar) widget;
                AppCompatTextView timeText = (AppCompatTextView) label;
                ImageView imageView = (ImageView) extra;
                if (seekBar != null) {
                    seekBar.setProgress(pager.videoView.getCurrentPosition());
                    // Position in ms becomes mm:ss. For example, 125000 ms shows "02:05", and
                    // 3725 s "62:05".
                    long totalSeconds = pager.videoView.getCurrentPosition() / 1000;
                    long minutes = totalSeconds / 60;
                    String videoTime = String.format("%02d:%02d",minutes,(totalSeconds%60));
                    timeText.setText(videoTime);
                }
                // The post uses pager.progressTask, not this, so once setPrimaryItem swaps the
                // adapter's ticker, the one-second loop moves to the page now shown.
                seekBar.postDelayed(pager.progressTask, 1000);
                // The icon follows the player's real state, so a pause started elsewhere shows the
                // play image within about a second.
                if (pager.videoView.isPlaying()) {
                    imageView.setImageDrawable(pager.context.getResources().getDrawable(R.drawable.ic_pause));
                } else {
                    imageView.setImageDrawable(pager.context.getResources().getDrawable(R.drawable.ic_play_video));
                }
                break;
            default:
                FileCopyTask copyTask = (FileCopyTask) target;
                Toast toast = (Toast) widget;
                // The given toast is cancelled before the short "file exists" toast is shown.
                if (toast != null) toast.cancel();
                FileActions ops = copyTask.fileOperations;
                Context context = ops.context;
                // The short prompt is shown whether or not the handling below runs.
                String prompt = context.getString(R.string.fileexist);
                Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
                FileListFragment fragment = (FileListFragment) label;
                // The existing-file handling runs only when a fragment was given and its m() is
                // non-null; otherwise the user sees only the toast.
                if (fragment != null && fragment.m() != null) {
                    FileItem src = (FileItem) extra;
                    ops.handleExisting(src.getMode(), src.getPath(), fragment);
                }
                break;
        }
    }
}
