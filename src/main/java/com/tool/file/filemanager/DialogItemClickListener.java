/*
 * Opens the folder holding a search hit picked from a dialog, and replaces the shown listing with
 * that folder's contents.
 */
package com.tool.file.filemanager;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    public final FileListHelper.FileOperationTask owner;
    public final ArrayList paths;

    public DialogItemClickListener(FileListHelper.FileOperationTask owner,ArrayList paths) {
        super();
        this.owner = owner;
        this.paths = paths;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface,
                        final int pos) {
        // pos indexes paths in the order the dialog items were built, so each shown name maps back
        // to its full path.
        final String path = (String) paths.get(pos);
        // Cuts the path at its last "/", so "/sdcard/Music/a.mp3" opens "/sdcard/Music". A path
        // with no "/" makes substring throw.
        owner.showListing(owner.getHelper().fileSource.navigateTo(path.substring(0, path
                .lastIndexOf("/")), true));
    }
}
