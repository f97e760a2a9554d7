package com.pelmelix.m2sdk.testing.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.utils.files.FileOpener;

import java.io.File;

/**
 * Row clicks picked by kind. Kind 3 (FileEntry): a tap on a file row of the storage list opens the
 * file with a matching app; folder rows have nothing to open.
 */
public final class b_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        if (kind != 3) return;
        FileEntry entry = (FileEntry) target;
        if (entry == null || entry.isDirectory) return;
        FileOpener.openFile(new File(entry.path), v.getContext(),
                PreferenceManager.getDefaultSharedPreferences(v.getContext()));
    }
}
