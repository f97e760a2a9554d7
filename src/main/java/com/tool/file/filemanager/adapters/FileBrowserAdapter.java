/*
 * Binds NavEntry rows, a go-back row or folder and file entries, into rowlayout holders and keeps
 * a per-position selection in the selected array. Until animated turns true, each bind starts a
 * fade-in whose start offset grows by 30 ms per row; toggleSelection turns that off, flips a
 * position's flag, rebinds every row and keeps fragment.selection true while any flag is set.
 * Taps, long presses and icon taps go to listeners built from this adapter, the entry, its
 * position and its holder, and ZipEntryClickListener reads fragment and extractor from here.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.le0;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.data.NavEntry;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;
import com.tool.file.filemanager.fragments.AnimatedListFragment;
import com.tool.file.filemanager.ui.views.CircularDrawable;
import com.tool.file.filemanager.utils.ColorUtils;

import java.util.ArrayList;

public final class FileBrowserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AnimatedListFragment fragment;
    public ArrayList<NavEntry> entries;
    /**
     * One flag per position of entries; the bind and toggleSelection index it directly, so it must
     * be at least as long as the list.
     */
    public boolean[] selected;
    public com.github.mikephil.charting.highlight.e extractor;
    /**
     * Once true, binds skip the fade-in; in the code here only toggleSelection sets it.
     */
    public boolean animated;
    public LayoutInflater inflater;
    public Drawable folderIcon;
    public Context context;
    /**
     * Start offset in milliseconds for the next fade-in, raised by 30 on each animated bind: from
     * 0, the first three rows start at 0, 30 and 60 ms.
     */
    public int animOffset;
    public le0 theme;

    @Override
    public final int getItemCount() {
        return entries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final ItemViewHolder h = (ItemViewHolder) holder;
        if (!animated) {
            h.itemRow.clearAnimation();
            Animation fadeIn = AnimationUtils.loadAnimation(fragment.m(), R.anim.fade_in_top);
            fadeIn.setStartOffset(animOffset);
            h.itemRow.startAnimation(fadeIn);
            animOffset += 30;
        }
        final NavEntry entry = entries.get(i);
        // The row icon's background must be a GradientDrawable; its colour is set per branch below
        // and again for selected rows.
        GradientDrawable iconBackground = (GradientDrawable) h.genericIcon.getBackground();
        int color = fragment.accentColor, ctheme = theme.b(); DisplayMetrics metrics = fragment.z().getDisplayMetrics();
        // The check mark sits on an oval in the fragment's accent colour with a stroke rounded
        // from 2 dp, for example 2 × 2.75 = 5.5, which rounds to 6 px; the stroke colour is
        // #424242 or #EEEEEE depending on the theme test.
        GradientDrawable circle = new CircularDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setSize(1, 1);
            int strokeColor = androidx.profileinstaller.g.a(ctheme, 2) || androidx.profileinstaller.g.a(ctheme, 5) ? Color.parseColor("#424242") : Color.parseColor("#EEEEEE");
            circle.setStroke(Math.round(2 * metrics.density), strokeColor);
            circle.setColor(color);
        h.checkImageView.setBackground(circle);
        Context c = context;
        TextView filename = h.txtTitle, filesize = h.txtSize, date = h.txtDate;
        switch (entry.type) {
            // Type -1 is the go-back row: a back arrow, ".." as its name and the goback text in
            // the date column.
            case -1:
                com.bumptech.glide.c_2.g(c).r(R.drawable.back).N(h.genericIcon);
                iconBackground.setColor(ColorUtils.getColor(c, R.color.goback_item));
                filename.setText("..");
                filesize.setText("");
                date.setText(R.string.goback);
                break;
            default:
                com.bumptech.glide.c_2.g(c).r(entry.iconData.iconRes).N(h.genericIcon);
                boolean isDirectory = entry.isDirectory;
                String path = entry.path;
                StringBuilder p = new StringBuilder(path);
                if (fragment.showLastModified) {
                    long dateMiliseconds = entry.date;
                    String dateText = fragment.defaultDate;
                    try {
                        // If formatting throws, the fragment's defaultDate is shown.
                        dateText = ColorUtils.dateFormat.format(dateMiliseconds);
                    } catch (Exception ignored) {
                    }
                    date.setText(dateText);
                }
                if (isDirectory) {
                    // A folder shows no size, also on a row that showed a file before.
                    filesize.setText("");
                    h.genericIcon.setImageDrawable(folderIcon);
                    int folderColor = fragment.iconSkinColor;
                    iconBackground.setColor(folderColor);
                    // Folder paths end with a separator, which is dropped before taking the part
                    // after the last '/': "docs/img/" becomes "docs/img" and then "img".
                    if(p.toString().length() > 0 ){
                        p.deleteCharAt(path.length() - 1);
                        try{
                            filename.setText(p.substring(p.toString().lastIndexOf("/")+1));
                        }catch (Exception e){
                            filename.setText(path.substring(0, path.lastIndexOf("/")));
                        }
                    }

                } else {
                    if (fragment.showSize) filesize.setText(Formatter.formatFileSize(c, entry.size));
                    // The name is the text after the last '/', or the whole path when it has none:
                    // "a/b.txt" gives "b.txt".
                    filename.setText(path.substring(path.lastIndexOf("/") + 1));
                    if(!fragment.coloriseIcons){
                        int fileColor = fragment.iconSkinColor;
                        iconBackground.setColor(fileColor);
                    }
                }
        }
        h.itemRow.setOnLongClickListener(new ZipEntryLongClickListener(this, entry, i, h));
        h.genericIcon.setOnClickListener(new ZipIconClickListener(this, entry, i, h));
        if (androidx.profileinstaller.g.a(theme.b(), 1)) {
            h.itemRow.setBackgroundResource(R.drawable.safr_ripple_white);
        } else {
            h.itemRow.setBackgroundResource(R.drawable.safr_ripple_black);
        }
        h.itemRow.setSelected(false);
        // A selected row shows the check mark, tints its icon background with goback_item and is
        // highlighted; the setSelected(false) just before keeps recycled rows from staying
        // highlighted.
        if (selected[i]) {
            h.checkImageView.setVisibility(View.VISIBLE);
            int selectedColor = ColorUtils.getColor(c, R.color.goback_item);
            iconBackground.setColor(selectedColor);
            h.itemRow.setSelected(true);
        } else {
            h.checkImageView.setVisibility(View.INVISIBLE);
        }
        h.itemRow.setOnClickListener(new ZipEntryClickListener(this, entry, i, h));
    }

    /**
     * Every position is type 1, so onCreateViewHolder always builds the row with its properties
     * button hidden.
     */
    @Override
    public final int getItemViewType(int i) {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = inflater;
        switch (viewType) {
            case 0:
                View v = li.inflate(R.layout.rowlayout, parent, false);
                v.findViewById(R.id.picture_icon).setVisibility(View.INVISIBLE);
                return new ItemViewHolder(v);
            default:
                throw new IllegalStateException();
            case 1:
                View row = li.inflate(R.layout.rowlayout, parent, false);
                ItemViewHolder h = new ItemViewHolder(row);
                ((ImageButton) row.findViewById(R.id.properties)).setVisibility(View.INVISIBLE);
                return h;
        }
    }

    /**
     * Ids are the positions themselves.
     */
    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Clears the row's animation and title selection; returning false lets RecyclerView discard
     * the holder rather than reuse it.
     */
    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        final ItemViewHolder h = (ItemViewHolder) holder;
        h.itemRow.clearAnimation();
        h.txtTitle.setSelected(false);
        return false;
    }

    /**
     * Each time a row is attached, a task on its title is posted to run 2000 ms later; detaching
     * clears the row animation and the title's selected state.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        final ItemViewHolder h = (ItemViewHolder) holder;
        new Handler().postDelayed(new androidx.work.impl.background.systemalarm.d_2(4, h.txtTitle), 2000);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        final ItemViewHolder h = (ItemViewHolder) holder;
        h.itemRow.clearAnimation();
        h.txtTitle.setSelected(false);
    }

    /**
     * Stops every visible row's animation and sets animated so rebinding does not fade rows in
     * again. The check icon plays check_out when the position was selected and check_in when not,
     * then the flag flips and all rows rebind. fragment.selection ends true if any flag is set, so
     * deselecting the last checked row sets it false.
     */
    public final void toggleSelection(int position, ImageView icon) {
        for (int j = 0; j < fragment.binding.listView.getChildCount(); j++) {
            View child = fragment.binding.listView.getChildAt(j);
            if (child != null) {
                child.clearAnimation();
            }
        }
        animated = true;
        Animation anim;
        if (selected[position]) {
            anim = AnimationUtils.loadAnimation(context, R.anim.check_out);
        } else {
            anim = AnimationUtils.loadAnimation(context, R.anim.check_in);
        }
        if (icon != null) {
            icon.setAnimation(anim);
        }
        selected[position] = !selected[position];
        notifyDataSetChanged();
        fragment.selection = true;
        for (boolean checked : selected) if (checked) return;
        fragment.selection = false;
    }
}
