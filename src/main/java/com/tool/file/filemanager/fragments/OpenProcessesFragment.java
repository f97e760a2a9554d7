package com.tool.file.filemanager.fragments;

/**
 * Shown in MainActivity's content_frame when a notification of a running file operation is opened
 * (intent extra "openprocesses"): the OperationProgressFragment.
 */
public class OpenProcessesFragment extends OperationProgressFragment {
}
