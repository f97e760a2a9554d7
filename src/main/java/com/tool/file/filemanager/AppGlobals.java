package com.tool.file.filemanager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * App-wide shared state.
 */
public final class AppGlobals {

    /**
     * The locale is fixed when this class is first loaded. A later Locale.setDefault from
     * LocaleHelper doesn't change it.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");

    public static ArrayList itemList = new ArrayList<>();

    public static final String showPlatformIdKey = "show_plateform_id";

    public static boolean flagD = true, flagE = false, flagF = false, flagG = false, flagH = false, interstitialShowing = false;
    public static final ArrayList<com.tool.file.filemanager.adapters.data.FileEntry> fileItems = new ArrayList<>();
    public static final String imagesKeyName = "images";

    /** False from screen-off until the next app-open check, so no app-open ad shows on unlock. */
    public static boolean screenNotLocked = true;
    public static boolean appOpenLoaded = false;

    /** Set the first time each category's list is opened in this process. */
    public static boolean storageOpened = false, imagesOpened = false, videosOpened = false, audioOpened = false;

    /** The play list handed from the video list to VideoPlayActivity. */
    public static ArrayList recentFiles = new ArrayList<>();

    /** Intent extra naming the list an opened image came from. */
    public static final String sourceExtraKey = "source";
}
