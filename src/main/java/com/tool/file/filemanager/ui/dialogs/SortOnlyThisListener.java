package com.tool.file.filemanager.ui.dialogs;

import android.widget.CompoundButton;

import java.util.Set;

/**
 * The sort dialog's "only this folder" box: adds the folder to, or removes it from, the set of
 * folders with their own sort mode. The sort buttons store the set.
 */
public final class SortOnlyThisListener implements CompoundButton.OnCheckedChangeListener {
    public final String path;
    public final Set<String> directories;

    public SortOnlyThisListener(String path, Set<String> directories) {
        this.path = path;
        this.directories = directories;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            directories.add(path);
        } else {
            directories.remove(path);
        }
    }
}
