/*
 * Background thread that prepares an SMB stream source for a file. It builds a jcifs.smb.b0 from
 * the file's path and stores it in the streamer with the file's size. It then posts follow-up work
 * to the activity's UI thread. Any exception is printed and nothing is posted.
 */
package com.tool.file.filemanager.fragments;

import android.app.Activity;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.SmbStreamer;

public final class SmbStreamerInitThread extends Thread {
  public final SmbStreamer.StreamSource streamer;
  public final FileInfo file;
  public final Activity activity;

  public SmbStreamerInitThread(SmbStreamer.StreamSource streamer, FileInfo file, Activity activity) {
    this.streamer = streamer;
    this.file = file;
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      // If this constructor throws, the streamer's fields stay as they were, because both are set
      // only afterwards.
      jcifs.smb.b0 source = new jcifs.smb.b0(file.path);
      long size = file.size;
      streamer.source = source;
      streamer.length = size;
      // The UI work is posted only after source and length are both set.
      activity.runOnUiThread(new com.obrazo.sdk.workers.b_2(file, 2, activity));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
