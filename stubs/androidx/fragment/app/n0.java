// Short name used by the app for AndroidX's ListFragment: the app's Fragment (m) showing a ListView with an empty text and a progress indicator, with ListFragment's short-named members (c0 list, e0 empty view, h0 empty text, o0 ensureList, p0 setListAdapter, q0 setListShown).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class n0 extends m {
    /** mList */
    public ListView c0;
    /** mStandardEmptyView */
    public TextView e0;
    /** mEmptyText */
    public CharSequence h0;
    /** mAdapter */
    public ListAdapter f0;
    /** mProgressContainer, mListContainer */
    public View progressContainer, listContainer;
    /** mListShown */
    public boolean listShown;

    /** onCreateView: progress container over a list container holding the list and its empty text. */
    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);

        LinearLayout progress = new LinearLayout(context);
        progress.setOrientation(LinearLayout.VERTICAL);
        progress.setVisibility(View.GONE);
        progress.setGravity(Gravity.CENTER);
        progress.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleLarge),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout lframe = new FrameLayout(context);
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        lframe.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // None of these views gets an id, unlike ListFragment, which gives the list
        // android.R.id.list, so a lookup by that id finds nothing.
        ListView list = new ListView(context);
        list.setDrawSelectorOnTop(false);
        lframe.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(lframe, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressContainer = progress;
        listContainer = lframe;
        e0 = empty;
        e0.setVisibility(View.GONE);
        // No item click listener is set and focus is not requested, unlike ListFragment, whose
        // ensureList routes clicks to onListItemClick and posts a focus request.
        c0 = list;
        listShown = true;
        if (h0 != null) {
            e0.setText(h0);
            c0.setEmptyView(e0);
        }
        if (f0 != null) {
            ListAdapter adapter = f0;
            f0 = null;
            p0(adapter);
        } else if (progressContainer != null) {
            q0(false, false);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        c0 = null;
        e0 = null;
        listShown = false;
        progressContainer = listContainer = null;
        super.onDestroyView();
    }

    /** ensureList: the views exist once the content view is created. */
    public void o0() {
        if (c0 == null && getView() == null) {
            throw new IllegalStateException("Content view not yet created");
        }
    }

    /** setListAdapter */
    public void p0(ListAdapter adapter) {
        boolean hadAdapter = f0 != null;
        f0 = adapter;
        if (c0 != null) {
            c0.setAdapter(adapter);
            if (!listShown && !hadAdapter) {
                q0(true, requireView().getWindowToken() != null);
            }
        }
    }

    /** setListShown(shown, animate) */
    public void q0(boolean shown, boolean animate) {
        o0();
        if (progressContainer == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        if (listShown == shown) {
            return;
        }
        listShown = shown;
        Context context = getContext();
        if (shown) {
            if (animate && context != null) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                listContainer.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate && context != null) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                listContainer.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.INVISIBLE);
        }
    }
}
