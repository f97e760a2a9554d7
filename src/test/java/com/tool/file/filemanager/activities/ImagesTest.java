package com.tool.file.filemanager.activities;

import static com.tool.file.filemanager.activities.BrowseFilesTest.list;
import static com.tool.file.filemanager.activities.BrowseFilesTest.make;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.tool.file.filemanager.ImagesActivity;
import com.tool.file.filemanager.Open_image_activity;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.utils.application.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The photo gallery from the Home dashboard, its selection actions and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    private File pictures;
    private ImagesActivity gallery;

    /** Pictures/{a.jpg, b.png} of today, Pictures/c.jpg of 2 Jan 2020, and a note that is no photo. */
    @Before
    public void setUp() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(BrowseFilesTest.ScannedStorage.class, "media");
        pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        make(new File(pictures, "a.jpg"), 10);
        make(new File(pictures, "b.png"), 20);
        make(new File(pictures, "note.txt"), 5);
        make(new File(pictures, "c.jpg"), 30);
        Calendar old = Calendar.getInstance();
        old.set(2020, Calendar.JANUARY, 2, 12, 0);
        new File(pictures, "c.jpg").setLastModified(old.getTimeInMillis());
        new File(pictures, "b.png").setLastModified(System.currentTimeMillis() - 1000);
        gallery = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        await(() -> ImagesActivity.imageList.size() == 5);
    }

    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Date headers as shown, photos by name. */
    private List<String> shown() {
        RecyclerView grid = list(gallery.findViewById(R.id.listView));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView date = grid.getChildAt(i).findViewById(R.id.txt_date);
            rows.add(date != null ? date.getText().toString()
                    : ImagesActivity.imageList.get(grid.getChildAdapterPosition(grid.getChildAt(i))).name);
        }
        return rows;
    }

    private View cell(String name) {
        RecyclerView grid = list(gallery.findViewById(R.id.listView));
        for (int i = 0; i < grid.getChildCount(); i++) {
            int position = grid.getChildAdapterPosition(grid.getChildAt(i));
            if (name.equals(ImagesActivity.imageList.get(position).name)) return grid.getChildAt(i);
        }
        throw new AssertionError(name + " is not shown");
    }

    private String count() {
        return gallery.binding.summaryText.getText().toString();
    }

    private void click(int id) {
        gallery.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The item menu's entry (hide, properties, rename, open with). */
    private void menu(int id) {
        click(R.id.img_more);
        PopupWindow popup = shadowOf(gallery.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeOpensTheGalleryWithPhotosUnderTheirDatesAndSearchNarrowsIt() {
        Home_activity_main home = Robolectric.buildActivity(Home_activity_main.class).setup().get();
        home.findViewById(R.id.ll_images).performClick();
        assertEquals(ImagesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals(Arrays.asList("Today", "a.jpg", "b.png", "Jan 02, 2020", "c.jpg"), shown());
        click(R.id.iv_search);
        gallery.binding.searchInput.setText("C");
        assertEquals(Arrays.asList("c.jpg"), shown());
        click(R.id.iv_search_close);
        assertEquals(5, shown().size());
        assertEquals(View.GONE, gallery.binding.searchLayout.getVisibility());
    }

    @Test
    public void aSelectionIsCountedSharedAndDeleted() {
        cell("a.jpg").performLongClick();
        cell("c.jpg").performClick();
        assertEquals("2 Selected", count());
        assertEquals(View.VISIBLE, gallery.binding.secondaryView.getVisibility());
        click(R.id.img_share);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        click(R.id.img_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        await(() -> ImagesActivity.imageList.size() == 2);
        assertFalse(new File(pictures, "a.jpg").exists());
        assertFalse(new File(pictures, "c.jpg").exists());
        assertEquals(Arrays.asList("Today", "b.png"), shown());
        assertEquals(View.VISIBLE, gallery.binding.primaryView.getVisibility());
    }

    @Test
    public void allAndNoneThenRenameRefusesAnEmptyNameAndHideKeepsThePhotoOut() {
        click(R.id.iv_select_mode);
        assertEquals("3 Selected", count());
        gallery.findViewById(R.id.allSelect).setPressed(true);
        click(R.id.allSelect);
        click(R.id.allSelect);
        assertEquals("0 Selected", count());
        click(R.id.selectedClose);
        assertEquals(View.GONE, gallery.binding.secondaryView.getVisibility());

        cell("b.png").performLongClick();
        menu(R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        rename.findViewById(R.id.tv_save).performClick();
        assertTrue(new File(pictures, "b.png").exists());
        ((EditText) rename.findViewById(R.id.et_pname)).setText("d");
        rename.findViewById(R.id.tv_save).performClick();
        await(() -> ImagesActivity.imageList.size() == 5 && ImagesActivity.imageList.get(2).name.equals("d.png"));
        assertTrue(new File(pictures, "d.png").exists());

        cell("d.png").performLongClick();
        menu(R.id.menu_hide);
        await(() -> ImagesActivity.imageList.size() == 4);
        String hidden = new File(pictures, "d.png").getPath();
        assertTrue(AppConfig.getInstance().database.getHiddenFiles().contains(hidden));
        assertEquals(Arrays.asList("Today", "a.jpg", "Jan 02, 2020", "c.jpg"), shown());
    }

    @Test
    public void photosAreCopiedAndMovedIntoAPickedFolder() {
        File album = new File(Environment.getExternalStorageDirectory(), "Album");
        album.mkdirs();
        cell("a.jpg").performLongClick();
        click(R.id.img_copy);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView folders = list(picker.findViewById(R.id.picker_list));
        folders.getChildAt(0).performClick();
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(new File(album, "a.jpg").exists());
        assertTrue(new File(pictures, "a.jpg").exists());
        await(() -> ImagesActivity.imageList.size() == 6);

        cell("c.jpg").performLongClick();
        click(R.id.img_cut);
        picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        list(picker.findViewById(R.id.picker_list)).getChildAt(0).performClick();
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(new File(album, "c.jpg").exists());
        assertFalse(new File(pictures, "c.jpg").exists());
    }

    @Test
    public void glideLoadsApkIconsAndAudioCoversThroughTheAppModule() {
        Registry registry = Glide.get(gallery).getRegistry();
        assertTrue(registry.getModelLoaders("/x/app.apk").stream().anyMatch(l -> l instanceof androidx.work.impl.utils.j));
        assertTrue(registry.getModelLoaders("/x/song.mp3").stream().anyMatch(l -> l instanceof org.greenrobot.eventbus.e));
    }

    @Test
    public void theViewerOpensOnTheTappedPhotoAndPagesToTheNext() {
        cell("a.jpg").performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Open_image_activity.class.getName(), intent.getComponent().getClassName());
        Open_image_activity viewer = Robolectric.buildActivity(Open_image_activity.class, intent).setup().get();
        await(() -> Open_image_activity.viewPager.getAdapter() != null);
        assertEquals(0, Open_image_activity.viewPager.getCurrentItem());
        assertEquals("a.jpg", Open_image_activity.toolbar.getTitle().toString());
        Open_image_activity.viewPager.setCurrentItem(1);
        assertEquals("b.png", Open_image_activity.toolbar.getTitle().toString());
        viewer.findViewById(R.id.shareLayout).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("b.png", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        viewer.findViewById(R.id.deleteLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(pictures, "b.png").exists());
        assertEquals("c.jpg", Open_image_activity.toolbar.getTitle().toString());
    }

    @Test
    public void aPhotoTappedInTheImagesCategoryOpensTheViewerThatPagesBack() {
        MainActivity files = BrowseFilesTest.open(gallery.getString(R.string.images));
        BrowseFilesTest.tap(files, "b.png");
        Intent intent = shadowOf(files).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(Open_image_activity.class, intent).setup();
        await(() -> Open_image_activity.viewPager.getAdapter() != null);
        assertEquals("b.png", Open_image_activity.toolbar.getTitle().toString());
        Open_image_activity.viewPager.setCurrentItem(Open_image_activity.viewPager.getCurrentItem() - 1);
        assertEquals("a.jpg", Open_image_activity.toolbar.getTitle().toString());
    }

    @Test
    public void propertiesShowThePhotoOpenWithOffersTheAppsAndBackCloses() {
        cell("c.jpg").performLongClick();
        menu(R.id.menu_properties);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("c.jpg", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        details.findViewById(R.id.tv_cancel).performClick();
        assertFalse(details.isShowing());
        menu(R.id.menu_open_with);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
        click(R.id.main_back);
        assertTrue(gallery.isFinishing());
    }
}
