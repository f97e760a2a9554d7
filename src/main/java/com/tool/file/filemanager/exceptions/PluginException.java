/*
 * Checked exception with a fixed message and no cause, so every caller that can hit it must catch
 * or declare it.
 */
package com.tool.file.filemanager.exceptions;

/**
 * Thrown when the cloud plugin, which holds the service keys, is missing or cannot be used.
 */
public class PluginException extends Exception {
    public PluginException() {
        super("Cloud plugin not available");
    }
}
