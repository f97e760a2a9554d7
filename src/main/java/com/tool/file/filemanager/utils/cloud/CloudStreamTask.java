package com.tool.file.filemanager.utils.cloud;

import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileEntry2;
import com.tool.file.filemanager.utils.FileType;

/**
 * Opens a cloud file through the local streamer. The cloud services need the cloud plugin, which
 * this build does not have, so the user is told so.
 */
public class CloudStreamTask implements Runnable {
    public final CloudStreamer streamer;
    public final FileEntry2 file;
    public final MainActivity activity;
    public final FileType mode;

    public CloudStreamTask(CloudStreamer streamer, FileEntry2 file, MainActivity activity, FileType mode) {
        this.streamer = streamer;
        this.file = file;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.cloud_error_plugin, Toast.LENGTH_LONG).show());
    }
}
