/*
 * Runs the main file-browser screen. On a fresh start, onCreate does the following in order: it
 * reads the launch extras into the static typeData and smbPath, and builds MainBinding by hand
 * from the toolbar layout. It then configures the DrawerController and opens the databases. It
 * fills the shared FileOperations with saved hidden files, history, bookmarks and servers on a
 * background thread, and places a MainFragment in content_frame through goToMain. Back presses
 * flow through onBackPressed into handleBack, which chooses between clearing a selection, closing
 * the search bar, going up a folder, leaving an archive, or finishing. File operations that wait
 * for a folder grant are described by pendingOperation and the pending fields, which survive
 * recreation; onActivityResult runs them when request code 3 returns. The mount, failed-operation
 * and USB receivers are registered in onResume and removed in onPause.
 */
package com.tool.file.filemanager.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.v0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.ads.bx;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.Open_image_activity;
import com.tool.file.filemanager.DialogDismissListener;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.ads.AdmobAdManager;
import com.tool.file.filemanager.adapters.MediaAdapterItems;
import com.tool.file.filemanager.adapters.data.LayoutElement;
import com.tool.file.filemanager.asynchronous.asynctasks.CopyTask;
import com.tool.file.filemanager.asynchronous.asynctasks.ExtractTask;
import com.tool.file.filemanager.asynchronous.asynctasks.PasteTask;
import com.tool.file.filemanager.asynchronous.handlers.RxBus;
import com.tool.file.filemanager.asynchronous.services.CopyService;
import com.tool.file.filemanager.database.CloudDatabase;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.DirectoryPreferenceDao;
import com.tool.file.filemanager.database.SortHandler;
import com.tool.file.filemanager.database.TabDatabase;
import com.tool.file.filemanager.database.models.CloudAccount;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.databinding.MainBinding;
import com.tool.file.filemanager.exceptions.PluginException;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.filesystem.FileNameValidator;
import com.tool.file.filemanager.filesystem.PasteHelper;
import com.tool.file.filemanager.filesystem.WriteUriToStorageTask;
import com.tool.file.filemanager.filesystem.ssh.SshConnectionPool;
import com.tool.file.filemanager.fragments.AnimatedListFragment;
import com.tool.file.filemanager.fragments.AppsFragment;
import com.tool.file.filemanager.fragments.AddConnectionSheetFragment;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.fragments.MainFragment;
import com.tool.file.filemanager.fragments.OpenProcessesFragment;
import com.tool.file.filemanager.ui.colors.ColorManager;
import com.tool.file.filemanager.ui.dialogs.DialogFactory;
import com.tool.file.filemanager.ui.dialogs.InfoDialogFragment;
import com.tool.file.filemanager.ui.dialogs.SortDirectionListener;
import com.tool.file.filemanager.ui.dialogs.SortOnlyThisListener;
import com.tool.file.filemanager.ui.dialogs.SortOrderListener;
import com.tool.file.filemanager.ui.views.Indicator;
import com.tool.file.filemanager.ui.views.drawer.CustomNavigationView;
import com.tool.file.filemanager.ui.views.drawer.DrawerController;
import com.tool.file.filemanager.ui.views.drawer.NavDrawerToggle;
import com.tool.file.filemanager.ui.views.drawer.NavItemColors;
import com.tool.file.filemanager.utils.BitmapCache;
import com.tool.file.filemanager.utils.NamePathComparator;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileActions;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.OtgUtils;
import com.tool.file.filemanager.utils.ServiceStarter;
import com.tool.file.filemanager.utils.application.AppConfig;
import com.tool.file.filemanager.utils.files.FileOpener;
import com.tool.file.filemanager.utils.files.FileUtils;

import compat.ReceiverHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * Serves as the callback target for several interfaces at once: the server results
 * (onSmbConnected, onConnectionDeleted), the FileOperations storage events for history and hidden
 * entries, the cloud key loader (f builds a loader, d receives its cursor, c does nothing) and
 * DrawerLayout events, of which only open and close log anything.
 */
public class MainActivity extends BaseScreenActivity implements InfoDialogFragment.InfoDialogListener, FileOperations.StorageListener, androidx.loader.app.a_2.a_3<Cursor>, DrawerLayout.DrawerListener {
    /**
     * Static handle set in onCreate. The hiddenitems menu case uses it as the context that starts
     * HideActivity, so it must be set before any menu action runs.
     */
    public static MainActivity instance;
    /**
     * Tab number read from the current_tab preference in onCreate, with 1 when the preference is
     * absent. Together with the theme id it picks the primary color passed to
     * com.google.firebase.b_2.r and used for the recents task description.
     */
    public static int currentTab;

    public static boolean isEnabled = true;
    /**
     * One-shot switch for onResume. While it is true, each resume refreshes the drawer and clears
     * its selection. When request 224 returns RESULT_OK it is set false, so the next resume skips
     * that refresh and sets it back to true.
     */
    public static boolean isRefresh = true;
    /** Set when a storage card of the home screen opened this activity. */
    public static boolean storageOpened;
    /** Whether the row bound or tapped is the go-back row; set by the list adapters. */
    public static boolean goBackRow;
    /** Whether the last media selection, and the last file opened with, came from the videos. */
    public static boolean isVideoSelection;
    public static boolean openedFromVideo;
    /**
     * Splits a path on '/'. getStorageRoots takes the last piece of the external storage path as a
     * possible numeric user id; for example, "/storage/emulated/0" gives "0".
     */
    public static final Pattern SLASH_PATTERN = Pattern.compile("/");

    /**
     * Static, and assigned only once the drawer setup in onCreate is complete. Back handling,
     * onActivityResult, onResume, the server callbacks and disconnectCloud all dereference it, so
     * they rely on onCreate having run; only UsbReceiver checks it for null.
     */
    public static DrawerController drawerController;

    /**
     * The section the screen was opened for, taken from the type_data extra or set to a folder
     * name. Empty, null, or one of the images, videos, audio and apks strings hides the floating
     * button and sends handleBack to its selection-or-exit branch; any other value gets
     * folder-by-folder back navigation. onPrepareOptionsMenu replaces null or an unrecognized
     * value with the storage string.
     */
    public static String typeData;

    /**
     * Built by hand in onCreate from the main_toolbar layout and null before that. The toolbar,
     * search bar and selection bar methods all read their views from it.
     */
    public MainBinding binding;
    /**
     * Items waiting to be pasted. While it is non-null the paste menu item is shown. The paste
     * action reads its paths and its mode (1 means move) and then sets it back to null. It
     * survives recreation through the pasteHelper key of the saved state.
     */
    public PasteHelper pasteHelper;
    public TabDatabase tabDatabase;
    public CloudDatabase cloudDatabase;

    /**
     * File action helper built in onCreate with this activity. The request-3 handler calls its
     * rename, mkFile, extract and compress methods, failed-operation intents use its dialog, and
     * its mountReceiver is registered in onResume and unregistered in onPause.
     */
    public FileActions fileOperations;
    /**
     * The shared FileOperations instance from getInstance. It holds the server list, cloud
     * accounts, history, hidden files, bookmarks and the per-path grid-or-list choice; the code
     * here that replaces accounts or books locks on this object.
     */
    public FileOperations connectionManager;

    /**
     * Files for the operation in pendingOperation. In cases 1 and 2 of request 3, a non-empty list
     * is moved into selectedFileGroups as a single group and this field is set to null.
     */
    public ArrayList<FileInfo> selectedFiles;
    public String currentPath = "";
    public DrawerLayout drawerLayout;
    public FileListFragment currentFragment;
    /**
     * Target folders of the copy groups: entry i is the destination of selectedFileGroups entry i.
     * Case 1 indexes it by the group position, so it needs at least as many entries as there are
     * groups.
     */
    public ArrayList<String> pendingNames;
    public ArrayList<ArrayList<FileInfo>> selectedFileGroups;
    /**
     * Path argument of the pending operation. Depending on the operation it is the copy target
     * before it is wrapped into pendingNames, the first path given to rename, the file made by
     * mkFile, the archive to extract, or the archive written by compressFiles. onSaveInstanceState
     * stores the pending fields only when this is non-null.
     */
    public String pendingPath;
    /**
     * Second path of a pending rename, passed to rename right after pendingPath.
     */
    public String pendingPathTwo;
    /**
     * Code of the operation to run once a folder grant returns with request code 3. The codes are:
     * 0 extract selectedFiles, 1 start CopyService per group, 2 run CopyTask, 3 the document file
     * step, 4 rename, 5 mkFile, 6 extract pendingPath, 7 compress, 8 write a shared URI. -1 means
     * none, and the handler sets it back to -1 after its switch.
     */
    public int pendingOperation = -1;
    /**
     * Static target read from smb_path only when type_data is "SMB". goToMain falls back to it
     * when there is no path extra, and onPrepareOptionsMenu places a browser on it when
     * content_frame holds no recognized page.
     */
    public static String smbPath;
    /**
     * URI string of a view intent after ColorUtils.sanitizeInput. goToMain opens it as an archive
     * only when it ends in .zip or .apk.
     */
    public String pendingFileName;
    /**
     * Set when the activity was reached through a get-content action or the ringtone picker
     * action.
     */
    public boolean isPickingFile = false;
    /**
     * Set by a view intent for a non-folder URI. At the top of the archive browser, handleBack
     * then clears it and finishes instead of just closing the archive page.
     */
    public boolean isViewIntent = false;

    public boolean isRingtonePick = false;
    public UtilitiesDatabase storageDatabase;
    /**
     * The latest intent, replaced in onNewIntent. The browsable-link branch stores it in
     * com.google.firebase.b_2.c.
     */
    public Intent currentIntent;
    public InputMethodManager inputMethodManager;
    /**
     * Both fields alias this activity. They are passed where an activity or context is needed,
     * such as the task constructors and the CopyService intents.
     */
    public final MainActivity activity = this;
    public final MainActivity activityContext = this;
    public final Toast toast = null;
    /**
     * The indicator_layout view. onPrepareOptionsMenu shows it for the main browser and hides it
     * for the apps, processes and archive pages.
     */
    public View indicatorView;

    /**
     * Flips the whole selection of the list at fragment.currentPath. When every item there is
     * already checked, all are unchecked; otherwise all are checked. The count is refreshed in
     * both cases. Example: with 2 of 5 checked, one call checks all 5 and a second call unchecks
     * all 5, so the original partial selection is not restored. A fragment with no adapter is left
     * as it is.
     */
    public static void toggleSelection(FileListFragment fileListFragment) {

        MediaAdapterItems adapter = fileListFragment.fileAdapter;

        if (adapter != null) {
            if (adapter.areAllChecked(fileListFragment.currentPath)) {
                adapter.toggleChecked(fileListFragment.currentPath, false);
                fileListFragment.updateSelectionCount();
            } else {
                adapter.toggleChecked(fileListFragment.currentPath, true);
                fileListFragment.updateSelectionCount();
            }
        }
    }

