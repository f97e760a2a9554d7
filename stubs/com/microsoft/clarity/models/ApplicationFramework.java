// Stand-in for Microsoft Clarity's ApplicationFramework.
package com.microsoft.clarity.models;

public enum ApplicationFramework {
    Native, Cordova, ReactNative, Ionic, Flutter
}
