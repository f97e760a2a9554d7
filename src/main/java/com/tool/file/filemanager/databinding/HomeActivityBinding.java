/*
 * Holds the views of the home screen. A DrawerLayout carries a NavigationView with nav* rows for
 * home, bookmarks, cloud, FTP, apps, settings, share, rate, feedback and about; the screen also
 * has a content frame, an ad container and a version text. Most rows come with two icon
 * ImageViews, one with a plain name and one whose name ends in L, Dark or Light. The caller passes
 * every view already found, and the constructor only stores them.
 */
package com.tool.file.filemanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.datatransport.runtime.scheduling.f;
import com.google.android.material.navigation.NavigationView;

/**
 * Views of layout home_activity, looked up by Home_activity_main and passed in layout order. The
 * root DrawerLayout is also the drawerLayout field; shimmer holds the banner placeholder.
 */
public final class HomeActivityBinding {

    /**
     * Private; getRoot returns it.
     */
    private final DrawerLayout rootView;

    /**
     * Icon pairs follow. Each variant is its own ImageView, so the caller can show, hide or tint
     * the two independently.
     */
    public final ImageView aboutUs;

    public final ImageView aboutUsL;

    public final FrameLayout adcontainer;

    public final ImageView bookmarkDark;

    public final ImageView bookmarkLight;

    public final ImageView cloud;

    public final ImageView cloudL;

    /**
     * The frame whose content the caller fills.
     */
    public final FrameLayout contentFrameMain;

    /**
     * The constructor stores this argument separately from rootView and does not check that they
     * match. If a caller passes two different objects, getRoot and drawerLayout refer to different
     * layouts.
     */
    public final DrawerLayout drawerLayout;

    public final ImageView ftpServerDark;

    public final ImageView ftpServerL;

    public final ImageView home;

    public final ImageView homeDark;

    /**
     * A plain ImageView, so any handling of a tap on it must be set by the caller.
     */
    public final ImageView ivDrawerMenu;

    /**
     * Each nav* row is its own LinearLayout field, so each can get its own click listener without
     * menu item ids.
     */
    public final LinearLayout navAboutUs;

    public final LinearLayout navApp;

    public final ImageView navAppLight;

    public final ImageView navAppLightDark;

    public final LinearLayout navBookmark;

    public final LinearLayout navCloud;

    public final LinearLayout navFeedback;

    public final LinearLayout navFtp;

    public final LinearLayout navHome;

    public final LinearLayout navRateUs;

    public final LinearLayout navSetting;

    public final LinearLayout navShare;

    /**
     * The drawer panel that holds the nav* rows.
     */
    public final NavigationView navigationHome;

    public final ImageView rateUs;

    public final ImageView rateUsL;

    public final ImageView sendFeedback;

    public final ImageView sendFeedbackL;

    public final ImageView settings;

    public final ImageView settingsL;

    public final ImageView share;

    public final ImageView shareL;

    public final f shimmer;

    /**
     * Stored as given; the caller sets its text.
     */
    public final TextView txtVersion;

    public final View viewLine;

    /**
     * Takes thirty-eight views plus the root and stores them in argument order. Many neighbouring
     * parameters share a type, such as ImageView pairs and runs of LinearLayout rows, so a swapped
     * pair compiles but wires the wrong icon or row without any error.
     */
    public HomeActivityBinding(DrawerLayout rootView, ImageView aboutUs, ImageView aboutUsL,
            FrameLayout adcontainer, ImageView bookmarkDark, ImageView bookmarkLight,
            ImageView cloud, ImageView cloudL, FrameLayout contentFrameMain,
            DrawerLayout drawerLayout, ImageView ftpServerDark, ImageView ftpServerL,
            ImageView home, ImageView homeDark, ImageView ivDrawerMenu,
            LinearLayout navAboutUs, LinearLayout navApp, ImageView navAppLight,
            ImageView navAppLightDark, LinearLayout navBookmark, LinearLayout navCloud,
            LinearLayout navFeedback, LinearLayout navFtp, LinearLayout navHome,
            LinearLayout navRateUs, LinearLayout navSetting, LinearLayout navShare,
            NavigationView navigationHome, ImageView rateUs, ImageView rateUsL,
            ImageView sendFeedback, ImageView sendFeedbackL, ImageView settings,
            ImageView settingsL, ImageView share, ImageView shareL,
            f shimmer, TextView txtVersion, View viewLine) {
        this.rootView = rootView;
        this.aboutUs = aboutUs;
        this.aboutUsL = aboutUsL;
        this.adcontainer = adcontainer;
        this.bookmarkDark = bookmarkDark;
        this.bookmarkLight = bookmarkLight;
        this.cloud = cloud;
        this.cloudL = cloudL;
        this.contentFrameMain = contentFrameMain;
        this.drawerLayout = drawerLayout;
        this.ftpServerDark = ftpServerDark;
        this.ftpServerL = ftpServerL;
        this.home = home;
        this.homeDark = homeDark;
        this.ivDrawerMenu = ivDrawerMenu;
        this.navAboutUs = navAboutUs;
        this.navApp = navApp;
        this.navAppLight = navAppLight;
        this.navAppLightDark = navAppLightDark;
        this.navBookmark = navBookmark;
        this.navCloud = navCloud;
        this.navFeedback = navFeedback;
        this.navFtp = navFtp;
        this.navHome = navHome;
        this.navRateUs = navRateUs;
        this.navSetting = navSetting;
        this.navShare = navShare;
        this.navigationHome = navigationHome;
        this.rateUs = rateUs;
        this.rateUsL = rateUsL;
        this.sendFeedback = sendFeedback;
        this.sendFeedbackL = sendFeedbackL;
        this.settings = settings;
        this.settingsL = settingsL;
        this.share = share;
        this.shareL = shareL;
        this.shimmer = shimmer;
        this.txtVersion = txtVersion;
        this.viewLine = viewLine;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }
}
