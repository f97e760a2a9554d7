/*
 * Shows one directory or list at a time and handles the actions taken on it. L sets up shared
 * state and the view model's observer, N inflates the layout and H chooses the layout manager.
 * loadPath is the entry point for every listing: it sets currentPath, builds or requests the
 * entries for the resolved mode, sorts them, and publishes the mode and list through fileListData.
 * updateListView draws fileItems, adding the go-back row, swapping layout managers, restoring
 * saved scroll and starting a directory observer. Taps go to onItemClick, and setSelectionMode
 * wires the multi-select actions.
 */
package com.tool.file.filemanager.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.v0;
import androidx.appcompat.widget.y0;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.le0;
import com.tool.file.filemanager.AppGlobals;
import com.tool.file.filemanager.FileDialogCancelListener;
import com.tool.file.filemanager.GlideRequestBuilder;
import com.tool.file.filemanager.Open_image_activity;
import com.tool.file.filemanager.PickerDialog.ui.FolderPickerDialog;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.activities.MediaPlayerview;
import com.tool.file.filemanager.adapters.MediaAdapterItems;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.asynchronous.asynctasks.DeleteTask;
import com.tool.file.filemanager.asynchronous.asynctasks.FilesListViewModel;
import com.tool.file.filemanager.asynchronous.asynctasks.ModifiedDateComparator;
import com.tool.file.filemanager.asynchronous.asynctasks.SftpListCallback;
import com.tool.file.filemanager.asynchronous.handlers.FileHandler;
import com.tool.file.filemanager.asynchronous.handlers.RxBus;
import com.tool.file.filemanager.asynchronous.services.DecryptService;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.DirectoryPreferenceDao;
import com.tool.file.filemanager.database.models.EncryptedEntry;
import com.tool.file.filemanager.databinding.FragmentMainBinding;
import com.tool.file.filemanager.filesystem.DirectoryObserver;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.filesystem.FileFactory;
import com.tool.file.filemanager.filesystem.FileLocation;
import com.tool.file.filemanager.filesystem.FileOperationBatch;
import com.tool.file.filemanager.filesystem.ssh.SftpStreamTask;
import com.tool.file.filemanager.ui.dialogs.CancelClickListener;
import com.tool.file.filemanager.ui.dialogs.DecryptDialogs;
import com.tool.file.filemanager.ui.dialogs.DeleteClickListener;
import com.tool.file.filemanager.ui.dialogs.DeleteDialogTask;
import com.tool.file.filemanager.ui.icons.IconResolver;
import com.tool.file.filemanager.ui.views.ListDivider;
import com.tool.file.filemanager.utils.ArchiveExtractor;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.OtgUtils;
import com.tool.file.filemanager.utils.SmbStreamer.Streamer;
import com.tool.file.filemanager.utils.application.AppConfig;
import com.tool.file.filemanager.utils.cloud.CloudStreamTask;
import com.tool.file.filemanager.utils.cloud.CloudStreamer;
import com.tool.file.filemanager.utils.files.DecryptCallback;
import com.tool.file.filemanager.utils.files.EncryptionHelper;
import com.tool.file.filemanager.utils.files.FileListSorter;
import com.tool.file.filemanager.utils.files.FileOpener;
import com.tool.file.filemanager.utils.files.PasswordUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.security.GeneralSecurityException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Main fragment
 */
public class FileListFragment extends androidx.fragment.app.m {

