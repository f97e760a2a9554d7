/*
 * Pager adapter giving one zoomable TouchImageView page per MediaItem, loaded from its path.
 * Tapping an image hides both shared toolbars of Open_image_activity when they show, or reveals
 * them and schedules a HideControlsTask 2000 ms later, first removing that task if it is still
 * pending on the same handler. No pager state is kept: the restore method does nothing and the
 * save method returns null.
 */
package com.tool.file.filemanager.adapters;

import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tool.file.filemanager.Open_image_activity;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.View.TouchImageView;
import com.tool.file.filemanager.adapters.data.MediaItem;

import java.util.List;

public final class ImagePagerAdapter extends androidx.viewpager.widget.a_2 {
    public List<MediaItem> items;
    public Handler handler;
    public LayoutInflater inflater;
    public HideControlsTask hideTask;
    public TouchImageView currentImage;
    public Open_image_activity activity;

    @Override
    public boolean f(View view, Object object) {
        // A page's key is its own inflated view, as returned by the page-creating method below.
        return view == object;
    }

    @Override
    public int c() {
        return items.size();
    }

    @Override
    public int d(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void h(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable i() {
        return null;
    }

    @Override
    public Object e(ViewGroup container, int position) {
        // Each new page replaces currentImage, hideTask and handler, so these fields always refer
        // to the page created last; the tap listener reads handler and hideTask when the tap
        // happens.
        final View itemView = inflater.inflate(R.layout.item_slide_image, container, false);
        currentImage = (TouchImageView) itemView.findViewById(R.id.imageView);
        Open_image_activity c = this.activity;
        com.bumptech.glide.c_2.c(c).h(c).s(items.get(position).path).N(currentImage);
        hideTask = new HideControlsTask();
        handler = new Handler();
        currentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Open_image_activity.toolbar.getVisibility() == View.GONE) {
                    Open_image_activity.toolbar.setVisibility(View.VISIBLE);
                    Open_image_activity.toolbarBottom.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideTask);
                    handler.postDelayed(hideTask, 2000);
                } else {
                    Open_image_activity.toolbar.setVisibility(View.GONE);
                    Open_image_activity.toolbarBottom.setVisibility(View.GONE);
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }
}
