/*
 * Feeds a RecyclerView with one row per entry of the public files list, using the bookmarkrow_new
 * layout through FileViewHolder. Each bind writes the name, a date-and-size line and an icon. It
 * then attaches a FileRemoveClickListener that captures the adapter, the entry and the position,
 * so tapping a row removes that entry through the shared fileOperations. The context,
 * fileOperations and files fields must be set before the list is shown, because creating and
 * binding rows read them without checks.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.holders.FileViewHolder;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.ui.views.RoundedImageView;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileSizeUtils;

import java.util.ArrayList;

public final class FileListAdapter extends RecyclerView.Adapter {
    /**
     * When true, every bound row is hidden as a whole, not only its check icon.
     */
    public boolean hideCheck;
    public Context context;
    public FileOperations fileOperations;
    /**
     * Backing list of rows; FileRemoveClickListener removes entries from it in place.
     */
    public ArrayList<FileEntry> files;

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes for every row that follows a removed one.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching it to the RecyclerView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bookmarkrow_new, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileViewHolder holder2 = (FileViewHolder) holder;
        FileEntry file = files.get(position);
        final String filename =  file.getName();
        holder2.nameText.setText(filename);
        try {
            // The line reads "<date> | <size>". An exception of type a0 is rethrown wrapped in a
            // RuntimeException, so a failed lookup ends the bind with a crash rather than an empty
            // line.
            holder2.detailText.setText(ColorUtils.rowDateFormat.format(FileSizeUtils.lastModifiedOf(file.toFile()))
                    + " | " + ColorUtils.formatSize(file.getSize()));
        } catch (jcifs.smb.a0 e) {
            throw new RuntimeException(e);
        }
        file.setPath(file.getPath());
        ImageView checkImage = holder2.checkIcon;
        RoundedImageView imageView = holder2.thumbnail;
        // Folders show the check icon instead of the thumbnail. Other rows load the file path
        // itself as an image.
        if (files.get(position).isFolder(context)) {
            checkImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            checkImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(files.get(position).getPath()).into(imageView);
        }

        // The extension checks below run in order, and each match overrides the icon set before
        // it, so a path containing both ".zip" and ".txt" ends with the txt icon. Matching uses
        // contains on the whole path, so a folder name or the middle of a name can match too. Only
        // the pdf check also accepts upper case.
        if(files.get(position).getPath().contains(".mp3") || files.get(position).getPath().contains(".opus") || files.get(position).getPath().contains(".m4a")){
            checkImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.mp3).into(imageView);
        }

        if(files.get(position).getPath().contains(".mp4")){
            checkImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.mp4).into(imageView);
        }

        if(files.get(position).getPath().contains(".xml")){
            checkImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.xml32).into(imageView);
        }

        if(files.get(position).getPath().contains(".pdf") || files.get(position).getPath().contains(".PDF")){
            checkImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.pdf).into(imageView);
        }

        if(files.get(position).getPath().contains(".doc") || files.get(position).getPath().contains(".docx")){
            checkImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.word).into(imageView);
        }

        if(files.get(position).getPath().contains(".zip")){
            checkImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.zipfolder).into(imageView);
        }

        if(files.get(position).getPath().contains(".txt")){
            checkImage.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.txt).into(imageView);
        }

        // Hides the whole row, not just the check icon.
        if (hideCheck)
            holder2.rowView.setVisibility(View.GONE);

        // A new listener is made on every bind, so it holds the position current at that bind; the
        // notifyDataSetChanged after a removal rebinds the rows and replaces these listeners.
        holder2.rowView.setOnClickListener(new FileRemoveClickListener(this, file, position));
    }
}
