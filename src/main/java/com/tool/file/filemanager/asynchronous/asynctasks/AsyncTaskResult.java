/*
 * Carries either a value or a failure: each constructor sets one field and leaves the other null,
 * and Callback hands the wrapper back to whoever started the task.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

/**
 * What a background task hands back: its result, or the exception that stopped it.
 */
public class AsyncTaskResult<T> {
    public final T result;
    public final Throwable exception;

    public AsyncTaskResult(T result) {
        this.result = result;
        this.exception = null;
    }

    public AsyncTaskResult(Throwable exception) {
        this.result = null;
        this.exception = exception;
    }

    /** Receives a task's result. */
    public interface Callback<T> {
        void onResult(T result);
    }
}
