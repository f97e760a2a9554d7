/*
 * Holds its arguments untyped and casts them only in run; only kind 2 does anything, and every
 * other kind returns at once. The viewer gets the streamer's URL for the file's name, together
 * with a MIME type worked out from the file's path. Both ways of failing, an IOException inside
 * the try and no app able to open the file, end in the same long toast.
 */
package com.obrazo.sdk.workers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.ui.icons.IconResolver;
import com.tool.file.filemanager.utils.SmbStreamer;

import java.io.IOException;

/**
 * UI jobs picked by kind. Kind 2 (FileInfo, Activity): the SMB file has been handed to the
 * loopback streamer, so a viewer is opened on the streamer's URL; without a viewer for the type the
 * user is told.
 */
public final class b_2 implements Runnable {
    public final Object subject;
    public final int kind;
    public final Object owner;

    public b_2(Object subject, int kind, Object owner) {
        this.subject = subject;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (kind != 2) return;
        // A kind-2 job made with other types throws ClassCastException here.
        FileInfo file = (FileInfo) subject;
        Activity activity = (Activity) owner;
        try {
            Uri uri = SmbStreamer.Streamer.getInstance().getUri(file.getName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, IconResolver.getMimeType(file.path, file.isDirectory));
            // With no app able to handle the URI and type, resolveActivity returns null, and
            // calling startActivity would throw instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, activity.getString(R.string.smb_launch_error), Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.smb_launch_error), Toast.LENGTH_LONG).show();
        }
    }
}
