/*
 * Robolectric tests for the Documents_list screen and for TextEditorActivity, which that screen
 * opens. setUp writes files into shadow storage and registers BrowseFilesTest.ScannedStorage as
 * the "media" provider, so the screen lists whatever that provider reports, and it makes AsyncTask
 * work run inline. Rows are found by their text1 label; popupItem selects a row by long press and
 * then picks from the iv_more popup. openNotes follows the view intent that a tap on notes.txt
 * starts, checks that the app's own editor resolves it, and builds the editor from it for the
 * editing and search tests.
 */
package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.Bottomsheetfragments.EditTextBottomSheet;
import com.tool.file.filemanager.Documents_list;
import com.tool.file.filemanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The Documents screen (list, select, rename, delete, properties) and the text editor. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * The Documents folder on shadow storage; set in setUp and used by the tests to check files on
     * disk.
     */
    private File docs;

    /** Shared storage with Documents/{letter.docx, notes.txt, report.pdf} and Pictures/cat.jpg, all scanned. */
    @Before
    public void setUp() throws IOException {
        // AsyncTask work now runs synchronously on the thread that executes it, so results are in
        // place once the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        // The 5-byte files only need to exist; cat.jpg sits in Pictures so that the Documents
        // screen can be shown to leave it out.
        BrowseFilesTest.make(new File(docs, "letter.docx"), 5);
        BrowseFilesTest.make(new File(docs, "report.pdf"), 5);
        BrowseFilesTest.make(new File(Environment.getExternalStorageDirectory(), "Pictures/cat.jpg"), 5);
        // The known text gives the search test fixed offsets: "apple" starts at index 4 and
        // "apples" at index 15.
        Files.write(new File(docs, "notes.txt").toPath(), "one apple, two apples".getBytes(StandardCharsets.UTF_8));
        // Registers the provider class under the "media" authority, so the app's media queries
        // reach it.
        Robolectric.setupContentProvider(BrowseFilesTest.ScannedStorage.class, "media");
    }

    private static RecyclerView list(Documents_list activity) {
        // Delegates to BrowseFilesTest.list with the screen's rv_documents list.
        return BrowseFilesTest.list((RecyclerView) activity.findViewById(R.id.rv_documents));
    }

    private static List<String> rows(Documents_list activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text1)).getText().toString());
        }
        // Sorting with the natural order (null comparator) makes the comparisons independent of
        // the screen's display order.
        names.sort(null);
        return names;
    }

    private static View row(Documents_list activity, String name) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.text1)).getText().toString())) return row;
        }
        // A missing row fails the test with the name in the message, instead of a null further on.
        throw new AssertionError(name + " is not listed");
    }

    /** Long-presses the document and picks an item of the selection's popup. */
    private static void popupItem(Documents_list activity, String name, int item) {
        // The long press puts the row in selection mode; iv_more then opens the popup, which is
        // read from the application shadow's latest popup window.
        row(activity, name).performLongClick();
        activity.findViewById(R.id.iv_more).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Documents_list open() {
        return Robolectric.buildActivity(Documents_list.class).setup().get();
    }

    @Test
    public void homeDocumentsEntryListsTheDocumentsOnly() {
        Home_activity_main home = Robolectric.buildActivity(Home_activity_main.class).setup().get();
        home.findViewById(R.id.ll_documents).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Documents_list.class.getName(), intent.getComponent().getClassName());
        Documents_list activity = Robolectric.buildActivity(Documents_list.class, intent).setup().get();
        // Only the three files in Documents are listed; cat.jpg from Pictures is not.
        assertEquals(Arrays.asList("letter.docx", "notes.txt", "report.pdf"), rows(activity));
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenamesOnDisk() {
        Documents_list activity = open();
        popupItem(activity, "letter.docx", R.id.menu_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The extension is shown apart from the editable name, and the name field starts empty, so
        // saving right away sends an empty name.
        assertEquals(".docx", ((TextView) dialog.findViewById(R.id.tv_extaion)).getText().toString());
        dialog.findViewById(R.id.tv_save).performClick();
        // The empty name is refused with invalid_name, and the file keeps its old name.
        assertEquals(activity.getString(R.string.invalid_name), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(docs, "letter.docx").exists());

        ((EditText) dialog.findViewById(R.id.et_pname)).setText("memo");
        // "memo" plus the shown ".docx" extension gives memo.docx on disk.
        dialog.findViewById(R.id.tv_save).performClick();
        assertFalse(new File(docs, "letter.docx").exists());
        assertTrue(new File(docs, "memo.docx").exists());
        // The new path is handed to the media scanner, which the shadow records.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(docs, "memo.docx").getPath()));
    }

    @Test
    public void deleteAfterTheConfirmRemovesTheFileAndItsRow() {
        Documents_list activity = open();
        // The long press starts the selection with report.pdf, and a plain tap then adds
        // letter.docx, giving a count of 2.
        row(activity, "report.pdf").performLongClick();
        row(activity, "letter.docx").performClick();
        assertEquals("2", activity.binding.selectedCount.getText().toString());
        activity.findViewById(R.id.iv_delete).performClick();
        // Nothing is deleted until tv_delete in the confirm dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertFalse(new File(docs, "report.pdf").exists());
        assertFalse(new File(docs, "letter.docx").exists());

        // Advances the main looper clock by 500 ms, so work posted with a delay of up to that time
        // runs before the toast and the list are checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.delete_sccussfully), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("notes.txt"), rows(activity));
        // After the delete, selection mode ends and only notes.txt remains.
        assertFalse(activity.selectionMode);
    }

    @Test
    public void popupShowsThePropertiesOfTheSelectionAndOpensWith() {
        Documents_list activity = open();
        popupItem(activity, "report.pdf", R.id.menu_properties);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("report.pdf", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        // The path line has the form "1. <path> (<mime type>)", numbered per selected file.
        assertEquals("1. " + new File(docs, "report.pdf").getPath() + " (application/pdf)",
                ((TextView) dialog.findViewById(R.id.tv_path)).getText().toString());

        popupItem(activity, "report.pdf", R.id.menu_open_with);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an intent typed application/pdf, taken from the selected file.
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    /** Taps notes.txt on the Documents screen; the app's editor takes the view intent. */
    private TextEditorActivity openNotes() {
        Documents_list documents = open();
        row(documents, "notes.txt").performClick();
        Intent view = shadowOf(documents).getNextStartedActivity();
        // resolveActivity checks that the app's manifest routes this view intent to its own
        // editor; the editor is then built directly with setClass, because Robolectric does not
        // launch started activities.
        assertEquals(TextEditorActivity.class.getName(),
                documents.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return Robolectric.buildActivity(TextEditorActivity.class,
                view.setClass(documents, TextEditorActivity.class)).setup().get();
    }

    private static void menu(TextEditorActivity editor, int id) {
        // A real MenuBuilder is filled through onCreateOptionsMenu so that findItem can return the
        // item; callers pass string resource ids, which the editor's menu uses as item ids.
        MenuBuilder menu = new MenuBuilder(editor);
        editor.onCreateOptionsMenu(menu);
        editor.onOptionsItemSelected(menu.findItem(id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTextFileIsEditedAndSavedAndBackAsksBeforeLosingChanges() throws IOException {
        TextEditorActivity editor = openNotes();
        File notes = new File(docs, "notes.txt");
        // The editor opens with the file's exact text.
        assertEquals("one apple, two apples", editor.input.getText().toString());
        editor.input.setText("three pears");
        menu(editor, R.string.save);
        assertEquals("three pears", new String(Files.readAllBytes(notes.toPath()), StandardCharsets.UTF_8));
        // Saving writes the text to disk and clears the modified flag.
        assertFalse(editor.modified);

        // Appending makes the text modified again, so back shows a dialog instead of finishing the
        // editor.
        editor.input.append("!");
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("three pears!", new String(Files.readAllBytes(notes.toPath()), StandardCharsets.UTF_8));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void searchFromTheSheetSelectsEachMatchInTurn() {
        TextEditorActivity editor = openNotes();
        menu(editor, R.string.search);
        EditTextBottomSheet sheet = (EditTextBottomSheet) editor.getSupportFragmentManager().findFragmentByTag("search");
        ((EditText) sheet.dialogView.findViewById(R.id.singleedittext_input)).setText("APPLE");
        sheet.dialogView.findViewById(R.id.btn_positive).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.nextButton.isEnabled());
        // The first match selected is "apple" at 4; next moves to 15 and then wraps to 4, and
        // previous from 4 wraps back to the last match at 15.
        assertEquals(4, editor.input.getSelectionStart());
        editor.nextButton.performClick();
        assertEquals(15, editor.input.getSelectionStart());
        editor.nextButton.performClick();
        assertEquals(4, editor.input.getSelectionStart());
        editor.previousButton.performClick();
        assertEquals(15, editor.input.getSelectionStart());
    }
}
