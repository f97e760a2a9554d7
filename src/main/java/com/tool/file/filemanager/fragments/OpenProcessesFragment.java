package com.tool.file.filemanager.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tool.file.filemanager.R;

/**
 * Shown in MainActivity's content_frame when a notification of a running file operation is opened
 * (intent extra "openprocesses"). The operations report their progress in their notifications; this
 * page names the screen and leads back to the browser with back.
 */
public class OpenProcessesFragment extends androidx.fragment.app.m {

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(e0());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.processes);
        return text;
    }
}
