/*
 * Starts a copy of the files selected in MusicActivity: the click turns each selected entry into
 * its path and opens the folder picker, whose callback carries those paths on to the copy work.
 */
package com.tool.file.filemanager.activities;

import android.view.View;

import com.tool.file.filemanager.PickerDialog.ui.FolderPickerDialog;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;

import java.util.ArrayList;

public class CopyClickListener implements View.OnClickListener {
    public final MusicActivity activity;

    public CopyClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<FileEntry> selectedFiles = activity.adapter.collectSelectedFiles();
        ArrayList<String> paths = new ArrayList<>();
        FileInfo[] entries = new FileInfo[selectedFiles.size()];
        for (int i = 0; i < selectedFiles.size(); i++) {
            entries[i] = selectedFiles.get(i).getFileEntry();
            String filePath = entries[i].path;
            paths.add(filePath);
        }
        // The paths are taken at click time, so later selection changes don't alter what is
        // copied, and with nothing selected the picker still opens with an empty array.
        String[] selectedPaths = paths.toArray(new String[0]);
        FolderPickerDialog dialog = FolderPickerDialog.show(activity, activity.getResources().getString(R.string.copy));
        dialog.callback = new CopyDestinationListener(this, selectedPaths);

    }
}
