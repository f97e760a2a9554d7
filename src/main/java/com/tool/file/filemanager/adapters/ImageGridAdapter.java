/*
 * Shows a photo grid grouped under date headers: a MediaItem of type 2 is drawn as a photo and any
 * other type as a header. Taps and long presses on photos go through the static clickCallback and
 * longClickCallback, which the holders use for the item list and the activity. Selection state
 * lives on the MediaItem objects themselves as selectionMode and selected, and binding only reads
 * those flags back. getSelectedItems turns the selected photos into FileEntry objects.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.file.filemanager.AppGlobals;
import com.tool.file.filemanager.ImagesActivity;
import com.tool.file.filemanager.ImageItemClickHandler;
import com.tool.file.filemanager.ImageItemLongClickHandler;
import com.tool.file.filemanager.Open_image_activity;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.View.SquareFrameLayout;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.adapters.data.MediaItem;
import com.tool.file.filemanager.filesystem.FileFactory;
import com.tool.file.filemanager.utils.FileType;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Set by ImagesActivity; the holders cast them back to the activity's handler classes.
    public static ItemClickCallback clickCallback = null;
    public static ItemLongClickCallback longClickCallback = null;
    /**
     * Used for string lookups, drawables, Glide loading and size formatting, so it must be set
     * before any holder is created or bound.
     */
    public Context context;
    /**
     * Holds headers and photos together in display order; it must be non-null, because
     * getItemCount calls size() on it.
     */
    public List<MediaItem> items;

    /**
     * Date header row; onCreateViewHolder fills in its four views, not this constructor.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView dateText;
        public AppCompatTextView photoCounterText;
        public AppCompatImageView selectAllIcon;
        public LinearLayout selectLayout;

        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Photo cell that is its own click and long-click listener; onCreateViewHolder registers it on
     * the cell's root view.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView thumbnail;
        public ImageView selectIcon;
        public ImageView unselectIcon;

        public PhotoViewHolder(View v) {
            super(v);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View v) {
            // The adapter position indexes the handler's items, not this adapter's items, so
            // if the two lists differ the tap acts on a different entry than the one shown.
            int position = getAdapterPosition();
            ImageItemClickHandler handler = (ImageItemClickHandler) clickCallback;
            MediaItem media;
            boolean selectionMode;
            // A null callback, a failed cast or a position outside the handler's list lands in the
            // catch, which prints the trace and ignores the tap.
            try {
                media = (MediaItem) handler.items.get(position);
                selectionMode = media.selectionMode;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            ImagesActivity activity = handler.activity;
            try {
                // In selection mode a tap only flips this item's selected flag, then passes the
                // position to the activity's adapter (notifyItemChanged) and refreshes the
                // selection UI.
                if (selectionMode) {
                    if (media.selected) {
                        media.selected = false;
                    } else {
                        media.selected = true;
                    }
                    activity.adapter.notifyItemChanged(position);
                    ImagesActivity.refreshSelection(activity);
                    return;
                }
                // Outside selection mode, the tap starts Open_image_activity with the position as
                // pos, type 0, and the source extra set to images.
                Intent intent = new Intent(activity, Open_image_activity.class);
                intent.putExtra("pos", position);
                intent.putExtra("type", 0);
                intent.putExtra(AppGlobals.sourceExtraKey, "images");
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // android.view.View.OnLongClickListener
        public final boolean onLongClick(View v) {
            int position = getAdapterPosition();
            ImageItemLongClickHandler handler = (ImageItemLongClickHandler) longClickCallback;
            ImagesActivity activity = handler.activity;
            List list = handler.items;
            try {
                // The pressed item is fetched first, so an out-of-range position fails into the
                // catch before any item's flags change.
                MediaItem media = (MediaItem) list.get(position);
                // Long press switches every item into selection mode and selects the pressed one.
                for (int i = 0; i < list.size(); i++) {
                    // Null entries are skipped, not flagged.
                    if (list.get(i) != null) {
                        ((MediaItem) list.get(i)).selectionMode = true;
                    }
                }
                media.selectionMode = true;
                media.selected = true;
                // Runs only after every flag has changed, so the refresh and refreshSelection see the
                // whole list in selection mode.
                activity.adapter.notifyDataSetChanged();
                ImagesActivity.refreshSelection(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes the long press, so Android does not also deliver onClick for
            // it.
            return true;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        try {
            // Type 2 maps to view type 2 (photo), and any other type, such as 0 or 1, maps to 1
            // (header). An exception, for example from an out-of-range position, falls back to 2.
            int type = this.items.get(position).type;
            if (type == 2) {
                return 2;
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MediaItem media = this.items.get(position);
        int viewType = getItemViewType(position);
        Context context = this.context;
        if (viewType == 1) {
            HeaderViewHolder holder2 = (HeaderViewHolder) holder;
            // Headers always show the photo counter and hide select-all, whatever state the
            // recycled view carried.
            holder2.photoCounterText.setVisibility(View.VISIBLE);
            holder2.selectAllIcon.setVisibility(View.GONE);
            // Today, yesterday and the day before are formatted with AppGlobals.dateFormat and
            // compared case-insensitively with media.date, so a relative label appears only when
            // media.date uses that same format. For example, a date equal to the formatted day
            // before yesterday shows days_ago, and anything older shows media.date as it is.
            Date date = Calendar.getInstance().getTime();
            DateFormat dateFormat = AppGlobals.dateFormat;
            String today = dateFormat.format(date);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            cal.getTime();
            String yesterday = dateFormat.format(cal.getTime());
            cal.add(Calendar.DATE, -1);
            String twodays = dateFormat.format(cal.getTime());
            if (today.equalsIgnoreCase(media.date)) {
                holder2.dateText.setText(context.getString(R.string.today));
            } else if (yesterday.equalsIgnoreCase(media.date)) {
                holder2.dateText.setText(context.getString(R.string.yesterday));
            } else if (twodays.equalsIgnoreCase(media.date)) {
                holder2.dateText.setText(context.getString(R.string.days_ago));
            } else {
                holder2.dateText.setText(media.date);
            }
            // A new listener object is created on every bind of a header.
            holder2.selectLayout.setOnClickListener(new ImageHeaderClickListener());
        } else if (viewType == 2) {
            PhotoViewHolder holder3 = (PhotoViewHolder) holder;
            // Glide loads media.path into the thumbnail on every bind, replacing whatever the
            // recycled view showed.
            Glide.with(context).load(media.path).into(holder3.thumbnail);
            // Three outcomes: outside selection mode both markers are hidden; in selection mode
            // the unselected ring always shows, and the selected mark appears over it only when
            // media.selected is true.
            if (media.selectionMode) {
                holder3.unselectIcon.setVisibility(View.VISIBLE);
                if (media.selected) {
                    holder3.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    holder3.selectIcon.setVisibility(View.GONE);
                }
            } else {
                holder3.selectIcon.setVisibility(View.GONE);
                holder3.unselectIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View type 1 inflates the header layout and 2 the photo layout, matching getItemViewType.
        if (viewType == 1) {
            View selectionScreenView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_header, parent, false);
            HeaderViewHolder viewHolder2 = new HeaderViewHolder(selectionScreenView);
            viewHolder2.dateText = (AppCompatTextView) selectionScreenView.findViewById(R.id.txt_date);
            viewHolder2.photoCounterText = (AppCompatTextView) selectionScreenView.findViewById(R.id.txt_photo_counter);
            viewHolder2.selectAllIcon = (AppCompatImageView) selectionScreenView.findViewById(R.id.iv_select_all);
            viewHolder2.selectLayout = (LinearLayout) selectionScreenView.findViewById(R.id.ll_select);
            viewHolder = viewHolder2;
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_grid, parent, false);
            PhotoViewHolder viewHolder3 = new PhotoViewHolder(v);
            viewHolder3.thumbnail = (ImageView) v.findViewById(R.id.ivimg);
            viewHolder3.selectIcon = (ImageView) v.findViewById(R.id.iv_select);
            viewHolder3.unselectIcon = (ImageView) v.findViewById(R.id.iv_un_select);
            SquareFrameLayout itemLayout = (SquareFrameLayout) v.findViewById(R.id.ll_item_main);
            // Every photo cell starts with the unselected drawable; binding changes only
            // visibility, never this image.
            viewHolder3.unselectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted_2));
            v.setOnClickListener(viewHolder3);
            v.setOnLongClickListener(viewHolder3);
            viewHolder = viewHolder3;
        }
        // A view type other than 1 or 2 leaves viewHolder null, so this throws
        // NullPointerException instead of handing null to RecyclerView.
        Objects.requireNonNull(viewHolder);
        return viewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    /**
     * Walks items in order and builds one FileEntry per item that is selected and has a non-null
     * path, regardless of selectionMode. The size comes from File.length(), which gives 0 for a
     * missing file, and is also formatted for display with Formatter.formatFileSize. An empty
     * result means nothing is selected.
     */
    public final ArrayList<FileEntry> getSelectedItems() {
        ArrayList<FileEntry> selectedItems = new ArrayList<>();
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            MediaItem media = this.items.get(i2);
            if (media.selected && media.path != null) {
                long size = new File(media.path).length();
                selectedItems.add(new FileEntry(media.path, FileFactory.fromFile(new File(media.path)), media.path, Formatter.formatFileSize(this.context, size), size, false, "", false, false, FileType.UNKNOWN));
            }
        }
        return selectedItems;
    }

    /**
     * Marker interfaces with no methods; the holders cast the stored instances to
     * ImageItemClickHandler and ImageItemLongClickHandler to reach their items and activity.
     */
    public interface ItemClickCallback {
    }

    public interface ItemLongClickCallback {
    }
}
