/*
 * Builds a bottom sheet that lists cloud connections, and while doing so refreshes the shared
 * FileOperations store. A background task reloads hidden files, history, grid and list paths,
 * bookmarks and servers from the utilities database. Meanwhile the UI thread assembles the list of
 * storage roots and stores it. Cloud rows come from storageData.getAccounts() when
 * AddConnectionSheetFragment's install check passes; they are sorted and shown by CloudAdapter,
 * where a long press disconnects a service. The class is also a loader callback over a keys
 * content provider: f creates cursor loaders for two ids, and d passes a non-null cursor to
 * CursorTask on a background thread.
 */
package com.tool.file.filemanager.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.bt;
import com.google.android.gms.internal.ads.bx;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.Home_activity_main;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.database.CloudDatabase;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.CloudAccount;
import com.tool.file.filemanager.exceptions.PluginException;
import com.tool.file.filemanager.filesystem.FileNameValidator;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.NamePathComparator;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.OtgUtils;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

/**
 * A fragment embedded in {@link MainActivity} to show in a bottom sheet dialog, the possible
 * cloud storage providers to add in the app
 */
public class CloudSheetFragment extends com.google.android.material.bottomsheet.i
        implements androidx.loader.app.a_2.a_3<Cursor> {

    /**
     * Static, so every instance shares it; r0 reassigns it from FileOperations.getInstance() each
     * time before use.
     */
    public static FileOperations storageData;
    public UtilitiesDatabase dataSource;
    public CloudDatabase dbHelper;
    public bt binding;

    @Override
    public final void d(Object result) {
        Cursor data = (Cursor) result;
        // A null cursor only shows an error toast; no keys are loaded in that case.
        if (data == null) {
            Toast.makeText(v(),
                    z().getString(R.string.cloud_error_failed_restart),
                    Toast.LENGTH_LONG).show();
        } else {
            // load the keys in a background thread
            AppConfig.executeInBackground(new com.tool.file.filemanager.activities.CursorTask(this, data));
        }
    }

    /**
     * Nothing to release, because no cursor reference is kept here.
     */
    @Override
    public final void c() {}

    @Override
    public final androidx.loader.content.c_2<Cursor> f(int id, Bundle bundle) {
        // Both loader ids query the same secret_keys table with the same three columns.
        Uri contentUri = Uri.withAppendedPath(Uri.parse("content://com.tool.amaze.cloud.provider"), "/keys.db/secret_keys");
        String[] projection = {"_id", "client_id", "client_secret"};

        // Selection args start with "1" and add one entry per stored account, chosen by its
        // service ordinal. Two accounts with ordinals 7 and 9 give {"1","2","4"}. An account with
        // any other ordinal leaves a null in its slot.
        if (id == 5463) {
            try {
                ArrayList<CloudAccount> cloudAccounts = dbHelper.getAllEntries();
                String[] selection = new String[cloudAccounts.size() + 1];
                selection[0] = "1";
                for (int i = 1; i <= cloudAccounts.size(); i++) {
                    switch (cloudAccounts.get(i-1).serviceType.ordinal()) {
                        case 7:
                            selection[i] = "2";
                            break;
                        case 8:
                            selection[i] = "3";
                            break;
                        case 9:
                            selection[i] = "4";
                            break;
                        case 10:
                            selection[i] = "5";
                            break;
                    }
                }
                return new androidx.loader.content.b_2(v(),
                        contentUri, projection, "_id", selection);
            } catch (PluginException e) {
                e.printStackTrace();
                Toast.makeText(v(),
                        z().getString(R.string.cloud_error_plugin),
                        Toast.LENGTH_LONG).show();
                return null;
            }
        } else if (id == 5472){

            // The bundle must be non-null for this id. The service defaults to index 2, and an
            // index outside FileType.values() throws ArrayIndexOutOfBoundsException. Only
            // ordinals 7 to 10 append a row id (2 to 5); any other ordinal queries the URI
            // unchanged.
            int cloudService = bundle.getInt("loader_cloud_args_service", 2);

            switch (FileType.values()[cloudService].ordinal()) {
                case 7:
                    contentUri = ContentUris.withAppendedId(contentUri, 2);
                    break;
                case 8:
                    contentUri = ContentUris.withAppendedId(contentUri, 3);
                    break;
                case 9:
                    contentUri = ContentUris.withAppendedId(contentUri, 4);
                    break;
                case 10:
                    contentUri = ContentUris.withAppendedId(contentUri, 5);
                    break;
            }
            return new androidx.loader.content.b_2(v(),
                    contentUri, projection, null, null);
        }
        // Any id other than the two handled above gets no loader.
        return null;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void r0(final Dialog dialog, int style) {
           // super.r0 runs first; everything below builds the content and loads data.
           super.r0(dialog, style);
           dataSource = AppConfig.getInstance().database;
        Context context = v();
        dbHelper = new CloudDatabase(context);
        // inflate the item layout and set the views in the layout
        View contentView = w().inflate(R.layout.fragment_sheet_cloud_list, null, false);

            View view = contentView;
            int id = R.id.rv_cloud_list;
            // Looks up the list inside the inflated layout; if the layout lacks it, setup fails
            // with the resource name in the message.
            RecyclerView cloudList = (RecyclerView) androidx.appcompat.widget.m.e(view, id);
            if (cloudList == null) {
                String missingId = view.getResources().getResourceName(R.id.rv_cloud_list);

                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

        binding = new bt
                ((LinearLayout) contentView, cloudList);
        // The host activity supplies the theme, so it must be a MainActivity or a
        // Home_activity_main; any other host fails the cast in the else branch. Two theme values
        // pick dark or black. Otherwise MainActivity gets a white background and
        // Home_activity_main gets the rounded-top drawable.
        if (m() instanceof MainActivity) {
           if (androidx.profileinstaller.g.a(((MainActivity) m()).getAppTheme(), 2)) {
               ((LinearLayout) binding.a).setBackgroundColor(ColorUtils.getColor(v(),
                       R.color.holo_dark_background));
            } else if (androidx.profileinstaller.g.a(((MainActivity) m()).getAppTheme(), 5)) {
               ((LinearLayout) binding.a).setBackgroundColor(ColorUtils.getColor(v(),
                       android.R.color.black));
            }
            else
           {
               ((LinearLayout) binding.a).
                       setBackgroundColor(ColorUtils.getColor(v(), android.R.color.white));
            }
        } else {
           if (androidx.profileinstaller.g.a(((Home_activity_main) m()).getAppTheme(), 2)) {
               ((LinearLayout) binding.a).setBackgroundColor(ColorUtils.getColor(v(),
                       R.color.holo_dark_background));
            } else if (androidx.profileinstaller.g.a(((Home_activity_main) m()).getAppTheme(), 5)) {
               ((LinearLayout) binding.a).setBackgroundColor(ColorUtils.getColor(v(),
                       android.R.color.black));
            }
            else
           {
               ((LinearLayout) binding.a).
                       setBackground(z().getDrawable(R.drawable.top_round_corner));
            }
        }
        // Assigned before the background task starts, because that task reads storageData.
        storageData = FileOperations.getInstance();

        // The task returns nothing and onResult is empty, so the sheet is built without waiting
        // for the database reload.
        AppConfig.executeInBackground(new AppConfig.BackgroundTask() {

            @Override
            public final Object doInBackground() {
                storageData.setHiddenFiles(dataSource.getHiddenFiles());
                LinkedList<String> history = storageData.history;
                // Cleared and refilled in place, so holders of this same LinkedList see the new
                // history.
                history.clear();
                history.addAll(dataSource.getHistory());
                storageData.setGridPaths(dataSource.getPaths(UtilitiesDatabase.EntryType.GRID));
                storageData.setListPaths(dataSource.getPaths(UtilitiesDatabase.EntryType.LIST));
                ArrayList bookmarks = dataSource.getBookmarks();
                // Bookmarks are swapped in while holding the storageData lock.
                synchronized (storageData) {
                    storageData.bookmarks = bookmarks;
                }
                ArrayList servers = new ArrayList<>();
                // Local servers come first, then remote ones, in one list.
                servers.addAll(dataSource.getServers());
                servers.addAll(dataSource.getRemoteServers());
                storageData.setServers(servers);
                return null;
            }

            @Override
            public final void onResult(Object result) {

            }
        });

        ArrayList<String> storages = new ArrayList<>();
        // Storage discovery runs while holding this fragment's monitor.
        synchronized (this) {
            String primaryStorage = System.getenv("EXTERNAL_STORAGE");
            String secStorage = System.getenv("SECONDARY_STORAGE");

            String emulatedTarget = System.getenv("EMULATED_STORAGE_TARGET");
            // With no emulated target, the primary path comes from the EXTERNAL_STORAGE variable;
            // if that is empty, /storage/sdcard0 is used when it exists, and otherwise the
            // platform external storage directory.
            if (TextUtils.isEmpty(emulatedTarget)) {

                { // we allow this storage to be primary storage if there isn't any (i.e. no
                    // support for external sd card)
                    if (TextUtils.isEmpty(primaryStorage)) {
                        if (new File("/storage/sdcard0").exists()) {
                            storages.add("/storage/sdcard0");
                        } else
                            storages.add(Environment.getExternalStorageDirectory().getAbsolutePath());
                    } else {
                        storages.add(primaryStorage);
                    }
                }
            } else {

                // device has emulated storage; external storage paths should have
                // userId burned into them.
                final String rawUserId;

                // The user id is the last path segment of the external storage directory, if it
                // parses as an integer. For "/storage/emulated/0" this gives "0", so the entry is
                // emulatedTarget + "/0". A non-numeric segment such as "sdcard" adds
                // emulatedTarget alone.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();

                final String[] folders = MainActivity.SLASH_PATTERN.split(path);
                final String lastFolder = folders[folders.length - 1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                rawUserId = isDigit ? lastFolder : "";
                // /storage/emulated/0[1,2,...]

                if (TextUtils.isEmpty(rawUserId)) {
                    storages.add(emulatedTarget);
                } else {
                    storages.add(emulatedTarget + File.separator + rawUserId);
                }
            }

            // Add all secondary storages
            if (!TextUtils.isEmpty(secStorage)) {
                // All Secondary SD-CARDs split into array
                final String[] secondaryStorages = secStorage.split(File.pathSeparator);
                Collections.addAll(storages, secondaryStorages);
            }

            // On API 23 and above, once both read and write storage permissions are granted, every
            // path gathered so far is discarded. Only the entries added after this point remain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (androidx.core.content.c_2.a(v(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        androidx.core.content.c_2.a(v(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    storages.clear();
                }
            }

            final String[] dirs = FileNameValidator.getStorageDirectories(context);
            // Directories from getStorageDirectories are added only if not already present,
            // readable and actually directories.
            for (String file : dirs) {
                File f = new File(file);
                if (!storages.contains(file)) {
                    if (f.canRead() && f.isDirectory())
                        storages.add(file);
                }
            }

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                    context);
            // With the rootmode preference on, "/" is offered as a storage root.
            if (prefs.getBoolean("rootmode", false)) storages.add("/");

            // A USB mount found by findUsbStorage is added unless the same path is already listed.
            File usb = findUsbStorage();
            if (usb != null && !storages.contains(usb.getPath())) storages.add(usb.getPath());

            if (OtgUtils.isUsbDeviceConnected(context)) {
                if (!bx.a().a) {
                    bx.a().a = false;
                    bx.a().b = null;
                }
                storages.add("otg://");
            } else {
                bx.a().b  = null;
            }
        }
        // The finished list replaces the storages held by the shared store.
        storageData.setStorages(storages);
        // list out all cloud storages
        ArrayList<String[]> clouds = new ArrayList<>();
        if (AddConnectionSheetFragment.isAmazeCloudInstalled(v())) {
            // Each recognised account type maps to a display name and a scheme prefix; accounts of
            // any other type are skipped. If the install check fails, clouds stays empty and the
            // sheet shows no rows.
            for (com.prilaren.si.interfaces.a_2 cloudStorage : storageData.getAccounts()) {
                if (cloudStorage instanceof com.prilaren.si.services.b_2)
                    clouds.add(new String[] {"Dropbox", "dropbox://"});
                else if (cloudStorage instanceof com.prilaren.si.services.a_2)
                    clouds.add(new String[] {"Box", "box://"});
                else if (cloudStorage instanceof com.prilaren.si.services.d_2)
                    clouds.add(new String[] {"One Drive", "onedrive://"});
                else if (cloudStorage instanceof com.prilaren.si.services.c_2)
                    clouds.add(new String[] {"Google Drive", "gdrive://"});
            }
            // sort the clouds
            Collections.sort(clouds, new NamePathComparator());
        }

        ((RecyclerView) binding.b).setLayoutManager
                (new LinearLayoutManager(v(), LinearLayoutManager.VERTICAL, false));
        // Each row holds {name, prefix}; CloudAdapter shows the name and parses the prefix.
        CloudAdapter cloudAdapter = new CloudAdapter();
        cloudAdapter.context = v();
        cloudAdapter.items = clouds;
        ((RecyclerView) binding.b).setAdapter(cloudAdapter);
    }

        /**
         * Returns the first entry under /storage that exists, has "usb" in its lower-cased name
         * and is executable. If listFiles returns null, the loop's exception is swallowed by the
         * catch. After that, two fixed paths are tried in order, and null means none matched.
         */
        public final File findUsbStorage() {
            File storage = new File("/storage");
            if (storage.exists()) {
                try {
                    File ext[] = storage.listFiles();
                    for(File f : ext) {
                        if(f.exists()) {
                            final String name = f.getName().toLowerCase();
                            if(name.contains("usb") && f.canExecute()) {
                                return f;
                            }
                        }
                    }
                } catch(Exception e) {
                }
            }
            storage = new File("/mnt/sdcard/usbStorage");
            if (storage.exists() && storage.canExecute()) {
                return storage;
            }
            storage = new File("/mnt/sdcard/usb_storage");
            if (storage.exists() && storage.canExecute()) {
                return storage;
            }
            return null;
        }

    /**
     * Recycler view adapter for adapting the different cloud services present in the bottom sheet
     */
    public final class CloudAdapter extends RecyclerView.Adapter {

        public Context context;
        public ArrayList<String[]> items;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
// create a new view
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
            // Each row is inflated from cloud_list_ad, and its name view is cached on the holder.
            View view = inflater.inflate(R.layout.cloud_list_ad, parent, false);
            CloudViewHolder cloudViewHolder = new CloudViewHolder(view);
            cloudViewHolder.nameView = (TextView) view.findViewById(R.id.cloud_name);

            return cloudViewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CloudViewHolder) holder).nameView.setText(items.get(position)[0]);
            // A long press removes the connection (MainActivity.disconnectCloud) and closes the sheet.
            String prefix = items.get(position)[1];
            holder.itemView.setOnLongClickListener(view -> {
                ((MainActivity) m()).disconnectCloud(FileType.valueOf(prefix.substring(0, prefix.indexOf(':')).toUpperCase()));
                t0();
                return true;
            });
        }



        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final long getItemId(int position) {
            // Row ids are the positions themselves.
            return position;
        }

        public final class CloudViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public CloudViewHolder(View view) {
                super(view);
            }


        }

    }
}
