/*
 * The adapter keeps its own listItems and wraps each FileEntry of the fragment's list in the
 * constructor and again on updateItems, so later changes to the fragment's list show only after
 * updateItems. Display settings are read once when the adapter is built, so a changed setting
 * needs a new adapter. The check state lives on the FileEntry objects: toggleChecked, the bulk
 * toggle and getCheckedItems all read and write entry.checked. After each change selectionChanged
 * drives the fragment's selection bar and the static multiSelectMode. The row listeners share
 * state through MainActivity.goBackRow, which is set just before each listener runs.
 */
package com.tool.file.filemanager.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.le0;
import com.tool.file.filemanager.GlideRequestBuilder;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.ui.icons.IconResolver;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The list of FileListFragment: one row (R.layout.rowlayout) or grid cell (R.layout.griditem) per
 * entry of the fragment's fileItems, with its icon or thumbnail, and the check marks of the
 * multi-select mode. The ".." row (the fragment's goBackItem) goes one folder up and is never
 * checked. For the images and videos screens the rows are ImageItems, which Open_image_activity
 * pages through.
 */
public final class MediaAdapterItems extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final FileListFragment mainFragment;
    public final le0 configHolder;
    public final Activity context;
    public final GlideRequestBuilder<Drawable> requestBuilder;
    public final ArrayList<ListItem> listItems = new ArrayList<>();
    /**
     * Follows the fragment's layout setting at construction and picks the cell layout, the
     * long-press listener and the check icon used.
     */
    public final boolean grid;
    public final boolean showThumbs;
    /**
     * Round thumbnails are used only in the linear list; the grid always uses the square view.
     */
    public final boolean circularImages;
    public final boolean showPermissions;
    public final boolean showLastModified;
    public final boolean showFileSize;
    /**
     * True when MainActivity.typeData names the images or videos screen, compared without case
     * against the localized strings. Rows then become ImageItems.
     */
    public final boolean mediaScreen;
    /**
     * One instance is made per adapter and reused for every row's date.
     */
    public final DateFormat dateFormat;

    /** One row of the list. */
    public static class ListItem {
        public final FileEntry element;
        /** The row's kind: 0 is a file (these lists hold no other kind). */
        public int type;

        public ListItem(FileEntry element) {
            this.element = element;
        }
    }

    /** A row of the images or videos screen; media is the same entry as element. */
    public static class ImageItem extends ListItem {
        public final FileEntry media;

        public ImageItem(FileEntry element) {
            super(element);
            this.media = element;
        }
    }

    public MediaAdapterItems(MainActivity activity, FileListFragment fragment, le0 configHolder, Activity context,
                             GlideRequestBuilder<Drawable> requestBuilder) {
        this.activity = activity;
        this.mainFragment = fragment;
        this.configHolder = configHolder;
        this.context = context;
        this.requestBuilder = requestBuilder;
        // A fragment with linearLayout false gets the grid.
        this.grid = !fragment.linearLayout;
        this.showThumbs = fragment.getSetting("showThumbs");
        this.circularImages = fragment.getSetting("circularimages");
        this.showPermissions = fragment.getSetting("showPermissions");
        this.showLastModified = fragment.getSetting("showLastModified");
        this.showFileSize = fragment.getSetting("showFileSize");
        String typeData = MainActivity.typeData;
        // A null typeData gives plain ListItems.
        this.mediaScreen = typeData != null && (typeData.equalsIgnoreCase(context.getString(R.string.images))
                || typeData.equalsIgnoreCase(context.getString(R.string.videos)));
        this.dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        // Fills listItems from the fragment's current fileItems.
        setItems(fragment.fileItems);
    }

    private void setItems(ArrayList<FileEntry> items) {
        // Cleared first, so a null list leaves the adapter empty rather than still showing the old
        // rows.
        listItems.clear();
        if (items == null) return;
        for (FileEntry entry : items) {
            listItems.add(mediaScreen ? new ImageItem(entry) : new ListItem(entry));
        }
    }

    /** Shows a new set of entries, for example after a search or a reload. */
    public final void updateItems(RecyclerView recyclerView, ArrayList<FileEntry> items) {
        setItems(items);
        // The positions and the count may all differ from before, so the whole list is refreshed
        // at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /** Every position is a file row (type 0); the grid gives types 1 and 2 the full width. */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(grid ? R.layout.griditem : R.layout.rowlayout, parent, false);
        // One holder type serves both layouts, and binding checks the optional views for null
        // because a layout may lack them.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder h = (ItemViewHolder) holder;
        final FileEntry entry = listItems.get(position).element;
        // Compared by identity with the fragment's goBackItem, so only that object counts as the
        // up row, whatever its title.
        final boolean goBack = isGoBack(entry);
        h.txtTitle.setText(entry.title);

        // Clicks set MainActivity.goBackRow for the row that was tapped: the listeners read it
        // to tell the ".." row from the others.
        final View.OnClickListener open = new ImageItemClickListener(position, holder, this, entry, h);
        final View.OnLongClickListener select = grid
                ? new ImageItemLongClickListener(this, holder, h)
                : new ListItemLongClickListener(this, holder, h);
        // Setting goBackRow before delegating tells the shared listener classes whether this is
        // the up row without their having to hold it.
        h.itemRow.setOnClickListener(v -> {
            MainActivity.goBackRow = goBack;
            open.onClick(v);
        });
        h.itemRow.setOnLongClickListener(v -> {
            MainActivity.goBackRow = goBack;
            return select.onLongClick(v);
        });
        // In the list, taps on any of the three icon views go through IconClickListener; the grid
        // sets no icon listeners.
        if (!grid) {
            final IconClickListener iconClick = new IconClickListener(this, holder, h);
            View.OnClickListener icon = v -> {
                MainActivity.goBackRow = goBack;
                iconClick.onClick(v);
            };
            h.genericIcon.setOnClickListener(icon);
            h.pictureIcon.setOnClickListener(icon);
            h.apkIcon.setOnClickListener(icon);
        }

        bindIcon(h, entry, goBack);

        // The up row never shows as checked, even if its entry's flag was set.
        boolean checked = entry.checked && !goBack;
        h.itemRow.setSelected(checked);
        ImageView check = grid ? h.checkIconGrid : h.checkIcon;
        // An unchecked row gets INVISIBLE rather than GONE, so the row keeps its width.
        if (check != null) check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);

        if (h.txtPermissions != null) {
            h.txtPermissions.setText(showPermissions && !goBack ? entry.permissions : "");
        }
        if (h.txtDate != null) {
            // The up row puts its size text in the date slot. Date 0, which is unknown or
            // unparsable, shows nothing.
            if (goBack) {
                h.txtDate.setText(entry.size);
            } else if (showLastModified && entry.date > 0) {
                h.txtDate.setText(dateFormat.format(new Date(entry.date)));
            } else {
                h.txtDate.setText("");
            }
        }
        if (h.txtSize != null) {
            // Folders show no size, even with showFileSize on.
            h.txtSize.setText(showFileSize && !goBack && !entry.isDirectory ? entry.size : "");
        }
        if (h.txtDuration != null) {
            // An empty or null duration hides the view as GONE, so rows without a duration do not
            // keep its space.
            boolean hasDuration = entry.duration != null && entry.duration.length() > 0;
            h.txtDuration.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
            h.txtDuration.setText(hasDuration ? entry.duration : "");
        }
    }

    /**
     * Folders and files without a picture get a drawable or their extension label; images,
     * videos and (with showThumbs) their thumbnails go to the round or the square image view.
     */
    private void bindIcon(ItemViewHolder h, FileEntry entry, boolean goBack) {
        com.bumptech.glide.c_2.f(context).n(h.pictureIcon);
        com.bumptech.glide.c_2.f(context).n(h.apkIcon);
        // Every view is reset first because holders are recycled; otherwise a folder could keep
        // the thumbnail or label of an earlier row.
        h.genericIcon.setVisibility(View.VISIBLE);
        h.pictureIcon.setVisibility(View.GONE);
        h.apkIcon.setVisibility(View.GONE);
        h.genericText.setText("");
        h.genericIcon.setImageDrawable(null);
        int type = entry.filetype;
        if (goBack) {
            h.genericIcon.setImageResource(R.drawable.back);
        } else if (entry.isDirectory) {
            h.genericIcon.setImageResource(R.drawable.icon_folder);
        } else if (showThumbs && (type == 8 || type == 14)) {
            ImageView thumb = circularImages && !grid ? h.pictureIcon : h.apkIcon;
            h.genericIcon.setVisibility(View.GONE);
            thumb.setVisibility(View.VISIBLE);
            // The entry's placeholder shows while the thumbnail loads and stays if it fails.
            GlideRequestBuilder<Drawable> request = requestBuilder.copy();
            request.t(entry.iconData.placeholder);
            request.k(entry.iconData.placeholder);
            request.U(entry.path).N(thumb);
        } else if (type == 0) {
            h.genericIcon.setImageResource(R.drawable.icon_apk);
        } else if (type == 4) {
            h.genericIcon.setImageResource(R.drawable.zipfolder);
        } else {
            // Other files show the text that IconResolver.textFor gives for the title. When that
            // text is null or only blanks, the folder drawable is shown.
            String label = IconResolver.textFor(entry.title);
            if (label != null && label.trim().length() != 0) {
                h.genericText.setText(label);
            } else {
                h.genericIcon.setImageResource(R.drawable.icon_folder);
            }
        }
    }

    private boolean isGoBack(FileEntry entry) {
        // A null entry is never the up row, even if goBackItem is null too.
        return entry != null && entry == mainFragment.goBackItem;
    }

    /** Checks or unchecks the row at position; the ".." row is never checked. */
    public final void toggleChecked(int position, ImageView checkIcon) {
        // Positions out of range, including -1 from a holder no longer in the list, are ignored.
        if (position < 0 || position >= listItems.size()) return;
        FileEntry entry = listItems.get(position).element;
        if (isGoBack(entry)) return;
        entry.checked = !entry.checked;
        // The icon passed in changes at once, and notifyItemChanged then rebinds the row, which
        // sets the icon again from the flag.
        if (checkIcon != null) checkIcon.setVisibility(entry.checked ? View.VISIBLE : View.INVISIBLE);
        notifyItemChanged(position);
        // Runs after the flag flips, so the checked list it builds includes this change.
        selectionChanged();
    }

    /** Checks (b true) or unchecks every row of the folder at path. */
    public final void toggleChecked(String path, boolean b) {
        for (ListItem item : listItems) {
            // The up row is skipped, so it keeps whatever flag it had.
            if (!isGoBack(item.element)) item.element.checked = b;
        }
        // Any row may have changed, so the whole list is rebound.
        notifyDataSetChanged();
        selectionChanged();
    }

    /** Unchecks every row and leaves the multi-select mode. */
    public final void clearSelection() {
        // Passes false for every row, so selectionChanged then finds none checked and hides the
        // bar.
        toggleChecked(mainFragment.currentPath, false);
    }

    /** True when the folder has rows and every one of them is checked. */
    public final boolean areAllChecked(String path) {
        // Stays false when the folder holds only the up row or nothing, so an empty folder never
        // counts as all checked.
        boolean any = false;
        for (ListItem item : listItems) {
            if (isGoBack(item.element)) continue;
            if (!item.element.checked) return false;
            any = true;
        }
        return any;
    }

    /** The checked entries, in list order. */
    public final ArrayList<FileEntry> getCheckedItems() {
        ArrayList<FileEntry> checked = new ArrayList<>();
        for (ListItem item : listItems) {
            // For example, rows "..", a and b with only b checked give [b].
            if (item.element.checked && !isGoBack(item.element)) checked.add(item.element);
        }
        return checked;
    }

    /**
     * With a row checked the fragment shows its selection bar; with none it hides the bar and the
     * toolbar leaves the selection count.
     */
    private void selectionChanged() {
        // Builds the whole checked list on every call, so each toggle costs a pass over the
        // folder.
        if (!getCheckedItems().isEmpty()) {
            FileListFragment.multiSelectMode = true;
            mainFragment.setSelectionMode(true);
        } else {
            FileListFragment.multiSelectMode = false;
            // With a null binding the bar is not touched, but the mode is still reset and the
            // count updated.
            if (mainFragment.binding != null) mainFragment.binding.selectionMenu.setVisibility(View.GONE);
            mainFragment.setSelectionMode(false);
            mainFragment.updateSelectionCount();
        }
    }
}
