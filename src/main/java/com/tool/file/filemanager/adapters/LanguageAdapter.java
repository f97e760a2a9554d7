/*
 * Shows a selectable list of languages, each row built from a PathEntry: depth is used as the flag
 * image resource, path as the name and selected as the radio state. Tapping a row clears selected
 * on every entry, sets it on the tapped one and rebinds all rows. onBindViewHolder then redraws
 * each radio and background, so exactly one entry is selected after a tap. The context field must
 * be set, because binding loads the backgrounds through it.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.Modelclass.PathEntry;

import java.util.Iterator;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public List<PathEntry> languages;
    public Context context;

    @Override
    public final int getItemCount() {
        List<PathEntry> list = this.languages;
        // A null list shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_language_select, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder holder2 = (LanguageViewHolder) holder;
        PathEntry lang = this.languages.get(position);
        holder2.flagView.setImageResource(lang.depth);
        holder2.nameView.setText(lang.path);
        holder2.radioView.setChecked(lang.selected);
        // The background is set in both branches because holders are recycled; leaving out one
        // branch would keep a previous row's highlight.
        if (lang.selected) {
            holder2.container.setBackground(context.getResources().getDrawable(R.drawable.lang_selected_rounded_bg));
        } else {
            holder2.container.setBackground(context.getResources().getDrawable(R.drawable.lang_rounded_bg));
        }
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LinearLayout container;
        public final ShapeableImageView flagView;
        public final TextView nameView;
        public final RadioButton radioView;

        public LanguageViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.bg_main);
            flagView = view.findViewById(R.id.imgLanguage);
            nameView = view.findViewById(R.id.txtLanguageName);
            radioView = view.findViewById(R.id.radioSelected);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Iterator<PathEntry> it;
            LanguageAdapter adapter = LanguageAdapter.this;
            // Clearing every flag first keeps the selection single, even if the list started with
            // several entries selected.
            it = adapter.languages.iterator();
            while (it.hasNext()) {
                it.next().selected = false;
            }

            adapter.languages.get(getAdapterPosition()).selected = true;
            // The whole list is rebound, not one item, because the previously selected row must be
            // redrawn too.
            adapter.notifyDataSetChanged();
        }
    }
}
