/*
 * Single-method callback interface; what showing the list involves is left to the implementing
 * screen.
 */
package com.tool.file.filemanager.utils;

/**
 * Implemented by the screen that hosts the network browser: brings the network list back in
 * place of an open connection.
 */
public interface NetworkFragmentHost {
    void showNetworkFragment();
}
