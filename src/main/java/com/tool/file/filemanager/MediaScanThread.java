package com.tool.file.filemanager;

/**
 * Background thread that loads media through the activity's scanner.
 */
public final class MediaScanThread extends java.lang.Thread {
  public final ImagesActivity.ImageScanTask scanner;

  public MediaScanThread(ImagesActivity.ImageScanTask scanner)
  {
    super();
    this.scanner = scanner;
  }

  /**
   * Runs the load on this thread, off the caller's, since the content resolver query can block.
   */
  @Override 
  public final void run()
  {
      scanner.activity.mediaScanner.load(scanner.activity.getContentResolver());
  }
}
