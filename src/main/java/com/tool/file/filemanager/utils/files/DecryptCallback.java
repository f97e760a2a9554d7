/*
 * Carries the outcome of a decrypt dialog back to the file list, using the fragment's MainActivity
 * as the context for both answers.
 */
package com.tool.file.filemanager.utils.files;

import android.content.Intent;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.ServiceStarter;

/**
 * Answer of the decrypt dialogs: on confirm the prepared DecryptService intent is started, on
 * failure the user is told.
 */
public class DecryptCallback {
    public final FileListFragment fragment;

    public DecryptCallback(FileListFragment fragment) {
        this.fragment = fragment;
    }

    public void confirm(Intent intent) {
        // The intent arrives fully built; this only hands it to ServiceStarter, which calls
        // startService.
        ServiceStarter.startService(fragment.getMainActivity(), intent);
    }

    public void failed() {
        Toast.makeText(fragment.getMainActivity(), R.string.crypt_decryption_fail, Toast.LENGTH_LONG).show();
    }
}
