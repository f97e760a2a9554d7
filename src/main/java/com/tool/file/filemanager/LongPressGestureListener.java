/*
 * Gesture callbacks fed by the GestureDetector in LongPressItemTouchListener. A confirmed single
 * tap returns true, which that listener takes as a click. A long press is matched to the
 * RecyclerView child under the touch point and reported through ItemClickListener.onItemLongClick.
 */
package com.tool.file.filemanager;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;
    public final LongPressItemTouchListener.ItemClickListener listener;

    public LongPressGestureListener(RecyclerView recyclerView, LongPressItemTouchListener.ItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true for the tap's up event.
        // onInterceptTouchEvent uses that result to fire onItemClick.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // The lookup uses the touch coordinates inside the RecyclerView; a press over empty space
        // finds no child and reports nothing.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (child != null && listener != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            // -1 stands in when there is no holder. getAdapterPosition also returns
            // RecyclerView.NO_POSITION (-1) while the adapter has changes that are not yet laid
            // out.
            listener.onItemLongClick(child,
                    holder != null ? holder.getAdapterPosition() : -1);
        }
    }
}
