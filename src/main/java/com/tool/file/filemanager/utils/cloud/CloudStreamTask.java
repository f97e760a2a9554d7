/*
 * Meant to run off the UI thread: it downloads a stream, registers it with the CloudStreamer, then
 * switches to the UI thread to launch or report. A failure in the first step only leaves the
 * intent without data, which the UI step treats as failure.
 */
package com.tool.file.filemanager.utils.cloud;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.CursorTask;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.ui.icons.IconResolver;
import com.tool.file.filemanager.utils.FileType;

/**
 * Opens a cloud file through the local streamer: the file is read from the connected account of
 * its service and a viewer is opened on the streamer's URL, as for SMB files. When the file cannot
 * be read, or no viewer takes its type, the user is told.
 */
public class CloudStreamTask implements Runnable {
    public final CloudStreamer streamer;
    public final FileInfo file;
    public final MainActivity activity;
    public final FileType mode;

    public CloudStreamTask(CloudStreamer streamer, FileInfo file, MainActivity activity, FileType mode) {
        this.streamer = streamer;
        this.file = file;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // The remote path is what follows ':' and the character after it: "x:/a/b.mp4" has ':'
            // at 1, so "a/b.mp4" is downloaded from the account found for mode.
            Uri uri = streamer.setStreamSrc(CursorTask.findAccount(mode).download(file.path.substring(file.path.indexOf(':') + 2)),
                    file.getName(), file.size);
            // The MIME type comes from the file's path, so the chosen viewer matches the file type
            // and not the stream URL.
            intent.setDataAndType(uri, IconResolver.getMimeType(file.path, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(() -> {
            // Both checks are needed: null data means the stream could not be set up, and a null
            // resolveActivity means no installed app views this type.
            if (intent.getData() != null && intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, R.string.smb_launch_error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
