package com.tool.file.filemanager;

import androidx.lifecycle.ViewModel;

/**
 * View model of the media screens (HideActivity, MusicActivity), kept by the activity across
 * configuration changes.
 */
public class MediaViewModel extends ViewModel {
}
