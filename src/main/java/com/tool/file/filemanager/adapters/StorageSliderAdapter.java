/*
 * Shows one card per FileRecord, with a used-percentage bar and two lines of text.
 * onCreateViewHolder looks up the card's views once and stores them in the holder, so
 * onBindViewHolder only fills them in. Each bind attaches a StorageItemClickListener with the
 * adapter and the row's position.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.Modelclass.FileRecord;
import com.tool.file.filemanager.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class StorageSliderAdapter extends RecyclerView.Adapter<StorageSliderAdapter.StorageSliderViewHolder> {
    public ArrayList<FileRecord> storageItems;
    public Context context;
    /**
     * Scratch value rewritten on every bind; it holds only the percent of the row bound last.
     */
    public long usedPercent;
    public StorageSliderListener listener;

    @Override
    public int getItemCount() {
        return storageItems.size();
    }

    public interface StorageSliderListener {
    }

    public static final class StorageSliderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public TextView storageText;
        public TextView usedText;
        public ProgressBar progressBar;
        public TextView storageTypeText;

        /**
         * The constructor leaves every field null; onCreateViewHolder fills them right after.
         */
        public StorageSliderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public StorageSliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.slider_item, parent, false);
        StorageSliderViewHolder holder = new StorageSliderViewHolder(view);
        holder.rootLayout = view.findViewById(R.id.rl_parent);
        holder.storageText = view.findViewById(R.id.tv_storage);
        holder.usedText = view.findViewById(R.id.tv_used);
        holder.progressBar = view.findViewById(R.id.pro_storage);
        holder.storageTypeText = view.findViewById(R.id.storage_type);
        return holder;
    }

    @Override
    public void onBindViewHolder(StorageSliderViewHolder holder, int position) {
        // When size is 0 the card shows 0%, whatever the previous bind left.
        if (storageItems.get(position).size != 0) {
            // size times 100 divided by lastModified, in long division that drops the fraction.
            // Size 30 with lastModified 120 gives 25, and size 1 with lastModified 3 gives 33. A
            // lastModified of 0 with a non-zero size throws ArithmeticException.
            usedPercent = (storageItems.get(position).size) * 100 / (storageItems.get(position).lastModified);
        } else {
            usedPercent = 0;
        }
        // usedPercent is a whole number, so the pattern prints no decimals: 25 prints as "25", and
        // 100 or more still prints every digit.
        DecimalFormat df = new DecimalFormat("##.##");
        String used = df.format(usedPercent);
        holder.usedText.setText(used + "% used");
        // toIntExact throws when the percent is outside the int range instead of wrapping.
        holder.progressBar.setProgress(Math.toIntExact(usedPercent));
        holder.storageTypeText.setText(storageItems.get(position).path);
        // Reads as "<name> of <parentPath> used".
        holder.storageText.setText(storageItems.get(position).name + " of " + storageItems.get(position).parentPath + " used");
        // A new listener per bind captures the position current at that bind.
        holder.rootLayout.setOnClickListener(new StorageItemClickListener(this, position));
    }
}
