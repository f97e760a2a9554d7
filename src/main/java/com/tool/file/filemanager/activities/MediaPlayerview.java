/*
 * Full-screen pager over the videos in the list that FileListFragment last opened. onCreate copies
 * FileListFragment.openImageList and keeps only the items whose type is 0. It then finds the index
 * of FileListFragment.openedImageItem to start on and gives the pager a MediaPagerAdapter over
 * that filtered list. PageChangeListener updates the static currentPosition on each page change,
 * and the static videoPager exposes the live pager until onDestroy clears it. Back returns
 * RESULT_OK with a result extra of -1.
 */
package com.tool.file.filemanager.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tool.file.filemanager.CustomViewPager;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.MediaAdapterItems.ImageItem;
import com.tool.file.filemanager.adapters.MediaPagerAdapter;
import com.tool.file.filemanager.fragments.FileListFragment;

import java.util.ArrayList;

public class MediaPlayerview extends AppCompatActivity {

    /**
     * Shared by all instances; onCreate overwrites it only when the opened item is found, so
     * otherwise it keeps its earlier value (0 on first use).
     */
    public static int currentPosition;
    /**
     * Snapshot of FileListFragment.openImageList taken in onCreate; it is read only to build
     * videoItems.
     */
    public final ArrayList<ImageItem> allItems = new ArrayList<>();
    /**
     * The pager's data set: the type-0 subset of allItems in their original order, so pager page i
     * is videoItems index i.
     */
    public final ArrayList<ImageItem> videoItems = new ArrayList<>();


    public static CustomViewPager videoPager;
    public org.greenrobot.eventbus.e pagerHolder;

    @Override
    public final void onBackPressed() {
        // The result extra is always -1, whichever page is showing.
        Intent intent = new Intent();
        intent.putExtra("result",-1);
        setResult(RESULT_OK,intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLanguage(this);
        View view = getLayoutInflater().inflate(R.layout.activity_media_player, null, false);
        int id = R.id.video_viewpager;
        CustomViewPager videoViewpager = (CustomViewPager) androidx.appcompat.widget.m.e(view, id);
        // A null result aborts creation with an exception naming the missing id's resource name.
        if (videoViewpager == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            RelativeLayout layout = (RelativeLayout) view;
            org.greenrobot.eventbus.e holder = new org.greenrobot.eventbus.e();
            holder.a = videoViewpager;
            pagerHolder = holder;
            setContentView(layout);


        Window window = getWindow();
        // Masking keeps only the night bits of uiMode, so the check below ignores the other mode
        // bits.
        int nightModeFlags = getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            // By operator precedence this is (flags & ~LIGHT_STATUS_BAR) | HIDE_NAVIGATION, so the
            // other current flags are kept.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        } else {
            // Day mode replaces all visibility flags with dark status icons, sticky immersive mode
            // and hidden navigation.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.main));
        }

        videoPager = (CustomViewPager) pagerHolder.a;
        allItems.clear();
        videoItems.clear();
        allItems.addAll(FileListFragment.openImageList);
        for (int i = 0; i < allItems.size(); i++)
            if (allItems.get(i).type == 0) videoItems.add(allItems.get(i));
        for (int i = 0; i < videoItems.size(); i++) {
            // There is no break, so if more than one item matches, the last match wins.
            if (videoItems.get(i).equals(FileListFragment.openedImageItem)) currentPosition = i;
        }
        // The adapter is filled field by field before setAdapter; its mediaItems is the same list
        // instance as videoItems.
        MediaPagerAdapter adapter = new MediaPagerAdapter();
        adapter.activity = this;
        adapter.mediaItems = videoItems;
        adapter.inflater = LayoutInflater.from(this);
        ((CustomViewPager) pagerHolder.a).setAdapter(adapter);
        ((CustomViewPager) pagerHolder.a).setCurrentItem(currentPosition);
        ((CustomViewPager) pagerHolder.a).setOffscreenPageLimit(0);
        ((CustomViewPager) pagerHolder.a).setOnPageChangeListener(new PageChangeListener());
        ((CustomViewPager) pagerHolder.a).setOnTouchListener(new TouchConsumer());
    }
    }

    @Override
    protected void onDestroy() {
        // The static pager is this screen's own; a newer player's is left alone.
        if (videoPager == pagerHolder.a) videoPager = null;
        // Dropping the adapter destroys the open pages, which releases their players.
        ((CustomViewPager) pagerHolder.a).setAdapter(null);
        super.onDestroy();
    }
}
