/*
 * A RecyclerView adapter for a video grid grouped by date. Items with viewType 2 are video cells,
 * with a thumbnail, duration and name. All other items are date headers, labelled today,
 * yesterday, two days ago or with the stored date. A tap flips selection while in selection mode;
 * otherwise it copies every video into AppGlobals.recentFiles and starts VideoPlayActivity at the
 * tapped video. A long press turns selection mode on. Taps look positions up in the listeners' own
 * items lists, not in this adapter's list, so both must hold the same order.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.AppGlobals;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.VideoActivity;
import com.tool.file.filemanager.VideoLongClickListener;
import com.tool.file.filemanager.VideoSelectionListener;
import com.tool.file.filemanager.activities.VideoPlayActivity;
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

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * A mixed list of headers and videos; viewType 2 marks a video and every other value marks a
     * header.
     */
    public List<MediaItem> items;
    /**
     * Must be a VideoSelectionListener at run time, because the cell's onClick casts it.
     */
    public OnItemClickListener clickListener;
    /**
     * Must be a VideoLongClickListener at run time, because the cell's onLongClick casts it.
     */
    public OnItemLongClickListener longClickListener;
    /**
     * Builds entries only for items that have a non-null path and are selected, with the file's
     * size.
     */
    public final ArrayList<FileEntry> getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        List<MediaItem> list = this.items;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path != null && list.get(i).selected) {
                File file = new File(list.get(i).path);
                // The file length is passed twice, as text and as a number; for example, a
                // 2048-byte file gives "2048" and 2048. A missing file gives 0, because
                // File.length returns 0.
                arrayList.add(new FileEntry(list.get(i).path, FileFactory.fromFile(file), list.get(i).path, "" + file.length(), file.length(), false, "", false, false, FileType.UNKNOWN));
            }
        }
        return arrayList;
    }

    /**
     * Its fields stay null until onCreateViewHolder fills them after construction.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView dateText;
        public AppCompatTextView photoCounterText;
        public AppCompatImageView selectAllIcon;
        public LinearLayout selectLayout;
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Finds its views once and registers itself for both taps and long presses on the whole cell.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView thumbnail;
        public final TextView durationText;
        public final ImageView selectedIcon;
        public final ImageView unselectedIcon;
        public final AppCompatTextView folderNameText;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.ivimg);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_details);
            this.selectedIcon = (ImageView) view.findViewById(R.id.iv_select);
            this.unselectedIcon = (ImageView) view.findViewById(R.id.iv_un_select);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.ll_main);
            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.ll_select);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.lout_video);
            this.durationText = (TextView) view.findViewById(R.id.txt_duration);
            this.folderNameText = (AppCompatTextView) view.findViewById(R.id.txt_folder_name_grid);
            // The unselected radio image is set once here; binding only changes which icons are
            // visible.
            this.unselectedIcon.setImageDrawable(VideoAdapter.this.context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted_2));
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            VideoSelectionListener videoSelectionListener = (VideoSelectionListener) VideoAdapter.this.clickListener;
            final int position = this.getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, which the holder returns while it is not tied to an
            // adapter position.
            if (position != -1) {
                try {
                    // Guards against the listener's list being shorter than the adapter position.
                    if (position >= videoSelectionListener.items.size()) return;
                    final MediaItem mediaItem = (MediaItem) videoSelectionListener.items.get(position);
                    // In selection mode a tap only flips selected, redraws this one cell and lets
                    // the activity refresh its selection state; the player does not open.
                    if (mediaItem.selectionMode) {
                        if (mediaItem.selected) {
                            mediaItem.selected = false;
                        } else {
                            mediaItem.selected = true;
                        }
                        videoSelectionListener.activity.adapter.notifyItemChanged(position);
                        VideoActivity.updateSelection(videoSelectionListener.activity);
                        return;
                    }
                    // Only the videos are copied, so playPosition is the tapped video's place
                    // among them: with a header at 0, a tap at position 1 sends "pos" 0.
                    ArrayList arrayList = new ArrayList();
                    int playPosition = -1;
                    for (int i = 0; i < videoSelectionListener.items.size(); i++) {
                        if (((MediaItem) videoSelectionListener.items.get(i)).viewType == 2)
                            arrayList.add((MediaItem) videoSelectionListener.items.get(i));
                        if (position == i) playPosition = arrayList.size() - 1;
                    }
                    // A new list replaces the global one, so the player gets only this screen's
                    // videos, in grid order.
                    AppGlobals.recentFiles = new ArrayList<>();
                    AppGlobals.recentFiles.addAll(arrayList);
                    Intent intent = new Intent(videoSelectionListener.activity, VideoPlayActivity.class);
                    intent.putExtra("pos", playPosition);
                    videoSelectionListener.activity.startActivity(intent);
                } catch (Exception exception) {
                    // Any exception during the lookup or the launch is printed, and the tap has no
                    // further effect.
                    exception.printStackTrace();
                }
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            VideoLongClickListener videoListListener = (VideoLongClickListener) VideoAdapter.this.longClickListener;
            int position = this.getAdapterPosition();
            // Every non-null item, headers included, enters selection mode and the pressed item
            // becomes selected. A full redraw then shows radios on all cells. Returning true uses
            // up the long press, so no click follows.
            if (position != -1 && position < videoListListener.items.size()) {
                MediaItem mediaItem = (MediaItem) videoListListener.items.get(position);
                for (int i = 0; i < videoListListener.items.size(); i++) {
                    if (videoListListener.items.get(i) != null) {
                        ((MediaItem) videoListListener.items.get(i)).selectionMode = true;
                    }
                }
                mediaItem.selectionMode = true;
                mediaItem.selected = true;
                videoListListener.activity.adapter.notifyDataSetChanged();
                VideoActivity.updateSelection(videoListListener.activity);
            }
            return true;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Indices past the end count as headers. If reading the item throws, for example on a null
        // entry, the video type is returned instead.
        if (i < this.items.size()) {
            try {
                if (this.items.get(i).viewType == 2) {
                    return 2;
                }
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MediaItem mediaItem = this.items.get(i);
        int itemViewType = getItemViewType(i);
        Context context = this.context;
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // A null or empty path leaves the recycled cell's earlier content in place,
                // because binding stops here.
                if (mediaItem.path == null || mediaItem.path.equalsIgnoreCase("")) return;
                ((com.bumptech.glide.p) ((com.bumptech.glide.p) com.bumptech.glide.c_2.g(context).s(mediaItem.path).t(R.drawable.mp4)).d()).J_2(new com.bumptech.glide.request.g().g(com.bumptech.glide.load.engine.l.a)).N(videoViewHolder.thumbnail);
                videoViewHolder.durationText.setText(mediaItem.duration);
                Formatter.formatFileSize(context, mediaItem.size);
                AppCompatTextView folderNameText = videoViewHolder.folderNameText;
                folderNameText.setText(mediaItem.name);
                // A null or empty name falls back to "video.mp4", which overwrites the text set
                // just above.
                if (mediaItem.name == null || mediaItem.name.equals("")) {
                    folderNameText.setText("video.mp4");
                }
                // In selection mode the empty radio always shows and the filled icon shows only
                // when the item is selected. Outside selection mode both are hidden.
                if (mediaItem.selectionMode) {
                    videoViewHolder.unselectedIcon.setVisibility(View.VISIBLE);
                    if (mediaItem.selected) {
                        videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        videoViewHolder.selectedIcon.setVisibility(View.GONE);
                        return;
                    }
                }
                videoViewHolder.selectedIcon.setVisibility(View.GONE);
                videoViewHolder.unselectedIcon.setVisibility(View.GONE);
                return;
            }
            return;
        }
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.photoCounterText.setVisibility(View.VISIBLE);
        headerViewHolder.selectAllIcon.setVisibility(View.GONE);
        // Today, yesterday and two days ago are formatted with the shared AppGlobals.dateFormat. A
        // header matches one of them only if its date string was written with that same format.
        Calendar todayCalendar = Calendar.getInstance();
        Date time = todayCalendar.getTime();
        DateFormat dateFormat = AppGlobals.dateFormat;
        String today = dateFormat.format(time);
        Calendar calendar = Calendar.getInstance();
        // Each add steps back one day. The second add gives two days before today.
        calendar.add(Calendar.DATE, -1);
        calendar.getTime();
        String yesterday = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, -1);
        String twoDaysAgo = dateFormat.format(calendar.getTime());
        Log.e("VideoAdapter", "onBindViewHolder formattedDate: " + today);
        AppCompatTextView dateText = headerViewHolder.dateText;
        // Matching ignores case, and a date that matches none of the three is shown as stored.
        if (today.equalsIgnoreCase(mediaItem.date)) {
            dateText.setText(context.getString(R.string.today));
        } else if (yesterday.equalsIgnoreCase(mediaItem.date)) {
            dateText.setText(context.getString(R.string.yesterday));
        } else if (twoDaysAgo.equalsIgnoreCase(mediaItem.date)) {
            dateText.setText(context.getString(R.string.days_ago));
        } else {
            dateText.setText(mediaItem.date);
        }
        // Giving the select area a listener that does nothing makes it clickable, so taps on it
        // are used up there.
        headerViewHolder.selectLayout.setOnClickListener(new NoOpClickListener());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater.from(viewGroup.getContext());
        // Type 1 inflates a header and type 2 a video cell; any other type throws.
        if (viewType != 1) {
            if (viewType != 2) {
                throw new NullPointerException();
            }
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_grid, viewGroup, false));
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_header, viewGroup, false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(inflate);
        // The header holder's views are found here rather than in its constructor.
        headerViewHolder.dateText = (AppCompatTextView) inflate.findViewById(R.id.txt_date);
        headerViewHolder.photoCounterText = (AppCompatTextView) inflate.findViewById(R.id.txt_photo_counter);
        headerViewHolder.selectAllIcon = (AppCompatImageView) inflate.findViewById(R.id.iv_select_all);
        headerViewHolder.selectLayout = (LinearLayout) inflate.findViewById(R.id.ll_select);
        return headerViewHolder;
    }

    public interface OnItemClickListener {
    }

    public interface OnItemLongClickListener {
    }
}
