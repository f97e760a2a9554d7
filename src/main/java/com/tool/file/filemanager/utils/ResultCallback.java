/*
 * Hands a background job's result back as an untyped Object.
 */
package com.tool.file.filemanager.utils;

/**
 * Gets the result of a background job.
 */
public interface ResultCallback {
    void onResult(Object result);
}
