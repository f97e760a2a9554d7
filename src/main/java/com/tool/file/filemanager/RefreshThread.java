package com.tool.file.filemanager;

/**
 * Background thread that clears the activity's scanner and loads the media again.
 */
public final class RefreshThread extends Thread {
  public final ImagesActivity.ImageRefreshTask scanner;

  public RefreshThread(ImagesActivity.ImageRefreshTask scanner)
  {
    super();
    this.scanner = scanner;
  }

  @Override
  public final void run()
  {
    // Clearing first makes the load start from an empty scanner, not add to earlier results.
    scanner.activity.mediaScanner.clear();
    scanner.activity.mediaScanner.load(scanner.activity.getContentResolver());
  }
}
