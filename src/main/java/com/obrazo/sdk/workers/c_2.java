package com.obrazo.sdk.workers;

import com.tool.file.filemanager.fragments.FileListFragment;

/**
 * UI jobs picked by kind. Kind 6 (FileListFragment): once the delete dialog has taken the checked
 * rows, the list leaves selection mode and the toolbar shows the title again.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public c_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (kind == 6) {
            FileListFragment fragment = (FileListFragment) owner;
            FileListFragment.multiSelectMode = false;
            if (fragment.fileAdapter != null) fragment.fileAdapter.clearSelection();
            fragment.getMainActivity().setToolbarSelection(0, false);
        }
    }
}
