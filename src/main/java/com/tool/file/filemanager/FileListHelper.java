/*
 * Holds a folder listing as a list of entry names and shows it in a RecyclerView through
 * FileListAdapter. Local entries are read from java.io.File on each bind, and remote SMB entries
 * come from a metadata cache that DetailsThread fills in the background. The helper, the adapter,
 * the task and the thread all share fileNames: the constructor loads and sorts it,
 * FileOperationTask.showListing replaces its contents after an operation, and DetailsThread walks
 * a copy of it. Background results come back through a Handler whose AdapterRefreshCallback
 * redraws the list. The eight action layouts must be assigned before the adapter binds a row,
 * because every bind greys them out.
 */
package com.tool.file.filemanager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tool.file.filemanager.Cloud.PreferenceStore;
import com.tool.file.filemanager.Modelclass.FileMetadata;
import com.tool.file.filemanager.ui.icons.IconResolver;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class FileListHelper implements View.OnClickListener {
    public final Context context;
    public FileListAdapter adapter;
    /**
     * Created on the first bind of a remote entry and reused after that.
     */
    public DetailsThread detailsThread;
    /**
     * Action buttons. Every row bind makes them unclickable at half alpha, so they must be set
     * before the list is shown.
     */
    public LinearLayout selectAllLayout,copyLayout,zipLayout,moveLayout,renameLayout,deleteLayout,favouriteLayout,pasteLayout;
    public final FileListManager fileSource;
    /**
     * Entry names of the shown folder, shared by the adapter, by FileOperationTask.showListing and
     * by DetailsThread. A null entry binds as the HEADER type and "Ad" as the FOOTER type.
     */
    public final ArrayList<String> fileNames;
    public final List<Object> favourites;
    public final BookmarkUtils bookmarks;
    /**
     * When false, image files get the placeholder icon instead of a Glide thumbnail.
     */
    public boolean thumbnailsEnabled = true;
    /**
     * Created lazily on the first bind that needs it.
     */
    public BitmapCacheThread thumbnailCache;

    /**
     * Runs one file operation as an AsyncTask. onPreExecute shows a progress dialog chosen by
     * operationType, doInBackground yields the resulting paths, and onPostExecute reacts on the UI
     * thread, with most branches reloading the current folder through showListing.
     */
    public final class FileOperationTask extends AsyncTask<String, String, ArrayList<String>> {
        public final int operationType;
        public ProgressDialog progressDialog;

        public FileOperationTask() {
            // operationType is final and set only here, so a task built this way takes the case 2
            // branch in both onPreExecute and onPostExecute.
            operationType = 2;
        }

        /**
         * Lets DialogItemClickListener reach the outer helper's fileSource.
         */
        FileListHelper getHelper() {
            return FileListHelper.this;
        }

        @Override
        public final void onPreExecute() {
            // Type 6 or any unlisted value shows no dialog and leaves progressDialog null, which
            // both dismiss checks allow for.
            switch (operationType) {
                case 0:
                    // Only the search dialog is cancelable by the user (last argument true); the
                    // others stay until dismissed.
                    progressDialog = ProgressDialog.show(context, "Searching", "Searching current manager system...", true, true);
                    break;
                case 1:
                    progressDialog = ProgressDialog.show(context, "Copying", "Copying manager...", true, false);
                    break;
                case 2:
                    progressDialog = ProgressDialog.show(context, "Unzipping", "Unpacking zip manager please wait...", true, false);
                    break;
                case 3:
                    progressDialog = ProgressDialog.show(context, "Unzipping", "Unpacking zip manager please wait...", true, false);
                    break;
                case 4:
                    progressDialog = ProgressDialog.show(context, "Zipping", "Zipping folder...", true, false);
                    break;
                case 5:
                    progressDialog = ProgressDialog.show(context, "Deleting", "Deleting files...", true, false);
                    break;
                case 7:
                    progressDialog = ProgressDialog.show(context, "Renaming", "Renaming files...", true, false);
                    break;
            }

        }

        /**
         * Puts a new listing in place of the shown one, as a finished operation leaves the folder,
         * and closes the progress dialog.
         */
        final void showListing(ArrayList<String> names) {
            // fileNames backs the adapter, so it is changed in place rather than replaced, and the
            // adapter is then told to redraw.
            fileNames.clear();
            fileNames.addAll(names);
            adapter.refreshList();
            // The dialog may never have been shown for this type, or may already be gone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public final ArrayList<String> doInBackground(String... params) {
            // Returns no paths, so onPostExecute runs its branch with a size of 0.
            return null;
        }

        @Override
        public final void onPostExecute(final ArrayList<String> result) {
            // A null result counts as zero entries.
            int size = 0;
            if (result != null)
                size = result.size();
            switch (operationType) {
                case 0:
                    if (size == 0)
                        Toast.makeText(
                                context,
                                context.getString(R.string.could_not_find), Toast.LENGTH_SHORT).show();
                    else {
                        // names runs parallel to result, so the index the dialog reports selects
                        // the same entry in result.
                        CharSequence names[] = new CharSequence[size];
                        // "/sdcard/a/b.txt" gives "b.txt". With no "/", lastIndexOf gives -1, the
                        // start becomes 0, and the whole string is kept.
                        for (int i = 0; i < size; i++) {
                            // keep only the file name
                            names[i] = result.get(i).substring(result.get(i).lastIndexOf("/") + 1, result.get(i).length());
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_MyDialog);
                        builder.setTitle("Found " + size
                                + " manager(s)");
                        // The listener opens the folder of the tapped hit.
                        builder.setItems(names, new DialogItemClickListener(this, result));
                        builder.create().show();
                    }
                    // finish the progress dialog
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                case 1:
                    Toast.makeText(context, context.getString(R.string.file_successfully_copied_and_pasted), Toast.LENGTH_SHORT).show();
                    // The current folder is read again so the pasted entries appear.
                    showListing(fileSource.navigateTo(fileSource.getCurrentPath(), true));
                    break;
                case 2:
                case 3:
                    showListing(fileSource.navigateTo(fileSource.getCurrentPath(), true));
                    break;
                case 4:
                    // refreshList redraws the old names first, and showListing then loads and
                    // redraws the new folder contents.
                    adapter.refreshList();
                    showListing(fileSource.navigateTo(fileSource.getCurrentPath(), true));
                    break;
                case 5:
                    showListing(fileSource.navigateTo(fileSource.getCurrentPath(), true));
                    break;
                case 7:
                    adapter.refreshList();
                    Toast.makeText(context, context.getString(R.string.rename_success), Toast.LENGTH_SHORT).show();

                    showListing(fileSource.navigateTo(fileSource.getCurrentPath(), true));
                    break;
            }

        }
    }

    /**
     * Loads the listing of currentPath into fileNames, orders it, then reads the bookmark list.
     * With a pathname, only listings of more than one entry are sorted; with none, sorting always
     * runs. adapter is still null here, so sortFiles skips its notify.
     */
    public FileListHelper(Context context, FileListManager fileSource, String currentPath, String pathname) {
        this.context = context;
        this.fileSource = fileSource;
        // Wrapped in a new list, so the clear and addAll in showListing change this copy and not
        // the list fileSource returned.
        fileNames = new ArrayList<>(fileSource.navigateTo(currentPath, true));

        if (pathname != null) {
            if (fileNames.size() > 1) {

                sortFiles();

                if (!pathname.equals("Download") && !pathname.equals("Files")) {

                    sortFiles();

                } else {
                    for (int pos = 0; pos < fileNames.size(); pos++) {
                    }
                }
            }
        } else {
            sortFiles();
        }

        bookmarks = new BookmarkUtils(context);
        // The bookmark list is read once, at construction.
        favourites = bookmarks.getBookmarkedList();
    }

    /**
     * Orders local entries newest first by comparing file2 to file1: if a was modified at 100 and
     * b at 200, b comes first. A name that no longer exists reads as time 0 and sorts last.
     */
    public final void sortFiles() {
        Collections.sort(fileNames, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                File file1, file2;
                String path = fileSource.getCurrentPath();
                if (!fileSource.isRemote()) {
                    file1 = new File(path + "/" + o1);
                    file2 = new File(path + "/" + o2);
                    return Long.compare(file2.lastModified(), file1.lastModified());
                } else
                    // A remote listing keeps the order it was listed in.
                    return 0;
            }
        });

        // Skipped while the constructor runs, because no adapter exists yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Binds each name in fileNames to a FileRowViewHolder. Local entries are read from disk on
     * every bind. Remote entries come from DetailsThread.metadataCache, and a cache miss starts a
     * background fetch.
     */
    public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Size text of the last file bound, rewritten on each local file bind before it is shown.
         */
        public String sizeString;

        /**
         * Always true, so rows always use the list layout and the grid branches are never taken.
         */
        public final boolean listMode = true;
        private static final int ITEM = 0;
        private static final int HEADER = 1;
        private static final int FOOTER = 2;

        @Override
        public final int getItemViewType(int position) {
            // onCreateViewHolder builds the same row holder whichever type this returns.
            if (fileNames.get(position) == null) {
                return HEADER;
            }
            return fileNames.get(position).equals("Ad") ? FOOTER : ITEM;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("EventHandler", "onCreateViewHolder viewListType: 5");
            if (listMode) {
                Log.e("TAG", "onCreateViewHolder viewListType: 5");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablerow, parent, false);
                return new FileRowViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tablerow_grid, parent, false);
                return new FileRowViewHolder(view);
            }
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int index) {

            if (viewHolder instanceof FileRowViewHolder) {
                FileRowViewHolder holder1 = (FileRowViewHolder) viewHolder;
                // Each bind greys out and disables every action button. These fields must be set
                // before the first bind, or this throws NullPointerException.
                selectAllLayout.setClickable(false);
                selectAllLayout.setAlpha(0.5f);
                favouriteLayout.setClickable(false);
                favouriteLayout.setAlpha(0.5f);
                pasteLayout.setClickable(false);
                pasteLayout.setAlpha(0.5f);
                deleteLayout.setClickable(false);
                deleteLayout.setAlpha(0.5f);
                copyLayout.setClickable(false);
                copyLayout.setAlpha(0.5f);
                moveLayout.setClickable(false);
                moveLayout.setAlpha(0.5f);
                zipLayout.setClickable(false);
                zipLayout.setAlpha(0.5f);
                renameLayout.setClickable(false);
                renameLayout.setAlpha(0.5f);

                // The selection mark starts hidden on every bind.
                holder1.checkImage.setVisibility(View.GONE);


                if (listMode)
                    holder1.checkImage.setImageResource(R.drawable.ic_uncheck_round);
                else
                    holder1.checkImage.setImageResource(R.drawable.ic_uncheck_round);

                final String currentPath = fileSource.getCurrentPath();


                // For a local listing, details come from java.io.File on each bind, and the method
                // returns before reaching the remote branch.
                if (!fileSource.isRemote()) {
                    String path = currentPath + "/" + fileNames.get(index);
                    final File file = new File(path);
                    if (fileSource.isRemote())
                        thumbnailsEnabled = false;

                    if (thumbnailCache == null)
                        thumbnailCache = new BitmapCacheThread();
                    // Rows are recycled, so a file row clears any tint a folder row left on the
                    // same image view.
                    if (file.isFile()) {
                        //get drawable based off filetype
                        holder1.rowImage.clearColorFilter();
                        loadFileIcon(fileNames.get(index), file.getPath(), holder1);
                    } else if (file.isDirectory()) {
                        // Folders get the white folder drawable, tinted with MULTIPLY.
                        holder1.rowImage.setColorFilter(ContextCompat.getColor(context, R.color.search_text_highlight), PorterDuff.Mode.MULTIPLY);
                        holder1.rowImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_folder_white));
                    }

                    if (file.isDirectory()) {
                    }
                    file.canRead();
                    file.canWrite();

                    if (file.isFile()) {
                        double fileSize = file.length();
                        // Picks the largest unit the size reaches and shows two decimals: 1536
                        // bytes gives "1.50 KB " and 5242880 gives "5.00 MB ". fileSize is a
                        // double, so the divisions keep the fraction.
                        if (fileSize >= 1024 * 1024 * 1024) {
                            String size = String.format("%.2f GB ", fileSize / (1024 * 1024 * 1024));
                            sizeString = size;
                        } else if (fileSize < (1024 * 1024 * 1024) && fileSize >= (1024 * 1024)) {
                            String size = String.format("%.2f MB ", fileSize / (1024 * 1024));
                            sizeString = size;
                        } else if (fileSize < (1024 * 1024) && fileSize >= (1024)) {
                            String size = String.format("%.2f KB ", fileSize / (1024));
                            sizeString = size;
                        } else {
                            String size = String.format("%.2f bytes ", fileSize);
                            sizeString = size;
                        }

                        // Hidden entries are dimmed to half alpha and others are reset to full,
                        // because a recycled row may still carry the dimmed value.
                        if (file.isHidden()) {
                            holder1.bottomText.setText(sizeString);
                            holder1.rowImage.setAlpha(0.5f);

                        } else {
                            holder1.bottomText.setText(sizeString);
                            holder1.rowImage.setAlpha(1.0f);
                        }

                    } else {
                        int itemCount = 0;
                        // list() returns null for a folder it cannot read, which shows as 0 items.
                        final String[] children = file.list();
                        if (children != null) {
                            itemCount = children.length;
                        }
                        if (file.isHidden()) {
                            holder1.bottomText.setText(itemCount + " " + "items");
                            holder1.rowImage.setAlpha(0.5f);
                        } else {
                            holder1.bottomText.setText(itemCount + " " + "items");
                            holder1.rowImage.setAlpha(1.0f);
                        }
                    }
                    Date d = null;
                    // A zero time, which File reports for a missing entry, sets no date.
                    if (file.lastModified() != 0) {
                        try {
                            d = new Date(file.lastModified());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (d.toString() != null && !d.toString().equals(""))
                            holder1.dateText.setText(DateUtils.formatDate(d.getTime()));
                    }
                    holder1.topText.setText(fileNames.get(index));
                    return;
                }

                // The remote key is the folder path plus the name with no separator added.
                // DetailsThread builds its keys the same way, so lookups match what it stores.
                String filePath = fileSource.getCurrentPath() + fileNames.get(index);
                String fileName = fileNames.get(index);
                // An entry named "Empty", in any case, shows that word as its title and date
                // without a lookup.
                if (!fileNames.get(index).equalsIgnoreCase("Empty")) {
                    // One DetailsThread and one static cache serve every remote bind, and both are
                    // created when first needed.
                    if (detailsThread == null) {
                        detailsThread = new DetailsThread();
                        detailsThread.cancelled = false;
                        if (DetailsThread.metadataCache == null)
                            DetailsThread.metadataCache = (new HashMap<>());
                    }

                    if (detailsThread != null) {
                        FileMetadata details = DetailsThread.metadataCache.get(filePath);

                        // On a cache miss, the thread is given the current list, the folder and a
                        // Handler on this thread whose callback redraws the adapter after each
                        // entry is stored. A later bind of this row then takes the cache-hit
                        // branch.
                        if (details == null) {

                            // Fetch the details on the background thread,
                            // which notifies via the handler when ready
                            Handler handler = new Handler(new AdapterRefreshCallback(this));

                            try {
                                detailsThread.files = fileNames;
                                detailsThread.path = fileSource.getCurrentPath();
                                detailsThread.handler = handler;

                                // A Thread can be started only once. start() on a thread that has
                                // already finished throws IllegalThreadStateException, which the
                                // empty catch absorbs.
                                if (!detailsThread.isAlive())
                                    detailsThread.start();
                            } catch (Exception e1) {
                            }

                        } else {
                            if (thumbnailCache == null)
                                thumbnailCache = new BitmapCacheThread();

                            // Folders get the folder drawable, and files get the icon for their
                            // extension.
                            if (details.hidden) {
                                holder1.rowImage.setImageResource(R.drawable.ic_folder_white);
                            } else {
                                loadFileIcon(fileName, filePath, holder1);
                            }

                            // group holds the formatted size text.
                            String sizeText = details.group;

                            // Folders show "<permissions> items | <size>" and files show
                            // "<mimeType> | <size>".
                            if (details.hidden) {
                                holder1.bottomText.setText(details.permissions + " " + "items" + " " + "|" + " " + sizeText);
                                holder1.rowImage.setAlpha(1.0f);

                            } else {
                                holder1.bottomText.setText(details.mimeType + " " + "|" + " " + sizeText);
                                holder1.rowImage.setAlpha(1.0f);
                            }
                            Date d = details.modified;
                            if (d.toString() != null && !d.toString().equals(""))
                                holder1.dateText.setText(DateUtils.formatDate(d.getTime()));
                            // details.path holds the bare entry name.
                            holder1.topText.setText(details.path);
                        }
                    } else {
                        holder1.rowImage.setImageResource(R.drawable.ic_image_placeholder);
                    }
                } else {
                    holder1.topText.setText("Empty");
                    holder1.dateText.setText("Empty");
                }
            }
        }


        @Override
        public final int getItemCount() {
            // Null-safe, though fileNames is final and set in the constructor.
            return fileNames == null ? 0 : fileNames.size();
        }

        /**
         * Redraws every row and ignores any exception notifyDataSetChanged throws, such as
         * RecyclerView's IllegalStateException when it is called during layout or scroll.
         */
        public final void refreshList() {

            try {
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

        /**
         * Picks the row icon from the extension of fileNamePath, and loads media through Glide
         * from the file at fileNameToLoad, showing the placeholder until Glide finishes. The
         * extension is the text after the last ".", matched ignoring case: "Song.MP3" matches mp3,
         * while "README" has no "." and is taken whole, so it falls to the text icon.
         */
        public final void loadFileIcon(final String fileNamePath, String fileNameToLoad, final FileRowViewHolder viewHolder) {
            final FileRowViewHolder holder = viewHolder;

            String fileExtension = fileNamePath.substring(fileNamePath.lastIndexOf(".") + 1);
            if (fileExtension.equalsIgnoreCase("pdf")) {
                holder.rowImage.setImageResource(R.drawable.pdf);
            } else if (fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("wma")
                    || fileExtension.equalsIgnoreCase("ogg") || fileExtension.equalsIgnoreCase("m4a") || fileExtension.equalsIgnoreCase("m4p")) {
                File file = new File(fileNameToLoad);

                // Audio and video files go to Glide with their type drawable as placeholder.
                // DiskCacheStrategy.ALL keeps fetched results on disk for later binds.
                Glide.with(context)
                        .load(file)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.mp3))
                        .into(holder.rowImage);
            } else if (fileExtension.equalsIgnoreCase("png") || fileExtension.equalsIgnoreCase("jpg")
                    || fileExtension.equalsIgnoreCase("jpeg") || fileExtension.equalsIgnoreCase("gif") || fileExtension.equalsIgnoreCase("tiff")) {
                // Image thumbnails load only when they are enabled and a path is given; otherwise
                // the placeholder is set directly.
                if (thumbnailsEnabled && fileNameToLoad.length() != 0) {
                    File file = new File(fileNameToLoad);

                    Glide.with(context)
                            .load(file)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder))
                            .into(holder.rowImage);
                } else {
                    holder.rowImage.setImageResource(R.drawable.ic_image_placeholder);
                }
            } else if (fileExtension.equalsIgnoreCase("zip") || fileExtension.equalsIgnoreCase("gzip") || fileExtension.equalsIgnoreCase("gz")) {
                holder.rowImage.setImageResource(R.drawable.zipfolder);
            } else if (fileExtension.equalsIgnoreCase("m4v") || fileExtension.equalsIgnoreCase("wmv")
                    || fileExtension.equalsIgnoreCase("3gp") || fileExtension.equalsIgnoreCase("mp4")
                    || fileExtension.equalsIgnoreCase("mkv")) {
                File file = new File(fileNameToLoad);

                Glide.with(context)
                        .load(file)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.mp4).error(R.drawable.mp4))
                        .into(holder.rowImage);
            } else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx")) {
                holder.rowImage.setImageResource(R.drawable.word);
            } else if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")) {
                holder.rowImage.setImageResource(R.drawable.excel);
            } else if (fileExtension.equalsIgnoreCase("ppt") || fileExtension.equalsIgnoreCase("pptx")) {
                holder.rowImage.setImageResource(R.drawable.ppt);
            } else if (fileExtension.equalsIgnoreCase("html")) {
                holder.rowImage.setImageResource(R.drawable.html32);
            } else if (fileExtension.equalsIgnoreCase("xml")) {
                holder.rowImage.setImageResource(R.drawable.xml32);
            } else if (fileExtension.equalsIgnoreCase("conf")) {
                holder.rowImage.setImageResource(R.drawable.config32);
            } else if (fileExtension.equalsIgnoreCase("apk")) {
                String smb = "smb://";
                if (fileNameToLoad.startsWith(smb)) {
                    holder.rowImage.setImageResource(R.drawable.main_icon_round);
                } else {
                    holder.rowImage.setImageResource(R.drawable.icon_apk);
                }
            } else if (fileExtension.equalsIgnoreCase("jar")) {
                holder.rowImage.setImageResource(R.drawable.jar32);
            } else {
                // Any extension not listed above gets the text icon.
                holder.rowImage.setImageResource(R.drawable.txt);
            }
        }

        /**
         * Caches one row's views and colors its divider for the theme when the holder is created.
         */
        public final class FileRowViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
            public final TextView topText, bottomText, dateText;
            public final ImageView rowImage, checkImage;
            public final View divider;

            public FileRowViewHolder(View row) {
                super(row);
                topText = (TextView) row.findViewById(R.id.top_view);
                bottomText = (TextView) row.findViewById(R.id.bottom_view);
                dateText = (TextView) row.findViewById(R.id.creation_datetime);
                rowImage = (ImageView) row.findViewById(R.id.row_image);
                checkImage = (ImageView) row.findViewById(R.id.multiselect_check);
                ImageView buttonMultiselect = (ImageView) row.findViewById(R.id.multiselect_icon);
                divider = row.findViewById(R.id.divider);

                // The dark_theme preference, default false, is read only when a holder is created,
                // so a theme change reaches only rows inflated afterward.
                String theme = ((Boolean) PreferenceStore.getPreference(context, Boolean.class, "dark_theme", false)) ? "dark_theme" : "light_theme";

                if (theme.equals("dark_theme")) {
                    divider.setBackgroundColor(ContextCompat.getColor(context, R.color.md_divider_white));
                } else {
                    divider.setBackgroundColor(ContextCompat.getColor(context, R.color.md_divider_black));
                }
                // Registers for context menu events; the callback below adds no items.
                row.setOnCreateContextMenuListener(this);

            }


            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Dispatches clicks on the hidden action views by their id.
        switch (v.getId()) {

            case R.id.hidden_rename:
                throw null;
            case R.id.hidden_zip:
                File currentDir = new File(fileSource.getCurrentPath());
                File parent = currentDir.getParentFile();
                throw null;
            case R.id.hidden_add_favourite:
                bookmarks.getBookmarkedList();
                bookmarks.bookmarks.clear();
                throw null;
            case R.id.hidden_share:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("*/*");

                    ArrayList<Uri> files = new ArrayList<Uri>();
                    throw null;
                } catch (Exception e) {
                    // An exception while building the share is printed, and the method goes on to
                    // the delayed redraw.
                    e.printStackTrace();
                }

                // Redraws the list one second later on this thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.refreshList();
                    }
                }, 1000L);
                break;

        }


    }


    /**
     * Reads the details of each listed SMB entry that the cache lacks (keyed by folder + name) and
     * tells handler after each one: hidden marks a folder, whose permissions holds its item count.
     */
    public final class DetailsThread extends Thread {
        /**
         * Shared by every DetailsThread and by the adapter, and keyed by folder path plus entry
         * name. The adapter creates it on its first remote bind, so run must not start before
         * that.
         */
        public static HashMap<String, FileMetadata> metadataCache;
        /**
         * When set, run skips every remaining entry.
         */
        public boolean cancelled;
        /**
         * The adapter sets files, path and handler before calling start: the listing, the folder
         * prefix and the Handler to notify.
         */
        public ArrayList<String> files;
        public String path;
        public Handler handler;

        @Override
        public final void run() {
            // Walks a copy, so showListing can clear and refill fileNames while this loop runs
            // without breaking the iteration.
            for (String name : new ArrayList<>(files)) {
                String filePath = path + name;
                // Entries already cached are skipped, so each key is read at most once while it
                // stays in the cache.
                if (cancelled || metadataCache.containsKey(filePath)) continue;
                try {
                    jcifs.smb.b0 file = new jcifs.smb.b0(filePath);
                    FileMetadata metadata = new FileMetadata();
                    // path and fileName both take the bare name, and the adapter shows path as the
                    // row title.
                    metadata.path = name;
                    metadata.fileName = name;
                    metadata.hidden = file.t();
                    metadata.modified = new Date(file.w());
                    metadata.mimeType = IconResolver.getMimeType(filePath, metadata.hidden);
                    // group takes the size text from ColorUtils.formatSize, which the row shows
                    // after "|".
                    metadata.group = ColorUtils.formatSize(file.x());
                    // For a flagged entry, permissions takes the length of the array returned by
                    // y() on a second handle opened at filePath + "/".
                    if (metadata.hidden) metadata.permissions = new jcifs.smb.b0(filePath + "/").y().length;
                    // The entry is stored before the message is sent, so the redraw that the
                    // message causes finds it in the cache.
                    metadataCache.put(filePath, metadata);
                    // Each stored entry sends one message, which AdapterRefreshCallback turns into
                    // a full redraw on the handler's thread.
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    // A failed entry is printed and left uncached, and the loop moves on to the
                    // next name.
                    e.printStackTrace();
                }
            }
        }
    }
}
