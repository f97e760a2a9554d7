/*
 * Robolectric tests that drive MainActivity's file list the way a user would: select, rename,
 * create, delete, share, open with, view properties, pin shortcuts, and copy or move through
 * CopyService. setUp builds Work with known file sizes on shadow storage and makes AsyncTask work
 * run inline, and open() enters Work from the storage root. Rows are found by their firstline text
 * after a forced layout; more() builds a selection and picks a popup item by its title. Copies go
 * through the folder picker and then through a CopyService that the test builds itself from the
 * next recorded start, and progressPage opens the operations page as a notification tap would.
 */
package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.asynchronous.services.CopyService;
import com.tool.file.filemanager.databinding.FragmentMainBinding;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.filesystem.PasteHelper;
import com.tool.file.filemanager.fragments.OperationProgressFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a user does with files of the file list: select, delete, rename, new, copy/move, share, ... */
@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {

    /**
     * The Work folder on shadow storage; set in setUp.
     */
    private File folder;

    /** Shared storage with Work/{Docs/a.txt, b.txt (10 bytes), c.txt (300 bytes)}. */
    @Before
    public void setUp() throws IOException {
        // AsyncTask work runs synchronously where it is executed; the move test later swaps in a
        // collecting executor to hold work back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        folder = new File(Environment.getExternalStorageDirectory(), "Work");
        // The sizes are what later checks add up: 1 B for Docs in properties, 10 B for b.txt in
        // the delete dialog, and 10 + 300 = 310 B for the copy progress.
        make(new File(folder, "Docs/a.txt"), 1);
        make(new File(folder, "b.txt"), 10);
        make(new File(folder, "c.txt"), 300);
    }

    /**
     * Creates missing parent folders and writes size zero bytes, replacing any file that already
     * exists.
     */
    private static void make(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** The file list of internal storage, opened into Work. */
    private MainActivity open() {
        // The storage string as "type_data" opens the internal storage root, from which Work is
        // tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type_data", RuntimeEnvironment.getApplication().getString(R.string.storage));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        row(activity, "Work").findViewById(R.id.second).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        // Rows exist only after a layout pass, so the list is measured and laid out at 1000x4000,
        // tall enough for every row in these folders.
        RecyclerView list = activity.getCurrentMainFragment().binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * Returns names in display order, without sorting, so the assertions also check the screen's
     * ordering.
     */
    private static List<String> rows(MainActivity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.firstline)).getText().toString());
        }
        return names;
    }

    private static View row(MainActivity activity, String name) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.firstline)).getText().toString())) return row;
        }
        // A missing row fails the test with its name, instead of a null later.
        throw new AssertionError(name + " not listed");
    }

    private static void longPress(MainActivity activity, String name) {
        // Like a tap, the long press goes to the row's R.id.second view.
        row(activity, name).findViewById(R.id.second).performLongClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(MainActivity activity, String name) {
        row(activity, name).findViewById(R.id.second).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Long-presses the rows, opens the selection bar's "more" popup and picks the item titled title. */
    static void more(MainActivity activity, int title, String... names) {
        // The first name starts the selection with a long press, and each further name is added
        // with a tap.
        longPress(activity, names[0]);
        for (int i = 1; i < names.length; i++) tap(activity, names[i]);
        activity.getCurrentMainFragment().binding.moreButton.performClick();
        ShadowLooper.idleMainLooper();
        // The popup's content view is either the ListView itself or a group that contains it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = popup instanceof ListView ? (ListView) popup : find((ViewGroup) popup);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched on their adapter item's text against the title string; if none
            // matches, the test fails with that title.
            if (items.getAdapter().getItem(i).toString().equals(activity.getString(title))) {
                items.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no popup item " + activity.getString(title));
    }

    private static ListView find(ViewGroup group) {
        // Searches depth first and returns the first ListView found, or null if the group holds
        // none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) return (ListView) child;
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void renameRefusesAnEmptyTakenOrSlashedNameAndRenamesAFolder() {
        MainActivity activity = open();
        more(activity, R.string.rename, "b.txt");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pname)).setText("c.txt");
        dialog.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.fileexist), ShadowToast.getTextOfLatestToast());
        more(activity, R.string.rename, "b.txt");
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pname)).setText("");
        dialog.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.invalid_name), ShadowToast.getTextOfLatestToast());
        // The next attempt expects the same invalid_name toast as the previous one, so the toasts
        // are cleared to be sure it comes from that attempt.
        ShadowToast.reset();
        more(activity, R.string.rename, "b.txt");
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pname)).setText("Docs/b.txt");
        dialog.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.invalid_name), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, "Docs/b.txt").exists());
        more(activity, R.string.rename, "Docs");
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pname)).setText("Papers");
        dialog.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        // Renaming a folder keeps its contents, so a.txt is now found under Papers.
        assertTrue(new File(folder, "Papers/a.txt").exists());
        assertEquals(Arrays.asList("Papers", "b.txt", "c.txt"), rows(activity));
    }

    @Test
    public void aPendingPasteAndOperationOutliveARotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // No "type_data" extra is needed here; the test only sets activity fields and checks that
        // they survive recreation.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = screen.get();
        String b = new File(folder, "b.txt").getPath();
        // Mode 1, the path and pending operation 5 only need to come back unchanged after the
        // activity is recreated from its saved state.
        activity.pasteHelper = new PasteHelper(1, new FileInfo[]{new FileInfo(b)});
        activity.pendingPath = new File(folder, "new.txt").getPath();
        activity.pendingOperation = 5;
        // recreate() destroys the activity and builds a new instance from its saved state; the new
        // instance is what the assertions read.
        activity = screen.recreate().get();
        assertEquals(b, activity.pasteHelper.paths[0].getPath());
        assertEquals(1, activity.pasteHelper.mode);
        assertEquals(new File(folder, "new.txt").getPath(), activity.pendingPath);
        assertEquals(5, activity.pendingOperation);
    }

    @Test
    public void shareSendsContentUris() {
        MainActivity activity = open();
        // Two selected files are shared as one ACTION_SEND_MULTIPLE with a list of content URIs,
        // in selection order.
        more(activity, R.string.share, "b.txt", "c.txt");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("content", uris.get(0).getScheme());
        assertTrue(uris.get(1).getPath().endsWith("c.txt"));
        // A single file is sent as ACTION_SEND with a single content URI in EXTRA_STREAM.
        more(activity, R.string.share, "b.txt");
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("b.txt"));
    }

    @Test
    public void openWithShowsTheChooser() {
        MainActivity activity = open();
        more(activity, R.string.openwith, "c.txt");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent's type, text/plain, comes from the .txt file.
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void propertiesCountTheFolderSize() {
        MainActivity activity = open();
        // The folder's size is summed from its contents: Docs holds only the 1-byte a.txt, hence
        // "1 B".
        more(activity, R.string.properties, "Docs");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Docs", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(new File(folder, "Docs").getPath(), ((TextView) dialog.findViewById(R.id.tv_path)).getText().toString());
        assertEquals("1 B", ((TextView) dialog.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void addToHomeScreenPinsAShortcutToThePath() {
        MainActivity activity = open();
        more(activity, R.string.addshortcut, "Docs");
        // One pinned shortcut for Docs, with its label and a "path" extra that holds the full
        // folder path.
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Docs", pinned.get(0).getShortLabel().toString());
        assertEquals(new File(folder, "Docs").getPath(), pinned.get(0).getIntent().getStringExtra("path"));

        // Launching MainActivity with the shortcut's intent opens the folder itself, with Docs as
        // the title.
        MainActivity docs = Robolectric.buildActivity(MainActivity.class, pinned.get(0).getIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Docs", docs.binding.tvTitle.getText().toString());
        assertEquals(Arrays.asList("a.txt"), rows(docs));
        more(docs, R.string.addshortcut, "a.txt");
        pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // There are now two pinned shortcuts in an order the test does not fix, so the one
        // labelled a.txt is picked.
        Intent file = pinned.get("a.txt".equals(pinned.get(0).getShortLabel().toString()) ? 0 : 1).getIntent();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, file).setup().get();
        ShadowLooper.idleMainLooper();
        // A file shortcut starts ACTION_VIEW on the file and shows the file's parent folder in the
        // list.
        Intent view = shadowOf(opened).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("Docs/a.txt"));
        assertEquals(Arrays.asList("a.txt"), rows(opened));
    }

    /** Copies (or moves) the rows with the selection bar into Work/Docs, picked in the folder picker. */
    private static void copyToDocs(MainActivity activity, boolean copy, String... names) {
        // Selects the rows, presses copy or move on the selection bar, walks the picker from Work
        // into Docs and confirms with the positive button.
        longPress(activity, names[0]);
        for (int i = 1; i < names.length; i++) tap(activity, names[i]);
        FragmentMainBinding bar = activity.getCurrentMainFragment().binding;
        (copy ? bar.copyButton : bar.moveButton).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        pickFolder(picker, "Work");
        pickFolder(picker, "Docs");
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pickFolder(AlertDialog picker, String name) {
        RecyclerView folders = picker.findViewById(R.id.picker_list);
        // The picker's list is laid out the same way as the file list so that its rows exist, then
        // matched on item_file_title.
        folders.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 1000, 4000);
        for (int i = 0; i < folders.getChildCount(); i++) {
            View row = folders.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.item_file_title)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in the picker");
    }

    /** The next CopyService start asked for, or null. */
    private static Intent copyStart() {
        // Takes recorded service starts one by one, skipping other services, until a CopyService
        // start or null; the starts it takes are gone from the queue.
        Intent start;
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (start != null && !start.getComponent().getClassName().equals(CopyService.class.getName()));
        return start;
    }

    /** Runs the CopyService start that the copy asked for. */
    private static void runCopyService() {
        Intent start = copyStart();
        // Robolectric does not run started services, so one is built from the recorded intent,
        // created and given start id 1, and the looper is idled to deliver what it posts.
        Robolectric.buildService(CopyService.class, start).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    /** The running operations page, as a tap on the copy's notification opens it. */
    private static OperationProgressFragment progressPage(MainActivity activity) {
        // The "openprocesses" extra is the one the copy's notification carries, as the copy test
        // checks.
        Intent open = new Intent(activity, MainActivity.class).putExtra("openprocesses", true);
        activity.onNewIntent(open);
        ShadowLooper.idleMainLooper();
        // The returned page reads its status from the CopyService run before it.
        return (OperationProgressFragment) activity.getCurrentFragment();
    }

    @Test
    public void copyReplacesATakenNameAndShowsItsProgress() throws IOException {
        // A 3-byte Docs/b.txt clashes with the copy, while c.txt does not.
        make(new File(folder, "Docs/b.txt"), 3);
        MainActivity activity = open();
        copyToDocs(activity, true, "b.txt", "c.txt");
        MaterialDialog replace = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The replace dialog names only the clashing file, and its positive button replaces it.
        assertEquals("b.txt", replace.getContentView().getText().toString());
        replace.getActionButton(DialogAction.POSITIVE).performClick();
        runCopyService();
        // After the copy, the 10-byte source has replaced the 3-byte file, c.txt arrives with 300
        // bytes, and the source c.txt stays because this is a copy.
        assertEquals(10, new File(folder, "Docs/b.txt").length());
        assertEquals(300, new File(folder, "Docs/c.txt").length());
        assertTrue(new File(folder, "c.txt").exists());

        Notification done = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The notification's content intent carries "openprocesses", which progressPage imitates.
        assertTrue(shadowOf(done.contentIntent).getSavedIntent().getBooleanExtra("openprocesses", false));
        OperationProgressFragment page = progressPage(activity);
        assertEquals(activity.getString(R.string.done), page.binding.statusText.getText().toString());
        assertEquals("100%", page.binding.progressText.getText().toString());
        // The page reports the whole job: "done", 100% and 10 + 300 = 310 B of 310 B.
        assertEquals("310 B / 310 B", page.binding.sizeText.getText().toString());
    }

    @Test
    public void aFolderIsNeverCopiedIntoItself() {
        MainActivity activity = open();
        // Docs is itself part of the selection that is copied into Docs; b.txt still arrives, but
        // no nested Docs/Docs is made.
        copyToDocs(activity, true, "Docs", "b.txt");
        runCopyService();
        assertTrue(new File(folder, "Docs/b.txt").exists());
        assertFalse(new File(folder, "Docs/Docs").exists());
    }

    @Test
    public void moveSkipsTakenNamesForAllAndStopCancelsIt() throws IOException {
        // Both names are taken in Docs, so both moves clash.
        make(new File(folder, "Docs/b.txt"), 3);
        make(new File(folder, "Docs/c.txt"), 3);
        MainActivity activity = open();
        copyToDocs(activity, false, "b.txt", "c.txt");
        MaterialDialog skip = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checking the prompt box applies the negative choice (skip) to every clash; with both
        // files skipped, no dialog follows and no CopyService start is recorded.
        skip.setPromptCheckBoxChecked(true);
        skip.getActionButton(DialogAction.NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(skip, ShadowDialog.getLatestDialog());
        assertNull(copyStart());
        // The 3-byte file in Docs is left as it was.
        assertEquals(3, new File(folder, "Docs/b.txt").length());

        new File(folder, "Docs/c.txt").delete();
        // With Docs/c.txt deleted there is no clash, so this move goes straight to the service.
        copyToDocs(activity, false, "c.txt");
        List<Runnable> running = new ArrayList<>();
        // Executor tasks are now only collected, so the move cannot run before stop is pressed;
        // they run afterwards, in order.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        runCopyService();
        OperationProgressFragment page = progressPage(activity);
        assertEquals(activity.getString(R.string.moving), page.binding.statusText.getText().toString());
        page.binding.stopButton.performClick();
        ShadowLooper.idleMainLooper();
        for (Runnable work : running) work.run();
        ShadowLooper.idleMainLooper();
        // Once stopped, the held work ends in "cancelled": c.txt stays in Work, and nothing
        // reaches Docs.
        assertEquals(activity.getString(R.string.cancelled), page.binding.statusText.getText().toString());
        assertTrue(new File(folder, "c.txt").exists());
        assertFalse(new File(folder, "Docs/c.txt").exists());
    }

    /** The floating button's chooser, then the name dialog of a new folder (cl_folder) or file (cl_file). */
    private static void create(MainActivity activity, int kind, String name) {
        // The floating button opens a chooser dialog; clicking kind in it opens the name dialog,
        // whose save button creates the entry in the folder shown.
        activity.binding.flotingButtom.performClick();
        ShadowDialog.getLatestDialog().findViewById(kind).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pname)).setText(name);
        dialog.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newFolderAndFileGoToTheFolderShownAndAnEmptyNameIsRefused() {
        MainActivity activity = open();
        create(activity, R.id.cl_folder, "");
        // An empty name is refused with the field_empty toast, and nothing is created.
        assertEquals(activity.getString(R.string.field_empty), ShadowToast.getTextOfLatestToast());
        create(activity, R.id.cl_folder, "New");
        create(activity, R.id.cl_file, "notes.txt");
        assertTrue(new File(folder, "New").isDirectory());
        assertTrue(new File(folder, "notes.txt").isFile());
        // Both new entries appear in the list of Work alongside the existing ones.
        assertEquals(Arrays.asList("Docs", "New", "b.txt", "c.txt", "notes.txt"), rows(activity));
    }

    @Test
    public void selectCountsAndBackClears() {
        MainActivity activity = open();
        // The box is set pressed before it is checked, as a touch would leave it; all three
        // entries of Work then count as checked.
        activity.binding.allSelect.setPressed(true);
        activity.binding.allSelect.setChecked(true);
        assertEquals(3, activity.getCurrentMainFragment().fileAdapter.getCheckedItems().size());
        // selectedClose ends that selection before a new one of two files is made.
        activity.binding.selectedClose.performClick();
        longPress(activity, "b.txt");
        tap(activity, "c.txt");
        assertEquals("2 " + activity.getString(R.string.selected), activity.binding.textCount.getText().toString());
        assertEquals(View.VISIBLE, activity.getCurrentMainFragment().binding.selectionMenu.getVisibility());
        // Back clears the selection and stays in Work, with the same rows shown.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentMainFragment().fileAdapter.getCheckedItems().isEmpty());
        assertEquals(Arrays.asList("Docs", "b.txt", "c.txt"), rows(activity));
    }

    @Test
    public void deleteRemovesTheCheckedFolderAndFileAfterTheConfirm() {
        MainActivity activity = open();
        // The selection holds the Docs folder and the file b.txt.
        longPress(activity, "Docs");
        tap(activity, "b.txt");
        activity.getCurrentMainFragment().binding.deleteButton.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog's list shows "1. b.txt (10 B)" for this selection.
        assertEquals("1. b.txt (10 B)", ((TextView) dialog.findViewById(R.id.list_files)).getText().toString());
        // After the confirm, both the folder with its contents and the file are gone, leaving only
        // c.txt.
        dialog.findViewById(R.id.tvDelete).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(folder, "Docs").exists());
        assertFalse(new File(folder, "b.txt").exists());
        assertEquals(Arrays.asList("c.txt"), rows(activity));
    }
}
