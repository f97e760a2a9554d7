/*
 * Holds direct references to the FTP servers screen's views, so the activity reads fields instead
 * of repeating lookups. The caller builds it from views it has already found. getRoot returns the
 * LinearLayout to use as the content view. Nothing is looked up or checked here, so a null
 * argument stays null in its field.
 */
package com.tool.file.filemanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.datatransport.runtime.scheduling.f;

/**
 * Views of layout activity_ftp_servers_activity, looked up by Ftp_servers_activity and passed in
 * layout order. shimmer holds the banner placeholder.
 */
public final class ActivityFtpServersActivityBinding {

    /**
     * Private; callers reach it only through getRoot.
     */
    private final LinearLayout rootView;

    public final FrameLayout adContainer;

    public final FrameLayout frameFtp;

    public final ImageView mainBack;

    public final f shimmer;

    public final TextView tvTitle;

    public final View viewLine;

    public ActivityFtpServersActivityBinding(LinearLayout rootView, FrameLayout adContainer, FrameLayout frameFtp,
            ImageView mainBack, f shimmer, TextView tvTitle,
            View viewLine) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.frameFtp = frameFtp;
        this.mainBack = mainBack;
        this.shimmer = shimmer;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