    /**
     * Static, so the selection-mode flag is shared by every FileListFragment instance and outlives
     * view recreation.
     */
    public static boolean multiSelectMode;
    /**
     * Set in onItemClick just before Open_image_activity starts. Together with openImageList it
     * carries the tapped item and the whole list across, since neither is put in the intent.
     */
    public static MediaAdapterItems.ImageItem openedImageItem;
    /**
     * Cleared and refilled on each image or video tap, so it holds only the list from the most
     * recent tap.
     */
    public static final ArrayList<MediaAdapterItems.ImageItem> openImageList = new ArrayList<>();
    /**
     * Set in N and cleared in P, so it is non-null only between those two calls. saveScrollState,
     * updateListView and setSelectionMode all dereference it without checking for null.
     */
    public FragmentMainBinding binding;
    /**
     * Built once in Z and shared by every ExtractTask, which shows it before extracting and
     * dismisses it afterwards.
     */
    public ProgressDialog progressDialog;
    /**
     * Target directory of the most recent extract, written by the compress button's handler just
     * before ExtractTask starts.
     */
    public String extractPath;
    /**
     * Created in L. loadPath writes its fileList and then publishes the mode and the list together
     * through fileListData.
     */
    public FilesListViewModel viewModel;
    /**
     * Set in Z. loadPath uses it as the context for every listing, so a listing that runs before Z
     * would be handed null.
     */
    public androidx.fragment.app.FragmentActivity hostActivity;
    public GlideRequestBuilder<Drawable> thumbRequest;
    public int sortOrder;
    /**
     * Root home directory of the current device
     */
    public String rootPath;
    /**
     * Set only when the "extract_path" preference is non-empty. The compress handler creates its
     * directories when the parent does not exist yet.
     */
    public File extractDir;
    public int columns;
    /**
     * Null until a load in UNKNOWN mode resolves to SMB. While it is null, a failed SMB listing
     * never posts the UI callback, and buildSmbList's "$" rule never matches because
     * path.equals(null) is false.
     */
    public String smbBasePath;
    /**
     * Holds the items shown in the list with their names, paths and other details
     */
    public ArrayList<FileEntry> fileItems;
    /**
     * Null until updateListView builds one, and reset to null on every layout switch.
     * updateListView never creates one itself for the videos list, and every selection handler
     * reads this field.
     */
    public MediaAdapterItems fileAdapter;
    public SharedPreferences prefs;
    /**
     * Only the manager that matches linearLayout is sure to exist. The other stays null until the
     * first switch to that layout, when updateListView creates it.
     */
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public ListDivider itemDecoration;
    /**
     * The view with id nofilelayout, looked up in H. updateListView shows it in place of the list
     * whenever there are no entries.
     */
    public SwipeRefreshLayout swipeRefresh;
    public le0 configHolder;
    public DirectoryObserver fileObserver;
    /**
     * The FileOperations singleton, taken in L. Through it the fragment reaches the navigation
     * history, the hidden paths tree, the saved servers and the listener that is told about
     * history pushes.
     */
    public FileOperations historyManager;
    /**
     * The same FileOperations as historyManager, under the name MainActivity reads.
     */
    public FileOperations dataUtils;
    /**
     * Replaced on every ".aze" tap, so if two decrypts are started, decryptReceiver opens only the
     * later target.
     */
    public FileInfo pendingFile;
    public MediaScannerConnection mediaScanner;
    /**
     * Read by back navigation, reloadReceiver, onItemClick and updateListView. loadPath never
     * assigns it; it only publishes the mode it resolved alongside the list.
     */
    public FileType openMode;
    /**
     * Both modes start as FILE; openMode is assigned first and its value copied into previousMode.
     */
    public FileType previousMode = openMode = FileType.FILE;
    /**
     * True for the linear layout manager. H sets the matching manager once, and updateListView
     * flips this flag and the manager together when switching.
     */
    public boolean linearLayout = true;
    /**
     * Filled by buildSmbList with every listed SMB entry and emptied once it holds more than 500.
     */
    public final ArrayList<FileInfo> recentFiles = new ArrayList<>();
    /**
     * Holds current path which is being shown on the screen
     */
    public String currentPath = "";
    public boolean dividersShown = false;
    /**
     * Saved scroll states of previously opened directories, used to restore the position when
     * one of them is opened again
     */
    public final HashMap<String, Bundle> scrollStates = new HashMap<>();
    public final FileListFragment self = this;
    /**
     * True from the moment an encrypted ".aze" item is tapped until decryptReceiver opens the
     * decrypted copy. While it is true, Y keeps the temporary copies on disk.
     */
    public boolean pendingDecrypt = false;
    /**
     * Decrypted copies placed in the external cache dir. Y deletes them once no decrypt is
     * pending.
     */
    public final ArrayList<FileInfo> pendingFiles = new ArrayList<>();
    /**
     * Built once and reused, so the duplicate check in updateListView sees the same entry on every
     * redraw.
     */
    public FileEntry goBackItem = null;
    public final io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
    /**
     * Listens for "loadlist" broadcasts, and any such broadcast reloads the current path. The
     * media scanner part runs only for mode ordinals 1 and 5, only when the intent names a file,
     * and only when this fragment is the one MainActivity is showing.
     */
    public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The switch uses ordinals, so cases 1 and 5 depend on FileType's declaration order.
            // The same two ordinals are the only ones updateListView gives a directory observer.
            switch (openMode.ordinal()) {
                case 1:
                case 5:
                    if (intent.getStringExtra("loadlist_file") != null) {
                        if (getMainActivity().getCurrentMainFragment() == FileListFragment.this) {
                            MediaScanClient client = new MediaScanClient();
                            // The old connection is disconnected before it is replaced, so only
                            // one is held at a time. Y disconnects the last one.
                            if (mediaScanner != null) {
                                mediaScanner.disconnect();
                            }
                            mediaScanner = new MediaScannerConnection(context, client);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Runs for every mode, including those that skip the scanner branch.
            refresh();
        }
    };
    /**
     * Listens for "decrypt_broadcast" and only acts when a decrypt was started from onItemClick.
     * The flag is cleared after opening, so a repeated broadcast does not open the file again.
     */
    public final BroadcastReceiver decryptReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (pendingDecrypt && pendingFile != null) {
                // The file opened is pendingFile's path in the cache directory, which is the
                // decrypted copy, not the encrypted original.
                FileOpener.openFile(new File(pendingFile.path), getMainActivity(), prefs);
                pendingDecrypt = false;
            }
        }
    };

    /**
     * Re-lists the current path. The scroll position is stored first, under the path about to be
     * reloaded, and loadPath is then called with back set to true.
     */
    public final void refresh() {
        saveScrollState();
        loadPath(currentPath, true, openMode);
    }

    @Override
    public final void H(Bundle savedInstanceState) {
        F = true;
        i0(false);
        // swipeRefresh is found through binding, so H must run after N has inflated the layout.
        this.swipeRefresh = (SwipeRefreshLayout) binding.rootView.findViewById(R.id.nofilelayout);
        this.swipeRefresh.setOnRefreshListener(new com.google.android.datatransport.runtime.scheduling.jobscheduling.n(this));

        DirectoryPreferenceDao.getSortMode(v(), currentPath);
        // "dirontop" must hold an integer string; a non-numeric value makes parseInt throw
        // NumberFormatException. The value becomes FileListSorter.dirsOnTop in loadPath.
        sortOrder = Integer.parseInt(prefs.getString("dirontop", "0"));

        k0(false);

        new FileLocation(FileType.UNKNOWN, currentPath).generateMode(d0());

        // The light grid background is set only when g.a(configHolder.b(), 1) holds and the grid
        // layout is in use. updateListView applies the same test when it switches to grid.
        if (androidx.profileinstaller.g.a(configHolder.b(), 1) && !linearLayout) {
            binding.recyclerView.setBackgroundColor(ColorUtils.getColor(v(), R.color.grid_background_light));
        }

        // "columns" defaults to "4". The values -1 and 0 count as unset and fall back to 3 columns
        // below.
        columns = Integer.parseInt(prefs.getString("columns", "4"));
        // The layout manager chosen here must match linearLayout. saveScrollState and
        // updateListView pick linearLayoutManager or gridLayoutManager by that flag.
        if (linearLayout) {
            v();
            LinearLayoutManager layoutManager = new LinearLayoutManager(v());
            linearLayoutManager = layoutManager;
            binding.recyclerView.setLayoutManager(layoutManager);
        } else {
            // With "columns" at its default "4" the grid gets four spans, and a stored "-1" or "0"
            // gives three. Any other value below 1 is passed through and rejected by
            // GridLayoutManager, which needs at least one span.
            if (columns != -1 && columns != 0) {
                d0();
                gridLayoutManager = new GridLayoutManager(d0(), columns);
            } else {
                d0();
                gridLayoutManager = new GridLayoutManager(d0(), 3);
            }
            // Every grid manager gets a GridSpanSizeLookup bound to this fragment, both here and
            // on each switch to grid in updateListView.
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        }
        // The divider exists before any list is drawn. updateListView later takes it off and, in
        // linear layout, creates a new one.
        itemDecoration = new ListDivider(d0(), false, getSetting("showDividers"));
        // MainActivity.drawerController is static and is used without a check, so it must already
        // exist when H runs.
        MainActivity.drawerController.refreshDrawer();
    }

    @Override
    public final void J() {
        F = true;
    }

    @Override
    public final void K(Context context) {
        super.K(context);
        ((MainActivity) m()).getSupportActionBar();
    }

    @Override
    public final void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        k0(true);
        // historyManager and dataUtils point to the same singleton, so history, hidden paths and
        // servers are shared with every other caller of FileOperations.getInstance().
        historyManager = FileOperations.getInstance();
        dataUtils = historyManager;
        // getMainActivity() must be non-null here, because configHolder is read from it directly.
        this.configHolder = getMainActivity().getConfigHolder();
        // prefs is taken from d0(), so H, onItemClick and the decrypt code all read the same
        // default preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(d0());
        // "home" and "lastpath" are read only when the bundle holds something. A missing or empty
        // bundle leaves rootPath null and currentPath as the empty string.
        Bundle arguments = this.g_4;
        if (arguments != null && !arguments.isEmpty()) {
            arguments.getInt("no", 1);
            rootPath = arguments.getString("home");
            currentPath = arguments.getString("lastpath");
        }
        viewModel = new androidx.lifecycle.j0(this).a(FilesListViewModel.class);
        viewModel.fileListData.d(d0(), new com.obrazo.sdk.utils.y(this));
        io.reactivex.disposables.a_2 disposer = disposables;
        androidx.arch.core.executor.d_2 events = RxBus.INSTANCE.listen(String.class);
        io.reactivex.android.schedulers.b_2 mainThread = io.reactivex.android.schedulers.a_2.a;
        // Fails before subscribing if the main thread scheduler is missing.
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        androidx.arch.core.executor.d_2 observedEvents = events.A0(mainThread);
        io.reactivex.internal.observers.c_2 observer = new io.reactivex.internal.observers.c_2<>(
                new com.google.firebase.components.a_2(this), new android.telephony.a_2());
        observedEvents.g1(observer);
        // add the observer to the composite disposable unless it is already disposed
        if (!disposer.b) {
            // Double-checked: the flag is read again under the lock, because another thread may
            // dispose the composite between the first check and taking the lock.
            synchronized (disposer) {
                if (!disposer.b) {
                    io.reactivex.internal.util.b_2 resources = disposer.a;
                    if (resources == null) {
                        resources = new io.reactivex.internal.util.b_2<>();
                        // The shift binds after the subtraction. numberOfLeadingZeros(15) is 28,
                        // so capacity is 1 << 4 = 16, which gives a = 15, c = (int) (0.75 * 16) =
                        // 12 and a 16-slot array. This container is created lazily, on the first
                        // add.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        resources.a = capacity - 1;
                        resources.c = (int) (0.75F * capacity);
                        resources.d = new Object[capacity];
                        disposer.a = resources;
                    }
                    resources.a(observer);
                    // Returning here skips the call below, which is meant only for an
                    // already-disposed composite.
                    return;
                }
            }
        }
        // Reached only when the composite was disposed before the observer could be added.
        observer.a();
    }

    @Override
    public final View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. binding stays valid only until P sets it to null, so
        // callbacks that use binding must not run after that.
        binding = FragmentMainBinding.inflate(w(), null);
        return binding.rootView;
    }

    @Override
    public final void O() {
        F = true;
    }

    @Override
    public final void P() {
        F = true;
        binding = null;
    }

    @Override
    public final void Q() {
        F = true;
    }

    @Override
    public final void T() {
        F = true;
        // Pairs with the registrations in V, and the file observer is stopped here too.
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so T
        // must only follow V.
        e0().unregisterReceiver(reloadReceiver);
        if (fileObserver != null) fileObserver.stopWatching();
        e0().unregisterReceiver(decryptReceiver);
    }

    @Override
    public final void V() {
        F = true;
        // From API 33 both receivers are registered through a helper instead of
        // Context.registerReceiver. The actions and receivers are the same on both paths.
        boolean sdk33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (sdk33) {
            com.bumptech.glide.load.resource.bitmap.o.i(d0(), reloadReceiver,
                    new IntentFilter("loadlist"));
            com.bumptech.glide.load.resource.bitmap.o.i(d0(), decryptReceiver,
                    new IntentFilter("decrypt_broadcast"));
        } else {
            d0().registerReceiver(reloadReceiver, new IntentFilter("loadlist"));
            d0().registerReceiver(decryptReceiver, new IntentFilter("decrypt_broadcast"));
        }
    }

    @Override
    public final void Y() {
        F = true;

        // Releases the last scanner connection opened by reloadReceiver.
        if (mediaScanner != null) {
            mediaScanner.disconnect();
        }
        // Temporary decrypted files are deleted only when no decrypt is pending, so a file still
        // awaited by decryptReceiver is not removed.
        if (!pendingDecrypt && pendingFiles.size() != 0) {
            getMainActivity().getContentResolver();
            // pendingFiles is handed over inside a one-element array and is not cleared here, so a
            // later Y passes the same paths again.
            new DeleteTask(m()).execute(new ArrayList[]{pendingFiles});
        }
    }

    @Override
    public final void Z(View view) {
        hostActivity = d0();
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Created here rather than in ExtractTask, so onPreExecute and onPostExecute show and
        // dismiss the same non-cancelable dialog.
        progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        // Records that the current category screen has been opened. Only the first matching
        // category is marked.
        if (v0.g(this, R.string.storage, MainActivity.typeData)) {
            if (!AppGlobals.storageOpened) {
                AppGlobals.storageOpened = true;
            }
        } else if (v0.g(this, R.string.images, MainActivity.typeData)) {
            if (!AppGlobals.imagesOpened) {
                AppGlobals.imagesOpened = true;
            }
        } else if (v0.g(this, R.string.videos, MainActivity.typeData)) {
            if (!AppGlobals.videosOpened) {
                AppGlobals.videosOpened = true;
            }
        } else if (v0.g(this, R.string.audio, MainActivity.typeData)) {
            if (!AppGlobals.audioOpened) {
                AppGlobals.audioOpened = true;
            }
        }
        // The Glide request is built once per view and handed to each FileListAdapter for
        // thumbnails.
        thumbRequest = (GlideRequestBuilder) ((com.bumptech.glide.p) com.bumptech.glide.c_2.g(hostActivity)
                .m()
                .g(com.bumptech.glide.load.engine.l.a)).d();
    }

    /**
     * Turns one jcifs directory listing into list entries, and appends each kept entry to
     * recentFiles as well. jcifs.smb.a0 from the jcifs calls is thrown on to loadPath.
     */
    public final ArrayList<FileEntry> buildSmbList(jcifs.smb.b0[] smbFiles, String path, boolean showHidden)
            throws jcifs.smb.a0 {
        // The returned list and recentFiles receive the same entries, in the order jcifs listed
        // them.
        ArrayList<FileEntry> list = new ArrayList<>();
        // Keeps recentFiles bounded: once it holds over 500 entries it is emptied before this
        // listing adds more.
        if (recentFiles.size() > 500)
            recentFiles.clear();
        for (jcifs.smb.b0 smbFile : smbFiles) {
            // An exact match in the hidden path tree hides the entry. A path that only shares a
            // prefix with a hidden one is not hidden.
            com.googlecode.concurrenttrees.radix.c_2.c_3 match = historyManager.hiddenPaths.d(smbFile.q());
            boolean isHidden;
            // A match in hiddenPaths marks the entry hidden before any SMB attribute is read. With
            // showHidden on, such an entry is still listed.
            if ((match.g.equals(com.googlecode.concurrenttrees.radix.c_2.c_3.a_2.EXACT_MATCH)
                    ? match.b.getValue() : null) != null) {
                isHidden = true;
            } else if (smbFile.i.g() == null) {
                isHidden = false;
            } else if (smbFile.i.o()) {
                isHidden = smbFile.i.g().endsWith("$");
            } else {
                smbFile.l();
                // Bit 0x2 is the SMB hidden file attribute.
                isHidden = (smbFile.b & 2) == 2;
            }
            // Hidden entries are kept only when the showHidden setting is on.
            if (!showHidden && isHidden) continue;
            String name = smbFile.getName();
            if (smbFile.t() && name.endsWith("/"))
                name = androidx.privacysandbox.ads.adservices.java.internal.a_2.g(name, 1, 0);
            // At the share base, names ending in "$" are always skipped, even with showHidden on.
            if (!(path.equals(smbBasePath) && name.endsWith("$"))) {
                if (smbFile.t()) {
                    // Directories carry a size of 0 and an empty size text.
                    FileEntry file = new FileEntry(name,
                            smbFile.q(), "", "", "", 0, false,
                            smbFile.w() + "", true,
                            getSetting("showThumbs"), FileType.SMB);
                    recentFiles.add(file.getFile());
                    list.add(file);
                } else {
                    FileEntry file = new FileEntry(name,
                            smbFile.q(), "", "",
                            Formatter.formatFileSize(v(), smbFile.x()),
                            smbFile.x(), false, smbFile.w() + "",
                            false, getSetting("showThumbs"), FileType.SMB);
                    file.mode = FileType.SMB;
                    recentFiles.add(file.getFile());
                    list.add(file);
                }
            }
        }
        return list;
    }

    /**
     * Save the state of current scroll e.g top item and top offset of the scroll which will help
     * re positioning the item in case a previously scrolled directory is re opened during
     * navigation from historyList.
     */
    public final void saveScrollState() {

        // Must run before currentPath changes, because the state is stored under the current path.
        // loadPath overwrites currentPath as its first step.
        if (binding.recyclerView == null)
            return;
        // Only the first attached child is measured. Its top is the pixel offset of the first
        // visible row and is negative when that row is partly scrolled off, for example -40 when
        // 40 pixels of it are above the list.
        View view = binding.recyclerView.getChildAt(0);
        // An empty list has no first child, so the offset defaults to 0.
        int top = (view == null) ? 0 : view.getTop();
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is
        // visible, and that -1 is saved unchanged.
        int index = linearLayout ? linearLayoutManager.findFirstVisibleItemPosition() : gridLayoutManager.findFirstVisibleItemPosition();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("top", top);
        // Saving a path again replaces its earlier bundle, so only the latest position per path is
        // kept. Nothing in this class removes entries from the map.
        scrollStates.put(currentPath, bundle);
    }

    /**
     * This will add all the files select to the progress service and prepare it for copy/move task
     *
     * @param selected the files arrayList
     * @param isCopy   true if copied, false otherwise. This is helpful in setting a task for services
     */
    public final void copyOrMove(final ArrayList<FileEntry> selected, final boolean isCopy) {
        // Mode 1 is move and mode 0 is copy, and the dialog title follows the mode. For three
        // selected items the batch holds three files, in selection order.
        final String text;
        final int mode;
        final FileInfo[] copy = new FileInfo[selected.size()];
        for (int i = 0; i < selected.size(); i++)
            copy[i] = selected.get(i).getFile();
        if (!isCopy) {
            text = z().getString(R.string.move);
            mode = 1;
        } else {
            text = z().getString(R.string.copy);
            mode = 0;
        }
        // The batch only packages the mode with the files. The picker listeners below get the
        // files as a new ArrayList and the mode turned back into a boolean, true for move.
        final FileOperationBatch batch = new FileOperationBatch(mode, copy);
        // Category lists (images, videos, audio, apks) get PickerCopyListener and every other list
        // gets PickerSelectionListener. Both receive the same file list and move flag.
        if (!MainActivity.typeData.equalsIgnoreCase(d0().getString(R.string.images))
                && !MainActivity.typeData.equalsIgnoreCase(m().getString(R.string.videos))
                && !MainActivity.typeData.equalsIgnoreCase(d0().getString(R.string.audio))
                && !MainActivity.typeData.equalsIgnoreCase(m().getString(R.string.apks))) {

            final ArrayList<FileInfo> files = new ArrayList<>(Arrays.asList(batch.files));
            FolderPickerDialog newFragment
                    = FolderPickerDialog.showPicker((androidx.appcompat.app.i) d0(), text);
            newFragment.selectionListener
                    = new PickerSelectionListener(this, mode == 1, files);

        } else {
            final ArrayList<FileInfo> files = new ArrayList<>(Arrays.asList(batch.files));
            FolderPickerDialog newFragment
                    = FolderPickerDialog.showPicker((androidx.appcompat.app.i) d0(), text);
            newFragment.selectionListener
                    = new PickerCopyListener(this, mode == 1, files);
        }
    }

    /**
     * Reads a boolean preference through MainActivity, so a reachable activity is needed.
     */
    public final boolean getSetting(String settingsName) {
        return getMainActivity().getBooleanPref(settingsName);
    }

    /**
     * Sorts fileItems in place, newest first. Returns null when no list has been loaded yet.
     */
    public final ArrayList<FileEntry> sortByDate() {
        if (fileItems != null) {
            // fileItems itself is sorted and returned, not a copy, so anything holding fileItems
            // sees the new order.
            Collections.sort(fileItems, new DateComparator());
            return fileItems;
        }
        return null;
    }

    /**
     * Falls back to the static MainActivity.instance when the fragment is detached or hosted by
     * another activity. The result is null only if that instance is null too.
     */
    public final MainActivity getMainActivity() {
        if (m() != null) {
            if (m() instanceof MainActivity)
                return (MainActivity) m();
            else
                return MainActivity.instance;
        } else
            return MainActivity.instance;
    }

    /**
     * Back navigation. Custom lists always return to rootPath in FILE mode, and the device's
     * primary storage path exits the app instead of going up.
     */
    public final void openCurrentPath() {
        if (openMode == FileType.CUSTOM) {
            // The CUSTOM test comes first, so a custom list never reaches the exit check or the
            // title update below.
            loadPath(rootPath, false, FileType.FILE);
        } else {
            // The comparison is exact. "/storage/emulated/0" exits the app, while
            // "/storage/emulated/0/" with a trailing slash fails this test and falls through to
            // the checks below.
            if (currentPath.equals("/storage/emulated/0")) {
                getMainActivity().exitApp();
                return;
            }
            FileLocation compatFile2 = new FileLocation(openMode, currentPath);
            // The title is computed from currentPath, the path being left, before any of the
            // navigation below happens.
            MainActivity.typeData = compatFile2.getDisplayName();
            // A display name of "0" is replaced by the app name in the title.
            if (MainActivity.typeData.equals("0")) {
                MainActivity.typeData = e0().getString(R.string.app_name);
                MainActivity mainActivity = getMainActivity();
                final String name = e0().getString(R.string.app_name);
                mainActivity.binding.tvTitle.setText(name);
            } else {
                MainActivity mainActivity = getMainActivity();
                final String name = MainActivity.typeData;
                mainActivity.binding.tvTitle.setText(name);
            }
            // In multi-select, back only clears the selection and stays on the current path.
            if (multiSelectMode) {
                fileAdapter.clearSelection();
            } else {
                // The SMB branch always returns, so SMB paths never reach the SFTP or local
                // checks.
                if (openMode == FileType.SMB) {

                    try {
                        // At the SMB base, the next step up leaves SMB for rootPath in FILE mode;
                        // deeper paths go to their jcifs parent. A malformed URL leaves the
                        // current list untouched.
                        if (!smbBasePath.equals(currentPath)) {
                            loadPath(new jcifs.smb.b0(currentPath).i.e(), true, openMode);

                        } else {
                            loadPath(rootPath, false, FileType.FILE);
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (openMode == FileType.SFTP) {
                    // Everything after the first six characters of currentPath is searched for
                    // "/". If there is no slash, back goes to rootPath in FILE mode; if there is
                    // one, the parent is loaded in SFTP. A currentPath shorter than six characters
                    // makes substring throw StringIndexOutOfBoundsException.
                    if (!currentPath.substring(6).contains("/")) {
                        loadPath(rootPath, false, FileType.FILE);
                    } else {
                        loadPath(compatFile2.getParent(v()), true, openMode);
                    }
                } else {
                    // These roots have no parent to go to, so back exits the app.
                    if (currentPath.equals("/") || currentPath.equals(rootPath)
                            || currentPath.equals("otg://") || currentPath.equals("box://")
                            || currentPath.equals("dropbox://") || currentPath.equals("gdrive://")
                            || currentPath.equals("onedrive://")) {
                        getMainActivity().exitApp();
                    } else {
                        v();
                        // The parent comes from FileLocation.getParent with v() as the context,
                        // and is loaded with back set to true in the same mode.
                        loadPath(compatFile2.getParent(v()), true, openMode);
                    }
                }
            }
        }
    }

    /**
     * Loads the directory content of the path provided.
     */
    public final void loadPath(String path, boolean back, FileType mode) {
        // currentPath is replaced before anything is listed, even if listing then fails. Callers
        // that want the old position kept must call saveScrollState first.
        currentPath = path;

        // Any open selection is dropped when a new path is loaded.
        setSelectionMode(false);

        FilesListViewModel listModel = viewModel;
        Context context = hostActivity;
        self.getMainActivity().getBooleanPref("rootmode");
        getSetting("showThumbs");
        // Only showHidden is used in the branches below, and it is handed to every listing, from
        // SMB through to the custom lists.
        boolean hidden = getSetting("showHidden");

        FileType resolvedMode = mode;
        FileLocation location;
        // UNKNOWN lets the path decide the mode. An SMB path becomes the new smbBasePath, the
        // point where back navigation leaves SMB. A path matching the email pattern is listed as
        // ROOT.
        if (mode == FileType.UNKNOWN) {
            location = new FileLocation(FileType.UNKNOWN, path);
            location.generateMode(m());
            resolvedMode = location.mode;
            if (location.isSmb()) {
                smbBasePath = path;
            } else if (Patterns.EMAIL_ADDRESS.matcher(path).matches()) {
                resolvedMode = FileType.ROOT;
            }
        } else {
            location = null;
        }

        // Cases are FileType ordinals: 2 is SMB, 3 SFTP, 4 custom lists and 6 OTG. Every other
        // ordinal, including 1 and 5, falls to the local directory listing in default.
        switch (resolvedMode.ordinal()) {

            case 2: // SMB
                // When a mode was given explicitly, no location was built above, so a new SMB
                // location is made from the path. In UNKNOWN mode the location built above is
                // reused.
                FileLocation smbEntry = location == null ? new FileLocation(FileType.SMB, path) : location;
                try {
                    // If this listing throws, fileList is not reassigned, so the sort and publish
                    // at the end of the method use whatever list the view model already held.
                    listModel.fileList = buildSmbList(smbEntry.getSmbFile(5000).z(), path, hidden);
                    // resolvedMode becomes SMB only after a successful listing.
                    resolvedMode = FileType.SMB;
                } catch (jcifs.smb.y e) {
                    // Access-denied errors, and errors before any SMB base is known, skip the UI
                    // callback. Other errors post it to the UI thread.
                    if (!e.getMessage().toLowerCase().contains("denied") && smbBasePath != null) {
                        try {
                            getMainActivity().runOnUiThread(new androidx.activity.e(4, this));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                } catch (jcifs.smb.a0 | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 3: // SFTP
                FileLocation fileEntry = new FileLocation(FileType.SFTP, path);
                // The SFTP result reaches the view model through SftpListCallback, into a new list.
                listModel.fileList = new ArrayList<>();
                fileEntry.listChildren(context, false, new SftpListCallback(listModel, context, this));
                break;
            case 4: // custom lists
                // For custom lists the path is a numeric id: 4 for APKs, 5 for history, 6 for
                // recent files. A non-numeric path makes parseInt throw NumberFormatException, and
                // any other id throws IllegalStateException.
                Log.e("LoadFilesListTask", "doYourTask openmode 3: " + Integer.parseInt(path));
                int id = Integer.parseInt(path);
                switch (id) {
                    case 0: // images
                    case 1: // videos
                    case 2: // audio
                    case 3: // documents
                        listModel.fileList = listCategory(context, id, hidden);
                        break;
                    case 7: // bookmarked folders, under their bookmark names
                        final ArrayList<FileEntry> bookList = new ArrayList<>();
                        // Each bookmark is a {name, path} pair: index 1 is turned into a FileInfo,
                        // and index 0 replaces its name. Bookmarks that do not yield a directory
                        // are left out, so a bookmarked file is never shown here.
                        for (String[] bookmark : new UtilitiesDatabase(context).getBookmarks()) {
                            FileInfo fileItem = FileFactory.create(new File(bookmark[1]), hidden);
                            if (fileItem != null && fileItem.isDirectory) {
                                fileItem.name = bookmark[0];
                                bookList.add(FilesListViewModel.createItem(context, fileItem, this));
                            }
                        }
                        listModel.fileList = bookList;
                        break;
                    case 4: // apk files
                        final ArrayList<FileEntry> apkFiles = new ArrayList<>();
                        String[] prjs = new String[]{MediaStore.Files.FileColumns.DATA};

                        // The query has no selection, so every row of the external Files table is
                        // read and filtered by suffix in the loop. The test is case-sensitive:
                        // "game.apk" is kept and "GAME.APK" is not.
                        Cursor c = context.getContentResolver()
                                .query(MediaStore.Files.getContentUri("external"), prjs, null, null, null);

                        if (c != null) {
                            // An empty cursor yields an empty list. The cursor is closed whether
                            // or not it had rows.
                            if (c.getCount() > 0 && c.moveToFirst()) {
                                do {
                                    String path2 = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                                    if (path2 != null && path2.endsWith(".apk")) {
                                        FileInfo fileItem = FileFactory.create(new File(path2), hidden);
                                        if (fileItem != null) {
                                            FileEntry mainFile = FilesListViewModel.createItem(context, fileItem, this);
                                            // Zero-byte APK files are left out.
                                            if (mainFile.getFile().size != 0L) {
                                                apkFiles.add(mainFile);
                                            }
                                        }
                                    }
                                } while (c.moveToNext());
                            }
                            c.close();
                        }
                        listModel.fileList = apkFiles;
                        break;
                    case 5: // history
                        // Entries keep the order getHistory returns, and this list is excluded
                        // from the sort at the end of the method.
                        AbstractCollection<String> history = new UtilitiesDatabase(context).getHistory();
                        final ArrayList<FileEntry> historyFiles = new ArrayList<>();
                        for (String file : history) {
                            // History leaves out the "/" entry, SMB paths, directories and files
                            // that no longer exist.
                            if (!file.equals("/")) {
                                FileInfo fileItem = FileFactory.create(new File(file), hidden);
                                if (fileItem != null) {
                                    // generateMode runs before isSmb is asked, so the SMB test
                                    // sees the mode derived from this path.
                                    fileItem.generateMode(m());
                                    if (!fileItem.isSmb() && !fileItem.isDirectory && fileItem.exists()) {
                                        historyFiles.add(FilesListViewModel.createItem(context, fileItem, this));
                                    }
                                }
                            }
                        }
                        listModel.fileList = historyFiles;
                        break;
                    case 6: // recently modified files
                        final ArrayList<FileEntry> arrayList = new ArrayList<>();
                        String[] projection = new String[]{MediaStore.MediaColumns.DATA,
                                MediaStore.MediaColumns.DATE_MODIFIED};
                        Calendar calendar = Calendar.getInstance();
                        // Calendar is lenient, so the cutoff crosses year boundaries. On 1 January
                        // (day 1) it becomes day -1, which is 30 December of the previous year.
                        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 2);
                        // ll keeps the current time of day, so a run at 15:00 on 10 March gives a
                        // cutoff of 15:00 on 8 March.
                        Date ll = calendar.getTime();
                        Cursor c1 = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                                projection, null, null, null);
                        if (c1 != null) {
                            if (c1.getCount() > 0 && c1.moveToFirst()) {
                                do {
                                    String string = c1.getString(c1.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                                    File file = new File(string);
                                    // lastModified is 0 for a file that no longer exists, so such
                                    // a row falls before the cutoff and is dropped.
                                    long nn = file.lastModified();
                                    // Date.compareTo returns 1 only when the cutoff is later, so
                                    // files modified at or after the cutoff are kept. Directories
                                    // never are.
                                    if ((ll.compareTo(new Date(nn)) != 1) && (!file.isDirectory())) {
                                        FileInfo fileItem = FileFactory.create(new File(string), hidden);
                                        if (fileItem != null) {
                                            arrayList.add(FilesListViewModel.createItem(context, fileItem, this));
                                        }
                                    }
                                } while (c1.moveToNext());
                            }
                            c1.close();
                            // Sorting happens before trimming, so which 21 entries survive depends
                            // on ModifiedDateComparator's order.
                            Collections.sort(arrayList, new ModifiedDateComparator());
                            // Only indices above 20 are removed, so the list keeps its first 21
                            // entries. With 30 entries, indices 29 down to 21 go, 9 in all.
                            if (arrayList.size() > 20) {
                                int i = arrayList.size() - 1;
                                while (i > 20) {
                                    arrayList.remove(i);
                                    i--;
                                }
                            }
                        }
                        listModel.fileList = arrayList;
                        break;
                    default:
                        throw new IllegalStateException();
                }
                break;
            // OTG starts from an empty list here.
            case 6: // OTG
                // No OTG listing is started in this method; this empty list is what gets sorted
                // and published.
                listModel.fileList = new ArrayList<>();
                resolvedMode = FileType.OTG;
                break;
            default:
                // Local listing is delivered through the callback. fileList starts empty, so the
                // sort below sees no stale entries.
                listModel.fileList = new ArrayList<>();
                // With no reachable MainActivity nothing is listed, and the empty list is what
                // gets published.
                if (getMainActivity() != null) {
                    FileFactory.listDirectory(path, getMainActivity().getBooleanPref("rootmode"), hidden,
                            new androidx.privacysandbox.ads.adservices.java.internal.a_2(),
                            new com.obrazo.sdk.utils.z(listModel, context, this));
                }
                break;
        }
        ArrayList mHFileCollection = listModel.fileList;
        // History ("5") and recent files ("6") keep their own order. All other lists are sorted by
        // the per-path sort mode.
        if (mHFileCollection != null
                && (resolvedMode != FileType.CUSTOM || !path.equals("5") && !path.equals("6"))) {
            // The sort mode is looked up for the path just loaded. That path equals currentPath
            // here, because currentPath was set at the top of the method.
            int mMode = DirectoryPreferenceDao.getSortMode(v(), path);
            int sortOrderRev;
            // Sort modes 0 to 3 are ascending and 4 to 7 are the same four types descending. For
            // example, mode 5 becomes type 1 with asc = -1.
            if (mMode <= 3) {
                sortOrderRev = 1;
            } else {
                mMode -= 4;
                sortOrderRev = -1;
            }
            FileListSorter comparator = new FileListSorter();
            comparator.dirsOnTop = sortOrder;
            comparator.asc = sortOrderRev;
            comparator.sortType = mMode;
            // fileList is sorted in place, and no copy is made before it is published.
            Collections.sort(mHFileCollection, comparator);
        }
        // Mode and list are published together, so observers never pair a list with the wrong
        // mode.
        listModel.fileListData.j(new Pair<>(resolvedMode, listModel.fileList));
    }

    /**
     * The files of one media category (id 0 images, 1 videos, 2 audio, 3 documents), read from the
     * MediaStore Files table as the APK list is; a file's kind is the filetype of its row. Hidden
     * paths are left out, as in a folder listing.
     */
    public final ArrayList<FileEntry> listCategory(Context context, int id, boolean hidden) {
        final ArrayList<FileEntry> list = new ArrayList<>();
        // Only the DATA column is requested, so column 0 below is always the path.
        Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null);
        // A null cursor returns the empty list straight away, without an error.
        if (c == null) {
            return list;
        }
        // The cursor starts before its first row, so moveToNext visits every row, and an empty
        // cursor leaves the list empty.
        while (c.moveToNext()) {
            String path = c.getString(0);
            FileInfo fileItem = path == null ? null : FileFactory.create(new File(path), hidden);
            // A file is kept only if FileFactory gives a FileInfo for it, it is not a directory,
            // it still exists, and its path is not an exact key in hiddenPaths.
            if (fileItem != null && !fileItem.isDirectory && fileItem.exists()
                    && historyManager.hiddenPaths.getValueForExactKey(path) == null) {
                FileEntry item = FilesListViewModel.createItem(context, fileItem, this);
                int type = item.filetype;
                // Each category id accepts fixed filetype codes: id 0 keeps 8, id 1 keeps 14, id 2
                // keeps 1, and id 3 keeps 9, 12 or 13. Any id above 3 also falls through to the
                // last test.
                if (id == 0 ? type == 8 : id == 1 ? type == 14 : id == 2 ? type == 1
                        : type == 9 || type == 12 || type == 13) {
                    list.add(item);
                }
            }
        }
        c.close();
        return list;
    }

    /**
     * Handles a tap on a list row; goBackRow tells the go-back ("..") row. listItems is the
     * adapter's item list; for images and videos it must hold an ImageItem at index.
     */
    public final void onItemClick(boolean goBackRow, int index, FileEntry item, ArrayList listItems,
            ImageView checkIcon) {
        // In multi-select, the go-back row leaves selection mode and any other row toggles only itself.
        if (multiSelectMode) {

            if (goBackRow) {
                multiSelectMode = false;
                setSelectionMode(false);
            } else {

                fileAdapter.toggleChecked(index, checkIcon);
            }
            return;
        }

        // Outside multi-select, the go-back row navigates up by the same rules as openCurrentPath.
        if (goBackRow) {
            if (openMode == FileType.CUSTOM) {
                loadPath(rootPath, false, FileType.FILE);
            } else {
                final FileLocation compat = new FileLocation(openMode, currentPath);
                if (multiSelectMode) {
                    fileAdapter.clearSelection();
                    return;
                }
                if (openMode == FileType.SMB) {
                    if (!currentPath.equals(smbBasePath)) {
                        try {
                            loadPath(new jcifs.smb.b0(currentPath).i.e(), true, FileType.SMB);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        loadPath(rootPath, false, FileType.FILE);

                    }
                    return;
                }
                if (currentPath.equals("/") || currentPath.equals("otg:/")
                        || currentPath.equals("box://") || currentPath.equals("dropbox://")
                        || currentPath.equals("gdrive://") || currentPath.equals("onedrive://")) {
                    getMainActivity().exitApp();
                } else {
                    v();
                    loadPath(compat.getParent(v()), true, openMode);
                }
            }
            return;
        }

        final String path;
        // A symlink is followed when navigating into a directory. itemPath keeps the link's own
        // path for opening and history.
        if (item.symlink == null || item.symlink.length() == 0) {
            path = item.path;
        } else {
            path = item.symlink;
        }
        final String itemPath = item.path;
        // The title always changes to the tapped item's title, but typeData changes only for
        // directories. typeData is what the image, video and APK checks further down compare
        // against.
        if (item.isDirectory) MainActivity.typeData = item.title;
        getMainActivity().binding.tvTitle.setText(item.title);
        // The scroll position is saved first because loadPath replaces currentPath.
        if (item.isDirectory) {
            saveScrollState();
            // Inside a custom list the item's own mode is used, so the entry opens with its own
            // mode. Elsewhere the list's mode carries over.
            loadPath(path, false, openMode == FileType.CUSTOM ? item.mode : openMode);
        } else if (itemPath.endsWith(".aze")) {

            pendingDecrypt = true;
            // The decrypted copy goes to the external cache dir with every ".aze" removed from its
            // name, so "notes.txt.aze" becomes "notes.txt".
            pendingFile = new FileInfo(d0().getExternalCacheDir().getPath()
                    + "/" + item.getFile().getName().replace(".aze", ""));
            // Queued for deletion in Y. decryptReceiver opens the file once the decrypt broadcast
            // arrives.
            pendingFiles.add(pendingFile);
            Context context = v();
            MainActivity mainActivity = getMainActivity();
            FileType mode = openMode;
            FileInfo source = item.getFile();
            // decrypt_path is the same cache directory that pendingFile was placed in above.
            String decryptPath = d0().getExternalCacheDir().getPath();
            le0 holder = configHolder;
            FileListFragment fragment = self;
            // The intent is only prepared here. It goes to the dialogs below, which receive it
            // together with the callback.
            Intent intent = new Intent(fragment.v(), DecryptService.class);
            intent.putExtra("open_mode", mode.ordinal());
            intent.putExtra("crypt_source", source);
            intent.putExtra("decrypt_path", decryptPath);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.v());
            EncryptedEntry entry;
            try {
                // The stored entry is looked up by the encrypted file's path. On this failure path
                // and the others below, pendingDecrypt stays true, so Y keeps the cache copies.
                entry = EncryptionHelper.findEntry(fragment.v(), source.path);
            } catch (GeneralSecurityException | IOException e) {
                e.printStackTrace();
                Toast.makeText(fragment.v(),
                        fragment.m().getString(R.string.crypt_decryption_fail), Toast.LENGTH_LONG).show();
                return;
            }
            DecryptCallback callback = new DecryptCallback(fragment);
            // No stored entry means there is no password to offer, so only the failure toast is
            // shown.
            if (entry == null) {
                Toast.makeText(fragment.v(),
                        fragment.m().getString(R.string.crypt_decryption_fail), Toast.LENGTH_LONG).show();
            } else {
                String password = entry.password;
                // "fingerprint" and "master" are markers rather than passwords. The first needs
                // API 23 or later; the second uses the stored "crypt_password" preference after
                // decrypting it. Any other value is passed on as the password itself.
                if (password.equals("fingerprint")) {
                    try {
                        // The API level check throws into the same catch, so on API 22 and below
                        // the user sees the same failure toast as for a key error.
                        if (Build.VERSION.SDK_INT < 23) {
                            throw new IllegalStateException("API < M!");
                        }
                        DecryptDialogs.showFingerprintDialog(context, mainActivity, intent, holder.b(), callback);
                    } catch (GeneralSecurityException | IOException | IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(fragment.v(), fragment.A(R.string.crypt_decryption_fail),
                                Toast.LENGTH_LONG).show();
                    }
                } else if (password.equals("master")) {
                    try {
                        DecryptDialogs.showPasswordDialog(context, mainActivity, intent, holder.b(),
                                PasswordUtil.decryptPassword(context,
                                        preferences.getString("crypt_password", "")), callback);
                    } catch (GeneralSecurityException | IOException e) {
                        e.printStackTrace();
                        Toast.makeText(fragment.v(), fragment.A(R.string.crypt_decryption_fail),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    DecryptDialogs.showPasswordDialog(context, mainActivity, intent, holder.b(), entry.password,
                            callback);
                }
            }

        } else if (getMainActivity().isPickingFile) {
            FileInfo file = item.getFile();

            // Cleared first, so a single tap ends the pick.
            getMainActivity().isPickingFile = false;

            Intent intent = new Intent();
            // For a ringtone pick the result is a MediaStore URI. The newest row for the file's
            // path is used, and a new row is inserted when none exists.
            if (getMainActivity().isRingtonePick) {
                String filePath = file.path;
                ContentResolver contentResolver = m().getContentResolver();
                final String[] columns = new String[]{MediaStore.Files.FileColumns._ID};

                final String whereClause = MediaStore.Files.FileColumns.DATA + " = ?";
                final String orderBy = MediaStore.Files.FileColumns.DATE_ADDED + " desc";
                Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                        columns, whereClause, new String[]{filePath}, orderBy);

                Uri uri;

                cursor.moveToFirst();

                // After moveToFirst, isAfterLast is true only for an empty result.
                if (cursor.isAfterLast()) {

                    cursor.close();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, filePath);

                    // Only the DATA column is set on the new row, and the URI that insert returns
                    // becomes the result.
                    uri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);

                } else {

                    // _ID is the only projected column, so this index is 0.
                    int audioID = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    uri = MediaStore.Files.getContentUri("external").buildUpon()
                            .appendPath(Integer.toString(audioID)).build();

                    cursor.close();
                }
                Log.d((this.getClass().getSimpleName()),
                        uri.toString() + "\t" + IconResolver.getMimeType(file.path, file.isDirectory));

                intent.setDataAndType(uri, IconResolver.getMimeType(file.path, file.isDirectory));
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri);
                m().setResult(Activity.RESULT_OK, intent);
                m().finish();

            } else {

                Log.d("pickup", "file");
                Intent picker = new Intent();
                Uri uri = null;

                Context c = m();
                // The switch is on the file's mode ordinal. Ordinals 1 and 5 get a content URI
                // (API 24 and up) or a file URI, 6 gets a document URI, and 2 and 7 to 10 only
                // show a toast.
                switch (file.mode.ordinal()) {
                    case 1:
                    case 5:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The authority must match the app's declared FileProvider.
                            // getUriForFile throws IllegalArgumentException for a file outside the
                            // provider's configured paths.
                            uri = FileProvider.getUriForFile(c, "com.tool.file.filemanager.provider", new File(file.path));
                        } else {
                            uri = Uri.fromFile(new File(file.path));
                        }
                        break;
                    case 2:
                        Toast.makeText(c, c.getString(R.string.smb_launch_error), Toast.LENGTH_LONG).show();
                        break;
                    case 6:
                        uri = OtgUtils.getDocumentFile(c, file.path, true).m();
                        break;
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        Toast.makeText(c, c.getString(R.string.smb_launch_error), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                // setFlags replaces any existing flags, so read permission is the only flag on the
                // result intent.
                picker.setAction(Intent.ACTION_SEND);
                picker.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // For modes with no URI the result is still RESULT_OK, with no data set.
                if (uri != null) {
                    picker.setDataAndType(uri, IconResolver.getExtensionMimeType(file.path));
                }
                // RESULT_OK is returned and the activity is finished on every branch, the toast
                // branches included.
                m().setResult(Activity.RESULT_OK, picker);
                m().finish();
            }
        } else {
            // Remote files are streamed on a background thread: ordinal 2 through the SMB
            // streamer, 3 through SftpStreamTask, and 7 to 10 through CloudStreamTask. Ordinal 6
            // opens an OTG document.
            switch (item.mode.ordinal()) {
                case 2: {
                    final FileInfo remoteFile = item.getFile();
                    final MainActivity activity = getMainActivity();
                    final Streamer streamer = Streamer.getInstance();
                    new SmbStreamerInitThread(streamer, remoteFile, activity).start();
                    break;
                }
                case 3: {
                    Toast.makeText(v(), z().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
                    final FileInfo remoteFile = item.getFile();
                    final MainActivity activity = getMainActivity();
                    final CloudStreamer streamer = CloudStreamer.getInstance();
                    new Thread(new SftpStreamTask(streamer, remoteFile, activity, 0)).start();
                    break;
                }
                case 6: {
                    androidx.documentfile.provider.a_2 documentFile = OtgUtils.getDocumentFile(v(), itemPath, false);
                    MainActivity mainActivity = (MainActivity) m();
                    // "texteditor_newstack" defaults to false, and the same value is passed to
                    // both the open call and its fallback.
                    boolean newStack = prefs.getBoolean("texteditor_newstack", false);
                    // If opening fails, a toast is shown and the open-with chooser is tried
                    // instead.
                    try {
                        FileOpener.openDocument(documentFile, mainActivity, newStack);
                    } catch (Exception e) {
                        Toast.makeText(mainActivity, mainActivity.getString(R.string.noappfound),
                                Toast.LENGTH_LONG).show();
                        FileOpener.openDocumentWith(documentFile, mainActivity, newStack);
                    }
                    break;
                }
                case 7:
                case 8:
                case 9:
                case 10: {
                    Toast.makeText(v(), z().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
                    final FileInfo remoteFile = item.getFile();
                    final MainActivity activity = getMainActivity();
                    final CloudStreamer streamer = CloudStreamer.getInstance();
                    // The list's openMode, not item.mode, is passed to CloudStreamTask.
                    new Thread(new CloudStreamTask(streamer, remoteFile, activity, openMode)).start();
                    break;
                }
                default:
                    // Images open in Open_image_activity and videos in MediaPlayerview, with request
                    // code 224. The tapped item and the full list go through the static fields.
                    if (v0.g(this, R.string.images, MainActivity.typeData)) {
                        Intent i = new Intent(v(), Open_image_activity.class);
                        // "pos" carries the tapped index; "type" is 0 here and 1 in the video
                        // branch.
                        i.putExtra("pos", index);
                        i.putExtra("type", 0);
                        openedImageItem = (MediaAdapterItems.ImageItem) listItems.get(index);
                        openImageList.clear();
                        // addAll copies the current elements, so later changes to listItems do not
                        // reach openImageList.
                        openImageList.addAll(listItems);
                        m().startActivityForResult(i, 224);
                    } else if (v0.g(this, R.string.videos, MainActivity.typeData)) {
                        Intent i1 = new Intent(v(), MediaPlayerview.class);
                        i1.putExtra("pos", index);
                        i1.putExtra("type", 1);
                        openedImageItem = (MediaAdapterItems.ImageItem) listItems.get(index);
                        openImageList.clear();
                        openImageList.addAll(listItems);
                        m().startActivityForResult(i1, 224);
                    } else if (v0.g(this, R.string.apks, MainActivity.typeData)) {
                        // From API 24 the APK is passed as a content URI with read permission.
                        // Earlier versions use a file URI with ACTION_VIEW.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uriPath = FileProvider.getUriForFile(m(), "com.tool.file.filemanager.provider", new File(itemPath));
                            Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                            install.setData(uriPath);
                            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            m0(install);
                        } else {
                            Uri uriPath = Uri.fromFile(new File(itemPath));
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setDataAndType(uriPath, "application/vnd.android.package-archive");
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            m0(install);
                        }
                    } else {
                        FileOpener.openFile(new File(itemPath), (MainActivity) m(), prefs);
                    }
                    break;

            }
            // Every opened file is pushed onto the history. The listener is notified through a
            // posted runnable, not inline.
            FileOperations fileOps = historyManager;
            // Only this last branch records history, so directory taps, decrypts and file picks
            // end above without a push.
            fileOps.history.push(itemPath);
            if (fileOps.listener != null)
                AppConfig.postToBackground(new com.obrazo.sdk.workers.i(fileOps, 6, itemPath));
        }
    }

    /**
     * Reloads the list with the items of the current directory
     */
    public final void updateListView(boolean scrollState, boolean isGrid) {

        // When D() is false, the fragment reloads rootPath in FILE mode instead of drawing the
        // list.
        if (!D()) {
            loadPath(rootPath, true, FileType.FILE);
            return;
        }

        boolean isCustomPath = currentPath.equals("otg://");

        boolean isCloudDrive = currentPath.equals("gdrive://") || currentPath.equals("onedrive://")
                || currentPath.equals("box://") || currentPath.equals("dropbox://");

        // With fileItems null nothing is drawn, but the history push, dividers, scroll restore and
        // observer below still run.
        if (this.fileItems != null) {
            // add gobackitem if not root and setting is set true
            if (getSetting("goBack_checkbox")
                    && !currentPath.equals("/") && (openMode == FileType.FILE || openMode == FileType.ROOT)
                    && !isCustomPath && !isCloudDrive
                    && (fileItems.size() == 0 || !fileItems.get(0).size.equals(A(R.string.goback)))) {

                // The entry is added only for FILE and ROOT lists outside "/", OTG and the cloud
                // roots. It is skipped when the first row already is it, so redrawing the same
                // list does not stack a second one.
                if (goBackItem == null) {
                    // The first row counts as the go-back row when its size text equals the goback
                    // string, and that is the test the condition above uses.
                    goBackItem = new FileEntry("..", "", "",
                            A(R.string.goback),
                            0, false, "", true, getSetting("showThumbs"), FileType.UNKNOWN);
                }
                // goBackItem is inserted at index 0 of fileItems itself, so fileItems and
                // everything built from it below include the row.
                this.fileItems.add(0, goBackItem);
            }

            // The go-back row counts as an item, so a list holding only that row is not treated as
            // empty. Exactly one of the empty layout and the list is shown, and RxBus is told
            // which.
            if (this.fileItems.size() == 0) {

                RxBus.INSTANCE.bus.f(Boolean.TRUE);
                swipeRefresh.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                RxBus.INSTANCE.bus.f(Boolean.FALSE);
                swipeRefresh.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            // On a layout switch the adapter is dropped, so a new one is built below for the new
            // layout manager.
            if (isGrid && linearLayout) {
                linearLayout = false;
                if (androidx.profileinstaller.g.a(configHolder.b(), 1))
                    binding.recyclerView.setBackgroundColor(ColorUtils.getColor(v(), R.color.grid_background_light));
                if (gridLayoutManager == null) {
                    if (columns != -1 && columns != 0) {
                        d0();
                        gridLayoutManager = new GridLayoutManager(d0(), columns);
                    } else {
                        d0();
                        gridLayoutManager = new GridLayoutManager(d0(), 3);
                    }
                }
                gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
                binding.recyclerView.setLayoutManager(gridLayoutManager);
                ArrayList listeners = null; binding.recyclerView.clearOnScrollListeners();
                if (listeners != null)
                    listeners.clear();
                fileAdapter = null;
            } else if (!isGrid && !linearLayout) {
                linearLayout = true;
                if (androidx.profileinstaller.g.a(configHolder.b(), 1))
                    binding.recyclerView.setBackgroundDrawable(null);
                if (linearLayoutManager == null) {
                    d0();
                    linearLayoutManager = new LinearLayoutManager(d0());
                }
                binding.recyclerView.setLayoutManager(linearLayoutManager);
                ArrayList listeners = null; binding.recyclerView.clearOnScrollListeners();
                if (listeners != null)
                    listeners.clear();
                fileAdapter = null;
            }
            // The images list is copied to AppGlobals for use outside this fragment.
            if (v0.g(this, R.string.images, MainActivity.typeData)) {
                // AppGlobals.fileItems gets the same entries as the list, including the go-back
                // row when one was added above.
                AppGlobals.fileItems.clear();
                AppGlobals.fileItems.addAll(fileItems);
            }
            if (fileAdapter == null) {
                // For videos no adapter is created here; MediaDurationLoader runs on its own
                // thread.
                if (v0.g(this, R.string.videos, MainActivity.typeData)) {
                    Runnable runnable = new MediaDurationLoader(this);
                    new Thread(runnable).start();
                } else if (v0.g(this, R.string.storage, MainActivity.typeData)) {
                    fileAdapter = new MediaAdapterItems(getMainActivity(), self,
                            configHolder, d0(), thumbRequest);
                    binding.recyclerView.setAdapter(fileAdapter);
                } else {
                    fileAdapter = new MediaAdapterItems(getMainActivity(), self,
                            configHolder, d0(), thumbRequest);
                    binding.recyclerView.setAdapter(fileAdapter);
                }
            } else {
                final ArrayList<FileEntry> sortitems = this.fileItems;
                Collections.sort(new ArrayList(sortitems), new com.microsoft.clarity.e.i(1));
                if (v0.g(this, R.string.videos, MainActivity.typeData)) {
                    Runnable runnable = new MediaDurationUpdater(this);
                    new Thread(runnable).start();
                } else {
                    MediaAdapterItems adapter = fileAdapter;
                    // updateItems receives a copy of fileItems, so later changes to fileItems
                    // reach the adapter only through the next update.
                    adapter.updateItems(binding.recyclerView, new ArrayList<>(fileItems));
                    binding.recyclerView.setAdapter(fileAdapter);
                }
            }
        }
        // Custom lists are not pushed onto the history.
        if (openMode != FileType.CUSTOM) {
            FileOperations fileOps = historyManager;
            // currentPath is pushed on every draw, so refreshing the same folder three times
            // pushes it three times.
            fileOps.history.push(currentPath);
            if (fileOps.listener != null)
                AppConfig.postToBackground(new com.obrazo.sdk.workers.i(fileOps, 6, currentPath));
        }

        // After these two steps, dividersShown is always false in linear layout and true in grid
        // layout. A new ListDivider is created only for linear layout.
        if (!dividersShown) {
            binding.recyclerView.removeItemDecoration(itemDecoration);
            dividersShown = true;
        }
        // Trace in linear layout: the flag starts false, so the old divider is removed and the
        // flag set true; then a new divider is added and the flag reset to false. Each later
        // linear draw repeats this, so exactly one divider stays attached.
        if (dividersShown && linearLayout) {
            itemDecoration = new ListDivider(d0(), true, getSetting("showDividers"));
            binding.recyclerView.addItemDecoration(itemDecoration);
            dividersShown = false;
        }

        // Restores the index and offset saved for this path. A path that was never saved keeps its
        // current scroll.
        if (scrollState) {
            if (scrollStates.containsKey(currentPath)) {
                final Bundle state = scrollStates.get(currentPath);
                final int index = state.getInt("index");
                final int top = state.getInt("top");
                if (linearLayout) {
                    final LinearLayoutManager llm = linearLayoutManager;
                    llm.scrollToPositionWithOffset(index, top);
                    // scrollToPositionWithOffset keeps index and top as the pending position and
                    // offset and drops the anchor of any saved state (its anchor position becomes
                    // -1), which would otherwise win over the pending position. The explicit
                    // layout request below repeats the one scrollToPositionWithOffset makes.
                    //
                    llm.requestLayout();
                } else {
                    final GridLayoutManager glm = gridLayoutManager;
                    glm.scrollToPositionWithOffset(index, top);
                    // Same as in linear layout: index and top become the pending position and
                    // offset, a saved anchor is dropped (its anchor position becomes -1), and the
                    // layout request below repeats the one scrollToPositionWithOffset makes.
                    //
                    //
                    glm.requestLayout();
                }
            }
        }
        getMainActivity().saveTabs();
        // Any scroll in progress is stopped once the new content and position are in place.
        binding.recyclerView.stopScroll();
        // Only mode ordinals 1 and 5 get a directory observer, and only for a readable directory.
        // Watching the same path again returns early. A different path stops the old observer
        // before the new one starts, so at most one runs.
        int ordinal = openMode.ordinal();
        if (ordinal == 1 || ordinal == 5) {
            if (fileObserver != null && !fileObserver.stopped) {
                if (fileObserver.path.equals(currentPath))
                    return;
            }
            final File currentFile = new File(currentPath);
            // A missing or unreadable folder gets no observer, and the observer watching the
            // previous path is left as it is.
            if (currentFile.isDirectory() && currentFile.canRead()) {
                if (fileObserver != null)
                    fileObserver.stopWatching();
                String watchedPath = currentPath;
                RecyclerView recyclerView = binding.recyclerView;
                // showThumbs is read when the observer is created, so the handler keeps that value
                // until a new observer replaces it.
                boolean showThumbs = getSetting("showThumbs");
                FileHandler handler = new FileHandler(Looper.getMainLooper());
                // The handler holds the fragment weakly, so the observer does not keep a destroyed
                // fragment alive. It runs on the main looper.
                handler.fragmentRef = new WeakReference<>(this);
                handler.recyclerView = recyclerView;
                handler.useThumbs = showThumbs;
                fileObserver = new DirectoryObserver(watchedPath, handler);
                fileObserver.startWatching();
            }
        }
    }

    /**
     * With show true and an adapter, this shows the selection bar and wires its buttons; at least
     * one item must be checked, since the first one is read. With show false, or no adapter, only
     * the options menu items are reset.
     */
    public final void setSelectionMode(boolean show) {
        if (show) {
            if (fileAdapter != null) {
                final ArrayList<FileEntry> selectedFiles = fileAdapter.getCheckedItems();
                binding.selectionMenu.setVisibility(View.VISIBLE);
                getMainActivity().setToolbarSelection(selectedFiles.size(), show);
                final String firstPath = fileAdapter.getCheckedItems().get(0).path;
                final String firstName = firstPath.toLowerCase();
                // Only the first checked item decides between extract and compress.
                if (firstName.endsWith(".zip") || firstName.endsWith(".rar")) {
                    binding.compressText.setText(z().getString(R.string.extract));
                    binding.compressIcon.setImageResource(R.drawable.extract);
                } else {
                    binding.compressText.setText(z().getString(R.string.compress));
                    binding.compressIcon.setImageResource(R.drawable.compress);
                }
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(e0());
                // extractFolder is read once, when the bar is set up, so the handler below does
                // not see later changes to the preference.
                final String extractFolder = sharedPreferences.getString("extract_path", null);
                binding.compressButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // firstPath and firstName were fixed when the bar was set up, so the
                        // archive test and the path given to ExtractTask refer to that first item
                        // even if the checks have changed since.
                        if (firstName.endsWith(".zip") || firstName.endsWith(".rar")) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(Environment.getExternalStorageDirectory());
                            sb.append(File.separator);
                            sb.append(extractFolder);
                            sb.append(File.separator);
                            // folder name is the archive name without its extension
                            String fileName = fileAdapter.getCheckedItems().get(0).title;
                            // Strips the last extension, so "photos.backup.zip" becomes
                            // "photos.backup". A title without a dot is used as is.
                            if (fileName != null && !fileName.isEmpty()) {
                                int dot = fileName.lastIndexOf('.');
                                if (dot != -1) {
                                    fileName = fileName.substring(0, dot);
                                }
                            }
                            sb.append(fileName);
                            // With "extract_path" set to "Extracted" and a title of "photos.zip",
                            // extraction goes to <external storage>/Extracted/photos. With it
                            // unset, extraction goes to <external storage>/photos.
                            extractPath = sb.toString();
                            if (!TextUtils.isEmpty(extractFolder)) {
                                extractDir = new File(extractPath);
                                // Directories are created only when the parent is missing.
                                if (!extractDir.getParentFile().exists())
                                    extractDir.mkdirs();
                            } else {
                                // In this branch the base name is stripped again from the first
                                // checked title, and the path is rebuilt without the folder part.
                                String baseName = fileAdapter.getCheckedItems().get(0).title;
                                if (baseName != null && !baseName.isEmpty()) {
                                    int dot = baseName.lastIndexOf('.');
                                    if (dot != -1) {
                                        baseName = baseName.substring(0, dot);
                                    }
                                }
                                extractPath = Environment.getExternalStorageDirectory() + File.separator + baseName;
                            }
                            if (fileAdapter != null)
                                fileAdapter.clearSelection();
                            // The selection is cleared before extraction starts. ExtractTask takes
                            // the archive path first and the target second.
                            new ExtractTask().execute(firstPath, extractPath);
                        } else {
                            // The checked files are captured before the selection is cleared. The
                            // compress dialog targets the current directory.
                            final ArrayList<FileEntry> checked = fileAdapter.getCheckedItems();
                            final ArrayList<FileInfo> files = new ArrayList<>();
                            for (int i = 0; i < checked.size(); i++) {
                                files.add(checked.get(i).getFile());
                            }
                            if (fileAdapter != null)
                                fileAdapter.clearSelection();
                            final String newPath = currentPath;
                            Dialog dia = new Dialog(m(), R.style.WideDialog80);
                            WindowManager.LayoutParams lpp = v0.c(0, dia.getWindow(), dia);
                            lpp.dimAmount = 0f;
                            TextView tx_ext = (TextView) androidx.appcompat.widget.d_2.i(dia, lpp,
                                    R.drawable.bg_dialog, R.layout.compress_dialog, R.id.tv_extaion);
                            EditText et_pname = dia.findViewById(R.id.et_pname);
                            TextView txCancel = dia.findViewById(R.id.tv_cancel);
                            TextView txSave = dia.findViewById(R.id.tv_save);
                            // Save gets the dialog's name field and extension label, the captured
                            // files and the current directory.
                            txSave.setOnClickListener(new CompressConfirmListener(et_pname, newPath, tx_ext, files, dia));
                            txCancel.setOnClickListener(new DismissDialogListener(FileListFragment.this, dia));
                            // The toolbar and the selection bar are reset immediately, before the
                            // user saves or cancels.
                            getMainActivity().setToolbarSelection(0, false);
                            binding.selectionMenu.setVisibility(View.GONE);
                        }
                    }
                });
                binding.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The checked items are read before anything is cleared. The dialog is not
                        // cancelable, so only its cancel and delete buttons close it.
                        ArrayList<FileEntry> selectedItem = fileAdapter.getCheckedItems();
                        Context context = v();
                        MainActivity mainActivity = getMainActivity();
                        configHolder.b();
                        ArrayList<FileEntry> arrayList = new ArrayList<>();
                        int accentColor = mainActivity.getAccentColor();
                        final Dialog dialog = new Dialog(mainActivity, R.style.Dummy_WideDialog80);
                        WindowManager.LayoutParams layoutParams2 = v0.c(0, dialog.getWindow(), dialog);
                        layoutParams2.dimAmount = 0.0f;
                        dialog.getWindow().setAttributes(layoutParams2);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                        dialog.setContentView(R.layout.dialog_delete);
                        dialog.setCancelable(false);
                        // setContentView runs before show and the views are looked up afterwards,
                        // so findViewById finds them.
                        dialog.show();
                        TextView btnCancel = dialog.findViewById(R.id.tv_cancel);
                        ((TextView) dialog.findViewById(R.id.tvDelete))
                                .setOnClickListener(new DeleteClickListener(mainActivity, arrayList, dialog));
                        btnCancel.setOnClickListener(new CancelClickListener(mainActivity, dialog));
                        final TextView textViewDirCategory = dialog.findViewById(R.id.category_directories);
                        final TextView textViewFileCategory = dialog.findViewById(R.id.category_files);
                        TextView tv_dir_list = dialog.findViewById(R.id.list_directories);
                        TextView tv_filelist = dialog.findViewById(R.id.list_files);
                        TextView tv_total = dialog.findViewById(R.id.total);
                        // DeleteDialogTask fills the dialog's directory list, file list and total
                        // in the background. The delete button is given the same arrayList.
                        new DeleteDialogTask(tv_filelist, context, tv_dir_list, tv_total, selectedItem,
                                arrayList, textViewDirCategory, textViewFileCategory).execute(new Void[0]);
                        textViewDirCategory.setTextColor(accentColor);
                        textViewFileCategory.setTextColor(accentColor);
                        d0().runOnUiThread(new com.obrazo.sdk.workers.c_2(6, FileListFragment.this));
                        binding.selectionMenu.setVisibility(View.GONE);
                    }
                });
                binding.copyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checked items are read before the selection is cleared.
                        copyOrMove(fileAdapter.getCheckedItems(), true);
                        MainActivity.isRefresh = true;
                        multiSelectMode = false;
                        setSelectionMode(false);
                        if (fileAdapter != null)
                            fileAdapter.clearSelection();
                        binding.selectionMenu.setVisibility(View.GONE);
                    }
                });
                binding.moveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyOrMove(fileAdapter.getCheckedItems(), false);
                        MainActivity.isRefresh = true;
                        // Unlike the copy handler, move leaves multiSelectMode as it is before
                        // calling setSelectionMode(false).
                        setSelectionMode(false);
                        if (fileAdapter != null)
                            fileAdapter.clearSelection();
                        binding.selectionMenu.setVisibility(View.GONE);
                    }
                });
                binding.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ArrayList<FileEntry> selectedStorage = fileAdapter.getCheckedItems();
                        ArrayList<String> menuOptions = new ArrayList<>();
                        // The storage, external storage and Download screens get share, hide and
                        // add shortcut first. Every other screen starts with select all or
                        // deselect, followed by hide.
                        if (MainActivity.typeData.equalsIgnoreCase(A(R.string.storage))
                                || MainActivity.typeData.equalsIgnoreCase(A(R.string.extstorage))
                                || MainActivity.typeData.equalsIgnoreCase("/storage/emulated/0/Download")) {
                            menuOptions.add(z().getString(R.string.share));
                            menuOptions.add(z().getString(R.string.hide));
                            menuOptions.add(z().getString(R.string.addshortcut));
                            if (openMode != FileType.FILE) {
                                menuOptions.remove(z().getString(R.string.addshortcut));
                                menuOptions.remove(z().getString(R.string.compress));
                            }
                            if (selectedStorage.size() == 1) {
                                menuOptions.add(z().getString(R.string.openwith));
                                menuOptions.add(z().getString(R.string.properties));
                                menuOptions.add(z().getString(R.string.rename));
                                // For a single directory, openwith and share are taken out again
                                // right after being added.
                                if (new File(fileAdapter.getCheckedItems().get(0).path).isDirectory()) {
                                    menuOptions.remove(z().getString(R.string.openwith));
                                    menuOptions.remove(z().getString(R.string.share));
                                    menuOptions.remove(z().getString(R.string.addtobook));
                                }
                                String smallExt = fileAdapter.getCheckedItems().get(0).path.toLowerCase();
                                // The endings are matched on the lowercased path, so
                                // "Backup.TAR.GZ" matches ".tar.gz" and adds extract.
                                if ((smallExt.endsWith(".zip")) || (smallExt.endsWith(".jar")) || (smallExt.endsWith(".apk"))
                                        || (smallExt.endsWith(".rar")) || (smallExt.endsWith(".tar")) || (smallExt.endsWith(".tar.gz"))) {
                                    menuOptions.add(z().getString(R.string.extract));
                                    if (menuOptions.contains(z().getString(R.string.compress)))
                                        menuOptions.remove(z().getString(R.string.compress));
                                }
                            } else {
                                // With several items, share is removed once a directory is found.
                                // ArrayList.remove(Object) takes only the first match and does
                                // nothing when the item is already gone.
                                for (FileEntry file : fileAdapter.getCheckedItems()) {
                                    if (new File(file.path).isDirectory())
                                        menuOptions.remove(z().getString(R.string.share));
                                }
                            }
                        } else {
                            // areAllChecked is asked about currentPath to choose between deselect
                            // and select all.
                            if (fileAdapter.areAllChecked(currentPath))
                                menuOptions.add(z().getString(R.string.deselect));
                            else menuOptions.add(z().getString(R.string.selectall));
                            menuOptions.add(z().getString(R.string.hide));
                            if (selectedStorage.size() == 1) {
                                menuOptions.add(z().getString(R.string.share));
                                menuOptions.add(z().getString(R.string.openwith));
                                menuOptions.add(z().getString(R.string.properties));
                                menuOptions.add(z().getString(R.string.rename));
                                if (MainActivity.typeData.equalsIgnoreCase(A(R.string.apks))) {
                                    menuOptions.add(z().getString(R.string.extract));
                                }
                            }
                        }
                        Context wrappedContext = e0();
                        y0 popup = new y0(wrappedContext, v);
                        new androidx.appcompat.view.f(wrappedContext).inflate(R.menu.pop_up, popup.a);
                        // The extract item is always hidden in the popup.
                        popup.a.findItem(R.id.menu_extract).setVisible(false);
                        // With several items selected, single-item actions are hidden and share is
                        // offered only for at most 100 items.
                        if (selectedStorage.size() > 1) {
                            popup.a.findItem(R.id.menu_open_with).setVisible(false);
                            popup.a.findItem(R.id.menu_properties).setVisible(false);
                            popup.a.findItem(R.id.menu_rename).setVisible(false);
                            // For example, 100 selected items still show share, while 101 hide it.
                            if (selectedStorage.size() <= 100)
                                popup.a.findItem(R.id.menu_share).setVisible(true);
                            else popup.a.findItem(R.id.menu_share).setVisible(false);
                        }
                        popup.d = new y0.a_2() {
                            @Override
                            public boolean onMenuItemClick(android.view.MenuItem item) {
                                MainActivity activity = getMainActivity();
                                // file is the first selected entry. Share and hide are the only
                                // actions that use all the selected entries.
                                FileInfo file = selectedStorage.get(0).getFile();
                                int id = item.getItemId();
                                if (id == R.id.menu_share) {
                                    ArrayList<File> files = new ArrayList<>();
                                    for (FileEntry entry : selectedStorage) files.add(new File(entry.path));
                                    FileOpener.shareFiles(files, activity);
                                } else if (id == R.id.menu_open_with) {
                                    FileOpener.openFile(file.getFile(), activity, true, getSetting("texteditor_newstack"));
                                } else if (id == R.id.menu_add_shortcut) {
                                    FileOpener.addShortcut(activity, file.path);
                                } else if (id == R.id.menu_rename || id == R.id.menu_properties) {
                                    showFileDialog(file, id == R.id.menu_rename);
                                } else if (id == R.id.menu_hide) {
                                    // Every selected path is added to the hidden paths before a
                                    // single refresh lists the folder again.
                                    for (FileEntry entry : selectedStorage) historyManager.hidePath(entry.path);
                                    refresh();
                                } else {
                                    // An unhandled item returns false and leaves the selection as
                                    // it is.
                                    return false;
                                }
                                fileAdapter.clearSelection();
                                return true;
                            }
                        };
                        final androidx.appcompat.view.menu.m mPopup = popup.c;
                        // Shows the popup unless it is already showing. An anchor view is
                        // required.
                        if (!mPopup.b()) {
                            if (mPopup.f == null) {
                                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                            }
                            mPopup.d(0, 0, false, false);
                        }
                        // The bar is hidden as soon as the popup is shown, before any item is
                        // chosen.
                        binding.selectionMenu.setVisibility(View.GONE);
                    }
                });
                return;
            }
        }
        // Leaving selection mode hides the select and deselect menu items and restores search and
        // hidden items, if the options menu exists.
        if (getMainActivity() != null) {
            Menu menu = MainActivity.optionsMenu;
            if (menu != null) {
                menu.findItem(R.id.unAll).setVisible(false);
                MainActivity.optionsMenu.findItem(R.id.all).setVisible(false);
                MainActivity.optionsMenu.findItem(R.id.search).setVisible(true);
                MainActivity.optionsMenu.findItem(R.id.hiddenitems).setVisible(true);
            }
        }
    }

    /**
     * The rename dialog of file, or its details: name, path, size (a folder's content counted off
     * the UI thread) and date.
     */
    private void showFileDialog(final FileInfo file, boolean rename) {
        Dialog dialog = new Dialog(m(), R.style.WideDialog80);
        WindowManager.LayoutParams params = v0.c(0, dialog.getWindow(), dialog);
        params.dimAmount = 0f;
        TextView name = (TextView) androidx.appcompat.widget.d_2.i(dialog, params, R.drawable.bg_dialog,
                rename ? R.layout.rename_dialog : R.layout.details_image_dialog, rename ? R.id.et_pname : R.id.tv_name);
        name.setText(file.getName());
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new FileDialogCancelListener(dialog));
        if (rename) {
            // Rename returns right after wiring save, so path, date and size are filled in only
            // for the details layout.
            dialog.findViewById(R.id.tv_save).setOnClickListener(new FileOperationConfirmListener(this, (EditText) name, file, dialog));
            return;
        }
        ((TextView) dialog.findViewById(R.id.tv_path)).setText(file.path);
        ((TextView) dialog.findViewById(R.id.tv_date)).setText(ColorUtils.formatDate(file.getFile().lastModified()));
        final TextView size = dialog.findViewById(R.id.tv_size);
        // The size is computed off the UI thread and set once the result arrives. Until then
        // tv_size keeps the text from the layout.
        AppConfig.executeInBackground(new AppConfig.BackgroundTask<Void, Long>() {
            @Override
            public Long doInBackground() {
                return file.computeSize(size.getContext());
            }

            @Override
            public void onResult(Long bytes) {
                size.setText(ColorUtils.formatSize(bytes));
            }
        });
    }

    /**
     * Updates the count of selected items shown in the toolbar
     */
    public final void updateSelectionCount() {
        // With nothing selected, the toolbar leaves selection mode. Otherwise it shows the count,
        // for example "3 selected".
        if (fileAdapter == null || fileAdapter.getCheckedItems().isEmpty()) {
            getMainActivity().setToolbarSelection(0, false);
        } else {
            final MainActivity mainActivity = getMainActivity();
            final int selectedCount = fileAdapter.getCheckedItems().size();
            mainActivity.binding.tvSelectedCount.setText(selectedCount + " " + mainActivity.getResources()
                    .getString(R.string.selected));
        }
    }

    /**
     * The saved SMB servers, looked up by path when an SMB listing fails.
     */
    public final SavedLocations savedLocations = new SavedLocations();

    /**
     * The {name, path} pairs of the saved SMB servers, as FileOperations keeps them.
     */
    public static final class SavedLocations {
        /** Index of the server saved under path, or -1. */
        public int indexOf(String path) {
            // The singleton is read on every call, so the index always reflects the current server
            // list.
            return FileOperations.getInstance().indexOfServerPath(path);
        }

        public java.util.List getAll() {
            // Read from the singleton on every call and never cached here.
            return FileOperations.getInstance().getServers();
        }
    }

    /**
     * Back navigation under the name MainActivity uses; see openCurrentPath.
     */
    public final void goBack() {
        openCurrentPath();
    }

    /**
     * loadPath under the name MainActivity uses.
     */
    public final void loadlist(String path, boolean back, FileType mode) {
        loadPath(path, back, mode);
    }

    /**
     * Lists the current folder again, as after a rename.
     */
    public final void updateList() {
        refresh();
    }

    /**
     * Redraws the list in list or grid layout (MainActivity's view menu item).
     */
    public final void switchView(boolean scrollState, boolean isGrid) {
        updateListView(scrollState, isGrid);
    }

    /**
     * Extracts one archive in the background while the shared progress dialog is shown.
     */
    public final class ExtractTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... parsePaths) {
            // params[0] is the archive path and params[1] the target directory. An IOException is
            // only logged, so onPostExecute still runs and closes the dialog.
            try {
                ArchiveExtractor.extract(parsePaths[0], parsePaths[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // multiSelectMode is reset only after the work is done, not when the task starts.
            multiSelectMode = false;
            // MainActivity.drawerController is used without a check, so it must exist when the
            // task finishes.
            MainActivity.drawerController.refreshDrawer();
            MainActivity.drawerController.closeDrawer();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground.
            progressDialog.show();
        }
    }
}
