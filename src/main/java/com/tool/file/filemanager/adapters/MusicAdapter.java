/*
 * Lists audio items with a name, a date, a size and a fixed audio icon, and supports a selection
 * mode. On every tap the two listener fields are cast to MusicActivity. The tap then works on the
 * activity's audioFiles and adapter rather than on this adapter's fields, so audioFiles must hold
 * the same items in the same order as audioItems. A long press puts every item into selection mode
 * and selects the pressed one. Later taps toggle selection, or play the item when selection mode
 * is off. collectSelectedFiles turns the selected items into FileEntry records.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MusicActivity;
import com.tool.file.filemanager.adapters.data.AudioItem;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.filesystem.FileFactory;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MusicAdapter extends RecyclerView.Adapter {
    /**
     * Rows shown; getItemCount and binding read this list without a null check.
     */
    public List<AudioItem> audioItems;
    public List<AudioItem> allItems;
    /**
     * The object set here must be a MusicActivity, because taps cast it to that type.
     */
    public MusicClickListener clickListener;
    public MusicLongClickListener longClickListener;
    public Context context;

    @Override
    public int getItemCount() {
        return audioItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder musicHolder = (MusicViewHolder) holder;
        musicHolder.nameView.setText(audioItems.get(position).title);

        String formattedDate = ColorUtils.formatDate(audioItems.get(position).dateAdded);
        musicHolder.dateView.setText(formattedDate);

        String formattedSize = ColorUtils.formatSize(audioItems.get(position).size);
        musicHolder.sizeView.setText(formattedSize);

        // Every row shows the same audio drawable; no artwork is loaded per file.
        Glide.with(context).asDrawable().load(R.drawable.mp3).placeholder(R.drawable.mp3)
                .into(musicHolder.thumbnailView);

        // In selection mode the unselected icon is always visible, and the selected icon is also
        // shown for selected rows. Outside selection mode both are hidden. Visibility is set in
        // every branch because holders are recycled.
        if (audioItems.get(position).selectable) {
            musicHolder.unselectedIconView.setVisibility(View.VISIBLE);
            if (audioItems.get(position).selected) {
                musicHolder.selectedIconView.setVisibility(View.VISIBLE);
            } else {
                musicHolder.selectedIconView.setVisibility(View.GONE);
            }
        } else {
            musicHolder.selectedIconView.setVisibility(View.GONE);
            musicHolder.unselectedIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Walks audioItems in order and builds one FileEntry for each selected item that has a path;
     * items without a path are skipped. File.length gives the byte size, or 0 when the file is
     * missing, and Formatter turns it into a readable string for the context's locale.
     */
    public ArrayList<FileEntry> collectSelectedFiles() {
        ArrayList arrayList = new ArrayList();
        for(int index = 0; index < this.audioItems.size(); ++index) {
            AudioItem item = this.audioItems.get(index);
            if (item.selected && item.path != null) {
                File file = new File(item.path);
                long size = file.length();
                String readableSize = Formatter.formatFileSize(this.context, size);
                arrayList.add(
                        new FileEntry(this.audioItems.get(index).path, FileFactory.fromFile(new File(item.path)), item.path, readableSize, size, false, "", false, false, FileType.UNKNOWN) );
            }
        }

        return arrayList;
    }


    public interface MusicClickListener {
    }

    public interface MusicLongClickListener {
    }

    public final class MusicViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView dateView;
        public final TextView sizeView;
        public final ImageView thumbnailView;
        public final ImageView selectedIconView;
        public final ImageView unselectedIconView;

        public MusicViewHolder(View view) {
            super(view);
            sizeView = view.findViewById(R.id.tv_size);
            dateView = view.findViewById(R.id.tv_date);
            nameView = view.findViewById(R.id.tv_audio_name);
            thumbnailView = view.findViewById(R.id.iv_image);
            selectedIconView = view.findViewById(R.id.iv_select);
            unselectedIconView = view.findViewById(R.id.iv_un_select);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicAdapter musicAdapter = MusicAdapter.this;
                    MusicClickListener listener = musicAdapter.clickListener;
                    // The position is read at tap time, so a row that moved since binding still
                    // maps to its current item. A failed lookup, such as a position of -1, throws
                    // inside the try block and is only logged.
                    int itemPosition = getAdapterPosition();
                    MusicActivity activity = (MusicActivity) listener;
                    try {
                        AudioItem item = activity.audioFiles.get(itemPosition);

                        // Taps toggle selection in selection mode. Otherwise the song plays.
                        if (item.selectable){
                            if (item.selected) {
                                item.selected = false;
                            }  else {
                                item.selected = true;
                            }
                            // Only this row changed, so one item is rebound, and the activity then
                            // refreshes its own selection state.
                            activity.adapter.notifyItemChanged(itemPosition);
                            activity.updateSelectionState();
                        } else {
                            activity.playAudio(itemPosition);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MusicAdapter musicAdapter = MusicAdapter.this;
                    MusicLongClickListener listener = musicAdapter.longClickListener;
                    int itemPosition = getAdapterPosition();
                    MusicActivity activity = (MusicActivity) listener;
                    try {
                        AudioItem item = activity.audioFiles.get(itemPosition);

                        // Every non-null item enters selection mode, which is why all rows are
                        // rebound below to show their select icons.
                        for(int index = 0; index < activity.audioFiles.size(); ++index) {
                            if (activity.audioFiles.get(index) != null) activity.audioFiles.get(index).selectable = true;
                        }

                        item.selectable = true;
                        item.selected = true;
                        activity.adapter.notifyDataSetChanged();
                        activity.updateSelectionState();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The long press is consumed, so its release delivers no click that would
                    // unselect the row again.
                    return true;
                }
            });


        }
    }
}
