/*
 * Compresses the music activity's selected files into an archive when its dialog's confirm view is
 * clicked. The archive path comes from the name field plus the extension label under external
 * storage, or under a preferred "zippath" folder when one is set. The parent folder is then rated
 * writable, needing document access, or not writable. Only a writable folder starts ZipService
 * with the path and the base files. In every case the dialog closes and the selection is cleared.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.asynchronous.services.ZipService;
import com.tool.file.filemanager.utils.FileDeleter;
import com.tool.file.filemanager.utils.ServiceStarter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class CompressListener implements View.OnClickListener {

    public final Dialog dialog;
    public final EditText nameInput;
    public final MusicActivity musicActivity;
    public final TextView extensionLabel;

    public CompressListener(MusicActivity musicActivity, EditText nameInput, TextView extensionLabel, Dialog dialog) {
        this.musicActivity = musicActivity;
        this.nameInput = nameInput;
        this.extensionLabel = extensionLabel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode;
        // Converts each selected entry to its base file; these go to the service as the
        // "zip_files" extra.
        ArrayList<FileEntry> selected = this.musicActivity.adapter.collectSelectedFiles();
        ArrayList files = new ArrayList();
        for (int i = 0; i < selected.size(); i++) {
            files.add(selected.get(i).getBaseFile());
        }
        // For name "songs" and label ".zip" the path is external storage + "/songs.zip", and name
        // becomes "songs.zip"; with zippath "Archives" the file moves to external storage +
        // "/Archives/songs.zip".
        String archivePath = Environment.getExternalStorageDirectory() + "/" + this.nameInput.getText().toString() + this.extensionLabel.getText().toString();
        Log.e("MusicActivity", "onClick name: " + archivePath);
        File file = new File(archivePath);
        String name = file.getName();
        // A null or empty zippath keeps the archive directly under external storage.
        String zipPath = PreferenceManager.getDefaultSharedPreferences(this.musicActivity).getString("zippath", null);
        Log.e("MusicActivity", "compressFiles zip_path--->: " + zipPath);
        // A non-empty zippath is taken relative to external storage. The folder is created if
        // missing and an empty archive file is created in it. A createNewFile failure is printed,
        // and the check below finds the folder not writable.
        if (!TextUtils.isEmpty(zipPath)) {
            File zipFolder = new File(Environment.getExternalStorageDirectory() + "/" + zipPath);
            if (!zipFolder.exists()) {
                zipFolder.mkdirs();
            }
            file = new File(zipFolder, name);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The folder that will hold the archive decides the mode.
        File parentFile = file.getParentFile();
        // 1 = writable, 2 = needs SAF access, 0 = not writable
        if (FileDeleter.getExtSdCardFolder(this.musicActivity, parentFile) != null) {
            // When getExtSdCardFolder finds a folder for the parent, the parent must exist as a
            // directory and also yield a DocumentFile to count as writable.
            if (!parentFile.exists() || !parentFile.isDirectory()) {
                mode = 0;
            } else if (FileDeleter.getDocumentFile(this.musicActivity, parentFile) == null) {
                mode = 2;
            } else {
                mode = 1;
            }
        } else if (!FileDeleter.isWritable(new File(parentFile, "DummyFile"))) {
            // Outside that case, writability is tested by probing a DummyFile child of the parent.
            mode = 0;
        } else {
            mode = 1;
        }
        Log.e("MusicActivity", "compressFiles mode--->: " + mode);
        Log.e("MusicActivity", "compressFiles mode--->: " + file.getAbsolutePath());
        // Modes 0 and 2 both end in the same not-allowed toast; no access request is made here.
        if (mode == 1) {
            Intent intent = new Intent(this.musicActivity, ZipService.class);
            intent.putExtra("zip_path", file.getAbsolutePath());
            intent.putExtra("zip_files", files);
            ServiceStarter.startService(this.musicActivity, intent);
        } else {
            Toast.makeText(this.musicActivity, R.string.not_allowed, Toast.LENGTH_SHORT).show();
        }
        // Runs for every mode, so the selection is cleared even when nothing was compressed.
        this.dialog.dismiss();
        this.musicActivity.clearSelection();
    }

}
