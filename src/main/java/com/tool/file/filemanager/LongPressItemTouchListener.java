/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. Intercepted events go
 * to a GestureDetector built on LongPressGestureListener. A confirmed single tap is reported from
 * here, while long presses are reported from inside the gesture listener. Both paths pass the
 * touched child view and its adapter position.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongPressItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final ItemClickListener listener;

    public LongPressItemTouchListener(Context context, RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        // The same listener is given to the gesture listener, so a click and a long click reach
        // one ItemClickListener.
        this.gestureDetector = new GestureDetector(context, new LongPressGestureListener(recyclerView, listener));
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        View child = rv.findChildViewUnder(e.getX(), e.getY());

        // Because && short-circuits, the detector sees an event only when a child is under it and
        // a listener exists. Events over empty space never reach the detector.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
            listener.onItemClick(child,
                    holder != null ? holder.getAdapterPosition() : -1);
        }
        // Always false, so the RecyclerView keeps scrolling and child views keep their own
        // touches. As a result, the empty onTouchEvent above is not called.
        return false;
    }


    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    /**
     * Both callbacks get pos as an adapter position, or -1 when no position is known.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }
}
