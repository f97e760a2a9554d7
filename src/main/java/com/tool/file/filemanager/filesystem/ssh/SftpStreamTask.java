package com.tool.file.filemanager.filesystem.ssh;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.ui.icons.IconResolver;
import com.tool.file.filemanager.utils.cloud.CloudStreamer;

import java.io.IOException;

/**
 * Opens an SFTP file through the local streamer: its content is read over the server's session
 * and a viewer app is opened on the streamer's URL; when the file can't be read or no app views
 * its type, the user is told.
 */
public class SftpStreamTask implements Runnable {
    public final CloudStreamer streamer;
    public final FileInfo file;
    public final MainActivity activity;
    public final int startPosition;

    public SftpStreamTask(CloudStreamer streamer, FileInfo file, MainActivity activity, int startPosition) {
        this.streamer = streamer;
        this.file = file;
        this.activity = activity;
        this.startPosition = startPosition;
    }

    @Override
    public void run() {
        try {
            Uri uri = streamer.setStreamSrc(SshConnectionPool.getInstance().open(file.path), file.getName(), file.size);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, IconResolver.getMimeType(file.path, false));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.runOnUiThread(() -> activity.startActivity(intent));
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.smb_launch_error, Toast.LENGTH_LONG).show());
    }
}
