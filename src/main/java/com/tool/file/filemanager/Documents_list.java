/*
 * Loads the document list once in onCreate from a media store query and shows it through
 * DocumentsAdapter. The selection lives in each FileMetadata's selectedState flag, and
 * getSelectedDocuments recomputes it from those flags on every call. Row listeners call
 * toggleSelection or openDocument. toggleSelection and onBackPressed call refreshViews, which
 * swaps the toolbar for the selection bar and ends selectionMode once nothing is selected.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.Modelclass.FileMetadata;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.adapters.holders.FileViewHolder;
import com.tool.file.filemanager.ui.icons.IconResolver;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.files.FileOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * The documents of the shared storage (PDF, office and text files, as the media store lists them),
 * with selection, rename, delete, properties and open with.
 */
public class Documents_list extends BaseScreenActivity {
    /**
     * Filled in onCreate. refreshViews reads it, so it must not run before onCreate has set the
     * views.
     */
    public Binding binding;
    public ArrayList<FileMetadata> documentList = new ArrayList<>();
    public DocumentsAdapter documentsAdapter;
    /**
     * Turned on only by DocumentLongClickListener and turned off by refreshViews when the count
     * reaches zero. While it is on, taps toggle instead of opening.
     */
    public boolean selectionMode;

    /** The views of activity_documents_list that the screen and its listeners switch. */
    public static final class Binding {
        public View toolbarLayout, selectionLayout;
        public TextView selectedCount;
    }

    /**
     * Wraps the activity so the adapter, which stores its owner as Object, can be cast back to
     * reach the screen's list and state.
     */
    public static final class DocumentsListOwner {
        public final Documents_list documentsList;

        DocumentsListOwner(Documents_list documentsList) {
            this.documentsList = documentsList;
        }
    }

    /** Rows of documentList (bookmarkrow_new): icon, name, date and the selection mark. */
    public static final class DocumentsAdapter extends RecyclerView.Adapter<FileViewHolder> {
        /**
         * Must be a DocumentsListOwner. Every method casts it and reads documentList through it,
         * so the adapter always shows the activity's current list.
         */
        public final Object owner;

        DocumentsAdapter(Object owner) {
            this.owner = owner;
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileViewHolder(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bookmarkrow_new, parent, false));
        }

        @Override
        public void onBindViewHolder(FileViewHolder holder, int position) {
            FileMetadata item = ((DocumentsListOwner) owner).documentsList.documentList.get(position);
            holder.nameText.setText(item.fileName);
            // modified is set from File.lastModified in loadDocuments, so loaded items always have
            // a date.
            holder.detailText.setText(ColorUtils.formatDate(item.modified.getTime()));
            holder.thumbnail.setImageResource(FileEntry.iconOf(FileEntry.typeOf(item.path)));
            holder.checkIcon.setVisibility(item.selectedState ? View.VISIBLE : View.GONE);
            // These listeners capture this bind's position. After the list changes, rows must be
            // rebound, or the captured positions point at old slots.
            holder.rowView.setOnClickListener(new DocumentClickListener(this, item, position, holder));
            holder.rowView.setOnLongClickListener(new DocumentLongClickListener(this, item, position, holder));
        }

