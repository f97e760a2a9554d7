/*
 * Deletes the photo shown in the image viewer once the user confirms the alert, then drops it from
 * the pager's list and shows a success toast. The delete goes through FileDeleteHelper, and when
 * it reports failure nothing else happens. On success the path is passed to the media scanner with
 * a no-op callback, and the static shareDone flag on Open_image_activity is set.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.tool.file.filemanager.adapters.ImagePagerAdapter;
import com.tool.file.filemanager.adapters.data.MediaItem;
import com.tool.file.filemanager.utils.FileDeleteHelper;

import java.io.File;
import java.util.List;

public final class DeleteImageListener implements DialogInterface.OnClickListener {
    public final Open_image_activity activity;
    public final String path;
    public final int position;

    public DeleteImageListener(Open_image_activity activity, String path, int position) {
        this.activity = activity;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        File file = new File(path);
        Open_image_activity activity = this.activity;
        if (FileDeleteHelper.deleteFile(activity.context, file)) {
            MediaScannerConnection.scanFile(activity.context, new String[]{file.getPath()}, null,
                    new ScanCompletedListener());
            Open_image_activity.shareDone = true;
            ImagePagerAdapter adapter = activity.adapter;
            List<MediaItem> items = adapter.items;
            int size = items.size();
            int position = this.position;
            // A position at or past the list size is skipped, so a stale index does not throw; the
            // toast still shows.
            if (position < size) {
                items.remove(position);
                adapter.g();
                // The title follows the photo now shown, as on a page change.
                if (!items.isEmpty())
                    Open_image_activity.toolbar.setTitle(items.get(Open_image_activity.viewPager.getCurrentItem()).name);
            }
            Context context = activity.context;
            Toast.makeText(context, context.getString(R.string.delete_sccussfully), Toast.LENGTH_LONG).show();
            dialogInterface.dismiss();
        }
    }
}
