/*
 * Binds the file list's rows for a RecyclerView: each file row fills an ItemViewHolder from a
 * ListItem's FileEntry, choosing one of three icon views, the title, the check mark and optional
 * permission, date and size texts from BooleanSettingsActivity flags. onCreateViewHolder registers
 * the three icon views of each new row with ThumbnailHelper, and viewTypeFor later reports which
 * of them a position loads into, so both must agree with the view loadThumbnail targets in
 * onBindViewHolder. The flags read while binding are showThumbs, circularimages, goBack_checkbox,
 * showPermissions, showLastModified and showFileSize, and each file-row bind also writes the
 * static MainActivity.goBackRow.
 */
package com.tool.file.filemanager.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.ImageRequest;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.activities.superclasses.BooleanSettingsActivity;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.adapters.data.ThumbnailSource;
import com.tool.file.filemanager.adapters.glide.ThumbnailHelper;
import com.tool.file.filemanager.adapters.glide.ThumbnailLoader;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;
import com.tool.file.filemanager.adapters.holders.HeaderViewHolder;
import com.tool.file.filemanager.adapters.holders.SpacerViewHolder;
import com.tool.file.filemanager.ui.icons.IconResolver;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.FileSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Adapter over ListItem rows. It also tells ThumbnailHelper which icon slot a position uses: 0
 * generic, 1 picture, 2 apk. The slot numbers match the registerView ids in onCreateViewHolder.
 */