        @Override
        public int getItemCount() {
            return ((DocumentsListOwner) owner).documentsList.documentList.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents_list);
        applyWindowColors(getWindow(), this);
        binding = new Binding();
        binding.toolbarLayout = findViewById(R.id.toolbar_layout);
        binding.selectionLayout = findViewById(R.id.selection_layout);
        binding.selectedCount = findViewById(R.id.tv_selected_count);
        // Loaded synchronously before the adapter exists, so the first layout already has every
        // row.
        documentList = loadDocuments();
        documentsAdapter = new DocumentsAdapter(new DocumentsListOwner(this));
        RecyclerView list = findViewById(R.id.rv_documents);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(documentsAdapter);
        findViewById(R.id.iv_delete).setOnClickListener(v -> {
            Dialog dialog = new Dialog(this, R.style.Dummy_WideDialog80);
            WindowManager.LayoutParams params = androidx.appcompat.widget.v0.c(0, dialog.getWindow(), dialog);
            params.dimAmount = 0.0F;
            androidx.appcompat.widget.d_2.i(dialog, params, R.drawable.bg_dialog, R.layout.delete_dialog,
                    R.id.tv_cancel).setOnClickListener(new DialogCancelListener(dialog));
            dialog.findViewById(R.id.tv_delete).setOnClickListener(new DeleteFilesListener(this, dialog));
        });
        findViewById(R.id.iv_more).setOnClickListener(this::showMenu);
    }

    /** The selection's popup: properties, rename (one document) and open with. */
    public final void showMenu(View anchor) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_layout, null);
        PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The shared popup_layout also has hide, share and add-shortcut entries; this screen hides
        // them.
        for (int id : new int[]{R.id.menu_hide, R.id.menu_share, R.id.menu_add_shortcut}) {
            popupView.findViewById(id).setVisibility(View.GONE);
        }
        View rename = popupView.findViewById(R.id.menu_rename);
        // Visibility is fixed when the popup opens. Rename shows only for exactly one selected
        // document, and is hidden for 0 or 2.
        rename.setVisibility(getSelectedDocuments().size() == 1 ? View.VISIBLE : View.GONE);
        rename.setOnClickListener(new DocumentRenameClickListener(this, popup));
        popupView.findViewById(R.id.menu_properties).setOnClickListener(new DocumentsPropertiesClickListener(this, popup));
        popupView.findViewById(R.id.menu_open_with).setOnClickListener(v -> {
            popup.dismiss();
            new DocumentsOpenWithListener(this).onClick(v);
        });
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.END, 30, 500);
    }

    /** The document files that the media store lists and that exist, as PDF, office or text kinds. */
    public final ArrayList<FileMetadata> loadDocuments() {
        ArrayList<FileMetadata> documents = new ArrayList<>();
        // Only the DATA column is read, with no selection. Every file the external volume lists is
        // walked, and the checks below do all the filtering.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null);
        // A null cursor gives an empty list, so the screen still opens, with no rows.
        if (cursor == null) {
            return documents;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            int type = FileEntry.typeOf(path);
            File file = new File(String.valueOf(path));
            // Keeps only the three listed types, and only entries that still exist as regular
            // files. Stale media store rows and directories are dropped.
            if ((type == 9 || type == 12 || type == 13) && file.isFile()) {
                FileMetadata document = new FileMetadata();
                document.path = path;
                document.fileName = file.getName();
                document.mimeType = IconResolver.getMimeType(path, false);
                document.modified = new Date(file.lastModified());
                documents.add(document);
            }
        }
        cursor.close();
        return documents;
    }

    /**
     * Built in list order, so a caller taking the first selected document gets the earliest one in
     * the list, not the first one tapped.
     */
    public final ArrayList<FileMetadata> getSelectedDocuments() {
        ArrayList<FileMetadata> selected = new ArrayList<>();
        for (FileMetadata document : documentList) {
            if (document.selectedState) {
                selected.add(document);
            }
        }
        return selected;
    }

    /** Popup action of item.index (0: the properties of the selection, titled with item.name). */
    public static void showProperties(Documents_list activity, ParcelableItem item, PopupWindow popup) {
        popup.dismiss();
        Dialog dialog = new Dialog(activity, R.style.WideDialog80);
        TextView name = (TextView) androidx.appcompat.widget.d_2.i(dialog,
                androidx.appcompat.widget.v0.c(0, dialog.getWindow(), dialog), R.drawable.bg_dialog,
                R.layout.details_image_dialog, R.id.tv_name);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelListener(dialog));
        name.setText(item.name);
        TextView size = dialog.findViewById(R.id.tv_size);
        // The argument order makes tv_path the list view and passes tv_size twice, as count and
        // extra view. tv_date is the status view and the title view comes last, so the title stays
        // visible.
        new DocumentsPropertiesTask(activity, dialog.findViewById(R.id.tv_path), size, dialog.findViewById(R.id.tv_date),
                size, name).execute();
    }

    /** Open with: the user picks the app for the document. */
    public final void openWith(FileMetadata document) {
        // Passes true and the texteditor_newstack preference, false when unset, while openDocument
        // hands over the preferences object itself.
        FileOpener.openFile(new File(document.path), this, true, preferences.getBoolean("texteditor_newstack", false));
    }

    public final void openDocument(FileMetadata document) {
        FileOpener.openFile(new File(document.path), this, preferences);
    }

    public final void toggleSelection(FileMetadata document, int position) {
        // Flips the flag in place on the shared FileMetadata, so getSelectedDocuments sees the
        // change at once.
        document.selectedState = !document.selectedState;
        documentsAdapter.notifyItemChanged(position);
        refreshViews();
    }

    /** The selection bar replaces the title while documents are selected. */
    public final void refreshViews() {
        int count = getSelectedDocuments().size();
        // Example: with selectionMode on, toggling off the last selected document gives count 0,
        // so the mode ends and the toolbar returns. With count 2 the mode stays as it was. This
        // line never turns the mode on.
        selectionMode = selectionMode && count > 0;
        binding.selectionLayout.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        binding.toolbarLayout.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        binding.selectedCount.setText(String.valueOf(count));
    }

    @Override
    public void onBackPressed() {
        // The first back press clears the selection, and refreshViews then turns the mode off. A
        // second press leaves the screen.
        if (!selectionMode) {
            super.onBackPressed();
            return;
        }
        for (FileMetadata document : documentList) {
            document.selectedState = false;
        }
        // Every flag changed, so all rows are rebound before refreshViews ends selection mode.
        documentsAdapter.refresh();
        refreshViews();
    }
}
