package com.tool.file.filemanager.filesystem.ssh;

import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileEntry2;
import com.tool.file.filemanager.utils.cloud.CloudStreamer;

/**
 * Opens an SFTP file through the local streamer. No SSH client is bundled in this build, so the
 * file cannot be fetched and the user is told so.
 */
public class SftpStreamTask implements Runnable {
    public final CloudStreamer streamer;
    public final FileEntry2 file;
    public final MainActivity activity;
    public final int startPosition;

    public SftpStreamTask(CloudStreamer streamer, FileEntry2 file, MainActivity activity, int startPosition) {
        this.streamer = streamer;
        this.file = file;
        this.activity = activity;
        this.startPosition = startPosition;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.smb_launch_error, Toast.LENGTH_LONG).show());
    }
}
