package com.tool.file.filemanager;

import android.content.DialogInterface;

import java.io.File;

/**
 * Dialog click listener for zip archives: the first choice opens the archive,
 * the second extracts it into the current directory.
 */
public final class ZipDialogListener implements DialogInterface.OnClickListener {
  public final FileOpener presenter;
  public final File file;
  public final String name;

  public ZipDialogListener(FileOpener presenter, File file, String name)
  {
    this.presenter = presenter;
    this.file = file;
    this.name = name;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    FileOpener presenter = this.presenter;
    // Any other value of which does nothing.
    switch (which) {
      case 0:
        presenter.openFile(this.file, "application/zip");
        break;
      case 1:
        // The trailing slash makes the destination a directory path.
        String destination = presenter.callback.getCurrentPath() + "/";
        // FileOperationTask is an inner class, so it is created on presenter.helper.
        presenter.helper.new FileOperationTask()
            .execute(this.name, destination);
        break;
    }
  }
}