public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThumbnailHelper.ViewTypeProvider {
    /**
     * Minimum height given to the filler row at the last position.
     */
    public float minRowHeight;
    /**
     * Receives the three icon views of every inflated row in onCreateViewHolder; its
     * viewsRegistered flag is set true once a row has registered them.
     */
    public ThumbnailHelper thumbnails;
    public ImageRequest<Drawable> requestBuilder;
    public Activity activity;
    public BooleanSettingsActivity settings;
    public ArrayList<ListItem> items;
    public ThumbnailLoader imageLoader;

    /**
     * loadThumbnail reports how a thumbnail ended: true when the source is marked broken or the
     * broken-image drawable was put in, false once the thumbnail view was revealed.
     */
    public interface LoadCallback {
        void onLoaded(boolean failed);
    }

    public static final class ListItem {
        public FileEntry entry;
        public boolean selected;
        public int section;

        /**
         * Ranks a row 0 when selected, whatever its section, else 1 for section 0 and 2 for any
         * other section; onBindViewHolder treats only rank 0 as checked. For example selected
         * false with section 3 gives 2.
         */
        public final int rank() {
            return selected ? 0 : (section == 0 ? 1 : 2);
        }
    }

    /**
     * Builds a holder per view type: 0 is a file row whose generic, picture and apk icons are
     * registered as slots 0, 1 and 2; 1 and 2 are list headers; 3 is a blank spacer; any other
     * value throws IllegalArgumentException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = this.activity;
        switch (viewType) {
            case 0: {
                final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout, parent, false);
                thumbnails.registerView(v.findViewById(R.id.generic_icon), 0);
                thumbnails.registerView(v.findViewById(R.id.picture_icon), 1);
                thumbnails.registerView(v.findViewById(R.id.apk_icon), 2);
                thumbnails.viewsRegistered = true;
                return new ItemViewHolder(v);
            }
            default:
                throw new IllegalArgumentException(android.telephony.a_2.d(viewType, "Illegal: "));
            case 1:
            case 2: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
                // viewType 1 maps to header 1, which reads folders, and viewType 2 maps to header
                // 0, which reads files.
                final int headerType = viewType == 1 ? 1 : 0;
                final HeaderViewHolder h = new HeaderViewHolder(view);
                final TextView text = (TextView) view.findViewById(R.id.text);
                switch (headerType) {
                    case 0:
                        text.setText(R.string.files);
                        break;
                    case 1:
                        text.setText(R.string.folders);
                        break;
                    default:
                        throw new IllegalStateException(android.telephony.a_2.d(headerType, ": "));
                }
                return h;
            }
            case 3: {
                // The spacer's minimum height is fab_height plus fab_margin, each cast to int
                // first, so 56.5 and 16.5 give 56 + 16 = 72 pixels.
                final int fabHeight = (int) c.getResources().getDimension(R.dimen.fab_height);
                final int fabMargin = (int) c.getResources().getDimension(R.dimen.fab_margin);
                final View spacer = new View(c);
                spacer.setMinimumHeight(fabHeight + fabMargin);
                return new SpacerViewHolder(spacer);
            }
        }
    }

    /**
     * Reports the icon slot for position i: with showThumbs off it is always 0; with it on, types
     * 8 and 14 give 1 when circularimages is on and 2 when off, type 0 gives 2, and every other
     * type gives 0. These match the views onBindViewHolder loads into: pictureIcon for circular
     * images, apkIcon otherwise.
     */
    @Override
    public int viewTypeFor(ThumbnailSource source, int i) {
        if (settings.getBoolean("showThumbs")) {
            int t = items.get(i).entry.filetype;
            if (t == 14 || t == 8) {
                return settings.getBoolean("circularimages") ? 1 : 2;
            } else if (t == 0)
                return 2;
        }
        return 0;
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Header and spacer holders get nothing bound.
        if (!(holder instanceof ItemViewHolder)) return;
        final ItemViewHolder h = (ItemViewHolder) holder;
        // Static flag shared with MainActivity: true only while binding position 0 with
        // goBack_checkbox on, and read below to swap the date text for the entry size.
        MainActivity.goBackRow = settings.getBoolean("goBack_checkbox") && i == 0;
        // The entry is looked up by the holder's adapter position, while the filler test and the
        // rank check use the bind argument i.
        final int index = h.getAdapterPosition();
        // The last position is a filler row that gets only the minimum height. It reads "no files"
        // when the item count is 1 with goBack_checkbox on, or 0 with it off. A recycled file row
        // keeps nothing of its old entry: no icon, texts, check mark or taps.
        if (i == items.size() - 1) {
            h.itemRow.setMinimumHeight((int) minRowHeight);
            h.genericIcon.setVisibility(View.GONE);
            h.pictureIcon.setVisibility(View.GONE);
            h.apkIcon.setVisibility(View.GONE);
            h.genericText.setText("");
            h.checkImageView.setVisibility(View.INVISIBLE);
            h.txtPermissions.setText("");
            h.txtDate.setText("");
            h.txtSize.setText("");
            h.itemRow.setSelected(false);
            h.itemRow.setOnClickListener(null);
            h.itemRow.setOnLongClickListener(null);
            if (items.size() == (settings.getBoolean("goBack_checkbox") ? 1 : 0))
                h.txtTitle.setText(R.string.nofiles);
            else
                h.txtTitle.setText("");
            return;
        }
        final FileEntry entry = items.get(index).entry;
        Activity c = activity;
        com.bumptech.glide.c_2.f(c).n(h.genericIcon);
        com.bumptech.glide.c_2.c(c).e(c).n(h.pictureIcon);
        com.bumptech.glide.c_2.c(c).e(c).n(h.apkIcon);
        com.bumptech.glide.c_2.c(c).e(c).n(h.itemRow);
        h.itemRow.setOnClickListener(new com.pelmelix.m2sdk.testing.ui.b_2(3, entry));
        h.itemRow.setOnLongClickListener(new ItemLongClickListener(this, holder, h));
        h.txtTitle.setVisibility(View.VISIBLE);
        if (entry != null) h.txtTitle.setText(entry.title);
        TextView extensionText = h.genericText;
        // The extension text is only filled in the filetype -1 branch, so it is blanked here for
        // every other row.
        extensionText.setText("");
        h.genericIcon.setOnClickListener(new ThumbnailClickIgnorer());
        h.pictureIcon.setOnClickListener(new ImageClickIgnorer());
        h.apkIcon.setOnClickListener(new ImageClickIgnorer());
        // All three icons start hidden and the check mark invisible; the type branches and the
        // selection block then reveal the ones this row needs, so a recycled row does not keep
        // icons from its old entry.
        h.genericIcon.setVisibility(View.GONE);
        h.pictureIcon.setVisibility(View.GONE);
        h.apkIcon.setVisibility(View.GONE);
        h.checkImageView.setVisibility(View.INVISIBLE);
        final int t = entry.filetype;
        // Filetype -1 takes the text-label or folder path; any other value picks an icon by type,
        // and types 0, 8 and 14 go through loadThumbnail when showThumbs is on.
        if (t != -1) {
            final ThumbnailSource ts = entry.iconData;
            switch (t) {
                default:
                    h.genericIcon.setVisibility(View.VISIBLE);
                    imageLoader.request(ts).N(h.genericIcon);
                    break;
                case 0:
                    if (settings.getBoolean("showThumbs")) {
                        Objects.requireNonNull(ts);
                        loadThumbnail(h, ts, h.apkIcon, new com.obrazo.sdk.utils.y(ts));
                    } else {
                        // With thumbnails off the apk drawable goes into the generic icon while it
                        // is still GONE; the selection block below makes it visible, since type 0
                        // with showThumbs off meets its condition.
                        com.bumptech.glide.c_2.c(c).e(c).r(R.drawable.icon_apk).N(h.genericIcon);
                    }
                    break;
                case 8:
                case 14:
                    if (settings.getBoolean("showThumbs")) {
                        // circularimages picks pictureIcon, slot 1, else apkIcon, slot 2, as
                        // viewTypeFor reports.
                        if (settings.getBoolean("circularimages")) {
                            Objects.requireNonNull(ts);
                            loadThumbnail(h, ts, h.pictureIcon, new com.obrazo.sdk.utils.y(ts));
                        } else {
                            Objects.requireNonNull(ts);
                            loadThumbnail(h, ts, h.apkIcon, new com.obrazo.sdk.utils.y(ts));
                        }
                    } else {
                        com.bumptech.glide.c_2.c(c).e(c)
                                .r(t == 8 ? R.drawable.ic_doc_image : R.drawable.inav_image).N(h.genericIcon);
                    }
                    break;
                case 4:
                    h.genericIcon.setVisibility(View.VISIBLE);
                    com.bumptech.glide.c_2.c(c).e(c).r(R.drawable.zipfolder).N(h.genericIcon);
                    break;
            }
        } else {
            h.genericIcon.setVisibility(View.VISIBLE);
            // Directories skip the resolver and get the folder drawable; a file whose title yields
            // null or blank text falls back to the same drawable.
            String icon = !entry.isDirectory ? IconResolver.textFor(entry.title) : null;
            if (icon != null && icon.trim().length() != 0) {
                extensionText.setText(icon);
                extensionText.setBackgroundDrawable(null);
                // Type -1 meets the selection block's condition, so the generic icon is made
                // VISIBLE again there; clearing its drawable here keeps only the extension text
                // showing.
                h.genericIcon.setImageDrawable(null);
                h.genericIcon.setVisibility(View.INVISIBLE);
            } else {
                com.bumptech.glide.c_2.c(c).e(c).r(R.drawable.icon_folder).N(h.genericIcon);
            }
        }
        // Selection is reset before rank decides it, so a recycled row does not stay highlighted.
        h.itemRow.setSelected(false);
        // Rank 0 means selected: show the check mark and highlight the row. For rows without a
        // loaded thumbnail, any type other than 0, 8 or 14, or showThumbs off, only the generic
        // icon is shown; thumbnail rows keep whatever loadThumbnail made visible.
        if (items.get(i).rank() == 0) {
            if (h.checkImageView.getVisibility() == View.INVISIBLE)
                h.checkImageView.setVisibility(View.VISIBLE);
            if (t != 8 && t != 0 && t != 14 || !settings.getBoolean("showThumbs")) {
                h.apkIcon.setVisibility(View.GONE);
                h.pictureIcon.setVisibility(View.GONE);
                h.genericIcon.setVisibility(View.VISIBLE);
            }
            h.itemRow.setSelected(true);
        } else {
            h.checkImageView.setVisibility(View.INVISIBLE);
            // Unselected rows show the generic icon under the same condition; thumbnail rows are
            // left to loadThumbnail's callbacks.
            if (t != 0 && t != 8 && t != 14 || !settings.getBoolean("showThumbs")) {
                h.genericIcon.setVisibility(View.VISIBLE);
            }
        }
        if (settings.getBoolean("showPermissions"))
            h.txtPermissions.setText(entry.permissions);
        if (settings.getBoolean("showLastModified")) {
            // The date line is the formatted entry date, then " | ", then the readable size that
            // FileSizeUtils measures on the entry's base file.
            File f = entry.generateBaseFile().getFile();
            h.txtDate.setText(ColorUtils.dateTimeFormat.format(entry.date) + " | "
                    + ColorUtils.readableSize(FileSizeUtils.sizeOf(f)));
            h.txtDate.setVisibility(View.VISIBLE);
        } else {
            h.txtDate.setVisibility(View.GONE);
        }
        // On the go-back row the date line shows entry.size instead and the size text is emptied,
        // overriding the two settings above.
        if (MainActivity.goBackRow) {
            h.txtDate.setVisibility(View.VISIBLE);
            h.txtDate.setText(entry.size);
            h.txtSize.setText("");
        } else {
            if (settings.getBoolean("showFileSize"))
                h.txtSize.setText(entry.size);
        }
        h.genericIcon.setBackground(null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    /**
     * Shows a placeholder in the generic icon and loads ts into thumb; thumb stays GONE, as the
     * bind left it, until the request's a callback clears and hides the generic icon, makes thumb
     * visible and reports false. The b callback, and a source already marked broken, put the
     * broken-image drawable in the generic icon and report true, leaving thumb hidden.
     */
    public final void loadThumbnail(final ItemViewHolder h, final ThumbnailSource ts, ImageView thumb, LoadCallback callback) {
        if (ts.broken) {
            h.genericIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.c_2.f(activity).r(R.drawable.ic_broken_image_white_24dp).N(h.genericIcon);
            callback.onLoaded(true);
        } else {
            h.genericIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.c_2.f(activity).r(ts.placeholder).N(h.genericIcon);
            imageLoader.request(ts)
                    .P(new com.bumptech.glide.request.f<Drawable>() {
                        @Override
                        public void b() {
                            com.bumptech.glide.c_2.f(activity).r(R.drawable.ic_broken_image_white_24dp).N(h.genericIcon);
                            callback.onLoaded(true);
                        }

                        @Override
                        public void a(Drawable res) {
                            h.genericIcon.setImageDrawable(null);
                            h.genericIcon.setVisibility(View.GONE);
                            thumb.setVisibility(View.VISIBLE);
                            callback.onLoaded(false);
                        }
                    })
                    .N(thumb);
        }
    }
}