    /**
     * Starts sign-in for a cloud service unless cloudDatabase already has an entry for it, in
     * which case only the connection_exists toast is shown. The service ordinal travels in the
     * loader bundle under loader_cloud_args_service, which f reads back to pick one key row. A
     * PluginException from the lookup ends in the cloud_error_plugin toast.
     */
    public final void connectCloud(final FileType service) {
        try {
            if (cloudDatabase.findEntry(service) != null)
                Toast.makeText(this, getResources().getString(R.string.connection_exists), Toast.LENGTH_LONG).show();
            else {
                Toast.makeText(this, getResources().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
                Bundle args = new Bundle();
                args.putInt("loader_cloud_args_service", service.ordinal());
                androidx.loader.app.b_2.c_2 loaderViewModel = ((androidx.loader.app.b_2) getSupportLoaderManager()).b;
                // Throws with the message below when flag b of the loader view model is set, so no
                // loader is requested in that state.
                if (loaderViewModel.b) {
                    throw new IllegalStateException("Called while creating a loader");
                }
                androidx.collection.k<androidx.loader.app.b_2.a_2> loaders = loaderViewModel.a;
                androidx.loader.content.c_2 loader = null;
                // Looks up any loader entry already registered under id 5472, the id that f maps
                // to a single service row.
                androidx.loader.app.b_2.a_2 loaderInfo = (androidx.loader.app.b_2.a_2) loaders.e(null, 5472);
                if (loaderInfo != null) {
                    loader = loaderInfo.n_2;
                }
                if (loader != null && loader.d) {
                    getSupportLoaderManager().a();
                }
                getSupportLoaderManager().c(5472, args, this);
            }
        } catch (PluginException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.cloud_error_plugin), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Forgets a cloud service in three steps. First its rows in the cloud table are deleted,
     * matching the service column against the ordinal as text. Then at most one matching account
     * is removed from the shared account list under the FileOperations lock. Finally the drawer is
     * refreshed on the UI thread.
     */
    public final void disconnectCloud(final FileType service) {
        SQLiteOpenHelper cloudHelper = this.cloudDatabase;
        try {
            cloudHelper.getWritableDatabase().delete("cloud", "service = ?", new String[]{"" + service.ordinal()});
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        FileOperations dataUtils = connectionManager;
        synchronized (dataUtils) {
            // Ordinals 7, 8, 9 and 10 match the account classes c_2, b_2, a_2 and d_2. Accounts of
            // another class are skipped by continue. The first match is removed and the loop ends
            // at once, so the for-each iterator never steps over the changed list. Any other
            // ordinal takes the default branch, which ends the loop on its first pass with nothing
            // removed. Example: ordinal 8 with accounts [c_2, b_2] skips the first account and
            // removes the second.
            for (com.prilaren.si.interfaces.a_2 account : dataUtils.accounts) {
                switch (service.ordinal()) {
                    case 7:
                        if (account instanceof com.prilaren.si.services.c_2) {
                            dataUtils.accounts.remove(account);
                            break;
                        }
                        continue;
                    case 8:
                        if (account instanceof com.prilaren.si.services.b_2) {
                            dataUtils.accounts.remove(account);
                            break;
                        }
                        continue;
                    case 9:
                        if (account instanceof com.prilaren.si.services.a_2) {
                            dataUtils.accounts.remove(account);
                            break;
                        }
                        continue;
                    case 10:
                        if (account instanceof com.prilaren.si.services.d_2) {
                            dataUtils.accounts.remove(account);
                            break;
                        }
                        continue;
                    default:
                        break;
                }
                break;
            }
        }
        this.runOnUiThread(drawerController::refreshDrawer);
    }

    /**
     * Posts a com.obrazo.sdk.workers.m task, built with 2 and the SSH connection pool, to the
     * background and then finishes the activity.
     */
    public final void exitApp() {
        SshConnectionPool connectionPool = SshConnectionPool.getInstance();
        AppConfig.postToBackground(new com.obrazo.sdk.workers.m(2, connectionPool));

        finish();
    }

    /**
     * Returns the current tab of the MainFragment in content_frame, but only when that tab is a
     * FileListFragment. Any other page in content_frame (archive, apps, processes) or any other
     * tab type gives null. Several callers dereference the result directly, so they assume a file
     * list is showing.
     */
    public final FileListFragment getCurrentMainFragment() {
        androidx.fragment.app.m fragment = getCurrentFragment();
        MainFragment mainFragment;
        if (!(fragment instanceof MainFragment)) {
            mainFragment = null;
        } else {
            mainFragment = (MainFragment) fragment;
        }
        if (mainFragment != null) {
            if (mainFragment.getCurrentTabFragment() instanceof FileListFragment) {
                return (FileListFragment) mainFragment.getCurrentTabFragment();
            }
        }
        return null;
    }

    /**
     * content_frame holds the single top-level page, for example the MainFragment from goToMain,
     * the AnimatedListFragment from openArchive, or the OpenProcessesFragment from onNewIntent.
     */
    public final androidx.fragment.app.m getCurrentFragment() {
        return (androidx.fragment.app.m) getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    public final synchronized ArrayList<String> getStorageRoots() {
        ArrayList<String> roots = new ArrayList<>();
        String primaryStorage = System.getenv("EXTERNAL_STORAGE");

        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        String emulatedTarget = System.getenv("EMULATED_STORAGE_TARGET");

        // Without EMULATED_STORAGE_TARGET, the primary root is EXTERNAL_STORAGE; if that is empty,
        // it is /storage/sdcard0 when that folder exists, or else the platform's external storage
        // directory.
        if (TextUtils.isEmpty(emulatedTarget)) {
            if (TextUtils.isEmpty(primaryStorage)) {
                File externalStorage = new File("/storage/sdcard0");
                if (externalStorage.exists()) {
                    roots.add("/storage/sdcard0");
                } else {
                    roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
                }
            } else {
                roots.add(primaryStorage);
            }
        } else {
            // With an emulated target, the user id is the last segment of the external storage
            // path, kept only if it parses as an integer. Example: target /storage/emulated with
            // path /storage/emulated/0 gives /storage/emulated/0. A last segment such as "sdcard"
            // fails to parse, becomes empty, and the bare target is used instead.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String[] folders = SLASH_PATTERN.split(path);
            String rawUserId = folders[folders.length - 1];
            try {
                Integer.valueOf(rawUserId);
            } catch (NumberFormatException ignored) {
                rawUserId = "";
            }
            if (TextUtils.isEmpty(rawUserId)) {
                roots.add(emulatedTarget);
            } else {
                roots.add(emulatedTarget + File.separator + rawUserId);
            }
        }
        if (!TextUtils.isEmpty(secondaryStorage)) {
            // SECONDARY_STORAGE may hold several paths joined by File.pathSeparator, which is ':'
            // on Android; each path becomes its own root.
            Collections.addAll(roots, secondaryStorage.split(File.pathSeparator));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The conditional operator binds looser than &&. Above Q the test is all-files access
            // alone; on M through Q both storage permissions must be granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ?
                    Environment.isExternalStorageManager() :
                    (androidx.core.content.c_2.a(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                            && (androidx.core.content.c_2.a(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                roots.clear();
            }
        }
        // Only readable directories are added. The contains check avoids a duplicate when the same
        // path already came from the environment variables.
        List<String> paths = FileNameValidator.getExtSdCardPaths(this);
        for (String path : paths) {
            File file = new File(path);
            if (!roots.contains(path) && (file.canRead() && file.isDirectory())) {
                roots.add(path);
            }
        }
        if (getBooleanPref("rootmode")) roots.add("/");

        boolean isUsbOtgDeviceConnected = true;
        File usbdrive = findUsbStorage();
        if (usbdrive != null && !roots.contains(usbdrive.getPath()))
            roots.add(usbdrive.getPath());
        if (OtgUtils.isOtgConnected(this)) {
            if (!bx.a().a) {
                bx.a().a = false;
                bx.a().b = null;
            }
        } else {
            bx.a().b = null;
            isUsbOtgDeviceConnected = false;
        }
        if (isUsbOtgDeviceConnected)
            roots.add("otg://");
        return roots;
    }

    /**
     * Looks for a USB folder. It first tries the children of /storage, taking the first that
     * exists, has "usb" in its lower-cased name and passes canExecute. It then tries
     * /mnt/sdcard/usbStorage and /mnt/sdcard/usb_storage under the same tests. It returns null
     * when nothing qualifies.
     */
    public final File findUsbStorage() {
        File storage = new File("/storage");
        try {
            // listFiles returns null when /storage cannot be listed. The loop then throws, the
            // empty catch swallows the exception, and the two fixed folders are still tried.
            File[] dirs = storage.listFiles();
            for (File dir : dirs) {
                if (dir.exists() && dir.getName().toLowerCase().contains("usb")) {
                    if (dir.canExecute())
                        return dir;
                }
            }
        } catch (Exception e) {
        }
        File internusb = new File("/mnt/sdcard/usbStorage");
        if (internusb.exists()) {
            if (internusb.canExecute())
                return internusb;
        }
        File externusb = new File("/mnt/sdcard/usb_storage");
        if (externusb.exists()) {
            if (externusb.canExecute())
                return externusb;
        }
        return null;
    }

    /**
     * Replaces whatever is in content_frame with a new MainFragment and sets the drawer's
     * isSomethingSelected flag, which onSaveInstanceState stores under selectitem. A path argument
     * is attached only for a non-empty path, so null and "" both give a fragment with no path
     * argument.
     */
    public final void goToMain(String path) {
        Log.e("MainActivity", "goToMain path: " + path);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fragmentManager);
        androidx.fragment.app.m mainFrag = new MainFragment();
        if (path != null && path.length() > 0) {
            Bundle args = new Bundle();
            args.putString("path", path);
            mainFrag.h0(args);
        }
        ft.e(R.id.content_frame, mainFrag, null);
        drawerController.isSomethingSelected = true;
        ft.c("tabt" + 1);
        ft.g(true);

        if (isViewIntent) {
            String fileName = pendingFileName;
            if (fileName != null) {
                if (!fileName.endsWith(".zip") && !pendingFileName.endsWith(".apk")) {
                    return;
                }
                openArchive(Uri.parse(fileName));
            }
        }
    }

    /**
     * Shows the archive of a view intent in the archive browser, over the list (back at its top
     * closes the screen, as handleBack does for view intents). An archive given by a content URI is
     * browsed in a copy in the cache.
     */
    public final void openArchive(Uri uri) {
        // For a file URI, the archive is read in place from the URI's path. For a content URI,
        // only the last name segment is kept, to name a copy in the external cache folder.
        File archive = new File(uri.getPath());
        if ("content".equals(uri.getScheme())) {
            archive = new File(getExternalCacheDir(), archive.getName());
            // Both streams are closed by try-with-resources. An IOException is only printed, and
            // the archive page still opens on whatever the cache copy contains.
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(archive)) {
                FileUtils.copyStream(in, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bundle args = new Bundle();
        args.putString("path", archive.getPath());
        AnimatedListFragment fragment = new AnimatedListFragment();
        fragment.h0(args);
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(getSupportFragmentManager());
        transaction.d(R.id.content_frame, fragment, null, 1);
        transaction.g(true);
        // Reruns onPrepareOptionsMenu, whose archive branch hides every item except extract.
        supportInvalidateOptionsMenu();
    }

    /**
     * Showing the search bar hides the toolbar row and the divider, focuses the field and asks for
     * the soft keyboard; hiding it reverses all of that. Clearing the text already fires
     * SearchTextWatcher with an empty string, and the final RxBus post sends "" once more, so
     * listeners see an empty query even when the field was already empty.
     */
    public final void toggleSearchBar(boolean toggle) {
        if (toggle) {
            binding.viewLine.setVisibility(View.GONE);
            binding.rlSearchBar.setVisibility(View.VISIBLE);
            binding.toolRlMain.setVisibility(View.GONE);
            binding.etSearch.requestFocus();
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            binding.etSearch.setText("");

            // Hiding the keyboard needs a window token, taken from whichever view has focus. With
            // no focused view, or no token, the call is skipped.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = getCurrentFocus();
            if (currentFocus != null && currentFocus.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            binding.viewLine.setVisibility(View.VISIBLE);
            binding.rlSearchBar.setVisibility(View.GONE);
            binding.toolRlMain.setVisibility(View.VISIBLE);
            RxBus.instance.subject.f("");
        }


    }

    /**
     * Decides what back does. Sections other than empty and the media types navigate inside the
     * browser. At /storage/emulated/0 it clears a multi-selection or closes the search bar before
     * going up. Elsewhere it goes up, except at the SD card root named in the Myfiles preferences
     * or at the Download folder, where it finishes. Media sections only leave multi-select mode or
     * exit the app.
     */
    public final void handleBack() {
        if (!TextUtils.isEmpty(typeData) && !typeData.equalsIgnoreCase(getResources().getString(R.string.images)) && !typeData.equalsIgnoreCase(getResources().getString(R.string.videos)) &&
                !typeData.equalsIgnoreCase(getResources().getString(R.string.audio)) && !typeData.equalsIgnoreCase(getResources().getString(R.string.apks))) {
            androidx.fragment.app.m fragment = getCurrentFragment();
            if (fragment instanceof MainFragment) {
                if (getCurrentMainFragment() != null) {
                    if (getCurrentMainFragment().currentPath.equals("/storage/emulated/0")) {
                        if (FileListFragment.multiSelectMode) {
                            if (currentFragment != null) {
                                MediaAdapterItems adapter = currentFragment.fileAdapter;
                                if (adapter != null) {
                                    adapter.clearSelection();
                                } else {
                                    getCurrentMainFragment().goBack();
                                }
                            } else {
                                getCurrentMainFragment().goBack();
                            }
                        } else {
                            if (binding.rlSearchBar.getVisibility() == View.VISIBLE) {
                                toggleSearchBar(false);
                            } else {
                                getCurrentMainFragment().goBack();
                            }
                        }
                    } else {
                        String path = getCurrentMainFragment().currentPath;
                        // The SD root is "/storage/" followed by the sd value of the Myfiles
                        // preferences. Example: sd "1234-ABCD" makes /storage/1234-ABCD a top
                        // folder where back finishes the activity. With no sd value, the path
                        // compared is just "/storage/".
                        if (!path.equals("/storage/" + (getSharedPreferences("Myfiles", 0).getString("sd", "")))
                                && !getCurrentMainFragment().currentPath.equals("/storage/emulated/0/Download")) {
                            getCurrentMainFragment().goBack();
                        } else {
                            finish();
                        }
                    }
                }
            } else if (fragment instanceof AnimatedListFragment) {
                // Inside an archive, back moves one level up the relative path: "a/b" goes to "a",
                // and "a" gives a null parent, which is passed to changePath as it is. At the
                // archive's top, a view-intent launch finishes; otherwise the archive fragment is
                // removed with the slide_out_bottom animation and the menu is rebuilt.
                AnimatedListFragment archiveFragment = (AnimatedListFragment) getCurrentFragment();
                String path = archiveFragment.relativeDirectory;
                boolean isPathEmpty = path == null || path.isEmpty();
                if (!isPathEmpty) {
                    String parentPath = new File(archiveFragment.relativeDirectory).getParent();
                    archiveFragment.changePath(parentPath);
                } else {
                    if (isViewIntent) {
                        isViewIntent = false;
                        finish();
                    } else {
                        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                        transaction.b = R.anim.slide_out_bottom;
                        transaction.c = R.anim.slide_out_bottom;
                        transaction.d = 0;
                        transaction.e = 0;
                        transaction.j(archiveFragment);
                        transaction.g(false);
                        supportInvalidateOptionsMenu();
                    }
                }
            } else {
                Log.e("#####", "==================> ");
                // Any other page in content_frame is replaced by a fresh browser with no path
                // argument.
                goToMain(null);
            }
        } else {
            // Media sections have no folder history. A back press in multi-select mode refreshes
            // and deselects the drawer and clears the flag; only a back press outside that mode
            // calls exitApp.
            if (FileListFragment.multiSelectMode) {
                runOnUiThread(drawerController::refreshDrawer);
                drawerController.deselectEverything();
                FileListFragment.multiSelectMode = false;
            } else {
                exitApp();
            }
        }
    }

    /**
     * Switches between the selection bar and the normal toolbar. With isSelected, the count text
     * is the number, a space and the selected string (3 gives "3 " followed by the word), and the
     * floating button is hidden. Otherwise the toolbar and button return, and the count text is
     * left unchanged.
     */
    public final void setToolbarSelection(int selectedSize, boolean isSelected) {
        Log.e("MainActivity", "setTolbar isSelected: " + isSelected);
        if (isSelected) {
            binding.textCount.setText(selectedSize + " " +  getResources().getString(R.string.selected));
            binding.rlSelected.setVisibility(View.VISIBLE);
            binding.toolRlMain.setVisibility(View.GONE);
            binding.flotingButtom.setVisibility(View.GONE);
        } else {
            binding.rlSelected.setVisibility(View.GONE);
            binding.toolRlMain.setVisibility(View.VISIBLE);
            binding.flotingButtom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the result of the server dialog. A new server is added only when its path is not yet
     * listed; it is stored in the database with storedPath rather than path and then loaded into
     * the shown list. A duplicate path only shows a snackbar. An edit removes the old
     * name-and-path pair when it is found, syncs the change in the background with SmbSyncTask,
     * and appends the new pair even if the old one was not found.
     */
    @Override
    public final void onSmbConnected(boolean isEdit, String name, String path, String storedPath, String oldName, String oldPath) {
        String[] modifiedPair = new String[]{name, path};
        if (!isEdit) {
            if (this.connectionManager.indexOfServerPath(path) == -1) {
                this.connectionManager.servers.add(modifiedPair);
                this.runOnUiThread(drawerController::refreshDrawer);
                this.storageDatabase.saveToDatabase(new UtilitiesEntry(UtilitiesDatabase.EntryType.SMB, name, storedPath));
                if (this.getCurrentMainFragment() != null) {
                    this.getCurrentMainFragment().loadlist(path, false, FileType.UNKNOWN);
                }
            } else {
                Snackbar.make(findViewById(R.id.navigation), getString(R.string.connection_exists), Snackbar.LENGTH_SHORT).show();
            }
        } else {
            int index = FileOperations.indexOfServer(new String[]{oldName, oldPath}, this.connectionManager.servers);
            if (index != -1) {
                this.connectionManager.removeServer(index);
                AppConfig.postToBackground(new SmbSyncTask(this, oldName, oldPath, name, path));
            }
            this.connectionManager.servers.add(modifiedPair);
            // Keeps the server list ordered by NamePathComparator after an edit appends to the
            // end.
            Collections.sort(this.connectionManager.getServers(), new NamePathComparator());
            this.runOnUiThread(drawerController::refreshDrawer);
        }
    }

    /** Opens the dialog of a saved server (the SMB listing could not open it). */
    public final void selectLocation(String name, String path, boolean edit) {
        showSmbDialog(name, path, edit);
    }

    /**
     * When only a path is given, the saved name is looked up with indexOfServer on the pair of the
     * empty name and the path. On a match, element 0 of the stored entry replaces the empty name.
     * The dialog receives name, path and edit as arguments and is shown through the platform
     * fragment manager under the tag smbdailog.
     */
    public final void showSmbDialog(String name, String path, boolean edit) {
        if (path.length() > 0 && name.length() == 0) {
            int i = FileOperations.indexOfServer(new String[]{name, path}, connectionManager.servers);
            if (i != -1)
                name = ((String[]) connectionManager.getServers().get(i))[0];
        }
        InfoDialogFragment dialog = new InfoDialogFragment(0);
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("path", path);
        args.putBoolean("edit", edit);
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "smbdailog");
    }

    @Override
    public final void onDrawerSlide(View drawerView, float v) {

    }

    /**
     * Rewrites the saved tabs of the shown MainFragment. Rows with tab_no 1 and 2 are deleted;
     * then each FileListFragment among its fragments is inserted with its currentPath as path, its
     * rootPath as home, and a tab_no counting up from 1. Example: fragments [list, other, list]
     * give rows 1 and 2. Nothing happens when content_frame holds another page.
     */
    public final void saveTabs() {
        androidx.fragment.app.m fragment = getCurrentFragment();
        MainFragment mainFragment;
        if (!(fragment instanceof MainFragment)) {
            mainFragment = null;
        } else {
            mainFragment = (MainFragment) fragment;
        }
        if (mainFragment != null) {
            if (mainFragment.tabDatabase == null) {
                // The fragment's tab database is created on first use from the fragment's d0()
                // result.
                mainFragment.tabDatabase = new TabDatabase(mainFragment.d0());
            }
            SQLiteOpenHelper tabHelper = mainFragment.tabDatabase;
            try {
                SQLiteDatabase writableDatabase = tabHelper.getWritableDatabase();
                writableDatabase.delete("tab", "tab_no = ?", new String[]{"1"});
                writableDatabase.delete("tab", "tab_no = ?", new String[]{"2"});
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int tabNo = 1;
            for (androidx.fragment.app.m tab : (ArrayList<androidx.fragment.app.m>) mainFragment.fragments) {
                if (tab instanceof FileListFragment) {
                    FileListFragment fileListFragment = (FileListFragment) tab;
                    SQLiteOpenHelper helper = mainFragment.tabDatabase;
                    String path = fileListFragment.currentPath;
                    String home = fileListFragment.rootPath;
                    ContentValues values = new ContentValues();
                    values.put("tab_no", Integer.valueOf(tabNo));
                    values.put("path", path);
                    values.put("home", home);
                    helper.getWritableDatabase().insert("tab", null, values);
                    tabNo++;
                }
            }
        }
    }

    @Override
    public final void c() {
    }

    /**
     * Receives the cursor of a cloud key loader. Null shows the cloud_error_failed_restart toast;
     * otherwise CursorTask gets the cursor on a background thread.
     */
    @Override
    public final void d(Object data) {
        Cursor result = (Cursor) data;
        if (result == null)
            Toast.makeText(this, getResources().getString(R.string.cloud_error_failed_restart), Toast.LENGTH_LONG).show();
        else
            AppConfig.executeInBackground(new CursorTask(this, result));
    }

    /**
     * Builds a loader over the secret_keys table of the cloud provider URI, with the columns _id,
     * client_id and client_secret. Id 5463 asks for every row the saved accounts need, id 5472 for
     * one service's row, and any other id returns null.
     */
    @Override
    public final androidx.loader.content.c_2<Cursor> f(int id, Bundle args) {
        Uri uri = Uri.withAppendedPath(Uri.parse("content://com.tool.amaze.cloud.provider"), "/keys.db/secret_keys");

        String[] projection = {"_id", "client_id", "client_secret"};

        if (id == 5463) {

            try {
                ArrayList accounts = cloudDatabase.getAllEntries();
                // Slot 0 is always "1", and slot i holds the row id for account i, with ordinals 7
                // to 10 mapping to ids 2 to 5. Example: accounts with ordinals 8 and 10 give ["1",
                // "3", "5"]; an account of any other type leaves null in its slot. A
                // PluginException from getAllEntries shows cloud_error_plugin and returns null.
                String[] where = new String[accounts.size() + 1];
                where[0] = "1";
                for (int i = 1; i <= accounts.size(); i++) {
                    switch (((CloudAccount) accounts.get(i - 1)).serviceType.ordinal()) {
                        case 7:
                            where[i] = "2";
                            break;
                        case 8:
                            where[i] = "3";
                            break;
                        case 9:
                            where[i] = "4";
                            break;
                        case 10:
                            where[i] = "5";
                            break;
                        default:
                            break;
                    }
                }
                return new androidx.loader.content.b_2(this, uri, projection, "_id", where);
            } catch (final PluginException e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.cloud_error_plugin), Toast.LENGTH_LONG).show();
                return null;
            }
        }
        if (id == 5472) {
            // The bundle from connectCloud carries the ordinal, with 2 when it is absent. Since
            // values()[n].ordinal() is n, the switch tests that number directly. Ordinals 7 to 10
            // append row ids 2 to 5 to the URI, the same ids used for 5463; any other ordinal
            // queries the table URI unchanged.
            int service = args.getInt("loader_cloud_args_service", 2);
            switch (FileType.values()[service].ordinal()) {
                case 7:
                    uri = ContentUris.withAppendedId(uri, 2L);
                    break;
                case 8:
                    uri = ContentUris.withAppendedId(uri, 3L);
                    break;
                case 9:
                    uri = ContentUris.withAppendedId(uri, 4L);
                    break;
                case 10:
                    uri = ContentUris.withAppendedId(uri, 5L);
                    break;
                default:
                    break;
            }
            return new androidx.loader.content.b_2(this, uri, projection, null, null);
        }
        return null;
    }

    /**
     * Each listener callback writes or removes one UtilitiesEntry of the matching type through
     * storageDatabase.
     */
    @Override
    public final void onHistoryAdded(String path) {
        storageDatabase.saveToDatabase(new UtilitiesEntry(UtilitiesDatabase.EntryType.HISTORY, path));
    }

    @Override
    public final void onHiddenAdded(String path) {
        storageDatabase.saveToDatabase(new UtilitiesEntry(UtilitiesDatabase.EntryType.HIDDEN, path));
    }

    @Override
    public final void onHiddenRemoved(String path) {
        storageDatabase.removeFromDatabase(new UtilitiesEntry(UtilitiesDatabase.EntryType.HIDDEN, path));
    }


    /**
     * Handles four request codes. Code 31 stores a picked URI as drawer_header_path. Code 3 runs
     * the file operation that waited for a folder grant. Code 223 hands a picked tree URI to
     * bx.a(). Code 224 acts on what Open_image_activity.visibleItems still holds.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 31) {
            DrawerController drawer = drawerController;
            // Needs the preferences and a returned URI. The read grant is made persistable so the
            // stored drawer_header_path string still works after a restart, and commit writes it
            // before the drawer reloads.
            if (DrawerController.mainActivity.preferences != null && data != null && data.getData() != null) {
                DrawerController.mainActivity.getContentResolver()
                        .takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                DrawerController.mainActivity.preferences.edit()
                        .putString("drawer_header_path", data.getData().toString()).commit();
                drawer.refreshDrawer();
            }

        } else if (requestCode == 3) {
            // A cancelled or failed grant returns here, leaving pendingOperation and the pending
            // fields untouched.
            if (resultCode != RESULT_OK) {
                return;
            }
            Uri treeUri = data.getData();

            // Read and write access to the picked tree is persisted, and its string is saved under
            // the URI preference before the pending operation runs.
            getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            if (treeUri != null) {
                preferences.edit().putString("URI", treeUri.toString()).apply();
            }

            switch (pendingOperation) {
                case 0:
                    new ExtractTask(activity).execute(selectedFiles);
                    break;
                case 1:
                    // A single pending list is wrapped as one group whose target is pendingPath,
                    // and both fields are cleared. Each group then starts its own CopyService with
                    // FILE_PATHS and COPY_DIRECTORY. Example: one group [a, b] with names ["/x"]
                    // starts one service, which receives a and b together with /x.
                    if (selectedFiles != null && selectedFiles.size() != 0) {
                        selectedFileGroups = new ArrayList<>();
                        selectedFileGroups.add(selectedFiles);
                        selectedFiles = null;
                        pendingNames = new ArrayList<>();
                        pendingNames.add(pendingPath);
                        pendingPath = "";
                    }
                    for (int i1 = 0; i1 < selectedFileGroups.size(); i1++) {
                        ArrayList<FileInfo> filesArray = selectedFileGroups.get(i1);
                        Intent intent = new Intent(activityContext, CopyService.class);
                        intent.putExtra("FILE_PATHS", filesArray);
                        intent.putExtra("COPY_DIRECTORY", pendingNames.get(i1));
                        ServiceStarter.startService(this, intent);
                    }
                    break;
                case 2:
                    // Same wrapping as case 1, but a single CopyTask on the thread pool receives
                    // all groups, with pendingNames as its argument.
                    if (selectedFiles != null && selectedFiles.size() != 0) {
                        selectedFileGroups = new ArrayList<>();
                        selectedFileGroups.add(selectedFiles);
                        selectedFiles = null;
                        pendingNames = new ArrayList<>();
                        pendingNames.add(pendingPath);
                        pendingPath = "";
                    }
                    new CopyTask(selectedFileGroups, getCurrentMainFragment(), getCurrentMainFragment().d0(), FileType.FILE).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pendingNames);
                    break;
                case 3:
                    // The document file for the tree is obtained, the read and write grant is
                    // given again in both forms, and the last name segment of pendingPath is
                    // passed to the document file's c method.
                    androidx.documentfile.provider.e documentFile = androidx.documentfile.provider.a_2.j(MainActivity.this, treeUri);
                    MainActivity.this.grantUriPermission(MainActivity.this.getPackageName(), treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    MainActivity.this.getContentResolver().takePersistableUriPermission(treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    documentFile.c(new File(pendingPath).getName());
                    break;
                case 4:
                    FileListFragment listFragment = getCurrentMainFragment();
                    // Renames with the list's open mode and the rootmode preference, then reloads
                    // the list.
                    fileOperations.rename(listFragment.openMode, pendingPath, pendingPathTwo, activity, getBooleanPref("rootmode"));
                    listFragment.updateList();
                    break;
                case 5:
                    fileOperations.mkFile(new FileEntry(FileType.FILE, pendingPath), getCurrentMainFragment());
                    break;
                case 6:
                    fileOperations.extractFile(new File(pendingPath));
                    break;
                case 7:
                    fileOperations.compressFiles(new File(pendingPath), selectedFiles);
                    break;
                case 8:
                    ContentResolver contentResolver = getContentResolver();
                    String currentDir = getCurrentMainFragment().currentPath;
                    // Writes the shared URI content into the current folder on a background task
                    // and finishes right away, without waiting for the task.
                    AppConfig.executeInBackground(new WriteUriToStorageTask(contentResolver, this, currentDir));
                    finish();
                    break;
                default:
                    break;
            }
            // Cleared after the switch so that a later grant cannot repeat the same operation.
            pendingOperation = -1;
        } else if (requestCode == 223) {

            // A missing URI takes the error branch and clears
            // DrawerController.pendingUri.
            if (resultCode == RESULT_OK && data.getData() != null) {
                // The picked tree becomes field b of bx.a(). An unlocked drawer is closed; a
                // locked drawer is already held closed, so its onDrawerClosed handler is called
                // directly instead.
                Uri treeUri = Uri.parse(data.getData().toString());
                bx.a().b = treeUri;
                if (!drawerController.isLocked)
                    drawerController.drawerLayout.closeDrawer(DrawerController.navView, true);
                if (drawerController.isLocked)
                    drawerController.onDrawerClosed();
            } else {
                Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                DrawerController.pendingUri = null;
            }

        } else if (requestCode == 224) {
            if (resultCode == RESULT_OK) {
                isRefresh = false;
            } else {
                // When the return is not RESULT_OK, each item left in
                // Open_image_activity.visibleItems is turned into a FileInfo through
                // generateBaseFile and then deleted. The shared list is cleared before the delete
                // call, and an empty list deletes nothing.
                ArrayList<MediaAdapterItems.ListItem> visibleItems = Open_image_activity.visibleItems;
                if (visibleItems.size() != 0) {
                    FileListFragment fragment = currentFragment;
                    ArrayList elements = new ArrayList<>();
                    ArrayList<FileInfo> files = new ArrayList<>();
                    for (int i1 = 0; i1 < visibleItems.size(); i1++) {
                        elements.add(visibleItems.get(i1).element);
                    }
                    for (int i2 = 0; i2 < elements.size(); i2++) {
                        files.add(((LayoutElement) elements.get(i2)).generateBaseFile());
                    }
                    Open_image_activity.visibleItems.clear();
                    fragment.getMainActivity().fileOperations.deleteFiles(files);
                }
            }
        }
    }

    /**
     * Window flags are reapplied on every back press. With the drawer locked or closed, back goes
     * to handleBack; an open, unlocked drawer is only closed.
     */
    @Override
    public final void onBackPressed() {
        applyWindowFlags(this.getWindow(), this);
        if (drawerController.isLocked) {
            handleBack();
        } else {
            if (drawerController.drawerLayout.isDrawerOpen(DrawerController.navView)) {
                drawerController.drawerLayout.closeDrawer(DrawerController.navView, true);
            } else {
                handleBack();
            }
        }
    }

    /**
     * When a drawer toggle exists, the host action bar's styled attributes are read and recycled,
     * the toggle's d field is reassigned from the host and its f field, and a() is called after
     * the configuration change.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        androidx.legacy.app.a_2 toggle = drawerController.drawerToggle;
        if (toggle != null) {
            Activity host = toggle.a;
            ActionBar actionBar = host.getActionBar();
            TypedArray typedArray = (actionBar != null ? actionBar.getThemedContext() : host)
                    .obtainStyledAttributes(null, androidx.legacy.app.a_2.i, android.R.attr.actionBarStyle, 0);
            typedArray.getDrawable(0);
            typedArray.recycle();
            toggle.d = androidx.core.content.c_2.a_2.b(host, toggle.f);
            toggle.a();
        }
    }


    /**
     * typeData is read before the title, the floating button and the menu use it. smbPath is read
     * only when type_data is "SMB", and a launch without it leaves no older one.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale and the window flags are applied before any layout is inflated below.
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(this);
        applyWindowFlags(getWindow(), this);

        smbPath = null;
        if (getIntent().getExtras() != null) {
            typeData = getIntent().getExtras().getString("type_data");
            if (typeData != null && typeData.equals("SMB")) {
                smbPath = getIntent().getExtras().getString("smb_path");
            }
        }
        instance = MainActivity.this;
        connectionManager = FileOperations.getInstance();
        currentTab = preferences.getInt("current_tab", 1);

        com.google.firebase.b_2.r(ColorManager.getPrimaryColor(getThemeId(), currentTab));

        // Registers this activity for the FileOperations storage callbacks, such as onHistoryAdded
        // and onHiddenAdded.
        connectionManager.registerListener(this);
        // The provider named BC is removed first because Security.insertProviderAt does nothing
        // when a provider of the same name is already installed. Both providers are then appended,
        // since a position beyond the list's length adds the provider at the end.
        Security.removeProvider("BC");
        Security.insertProviderAt(new org.spongycastle.jce.provider.a_2(), Security.getProviders().length + 1);
        Security.insertProviderAt(new org.bouncycastle.jce.provider.BouncyCastleProvider(), Security.getProviders().length + 1);

        // Other components reach this activity through AppConfig.mainActivityContext.
        AppConfig.mainActivityContext = activityContext;

        View contentView = getLayoutInflater().inflate(R.layout.main_toolbar, null, false);
        // Looks up every view of the toolbar layout; the first missing one is reported below.
        int missingId = 0;
        // Each lookup sets missingId before its test. A failed test breaks out of the labeled
        // block with that id still set, which skips the remaining lookups and the MainBinding
        // constructor; a full pass resets missingId to 0. Example: if R.id.iv_search is missing,
        // missingId keeps that id and the exception below names it.
        bindViews:
        {
            missingId = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) androidx.appcompat.widget.m.e(contentView, R.id.adContainer);
            if (adContainer == null) break bindViews;
            missingId = R.id.allSelect;
            AppCompatCheckBox allSelect = (AppCompatCheckBox) androidx.appcompat.widget.m.e(contentView, R.id.allSelect);
            if (allSelect == null) break bindViews;
            missingId = R.id.content_frame;
            FrameLayout contentFrame = (FrameLayout) androidx.appcompat.widget.m.e(contentView, R.id.content_frame);
            if (contentFrame == null) break bindViews;
            // The inflated root itself must be the DrawerLayout; the cast fails for any other root
            // type.
            DrawerLayout rootLayout = (DrawerLayout) contentView;
            missingId = R.id.et_search;
            EditText etSearch = (EditText) androidx.appcompat.widget.m.e(contentView, R.id.et_search);
            if (etSearch == null) break bindViews;
            missingId = R.id.floting_buttom;
            FloatingActionButton flotingButtom = (FloatingActionButton) androidx.appcompat.widget.m.e(contentView, R.id.floting_buttom);
            if (flotingButtom == null) break bindViews;
            missingId = R.id.indicator;
            // indicator, indicator_layout, navigation and toolbar are only checked for presence
            // and are not kept in the binding.
            if ((Indicator) androidx.appcompat.widget.m.e(contentView, R.id.indicator) == null) break bindViews;
            missingId = R.id.indicator_layout;
            if ((LinearLayout) androidx.appcompat.widget.m.e(contentView, R.id.indicator_layout) == null) break bindViews;
            missingId = R.id.iv_hidden_files;
            AppCompatImageView ivHiddenFiles = (AppCompatImageView) androidx.appcompat.widget.m.e(contentView, R.id.iv_hidden_files);
            if (ivHiddenFiles == null) break bindViews;
            missingId = R.id.iv_search;
            ImageView ivSearch = (ImageView) androidx.appcompat.widget.m.e(contentView, R.id.iv_search);
            if (ivSearch == null) break bindViews;
            missingId = R.id.iv_search_back;
            ImageView ivSearchBack = (ImageView) androidx.appcompat.widget.m.e(contentView, R.id.iv_search_back);
            if (ivSearchBack == null) break bindViews;
            missingId = R.id.iv_search_close;
            AppCompatImageView ivSearchClose = (AppCompatImageView) androidx.appcompat.widget.m.e(contentView, R.id.iv_search_close);
            if (ivSearchClose == null) break bindViews;
            missingId = R.id.main_back;
            ImageView mainBack = (ImageView) androidx.appcompat.widget.m.e(contentView, R.id.main_back);
            if (mainBack == null) break bindViews;
            missingId = R.id.navigation;
            if ((CustomNavigationView) androidx.appcompat.widget.m.e(contentView, R.id.navigation) == null) break bindViews;
            missingId = R.id.rl_search_bar;
            RelativeLayout rlSearchBar = (RelativeLayout) androidx.appcompat.widget.m.e(contentView, R.id.rl_search_bar);
            if (rlSearchBar == null) break bindViews;
            missingId = R.id.rlSelected;
            RelativeLayout rlSelected = (RelativeLayout) androidx.appcompat.widget.m.e(contentView, R.id.rlSelected);
            if (rlSelected == null) break bindViews;
            missingId = R.id.sBar;
            View sBar = androidx.appcompat.widget.m.e(contentView, R.id.sBar);
            if (sBar == null) break bindViews;
            // The views inside sBar are checked in order. The first missing one throws right here
            // with its own resource name, instead of going through missingId.
            int missingSearchBarId = 0;
            if (androidx.appcompat.widget.m.e(sBar, R.id.img_view_back) == null) {
                missingSearchBarId = R.id.img_view_back;
            } else if (androidx.appcompat.widget.m.e(sBar, R.id.search_close_btn) == null) {
                missingSearchBarId = R.id.search_close_btn;
            } else if ((AppCompatEditText) androidx.appcompat.widget.m.e(sBar, R.id.search_edit_text) == null) {
                missingSearchBarId = R.id.search_edit_text;
            }
            if (missingSearchBarId != 0) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(sBar.getResources().getResourceName(missingSearchBarId)));
            }
            RelativeLayout searchBarLayout = (RelativeLayout) sBar;
            missingId = R.id.selectedClose;
            ImageView selectedClose = (ImageView) androidx.appcompat.widget.m.e(contentView, R.id.selectedClose);
            if (selectedClose == null) break bindViews;
            missingId = R.id.shimmer;
            View shimmerView = androidx.appcompat.widget.m.e(contentView, R.id.shimmer);
            if (shimmerView == null) break bindViews;
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) shimmerView;
            com.google.android.datatransport.runtime.scheduling.f shimmerBinding = new com.google.android.datatransport.runtime.scheduling.f(12, shimmer);
            missingId = R.id.text_count;
            TextView textCount = (TextView) androidx.appcompat.widget.m.e(contentView, R.id.text_count);
            if (textCount == null) break bindViews;
            missingId = R.id.tool_rl_main;
            RelativeLayout toolRlMain = (RelativeLayout) androidx.appcompat.widget.m.e(contentView, R.id.tool_rl_main);
            if (toolRlMain == null) break bindViews;
            missingId = R.id.toolbar;
            if ((RelativeLayout) androidx.appcompat.widget.m.e(contentView, R.id.toolbar) == null) break bindViews;
            missingId = R.id.tvTitle;
            TextView tvTitle = (TextView) androidx.appcompat.widget.m.e(contentView, R.id.tvTitle);
            if (tvTitle == null) break bindViews;
            missingId = R.id.view_line;
            View viewLine = androidx.appcompat.widget.m.e(contentView, R.id.view_line);
            if (viewLine == null) break bindViews;
            binding = new MainBinding(rootLayout, adContainer, allSelect, contentFrame, etSearch, flotingButtom,
                    ivHiddenFiles, ivSearch, ivSearchBack, ivSearchClose, mainBack, rlSearchBar, rlSelected,
                    selectedClose, shimmerBinding, textCount, toolRlMain, tvTitle, viewLine);
            missingId = 0;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(missingId)));
        }
        setContentView((DrawerLayout) contentView);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ShimmerFrameLayout shimmerFrameLayout =
                (ShimmerFrameLayout) findViewById(R.id.shimmer_container_banner);
        // The banner is requested only when a network is available; otherwise its container is
        // hidden so that it takes no space.
        if (AdmobAdManager.isNetworkAvailable(this)) {
            AdmobAdManager.loadBannerAd(this, binding.adContainer,
                    getResources().getString(R.string.banner_id), new com.google.android.gms.ads.internal.util.e0(14, this));
        } else {
            binding.adContainer.setVisibility(View.GONE);
        }

        // The Boolean observable from RxBus passes through A0 with the scheduler a_2.a, then
        // through g1 with an observer wrapping an inputmethod.b_2 built with this activity. A null
        // scheduler throws before either step.
        androidx.arch.core.executor.d_2 events = RxBus.instance.toObservable(Boolean.class);
        io.reactivex.android.schedulers.b_2 mainThread = io.reactivex.android.schedulers.a_2.a;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        androidx.arch.core.executor.d_2 observedEvents = events.A0(mainThread);
        androidx.core.view.inputmethod.b_2 onEvent = new androidx.core.view.inputmethod.b_2(this);
        io.reactivex.internal.functions.a_2.e defaultHandler = io.reactivex.internal.functions.a_2.c;
        observedEvents.g1(new io.reactivex.internal.observers.c_2<>(onEvent, defaultHandler));
        // This text stays only while typeData is null; in that case onPrepareOptionsMenu later
        // sets app_name.
        binding.tvTitle.setText("initialiseViews");

        // The controller is configured field by field. Its mainActivity and dataUtils fields are
        // static, so each new MainActivity overwrites what an earlier one set.
        DrawerController drawer = new DrawerController();
        drawer.selectedPosition = 0;
        drawer.isLocked = false;
        drawer.selectedItem = null;
        drawer.headerView = null;
        DrawerController.mainActivity = this;
        drawer.resources = getResources();
        DrawerController.dataUtils = FileOperations.getInstance();
        AppConfig config = AppConfig.getInstance();
        // The request queue is built only once and then stored in config.requestQueue, so later
        // activities skip this block. A com.android.volley.o is made from a disk cache on the
        // application context and a network object. Whatever sits in queue.i and queue.h is then
        // stopped, through b() for the first and through the e flag plus interrupt() for each of
        // the others. New objects built from the queue's queues, cache and delivery are placed
        // there and started.
        if (config.requestQueue == null) {
            Context applicationContext = config.getApplicationContext();
            com.android.volley.toolbox.g httpStack = new com.android.volley.toolbox.g();
            com.android.volley.toolbox.b_2 network = new com.android.volley.toolbox.b_2(httpStack);
            Context appContext = applicationContext.getApplicationContext();
            com.android.volley.toolbox.o cacheDirSupplier = new com.android.volley.toolbox.o(appContext);
            com.android.volley.toolbox.d_2 diskCache = new com.android.volley.toolbox.d_2(cacheDirSupplier);
            com.android.volley.o queue = new com.android.volley.o(diskCache, network);
            com.android.volley.c_2 cacheDispatcher = queue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.b();
            }
            for (com.android.volley.i networkDispatcher : queue.h) {
                if (networkDispatcher != null) {
                    networkDispatcher.e = true;
                    networkDispatcher.interrupt();
                }
            }
            PriorityBlockingQueue cacheQueue = queue.c;
            PriorityBlockingQueue networkQueue = queue.d;
            com.android.volley.b_2 queueCache = queue.e;
            com.android.volley.q queueDelivery = queue.g;
            (queue.i = new com.android.volley.c_2(cacheQueue, networkQueue, (com.android.volley.toolbox.d_2) queueCache,
                    (com.android.volley.f) queueDelivery)).start();
            for (int index = 0; index < queue.h.length; index++) {
                PriorityBlockingQueue dispatcherQueue = queue.d;
                com.android.volley.h queueNetwork = queue.f;
                com.android.volley.b_2 dispatcherCache = queue.e;
                com.android.volley.q dispatcherDelivery = queue.g;
                com.android.volley.i networkDispatcher = new com.android.volley.i(dispatcherQueue,
                        (com.android.volley.toolbox.b_2) queueNetwork, (com.android.volley.toolbox.d_2) dispatcherCache,
                        (com.android.volley.f) dispatcherDelivery);
                queue.h[index] = networkDispatcher;
                networkDispatcher.start();
            }
            config.requestQueue = queue;
        }
        com.android.volley.o requestQueue = config.requestQueue;
        if (config.imageLoader == null) {
            // The bitmap cache gets one eighth of the heap limit, counted in KiB. Example: a 256
            // MiB limit is 268435456 bytes, or 262144 KiB, which gives a cache size of 32768.
            int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;
            BitmapCache bitmapCache = new BitmapCache(cacheSize);
            config.imageLoader = new com.android.volley.toolbox.k(requestQueue, bitmapCache);
        }
        drawer.imageLoader = config.imageLoader;
        (DrawerController.navView = (CustomNavigationView) findViewById(R.id.navigation))
                .setNavigationItemSelectedListener(drawer);
        int accentColor = getAccent();
        int itemColor;
        if (androidx.profileinstaller.g.a(getThemeMode(), 1)) {
            itemColor = getResources().getColor(R.color.item_light_theme);
        } else {
            itemColor = Color.WHITE;
        }
        NavItemColors itemColors = new NavItemColors();
        itemColors.itemBackground = null;
        itemColors.defaultColor = itemColor;
        itemColors.selectedColor = accentColor;
        drawer.itemColors = itemColors;
        // A ColorStateList uses the first entry whose states match. Because state_checked is
        // listed first, a checked item shows the accent even though it is also enabled; every
        // other entry gives the item color chosen above.
        int[][] states = {{android.R.attr.state_checked},
                {android.R.attr.state_enabled},
                {android.R.attr.state_pressed},
                {android.R.attr.state_focused},
                {android.R.attr.state_pressed}};
        int[] colors = {accentColor, itemColor, itemColor, itemColor, itemColor};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        DrawerController.navView.setItemTextColor(colorStateList);
        DrawerController.navView.setItemIconTintList(colorStateList);
        // The background follows getThemeMode().
        if (androidx.profileinstaller.g.a(getThemeMode(), 2)) {
            DrawerController.navView.setBackgroundColor(ColorUtils.getColor(this, R.color.holo_dark_background));
        } else if (androidx.profileinstaller.g.a(getThemeMode(), 5)) {
            DrawerController.navView.setBackgroundColor(ColorUtils.getColor(this, android.R.color.black));
        } else {
            DrawerController.navView.setBackgroundColor(Color.WHITE);
        }
        DrawerLayout navDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.drawerLayout = navDrawerLayout;
        // isLocked mirrors the lock mode and is what
        // onBackPressed and request 223 check.
        navDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer.isLocked = true;
        drawer.drawerLayout.closeDrawer(DrawerController.navView, true);
        navDrawerLayout.post(new androidx.appcompat.widget.m1(8, drawer));
        // Right after the lock above, this test is false, because the posted task runs only later,
        // so no toggle is created here.
        if (!drawer.isLocked) {
            NavDrawerToggle navDrawerToggle = new NavDrawerToggle(drawer, this, navDrawerLayout);
            drawer.drawerToggle = navDrawerToggle;
            navDrawerLayout.setDrawerListener(navDrawerToggle);
            navDrawerToggle.a();
        }
        // The controller is published to the static field only after its configuration is
        // complete.
        drawerController = drawer;

        indicatorView = findViewById(R.id.indicator_layout);
        // The title follows typeData. The Download folder is matched by its literal path, and
        // unrecognized values show the app name.
        if (typeData != null) {
            if (typeData.equals(getResources().getString(R.string.storage))) {
                binding.tvTitle.setText(getResources().getString(R.string.app_name));
            } else if (typeData.equals(getResources().getString(R.string.images))) {
                binding.tvTitle.setText(getResources().getString(R.string.images));
            } else if (typeData.equals(getResources().getString(R.string.videos))) {
                binding.tvTitle.setText(getResources().getString(R.string.videos));
            } else if (typeData.equals("/storage/emulated/0/Download")) {

                binding.tvTitle.setText(getResources().getString(R.string.downloads));
            } else if (typeData.equals(getResources().getString(R.string.audio))) {
                binding.tvTitle.setText(getResources().getString(R.string.audio));
            } else if (typeData.equals(getResources().getString(R.string.documents))) {
                binding.tvTitle.setText(getResources().getString(R.string.documents));
            } else if (typeData.equals(getResources().getString(R.string.apks))) {
                binding.tvTitle.setText(getResources().getString(R.string.apps));
            } else if (typeData.equals(getResources().getString(R.string.bookmark))) {
                binding.tvTitle.setText(getResources().getString(R.string.bookmark));
            } else {
                binding.tvTitle.setText(getResources().getString(R.string.app_name));
            }

        }
        drawerController.refreshDrawer();

        tabDatabase = new TabDatabase(this);
        storageDatabase = AppConfig.getInstance().database;
        cloudDatabase = new CloudDatabase(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        fileOperations = new FileActions(this);
        // Same section test as handleBack: empty typeData or a media section hides the floating
        // button.
        if (TextUtils.isEmpty(typeData) || typeData.equalsIgnoreCase(getResources().getString(R.string.images)) || typeData.equalsIgnoreCase(getResources().getString(R.string.videos)) ||
                typeData.equalsIgnoreCase(getResources().getString(R.string.audio)) || typeData.equalsIgnoreCase(getResources().getString(R.string.apks))) {
            binding.flotingButtom.setVisibility(View.GONE);
        } else {
            binding.flotingButtom.setVisibility(View.VISIBLE);
        }

        // Key loader 5463 is started only when the cloud plugin is installed.
        if (AddConnectionSheetFragment.isCloudPluginInstalled(this))
            getSupportLoaderManager().c(5463, null, this);
        // A cloud service picked in another screen's add sheet (AddConnectionSheetFragment) signs in here.
        if (getIntent().hasExtra("cloud_service")) connectCloud(FileType.values()[getIntent().getIntExtra("cloud_service", 0)]);

        // Null when the launch has no path extra. The shortcut handling and the first goToMain
        // below both read it.
        currentPath = getIntent().getStringExtra("path");

        getIntent().getBooleanExtra("openprocesses", false);

        currentIntent = getIntent();
        // A launch carrying failedOps shows the failed-operation dialog right away.
        if (currentIntent.getStringArrayListExtra("failedOps") != null) {
            ArrayList failedOps = currentIntent.getParcelableArrayListExtra("failedOps");
            if (failedOps != null) fileOperations.showFailedOperationDialog(this, failedOps);
        }
        // Restores what onSaveInstanceState stored: the flag, the clipboard and the pending
        // operation.
        if (savedInstanceState != null) {
            drawerController.isSomethingSelected = savedInstanceState.getBoolean("selectitem");
            pasteHelper = savedInstanceState.getParcelable("pasteHelper");
            pendingPath = savedInstanceState.getString("oppathe");
            pendingPathTwo = savedInstanceState.getString("oppathe1");
            selectedFiles = savedInstanceState.getParcelableArrayList("oparraylist");
            pendingOperation = savedInstanceState.getInt("operation", -1);
        }
        // Runs only while toggle.c is not true and sets it at the end, so the action bar's up
        // indicator and content description are applied once.
        androidx.legacy.app.a_2 toggle = drawerController.drawerToggle;
        if (toggle != null && true != toggle.c) {
            int res = toggle.b.n() ? toggle.h : toggle.g;

            androidx.legacy.app.a_2.c_2 indicator = toggle.e;
            ActionBar actionBar = toggle.a.getActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(indicator);
                actionBar.setHomeActionContentDescription(res);
            }

            toggle.c = true;
        }
        // The recents entry uses the round app icon and the same primary color, chosen from the
        // theme and tab above.
        Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.main_icon_round)).getBitmap();

        int color = ColorManager.getPrimaryColor(getThemeId(), currentTab);
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription("My Files - File Manager", icon, color);
        setTaskDescription(taskDescription);

        // Runs on first launch only. DCIM, Downloads, Movies, Music and Pictures under external
        // storage are saved as bookmarks named by their last segment; for example, ".../DCIM" is
        // saved as DCIM. The books_added flag then stops this on later launches.
        if (!getBooleanPref("books_added")) {
            UtilitiesDatabase storageDatabase = this.storageDatabase;
            String[] locations = {Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM, Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS,
                    Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MOVIES, Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MUSIC, Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES};
            for (String location : locations) {
                storageDatabase.saveToDatabase(new UtilitiesEntry(UtilitiesDatabase.EntryType.BOOKMARKS, new File(location).getName(), location));
            }
            androidx.activity.result.d_2.l(preferences, "books_added", true);
        }

        // Fills the shared FileOperations on a background thread with hidden files, history
        // (cleared and refilled in the same LinkedList object), grid and list paths, bookmarks
        // (assigned under the FileOperations lock) and the servers, SMB entries first and SFTP
        // entries after. onResult does nothing.
        AppConfig.executeInBackground(new AppConfig.BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground() {

                connectionManager.setHiddenFiles(storageDatabase.getHiddenFiles());

                LinkedList<String> storedHistory = storageDatabase.getHistory();
                LinkedList<String> history = connectionManager.history;
                history.clear();
                history.addAll(storedHistory);
                connectionManager.setGridFiles(storageDatabase.getPathsOfType(UtilitiesDatabase.EntryType.GRID));
                connectionManager.setListFiles(storageDatabase.getPathsOfType(UtilitiesDatabase.EntryType.LIST));
                FileOperations dataUtils = connectionManager;
                ArrayList bookmarks = storageDatabase.getBookmarks();
                synchronized (dataUtils) {
                    dataUtils.books = bookmarks;
                }
                ArrayList<String[]> accounts = new ArrayList<>();
                accounts.addAll(storageDatabase.getSmbServers());
                accounts.addAll(storageDatabase.getSftpServers());
                connectionManager.setServers(accounts);
                return null;
            }

            @Override
            public void onResult(Void input) {
            }
        });

        for (final String rootDir : activity.getStorageRoots()) {
            String name;
            if (!rootDir.contains("otg:/")) {
                File rootFile = new File(rootDir);
                if ("/storage/emulated/legacy".equals(rootDir) || "/storage/emulated/0".equals(rootDir) || "/mnt/sdcard".equals(rootDir)) {
                    name = getResources().getString(R.string.storage);
                } else if ("/storage/sdcard1".equals(rootDir)) {
                    name = getResources().getString(R.string.extstorage);
                } else if ("/".equals(rootDir)) {
                    name = getResources().getString(R.string.rootdirectory);
                } else {
                    name = rootFile.getName();
                }
                if (!rootFile.isDirectory()) {
                    if (rootFile.canExecute()) continue;
                }
            }
        }

        // Adds this activity as a drawer listener, so onDrawerOpened and onDrawerClosed log drawer
        // moves.
        drawerLayout.addDrawerListener(this);

        binding.mainBack.setOnClickListener(view -> onBackPressed());
        binding.ivSearch.setOnClickListener(v -> {
            toggleSearchBar(true);
        });

        binding.ivSearchClose.setOnClickListener(v -> {
            toggleSearchBar(false);
        });

        // Clears the selection of currentFragment, hides the selection bar and deselects the
        // select-all box. If the shown list still reports every item checked, toggleSelection is
        // called to uncheck them.
        binding.selectedClose.setOnClickListener(view -> {
            FileListFragment fragment = getCurrentMainFragment();
            currentFragment.fileAdapter.clearSelection();
            setToolbarSelection(0, false);
            binding.allSelect.setSelected(false);
            if (fragment.fileAdapter.areAllChecked(fragment.currentPath)) {
                binding.allSelect.setSelected(false);
                toggleSelection(fragment);
            }
        });

        // isPressed limits this to changes the user makes by touch. Both checking and unchecking
        // call toggleSelection, which flips according to the list's own state rather than
        // isChecked.
        binding.allSelect.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (compoundButton.isPressed()) {

                if (isChecked) {
                    toggleSelection(getCurrentMainFragment());
                } else {
                    toggleSelection(getCurrentMainFragment());
                    binding.allSelect.setSelected(false);
                    setToolbarSelection(0, false);
                }
            }
        });


        binding.ivSearchBack.setOnClickListener(v -> {
            toggleSearchBar(false);

        });


        binding.etSearch.addTextChangedListener(new SearchTextWatcher());
        // Opens a dialog with a folder choice, a file choice and a cancel button. Its dim amount
        // is 0, so the screen behind is not darkened.
        binding.flotingButtom.setOnClickListener(v -> {
            MainActivity mainActivity = MainActivity.this;
            Dialog dialog = new Dialog(mainActivity, R.style.Dummy_WideDialog80);
            WindowManager.LayoutParams lp = v0.c(0, dialog.getWindow(), dialog);
            lp.dimAmount = 0.0F;
            View cl_folder = (ConstraintLayout) androidx.appcompat.widget.d_2.i(dialog, lp, R.drawable.bg_dialog,
                    R.layout.folder_or_file_dialog, R.id.cl_folder);
            View cl_file = (ConstraintLayout) dialog.findViewById(R.id.cl_file);
            View tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

            cl_folder.setOnClickListener(new FolderClickListener(mainActivity, dialog));
            cl_file.setOnClickListener(new FileClickListener(mainActivity, dialog));
            tv_cancel.setOnClickListener(new DialogDismissListener(dialog));

        });

        binding.ivHiddenFiles.setOnClickListener(new HiddenFilesClickListener());
        // A pinned shortcut gives only "path": a folder is listed under its name, as a tapped one
        // is, and a file is opened over the list of its folder.
        if (savedInstanceState == null && currentPath != null) {
            File shortcut = new File(currentPath);
            if (!shortcut.isDirectory()) {
                FileOpener.openFile(shortcut, activity, preferences);
                shortcut = shortcut.getParentFile();
            }
            currentPath = shortcut.getPath();
            typeData = shortcut.getName();
            binding.tvTitle.setText(typeData);
        }
        // The first browser is placed here, so the list shows without an options menu pass.
        if (savedInstanceState == null) goToMain(currentPath != null ? currentPath : smbPath);

    }

    /**
     * The inflated menu is kept in the static optionsMenu so that the all and unAll cases can
     * switch each other's visibility.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_extra, menu);
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Closes the tab, utility and cloud databases, creates and closes a DirectoryPreferenceDao,
     * and posts the same SSH pool task as exitApp.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        tabDatabase.close();
        storageDatabase.close();
        cloudDatabase.close();
        new DirectoryPreferenceDao(this).close();
        SshConnectionPool connectionPool = SshConnectionPool.getInstance();
        AppConfig.postToBackground(new com.obrazo.sdk.workers.m(2, connectionPool));
    }


    @Override
    public void onDrawerClosed(View view) {
        Log.e("MainActivity", "onDrawerClosed: ");
    }

    @Override
    public void onDrawerOpened(View view) {
        Log.e("MainActivity", "onDrawerOpened: ");
    }

    /**
     * The hardware menu key is consumed, so it opens nothing.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles a relaunch. Branches are tried in order and the first match wins: a path extra,
     * failedOps, a browsable link, openprocesses, and then the intent action, inside which a USB
     * detach is also checked.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        currentIntent = intent;
        currentPath = intent.getStringExtra("path");
        Log.e("MainActivity", "onNewIntent path--->: " + currentPath);

        if (currentPath != null) {
            // A folder path becomes the title and is loaded into the shown list, or into a new
            // browser when no file list is showing. A file path is opened with FileOpener instead.
            File file = new File(currentPath);
            if (file.isDirectory()) {
                typeData = file.getName();
                binding.tvTitle.setText(typeData);
                FileListFragment listFragment = getCurrentMainFragment();

                if (listFragment != null) {
                    listFragment.loadlist(currentPath, false, FileType.FILE);
                } else {
                    goToMain(currentPath);
                }

            } else {
                FileOpener.openFile(new File(currentPath), activity, preferences);
            }
        }
        else if (intent.getStringArrayListExtra("failedOps") != null) {
            ArrayList failedOps = intent.getParcelableArrayListExtra("failedOps");
            if (failedOps != null) fileOperations.showFailedOperationDialog(this, failedOps);
        }
        else if (intent.getCategories() != null && intent.getCategories().contains(Intent.CATEGORY_BROWSABLE)) {
            // The intent is stored in com.google.firebase.b_2.c, and the lock's value is set to
            // false and notified. notify sits inside synchronized because Object.notify requires
            // holding the object's monitor.
            com.google.firebase.b_2.c = currentIntent;
            AtomicReference<Boolean> redirectLock = com.prilaren.si.servicecode.commands.a_2.b;
            synchronized (redirectLock) {
                redirectLock.set(Boolean.FALSE);
                redirectLock.notify();
            }
        } else if (intent.getBooleanExtra("openprocesses", false)) {

            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.e(R.id.content_frame, new OpenProcessesFragment(), "openprocesses");
            transaction.g(true);
            supportInvalidateOptionsMenu();
        } else if (currentIntent.getAction() != null) {
            String action = currentIntent.getAction();
            String mimeType = currentIntent.getType();
            if (action != null) {
                if (action.equals(Intent.ACTION_GET_CONTENT)) {
                    isPickingFile = true;
                    Toast.makeText(this, getString(R.string.pick_a_file),
                            Toast.LENGTH_LONG).show();
                    ColorUtils.disableScreenRotation(this);
                } else if (action.equals(RingtoneManager.ACTION_RINGTONE_PICKER)) {
                    isPickingFile = true;
                    isRingtonePick = true;
                    Toast.makeText(this, getString(R.string.pick_a_file),
                            Toast.LENGTH_LONG).show();
                    ColorUtils.disableScreenRotation(this);
                } else if (action.equals(Intent.ACTION_VIEW)) {
                    // A resource/folder view only sets currentPath from the URI's path, or to null
                    // when there is no URI. Any other type becomes a view intent whose name
                    // goToMain opens when it ends in .zip or .apk.
                    Uri uri = currentIntent.getData();
                    if (mimeType != null && mimeType.equals("resource/folder")) {
                        if (uri != null) {
                            currentPath = ColorUtils.sanitizeInput(uri.getPath());
                        } else {
                            currentPath = null;
                        }
                    } else {
                        isViewIntent = true;
                        pendingFileName = ColorUtils.sanitizeInput(uri.toString());
                        goToMain(null);
                    }
                } else if (action.equals(Intent.ACTION_SEND) && mimeType != null) {
                    Uri uri = (Uri) currentIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                    ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(uri);
                    ColorUtils.disableScreenRotation(this);
                } else if (action.equals(Intent.ACTION_SEND_MULTIPLE) && mimeType != null) {
                    currentIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    ColorUtils.disableScreenRotation(this);
                }
            }
            // getAction is non-null here, because this branch is entered only when the intent has
            // an action.
            if (currentIntent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                bx.a().b = null;
                runOnUiThread(drawerController::refreshDrawer);
            }
        }
    }

    /**
     * Handles toolbar menu items. After any case that does not return early, the call still goes
     * on to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        FileListFragment fragment = getCurrentMainFragment();
        final int directorySortMode;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            // all and unAll switch visibility with each other, hide search, and call
            // toggleSelection, which decides from the list itself whether to check or uncheck.
            case R.id.all: {
                item.setVisible(false);
                optionsMenu.findItem(R.id.unAll).setVisible(true);
                optionsMenu.findItem(R.id.search).setVisible(false);
                toggleSelection(fragment);
                break;
            }
            case R.id.dsort: {
                if (fragment == null) {
                    return super.onOptionsItemSelected(item);
                }

                // The stored dirontop value is a string preference parsed to an int ("0" when
                // absent) and given to the builder together with DirOnTopSelectListener.
                final String[] sortModes = getResources().getStringArray(R.array.directorysortmode);
                com.afollestad.materialdialogs.g.a_2 builder = new com.afollestad.materialdialogs.g.a_2(activity);
                builder.B = androidx.activity.b_2.b(getThemeMode());
                builder.j(R.string.directorysort);
                directorySortMode = Integer.parseInt(preferences.getString("dirontop", "0"));
                builder.c(sortModes);

                DirOnTopSelectListener dirSelectListener = new DirOnTopSelectListener(this, fragment);
                builder.D = directorySortMode;
                builder.z = null;
                builder.A = dirSelectListener;

                com.afollestad.materialdialogs.g dirSortDialog = new com.afollestad.materialdialogs.g(builder);
                dirSortDialog.show();
                break;
            }

            case R.id.exit: {

                finish();
                break;
            }
            case R.id.extract: {

                androidx.fragment.app.m currentFragment = getCurrentFragment();
                if (currentFragment instanceof AnimatedListFragment) {
                    fileOperations.extractFile((((AnimatedListFragment) currentFragment).compressedFile));
                }
                break;
            }
            case R.id.hiddenitems: {
                Context context = instance;
                context.startActivity(new Intent(instance, HideActivity.class));
                break;
            }
            // Pastes into the shown folder. The clipboard paths are copied into a list, isMove is
            // true only for mode 1, and root mode comes from the preference. The clipboard is
            // cleared and the item hidden as soon as the task is started.
            case R.id.paste: {
                String targetPath = fragment.currentPath;
                List pastedPaths = Arrays.asList(pasteHelper.paths);
                ArrayList filesToPaste = new ArrayList<>(pastedPaths);
                Boolean isMove = pasteHelper.mode == 1;
                boolean rootMode = getBooleanPref("rootmode");
                new PasteTask(fragment,
                        targetPath,
                        isMove,
                        activity,
                        rootMode
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[]{filesToPaste});
                pasteHelper = null;
                item.setVisible(false);
                break;
            }
            case R.id.sethome: {
                if (fragment == null) {
                    return super.onOptionsItemSelected(item);
                }
                // Only folders opened as FILE or ROOT can become home; other open modes get the
                // not_allowed toast.
                if (fragment.openMode != FileType.FILE && fragment.openMode != FileType.ROOT) {
                    Toast.makeText(activity, R.string.not_allowed, Toast.LENGTH_SHORT).show();

                } else {
                    com.afollestad.materialdialogs.g dialog = DialogFactory.showBasicDialog(activity,
                            new String[]{getResources().getString(R.string.questionset),
                                    getResources().getString(R.string.setashome),
                                    getResources().getString(R.string.yes),
                                    getResources().getString(R.string.no), null});
                    dialog.c(com.afollestad.materialdialogs.b_2.POSITIVE).setOnClickListener(new DialogActionClickListener(this, fragment, dialog, 0));
                    dialog.show();
                }
                break;
            }
            case R.id.sort: {
                androidx.fragment.app.m currentFragment = getCurrentFragment();
                if (currentFragment instanceof AppsFragment) {
                    AppsFragment appFragment = (AppsFragment) currentFragment;
                    int theme = getThemeMode();
                    final int accentColor = ((com.tool.file.filemanager.activities.superclasses.SystemBarsActivity) appFragment.m()).getAccent();
                    String[] sortBy = appFragment.z().getStringArray(R.array.sortbyApps);
                    int appsort = Integer.parseInt(appFragment.prefs.getString("sortbyApps", "0"));
                    com.afollestad.materialdialogs.g.a_2 builder = new com.afollestad.materialdialogs.g.a_2(appFragment.m());
                    builder.B = androidx.activity.b_2.b(theme);

                    builder.c(sortBy);

                    // A stored sortbyApps value above 2 is shifted down by 3 for the dialog: 4
                    // gives 1, while 1 stays 1.
                    int selectedIndex = appsort > 2 ? appsort - 3 : appsort;
                    androidx.appcompat.widget.d_2 selectCallback = new androidx.appcompat.widget.d_2();
                    builder.D = selectedIndex;
                    builder.z = null;
                    builder.A = selectCallback;
                    builder.e(R.string.ascending);
                    builder.h(accentColor);
                    builder.i(R.string.descending);
                    builder.d(accentColor);
                    builder.x = new ActivityCallback(2, appFragment);
                    builder.w = new SortDirectionListener(appFragment);

                    builder.j(R.string.sortby);
                    com.afollestad.materialdialogs.g sortDialog = new com.afollestad.materialdialogs.g(builder);
                    sortDialog.show();
                }
                break;
            }
            case R.id.sortby:
                if (fragment != null) {
                    int theme = getThemeMode();
                    SharedPreferences sharedPref = this.preferences;
                    String folderPath = fragment.currentPath;
                    final int accentColor = fragment.getMainActivity().getAccent();
                    String[] sortBy = fragment.z().getStringArray(R.array.sortby);
                    int sortbyspinnerpos = SortHandler.getSortType(fragment.v(), folderPath);
                    com.afollestad.materialdialogs.g.a_2 builder = new com.afollestad.materialdialogs.g.a_2(fragment.m());
                    builder.B = androidx.activity.b_2.b(theme);

                    builder.c(sortBy);
                    // A sort type above 3 is shifted down by 4 for the dialog: 6 gives 2, while 2
                    // stays 2.
                    int selectedIndex = sortbyspinnerpos > 3 ? sortbyspinnerpos - 4 : sortbyspinnerpos;
                    androidx.appcompat.widget.d_2 selectCallback = new androidx.appcompat.widget.d_2();
                    builder.D = selectedIndex;
                    builder.z = null;
                    builder.A = selectCallback;
                    Set<String> directories = sharedPref.getStringSet("sortby_only_this", Collections.emptySet());
                    // The set from getStringSet is copied into a HashSet because SharedPreferences
                    // does not allow changes to the set it returns. The listeners change the copy.
                    directories = new HashSet<>(directories);

                    // The sort_only_this checkbox starts ticked when the current folder is already
                    // in the sortby_only_this set.
                    boolean showOnlyThis = directories.contains(folderPath);

                    builder.R = fragment.z().getString(R.string.sort_only_this);
                    builder.S = showOnlyThis;
                    builder.T = new SortOnlyThisListener(folderPath, directories);

                    builder.e(R.string.ascending);
                    builder.h(accentColor);
                    builder.i(R.string.descending);
                    builder.d(accentColor);
                    builder.x = new SortOrderListener(fragment, sharedPref, directories, 0);
                    builder.w = new com.obrazo.sdk.utils.v(fragment, sharedPref, directories);

                    builder.j(R.string.sortby);
                    com.afollestad.materialdialogs.g sortDialog = new com.afollestad.materialdialogs.g(builder);
                    sortDialog.show();
                }
                break;
            case R.id.unAll: {
                item.setVisible(false);
                optionsMenu.findItem(R.id.all).setVisible(true);
                optionsMenu.findItem(R.id.search).setVisible(false);
                toggleSelection(fragment);
                break;
            }

            case R.id.view: {

                int mode;

                // Reads the grid-or-list choice with flag 1 when typeData is non-empty and matches
                // images, or when it matches videos; every other case uses 0.
                if (!TextUtils.isEmpty(typeData) && typeData.equalsIgnoreCase(getResources().getString(R.string.images)) || typeData.equalsIgnoreCase(getResources().getString(R.string.videos))) {
                    mode = connectionManager.getListOrGridForPath(1, fragment.currentPath);
                } else {
                    mode = connectionManager.getListOrGridForPath(0, fragment.currentPath);
                }
                // With linearLayout set, a GRID entry is saved for the folder and 1 is stored
                // under its path in filesGridOrList. Otherwise a LIST entry is saved and 0 is
                // stored. A background task is posted first only when the choice read above is 0
                // in the first branch or 1 in the second. Example: linearLayout set at a folder
                // whose choice was 0 posts the task, saves GRID and stores 1.
                if (fragment.linearLayout) {
                    if (mode == 0) AppConfig.postToBackground(new com.obrazo.sdk.workers.i(this, 3, fragment));
                    storageDatabase.saveToDatabase(new UtilitiesEntry(UtilitiesDatabase.EntryType.GRID, fragment.currentPath));

                    com.googlecode.concurrenttrees.radixinverted.a_2 gridOrList = connectionManager.filesGridOrList;
                    Integer gridValue = 1;
                    gridOrList.a.a(fragment.currentPath, gridValue);

                } else {
                    if (mode == 1) AppConfig.postToBackground(new ListToGridTask(this, 0, fragment));
                    storageDatabase.saveToDatabase(new UtilitiesEntry(UtilitiesDatabase.EntryType.LIST, fragment.currentPath));

                    com.googlecode.concurrenttrees.radixinverted.a_2 gridOrList = connectionManager.filesGridOrList;
                    Integer listValue = 0;
                    gridOrList.a.a(fragment.currentPath, listValue);

                }

                // The choice is read back through the fragment's dataUtils after the store above,
                // and switchView receives true when it now reads 1.
                final boolean results;
                if (typeData.equalsIgnoreCase(fragment.z().getString(R.string.images)) || typeData.equalsIgnoreCase(fragment.z().getString(R.string.videos))) {
                    results = fragment.dataUtils.getListOrGridForPath(1, fragment.currentPath) == 1;
                } else {
                    results = fragment.dataUtils.getListOrGridForPath(0, fragment.currentPath) == 1;
                }
                fragment.switchView(false, results);

                break;
            }
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }
    public static Menu optionsMenu;

    /**
     * Unregisters the three receivers that onResume registers. The two methods must stay paired,
     * because unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    public final void onPause() {
        super.onPause();
        unregisterReceiver(fileOperations.mountReceiver);
        unregisterReceiver(failedOpsReceiver);
        unregisterReceiver(usbReceiver);
        if (toast != null) toast.cancel();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        androidx.legacy.app.a_2 toggle = drawerController.drawerToggle;
        if (toggle != null) toggle.a();
    }

    /**
     * Runs again on each supportInvalidateOptionsMenu. all and unAll start hidden. The title
     * follows typeData, and null or unknown values are replaced by the storage string, which also
     * moves handleBack to its browse branch. Item visibility depends on the page in content_frame:
     * the browser, the apps or processes pages, or the archive view. Any other state places a
     * browser on smbPath.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem view = menu.findItem(R.id.view), search = menu.findItem(R.id.search), paste = menu.findItem(R.id.paste);
        MenuItem allItem = menu.findItem(R.id.all);
        MenuItem unAllItem = menu.findItem(R.id.unAll);
        allItem.setVisible(false);
        unAllItem.setVisible(false);
        androidx.fragment.app.m fragment = getCurrentFragment();
        if (typeData != null) {
            if (typeData.equals(getResources().getString(R.string.storage))) {
                binding.tvTitle.setText(getResources().getString(R.string.app_name));
            } else if (typeData.equals(getResources().getString(R.string.images))) {
                binding.tvTitle.setText(getResources().getString(R.string.images));
            } else if (typeData.equals(getResources().getString(R.string.videos))) {
                binding.tvTitle.setText(getResources().getString(R.string.videos));
            } else if (typeData.equals("/storage/emulated/0/Download")) {
                binding.tvTitle.setText(getResources().getString(R.string.downloads));
            } else if (typeData.equals(getResources().getString(R.string.audio))) {
                binding.tvTitle.setText(getResources().getString(R.string.audio));
            } else if (typeData.equals(getResources().getString(R.string.documents))) {
                binding.tvTitle.setText(getResources().getString(R.string.documents));
            } else if (typeData.equals(getResources().getString(R.string.apks))) {
                binding.tvTitle.setText(getResources().getString(R.string.apps));
            } else if (typeData.equals(getResources().getString(R.string.bookmark))) {
                binding.tvTitle.setText(getResources().getString(R.string.bookmark));
            } else {
                typeData = getResources().getString(R.string.storage);
                binding.tvTitle.setText(getResources().getString(R.string.app_name));
            }
        } else {
            typeData = getResources().getString(R.string.storage);
            binding.tvTitle.setText(getResources().getString(R.string.app_name));
        }
        view.setVisible(false);
        if (fragment instanceof MainFragment) {
            binding.tvTitle.setText(getResources().getString(R.string.app_name));
            view.setVisible(false);

            boolean gridModeEnabled = getBooleanPref("view");
            if (gridModeEnabled) {
                view.setTitle(getResources().getString(R.string.gridview));
            } else {
                view.setTitle(getResources().getString(R.string.listview));

            }
            // getCurrentMainFragment is null when the tab is not a file list; the resulting
            // NullPointerException is caught, and the title set from the view preference stays.
            try {
                Log.e("MainActivity", "onPrepareOptionsMenu getCurrentMainFragment: " + getCurrentMainFragment());
                if (getCurrentMainFragment().linearLayout) {
                    view.setTitle(R.string.gridview);
                } else
                    view.setTitle(R.string.listview);
            } catch (Exception e) {
            }
            if (pasteHelper != null)
                paste.setVisible(true);
            else
                paste.setVisible(false);

            search.setVisible(true);
            if (indicatorView != null) indicatorView.setVisibility(View.VISIBLE);
            final SearchView searchView = (SearchView) search.getActionView();
            searchView.setOnCloseListener(new SearchCloseListener(menu));
            searchView.setOnSearchClickListener(new SearchClickListener(menu));

            menu.findItem(R.id.search).setVisible(true);
            menu.findItem(R.id.home).setVisible(false);
            menu.findItem(R.id.sort).setVisible(false);
            // The hidden items entry is shown when the showHidden preference is set; otherwise its
            // visibility is left as it was.
            if (getBooleanPref("showHidden"))
                menu.findItem(R.id.hiddenitems).setVisible(true);
            menu.findItem(R.id.view).setVisible(false);
            menu.findItem(R.id.extract).setVisible(false);
            MenuItem pasteItem = menu.findItem(R.id.paste);
            if (pasteHelper != null)
                pasteItem.setVisible(true);
            else
                pasteItem.setVisible(false);
            // buttonbarframe must exist in the activity layout, since the result of findViewById
            // is used directly.
            findViewById(R.id.buttonbarframe).setVisibility(View.VISIBLE);
        } else {
            if (fragment instanceof AppsFragment || fragment instanceof OpenProcessesFragment) {
                // These pages list no files, so the file list's items are hidden.
                if (indicatorView != null) indicatorView.setVisibility(View.GONE);
                for (int id : new int[]{R.id.search, R.id.home, R.id.sort, R.id.hiddenitems, R.id.view, R.id.paste, R.id.extract}) {
                    menu.findItem(id).setVisible(false);
                }
                return true;
            }
            if (fragment instanceof AnimatedListFragment) {
                if (indicatorView != null) {
                    indicatorView.setVisibility(View.GONE);
                }

                menu.findItem(R.id.search).setVisible(false);
                menu.findItem(R.id.home).setVisible(false);
                menu.findItem(R.id.sort).setVisible(false);
                menu.findItem(R.id.hiddenitems).setVisible(false);
                menu.findItem(R.id.view).setVisible(false);
                menu.findItem(R.id.paste).setVisible(false);
                menu.findItem(R.id.extract).setVisible(true);

            } else {
                // Any other page, or an empty content_frame, makes this menu pass place a browser
                // on smbPath, which may be null.
                goToMain(smbPath);
            }
        }
        return true;
    }

    /**
     * Refreshes the drawer unless request 224 cleared isRefresh, in which case the flag is only
     * set back. It also registers the mount, failed-operation and USB receivers that onPause
     * removes.
     */
    @Override
    public final void onResume() {

        super.onResume();
        applyWindowFlags(this.getWindow(), this);
        Log.e("MainActivity", "onResume isRefresh: " + isRefresh);
        if (isRefresh) {
            runOnUiThread(drawerController::refreshDrawer);
            drawerController.deselectEverything();
        } else {
            isRefresh = true;
        }
        final IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        packageFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // The file data scheme is needed because media mount broadcasts carry a file URI, and an
        // IntentFilter with no data scheme does not match intents that carry data.
        packageFilter.addDataScheme("file");
        // From Android 13 on, registration goes through helper calls that take the activity, the
        // receiver and the filter; earlier versions call registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.work.impl.background.systemjob.c_2.o(this, fileOperations.mountReceiver, packageFilter);
            androidx.work.impl.background.systemjob.d_2.j(this, failedOpsReceiver, new IntentFilter("general_communications"));
        } else {
            registerReceiver(fileOperations.mountReceiver, packageFilter);
            registerReceiver(failedOpsReceiver, new IntentFilter("general_communications"));
        }

        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ReceiverHelper.registerReceiver(this, usbReceiver, usbFilter);
        else registerReceiver(usbReceiver, usbFilter);
    }

    public final UsbReceiver usbReceiver = new UsbReceiver();
    /**
     * Shows the failed-operation dialog for general_communications broadcasts that carry a
     * failedOps list.
     */
    public final BroadcastReceiver failedOpsReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getStringArrayListExtra("failedOps") != null) {
                ArrayList failedOps = intent.getParcelableArrayListExtra("failedOps");
                if (failedOps != null) fileOperations.showFailedOperationDialog(activity, failedOps);
            }
        }
    };

    /**
     * Saves the drawer flag and, when present, the clipboard. The pending operation fields are
     * stored together only when pendingPath is non-null, which matches what onCreate restores,
     * with -1 as the default operation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {

        outState.putBoolean("selectitem", drawerController.isSomethingSelected);
        if (pasteHelper != null) outState.putParcelable("pasteHelper", pasteHelper);
        if (pendingPath != null) {
            outState.putString("oppathe", pendingPath);
            outState.putString("oppathe1", pendingPathTwo);
            outState.putParcelableArrayList("oparraylist", selectedFiles);
            outState.putInt("operation", pendingOperation);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Window flags are reapplied whenever the window regains focus, just as on resume and on back.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyWindowFlags(this.getWindow(), this);
        }
    }

    /**
     * Removes a saved server found by name and path, runs com.google.firebase.concurrent.i with
     * them in the background, and refreshes the drawer. A pair that is not found changes nothing.
     */
    @Override
    public final void onConnectionDeleted(String name, String path) {
        int index = FileOperations.indexOfServer(new String[]{name, path}, connectionManager.servers);
        if (index != -1) {
            connectionManager.removeServer(index);
            AppConfig.postToBackground(new com.google.firebase.concurrent.i(this, name, path, 1));
            runOnUiThread(drawerController::refreshDrawer);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /** The activity's LoaderManager, readable through the app's short names (loaders 5463 and 5472). */
    @SuppressWarnings("deprecation")
    @Override
    public androidx.loader.app.b_2 getSupportLoaderManager() {
        // A new wrapper is created on every call, so each of connectCloud's several calls works on
        // a fresh b_2 over this activity.
        return new androidx.loader.app.b_2(this);
    }

    /** Passes the search bar's text to the file list over RxBus as it is typed. */
    public final class SearchTextWatcher implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Every edit posts the whole text, including the clear done by toggleSearchBar(false).
            RxBus.instance.subject.f(s.toString());
        }
    }

    /** The toolbar's hidden-files button opens the list of hidden files. */
    public final class HiddenFilesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(MainActivity.this, HideActivity.class));
        }
    }

    /**
     * A USB drive was attached or detached: the drawer lists the OTG root again; on detach the
     * granted OTG tree is forgotten.
     */
    public final class UsbReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                bx.a().b = null;
            }
            // drawerController is static and set in onCreate, so a broadcast that arrives before
            // any setup finds null and only skips the refresh.
            if (drawerController != null) {
                drawerController.refreshDrawer();
            }
        }
    }
}
