package com.tool.file.filemanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileOpener {
    public FileListManager callback;
    public FileListHelper helper;

    public boolean chooserEnabled;
    public Context context;

    /**
     * Any exception other than ActivityNotFoundException, including a path the provider rejects,
     * is told to the user as an error.
     */
    public final void openFile(File file, String mimeType) {
        try {
            Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
            openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Build.VERSION_CODES.N is available from Android 7.0 (API 24) and above so a check should be make upon this
                uri = FileProvider.getUriForFile(this.context, this.context.getApplicationContext().getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            Intent intent = openFileIntent;
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            // setFlags replaces rather than adds, so FLAG_ACTIVITY_NEW_TASK set above is dropped
            // and only the read grant remains.
            intent.setFlags(flags);
            intent.setDataAndType(uri, mimeType);

            try {
                // A chooser is always shown. If no app can open the type, viewer_not_find_error is
                // shown instead.
                context.startActivity(Intent.createChooser(intent, null));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.context, this.context.getString(R.string.viewer_not_find_error), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.context, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

}
