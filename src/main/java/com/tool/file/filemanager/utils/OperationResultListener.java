/*
 * Takes the result as Object, so the receiver must check its type before reading the code.
 */
package com.tool.file.filemanager.utils;

/** Told the outcome code of an operation (the text editor's save: 0 done, -1, -2, -3 failures). */
public interface OperationResultListener {
    void showOperationResult(Object result);
}
