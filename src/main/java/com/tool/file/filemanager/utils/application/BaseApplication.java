package com.tool.file.filemanager.utils.application;

import android.app.Application;

/**
 * Parent of the app's Application class (AppConfig).
 */
public class BaseApplication extends Application {
}
