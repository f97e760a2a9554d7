/*
 * Serves two unrelated click targets through one class, picked by kind, which each constructor
 * fixes. Kind 0 carries a file row's adapter, entry, view holder and item holder, and hands the
 * tap to mainFragment.onItemClick. Kind 1 carries a bookmark dialog's fragment, two text fields
 * and the dialog, and turns the field contents into a new bookmark. The four Object fields hold
 * different types per kind and are cast back in onClick, so a field must only be read in the
 * branch of the kind that set it.
 */
package com.tool.file.filemanager.adapters;

import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.fragments.preference_fragments.SidebarFoldersPreferences;
import com.tool.file.filemanager.ui.views.preference.BookmarkPreference;
import com.tool.file.filemanager.utils.FileOperations;

import java.io.File;
import java.util.ArrayList;

// Shared click listener: kind 0 opens a list item, kind 1 adds a bookmark from the dialog inputs.
public final class AdapterClickListener implements View.OnClickListener {
    /**
     * 0 for a file row and 1 for the bookmark dialog; any value other than 0 runs the bookmark
     * branch.
     */
    public final int kind;
    /**
     * MediaAdapterItems for kind 0 and SidebarFoldersPreferences for kind 1; primary, secondary
     * and extra follow the same split, as the two constructors show.
     */
    public final Object owner;
    public final Object primary;
    public final Object secondary;
    public final Object extra;

    public AdapterClickListener(int position, RecyclerView.ViewHolder holder, MediaAdapterItems adapter, FileEntry item,
            ItemViewHolder itemHolder) {
        kind = 0;
        this.owner = adapter;
        this.primary = item;
        secondary = holder;
        this.extra = itemHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                {
                    MediaAdapterItems adapter = (MediaAdapterItems) this.owner;
                    FileEntry item = (FileEntry) this.primary;
                    // Only ever sets isDirectory to true. A path that is missing or names a file
                    // leaves the existing flag unchanged, and a null path skips the disk check
                    // entirely.
                    if (item.path != null && new File(item.path).isDirectory()) {
                        item.isDirectory = true;
                    }
                    boolean goBackRow = MainActivity.goBackRow;
                    // The position is read from the holder at click time.
                    int position = ((RecyclerView.ViewHolder) secondary).getAdapterPosition();
                    ArrayList<MediaAdapterItems.ListItem> listItems = adapter.listItems;
                    ImageView icon = ((ItemViewHolder) extra).checkIcon;
                    adapter.mainFragment.onItemClick(goBackRow, position, item, listItems, icon);
                    // Called after onItemClick, so the count is taken once that call has run.
                    adapter.mainFragment.updateSelectionCount();
                    return;
                }
            default:
                {
                    SidebarFoldersPreferences fragment = (SidebarFoldersPreferences) this.owner;
                    Preference preference = new BookmarkPreference(fragment.getActivity());
                    String[] values = new String[2];
                    AppCompatEditText titleEdit = (AppCompatEditText) this.primary;
                    preference.setTitle(titleEdit.getText());
                    AppCompatEditText pathEdit = (AppCompatEditText) secondary;
                    preference.setSummary(pathEdit.getText());
                    preference.setOnPreferenceClickListener(fragment);
                    // The new preference is keyed by the size of getBookmarks(), read before
                    // values is appended to books; for example, three saved bookmarks give it the
                    // key 3.
                    fragment.positionMap.put(preference, fragment.fileOperations.getBookmarks().size());
                    fragment.getPreferenceScreen().addPreference(preference);
                    values[0] = titleEdit.getText().toString();
                    values[1] = pathEdit.getText().toString();
                    FileOperations operations = fragment.fileOperations;
                    // Appends under the books list's own lock, so other code that synchronizes on
                    // the same list never sees the append half done.
                    synchronized (operations.books) {
                        operations.books.add(values);
                    }
                    // Also saved in the repository, before the dialog is dismissed.
                    fragment.repository.saveToDatabase(new UtilitiesEntry(UtilitiesDatabase.EntryType.BOOKMARKS,
                            titleEdit.getText().toString(), pathEdit.getText().toString()));
                    ((MaterialDialog) extra).dismiss();
                    return;
                }
        }
    }

    public AdapterClickListener(SidebarFoldersPreferences fragment, AppCompatEditText titleEdit, AppCompatEditText pathEdit,
            MaterialDialog dialog) {
        // Marks this instance as the bookmark variant; onClick casts owner, primary, secondary and
        // extra back to the fragment, the two edit texts and the dialog.
        kind = 1;
        this.owner = fragment;
        this.primary = titleEdit;
        secondary = pathEdit;
        this.extra = dialog;
    }
}
