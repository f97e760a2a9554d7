/*
 * Full-screen image viewer that pages through static item lists shared with the gallery, starting
 * at the position passed in the intent. onCreate sets up the window and reads pos and type. When
 * the viewer is opened without the source extra, it copies FileListFragment.openImageList into
 * allItems and into the ImagesActivity lists, so one index works for all of them. For type 0 it
 * starts a thread that runs ImagePagerLoader and sets share and delete listeners. The popup menu
 * either builds a delete sheet for the current item or shares it through a chooser.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.adapters.ImagePagerAdapter;
import com.tool.file.filemanager.adapters.MediaAdapterItems;
import com.tool.file.filemanager.adapters.data.MediaItem;
import com.tool.file.filemanager.fragments.FileListFragment;

import java.io.File;
import java.util.ArrayList;

public class Open_image_activity extends BaseScreenActivity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Static, so it outlives the activity. The current item is always allItems.get(position).
     */
    public static final ArrayList<MediaAdapterItems.ImageItem> allItems = new ArrayList();
    public static final ArrayList<MediaAdapterItems.ImageItem> imageItems = new ArrayList();
    public static ViewPager viewPager;
    public static CustomViewPager videoViewPager;
    /**
     * Static, so a value from an earlier viewer stays until onCreate reads a new pos.
     */
    public static int position;
    /**
     * When true, onBackPressed sets no result, and the caller then gets the default
     * RESULT_CANCELED.
     */
    public static boolean shareDone = false;
    /**
     * Rows of the file list that MainActivity deletes when the viewer returns anything but
     * RESULT_OK (request code 224). Emptied there after each use.
     */
    public static final ArrayList<MediaAdapterItems.ListItem> visibleItems = new ArrayList<>();

    public static Toolbar toolbar;
    public static LinearLayout toolbarBottom;
    public final ArrayList selectedItems = new ArrayList();
    public final ArrayList<MediaAdapterItems.ImageItem> pendingItems = new ArrayList<>();
    /**
     * Set to this in onCreate. The delete sheet and shareImage use it, so neither can run before
     * onCreate.
     */
    public Open_image_activity activity;
    /** The activity itself, as the Context of the delete dialog and of the delete. */
    public final Context context = this;
    /**
     * 0 makes onCreate start the pager loader and set the share and delete listeners. Any other
     * value leaves both off.
     */
    public int type = 0;

    public LinearLayout shareLayout;
    public LinearLayout deleteLayout;

    /**
     * This activity is the popup's listener, so a pick from menu_hide comes back to
     * onMenuItemClick.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_hide);
        popup.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Always returns true at the end, so the menu treats every click as handled.
        if (item.getItemId() == R.id.menu_delete) {
            ArrayList listOfFiles = new ArrayList();
            // The delete covers only the item now on screen.
            listOfFiles.add(allItems.get(position).media);

            final Open_image_activity imageActivity = this.activity;
            final ArrayList arrayList = new ArrayList<>();

            // The accent color is used for the two category headings of the size summary.
            int textColor = imageActivity.getAccentColor();


            com.marcoscg.dialogsheet.c_2 dialogSheet = new com.marcoscg.dialogsheet.c_2();
            // Zero here means "not chosen yet". Later steps fill b (background), c (title) and d
            // (message) from the theme.
            dialogSheet.b = 0;
            dialogSheet.c = 0;
            dialogSheet.d = 0;

            TypedArray sheetAccentTypedArray = imageActivity.obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.dialogSheetAccent});
            // getColor gives -1 when the theme has no dialogSheetAccent color.
            int sheetAccent = sheetAccentTypedArray.getColor(0, -1);
            sheetAccentTypedArray.recycle();
            com.marcoscg.dialogsheet.d_2 materialDialog;
            // As an ARGB int, -1 is opaque white, so without an accent the positive button text is
            // white.
            int buttonTextColor = -1;
            if (sheetAccent != -1) {
                materialDialog = new com.marcoscg.dialogsheet.d_2(imageActivity, R.style.DialogSheetTheme_Colored);
                dialogSheet.a =materialDialog;

                // With an accent, the positive button text is #FFFFFFFF when g.i rejects the
                // accent and #DE000000 when g.i accepts it.
                if(!androidx.core.content.g.i(sheetAccent)){
                    buttonTextColor = Color.parseColor("#FFFFFFFF");

                }else{
                    buttonTextColor = Color.parseColor("#DE000000");

                }

            } else {
                materialDialog = new com.marcoscg.dialogsheet.d_2(imageActivity, R.style.DialogSheetTheme);
                dialogSheet.a = materialDialog;
            }

            // The content view must be set before the findViewById lookups below, or they find
            // nothing.
            dialogSheet.a.setContentView(R.layout.layout_bottomdialog);
            if (dialogSheet.a.getWindow() != null) {
                // The window resizes when the keyboard opens.
                dialogSheet.a.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            dialogSheet.e = (AppCompatTextView) dialogSheet.a.findViewById(R.id.dialogTitle);
            dialogSheet.f = (AppCompatTextView) dialogSheet.a.findViewById(R.id.dialogMessage);
            AppCompatImageView dialogIcon = (AppCompatImageView) dialogSheet.a.findViewById(R.id.dialogIcon);
            dialogSheet.g = (MaterialButton) dialogSheet.a.findViewById(R.id.buttonPositive);
            dialogSheet.h = (MaterialButton) dialogSheet.a.findViewById(R.id.buttonNegative);
            dialogSheet.i = (MaterialButton) dialogSheet.a.findViewById(R.id.buttonNeutral);
            dialogSheet.j = (RelativeLayout) dialogSheet.a.findViewById(R.id.textContainer);
            dialogSheet.k = (LinearLayout) dialogSheet.a.findViewById(R.id.messageContainer);

            dialogSheet.g.setTextColor(buttonTextColor);
            for(int i = 1; i < dialogSheet.k.getChildCount(); ++i) {
                dialogSheet.k.removeViewAt(i);
            }
            // Inflated with no parent, then attached to the message container further down.
            dialogSheet.l = View.inflate(imageActivity, R.layout.dialog_delete, null);


            for(int i = 1; i < dialogSheet.k.getChildCount(); ++i) {
                dialogSheet.k.removeViewAt(i);
            }
            dialogSheet.k.addView(dialogSheet.l);


            String dialogTitle = imageActivity.getString(R.string.dialog_delete_title);
            if (dialogTitle == null) {
                dialogSheet.e.setVisibility(View.GONE);
            } else {
                dialogSheet.e.setVisibility(View.VISIBLE);
                dialogSheet.e.setText(dialogTitle);
            }


            View rootView = dialogSheet.a.findViewById(R.id.mainDialogContainer);
            if (rootView != null) {
                rootView.setBackgroundDrawable(androidx.core.content.c_2.a_2.b(imageActivity, R.drawable.dialog_sheet_main_background));
            }

            String string = imageActivity.getString(R.string.cancel).toUpperCase();
            // The cancel button gets this listener through b_2, together with the sheet.
            DeleteSheetCancelListener cancelListener = new DeleteSheetCancelListener(dialogSheet);
            if (string == null) {
                dialogSheet.h.setVisibility(View.GONE);
            } else {
                dialogSheet.h.setVisibility(View.VISIBLE);
                dialogSheet.h.setText(string);
                dialogSheet.h.setOnClickListener(new com.marcoscg.dialogsheet.b_2(dialogSheet, cancelListener));
            }


            String positiveButton = activity.getString(R.string.delete).toUpperCase();
            // The confirm listener gets the activity twice (this and imageActivity are the same
            // object after onCreate) and the one-item file list.
            DeleteSheetConfirmListener deleteListener = new DeleteSheetConfirmListener(this, imageActivity, listOfFiles);
            if (positiveButton == null) {
                    dialogSheet.g.setVisibility(View.GONE);
            } else {
                dialogSheet.g.setVisibility(View.VISIBLE);
                dialogSheet.g.setText(positiveButton);
                dialogSheet.g.setOnClickListener(new com.marcoscg.dialogsheet.a_2(dialogSheet, deleteListener));
            }



            TextView category_directories = (TextView) dialogSheet.l.findViewById(R.id.category_directories);
            TextView category_files = (TextView) dialogSheet.l.findViewById(R.id.category_files);
            TextView list_directories = (TextView) dialogSheet.l.findViewById(R.id.list_directories);
            TextView list_files = (TextView) dialogSheet.l.findViewById(R.id.list_files);
            TextView total = (TextView) dialogSheet.l.findViewById(R.id.total);
            // The task gets the four summary labels, the total view, the one-file list and an
            // empty list.
            SelectionSizeTask selectionSizeTask = new SelectionSizeTask(list_files, imageActivity, list_directories, total, listOfFiles, arrayList, category_directories, category_files);
            selectionSizeTask.execute(new Void[0]);


            category_directories.setTextColor(textColor);
            category_files.setTextColor(textColor);
            // b is still 0 here, so the window background color from the theme is always read,
            // with -1 if it is not a color.
            if (dialogSheet.b == 0) {
                TypedArray backgroundTypedArray = imageActivity.obtainStyledAttributes(new TypedValue().data, new int[]{android.R.attr.windowBackground});
                dialogSheet.b = backgroundTypedArray.getColor(0, -1);
                backgroundTypedArray.recycle();
            }

            if (dialogSheet.b != 0) {
                View dialogContainer = dialogSheet.a.findViewById(R.id.mainDialogContainer);
                Drawable backgroundDrawable = null;
                if (dialogContainer != null) {
                    backgroundDrawable = dialogContainer.getBackground();
                }

                if (backgroundDrawable != null) {
                    // SRC_IN keeps the drawable's shape and replaces its color with b.
                    backgroundDrawable.setColorFilter(dialogSheet.b, PorterDuff.Mode.SRC_IN);
                }
            }

            if (dialogSheet.c == 0) {

                // The title color depends on g.i(b): #DE000000 (alpha 222 of 255) when true, white
                // otherwise.
                dialogSheet.c = androidx.core.content.g.i(dialogSheet.b) ? Color.parseColor("#DE000000") : Color.parseColor("#FFFFFFFF");
            }

            if (dialogSheet.d == 0) {
                // The message color follows the same test, #8A000000 or #B3FFFFFF.
                String messageColor = androidx.core.content.g.i(dialogSheet.b) ? "#8A000000" : "#B3FFFFFF";
                dialogSheet.d = Color.parseColor(messageColor);
            }

            dialogSheet.e.setTextColor(dialogSheet.c);
            dialogSheet.f.setTextColor(dialogSheet.d);
            // With no positive button, the cancel button moves to
            // the right edge.
            if (dialogSheet.g.getVisibility() != View.VISIBLE) {
                ((RelativeLayout.LayoutParams) dialogSheet.h.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            // With no button visible, the padding depends on the text. A message with no title
            // gets f(24) at the top and bottom. A message with a title gets only f(24) at the
            // bottom. No message gives no padding.
            if (dialogSheet.g.getVisibility() != View.VISIBLE && dialogSheet.h.getVisibility() != View.VISIBLE && dialogSheet.i.getVisibility() != View.VISIBLE) {
                int bottomPadding;
                int topPadding;
                if (dialogSheet.f.getText() != null && !TextUtils.isEmpty(dialogSheet.f.getText())) {
                    bottomPadding = androidx.core.content.g.f(24);
                    if (dialogSheet.e.getText() == null || TextUtils.isEmpty(dialogSheet.e.getText())) {
                        topPadding = androidx.core.content.g.f(24);
                    } else {
                        topPadding = 0;
                    }
                } else {
                    bottomPadding = 0;
                    topPadding = 0;
                }

                dialogSheet.j.setPadding(0, topPadding, 0, bottomPadding);
            } else if ((dialogSheet.e.getText() == null || TextUtils.isEmpty(dialogSheet.e.getText())) && (dialogSheet.f.getText() != null && !TextUtils.isEmpty(dialogSheet.f.getText()))) {
                dialogSheet.j.setPadding(0, androidx.core.content.g.f(24), 0, 0);
            }

            // The window is resized only after show().
            dialogSheet.a.show();
            Configuration config = imageActivity.getResources().getConfiguration();
            // In landscape wider than 400 dp, the sheet width becomes f(400) and the height
            // MATCH_PARENT.
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && config.screenWidthDp > 400 && dialogSheet.a.getWindow() != null) {
                dialogSheet.a.getWindow().setLayout(androidx.core.content.g.f(400), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else if (item.getItemId() == R.id.menu_share) {
            // The path is taken from allItems at the static position, the same item that the
            // delete option uses.
            String path = allItems.get(position).media.getFileInfo().path;
            shareImage(path);
        }
        return true;
    }

    /**
     * On Android 7.0 and later, a content URI is asked from the package's ".provider" authority.
     * If that call throws, for example for a path the provider does not cover, the file URI is
     * used instead. The intent also carries the app name as its subject and the app's store page
     * as its text, and it grants read access to the URI.
     */
    public final void shareImage(String pathNew) {
        try {
            File imageFileToShare = new File(pathNew);
            Uri uri;
            // Version check
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    uri = FileProvider.getUriForFile(this.activity, activity.getPackageName() + ".provider", imageFileToShare);
                } catch (Exception exception) {
                    uri = Uri.fromFile(imageFileToShare);
                }
            } else {
                uri = Uri.fromFile(imageFileToShare);
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooserIntent = Intent.createChooser(shareIntent, "Choose one...");
            // Started from the activity field, so the result for request 1001 comes back to
            // onActivityResult.
            activity.startActivityForResult(chooserIntent, 1001); // Startactivity for result
        } catch (Exception e) {
            // Any failure is logged and told to the user as an error.
            e.printStackTrace();
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast shows only when the chooser returns RESULT_OK for request 1001.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Toast.makeText(this, "Shared successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // super still runs after onBackPressed, so the item is also passed on for default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // MainActivity deletes the visibleItems rows on any result but RESULT_OK. Setting
        // RESULT_OK here keeps them. With shareDone true, no result is set, the default
        // RESULT_CANCELED is returned, and those rows are deleted.
        if (!shareDone) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", -1);
            this.setResult(RESULT_OK, returnIntent);
        }


        super.onBackPressed();
    }

    public ImagePagerAdapter adapter;
    public int lastPosition;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView, otherwise the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The language is applied before the layout is inflated.
        LocaleHelper.applyLanguage(this);
        setupWindow(getWindow(), this);
        this.setContentView(R.layout.activity_open_image_activity);
        // These are static fields, so they point at the views of the most recently created viewer.
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        videoViewPager = (CustomViewPager) this.findViewById(R.id.video_viewpager);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbarBottom = (LinearLayout) this.findViewById(R.id.toolbar_bottom);
        shareLayout = (LinearLayout) findViewById(R.id.shareLayout);
        deleteLayout = (LinearLayout) findViewById(R.id.deleteLayout);

        setSupportActionBar(toolbar);

        getSupportActionBar().o(true);
        getSupportActionBar().s(true);

        this.activity = Open_image_activity.this;

        // pos and type are read only when extras exist and the static position is not -1. type is
        // still 0 at this point, so its check always passes.
        if (this.getIntent() != null && this.getIntent().getExtras() != null &&
                Open_image_activity.position != -1 && this.type != -1) {
            Open_image_activity.position = this.getIntent().getExtras().getInt("pos");
            this.type = this.getIntent().getExtras().getInt("type");
            this.getIntent().getExtras().getString(Defaults.sourceExtraKey);
        }

        // FileListFragment starts the viewer without the gallery's source key and leaves its rows
        // in openImageList. The viewer then shows those rows, put into the gallery lists that it
        // reads; pos indexes both the same way.
        if (getIntent().getStringExtra(Defaults.sourceExtraKey) == null) {
            // allItems is cleared before the copy so rows from an earlier open are not kept twice.
            allItems.clear();
            allItems.addAll(FileListFragment.openImageList);
            ImagesActivity.imageList.clear();
            ImagesActivity.items.clear();
            // Each row keeps only its path and title. For example, a row titled "a.jpg" becomes a
            // MediaItem named "a.jpg" at the same index in both gallery lists.
            for (MediaAdapterItems.ImageItem item : allItems) {
                MediaItem media = new MediaItem();
                media.path = item.media.path;
                media.name = item.media.title;
                // 2 marks a picture or video (the gallery's other rows are date headers).
                media.type = 2;
                ImagesActivity.imageList.add(media);
                ImagesActivity.items.add(media);
            }
        }

        // Only type 0 loads pages and wires the buttons.
        if (this.type == 0) {
            new Thread(new ImagePagerLoader(this)).start();

            shareLayout.setOnClickListener(new OpenImageShareClickListener(this));

            deleteLayout.setOnClickListener(new OpenImageDeleteClickListener(this));

        }

        // This title is replaced on the next line whenever it is set.
        if (pendingItems.size() > position) {
            toolbar.setTitle(allItems.get(position).media.title);
        }

        // This runs in every case, so ImagesActivity.items must hold an entry at position;
        // otherwise get throws IndexOutOfBoundsException.
        toolbar.setTitle(ImagesActivity.items.get(Open_image_activity.position).name);

        // The toolbar is set again after its title changes, and both display flags are set again.
        setSupportActionBar(toolbar);

        getSupportActionBar().o(true);
        getSupportActionBar().s(true);

        // SRC_ATOP paints the up arrow white and keeps its transparent areas.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);


    }
}
