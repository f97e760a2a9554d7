/*
 * Tells a GridLayoutManager how many spans each item takes: items of view type 1 take 4 spans, and
 * all other items take 1.
 */
package com.tool.file.filemanager;

import androidx.recyclerview.widget.GridLayoutManager;

public final class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final VideoActivity activity;

    public VideoSpanSizeLookup(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        return activity.adapter.getItemViewType(position) == 1 ? 4 : 1;
    }
}
