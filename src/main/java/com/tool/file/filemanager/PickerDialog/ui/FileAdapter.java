/*
 * Adapter that shows a folder's entries in a RecyclerView using the item_file layout. Each bind
 * classifies the file as a directory or by its extension through FileTypeIndex, defaulting to
 * DOCUMENT. It then sets the label and icon, and loads image thumbnails with Glide. Clicks go
 * through FolderPickerDialog.ClickHandler, which updates the dialog's currentPath and calls
 * reloadFiles.
 */
package com.tool.file.filemanager.PickerDialog.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tool.file.filemanager.PickerDialog.utils.FileTypeIndex;
import com.tool.file.filemanager.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    /**
     * The list order defines adapter positions, which binding and the click handler both use to
     * pick a file.
     */
    public final List<File> files;
    /**
     * Must be set to a FolderPickerDialog.ClickHandler before holders are created, because each
     * holder captures the value when onCreateViewHolder runs.
     */
    public OnFileClickListener listener;

    public FileAdapter(ArrayList<File> files) {
        this.files = files;
    }

    public interface OnFileClickListener {}

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(FileViewHolder holder, int position) {
        File file = files.get(position);

        FileTypeIndex.FileType fileType;
        if (file.isDirectory()) {
            fileType = FileTypeIndex.FileType.DIRECTORY;
        } else {
            String name = file.getName();
            try {
                // Encoding spaces as %20 rather than + keeps the name acceptable to
                // getFileExtensionFromUrl. For example, "my photo.JPG" becomes "my%20photo.JPG",
                // which gives "JPG", lowercased to "jpg".
                name = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported
            }
            fileType = (FileTypeIndex.FileType) FileTypeIndex.extensionMap.get(
                    MimeTypeMap.getFileExtensionFromUrl(name).toLowerCase());
            // Extensions missing from the map fall back to DOCUMENT.
            if (fileType == null) {
                fileType = FileTypeIndex.FileType.DOCUMENT;
            }
        }
        holder.subtitleView.setText(fileType.labelRes);
        holder.titleView.setText(file.getName());

        // Only images get a Glide thumbnail, with the type icon shown as a placeholder until it
        // loads; other types show the static icon.
        if (fileType == FileTypeIndex.FileType.IMAGE) {
            Glide.with(holder.itemView)
                    .load(file)
                    .apply(new RequestOptions().placeholder(fileType.iconRes))
                    .into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageResource(fileType.iconRes);
        }
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final TextView titleView;
        public final TextView subtitleView;

        public FileViewHolder(View itemView, final OnFileClickListener listener) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The position is read at click time, so it reflects the current list after
                    // any reload.
                    int position = FileViewHolder.this.getAdapterPosition();
                    FolderPickerDialog.ClickHandler clickHandler = ((FolderPickerDialog.ClickHandler) listener);
                    // This indexes the dialog's adapter list, so that list must be the one this
                    // holder is bound to for the clicked entry to match.
                    File file = clickHandler.outer.adapter.files.get(position);
                    // An entry whose path is exactly "GOBACK" marks the go-up row; regular files
                    // fall through both branches and do nothing.
                    boolean isGoBack=file.getPath().equals("GOBACK");
                    if (file.isDirectory()) {
                        clickHandler.outer.currentPath = file.getPath();
                        clickHandler.outer.reloadFiles();
                    } else if(isGoBack){
                        // Drops the last path segment; for example, "/storage/emulated/0/Music"
                        // becomes "/storage/emulated/0".
                        clickHandler.outer.currentPath = clickHandler.outer.currentPath.substring(0, clickHandler.outer.currentPath.lastIndexOf(File.separator));
                        clickHandler.outer.reloadFiles();
                        Log.d("backPaht",clickHandler.outer.currentPath);
                    }
                }
            });

            thumbnail = itemView.findViewById(R.id.item_file_image);
            titleView = itemView.findViewById(R.id.item_file_title);
            titleView.setSelected(true);
            subtitleView = itemView.findViewById(R.id.item_file_subtitle);
        }
    }
}
