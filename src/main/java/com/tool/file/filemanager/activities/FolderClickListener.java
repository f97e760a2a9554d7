package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;

/**
 * "Folder" in the floating button's chooser: closes the chooser and asks for the name of a new
 * folder in the folder the current tab shows. FileClickListener does the same for a new file.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public FolderClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        askName(activity, true);
    }

    /** Name dialog for a new folder (true) or file (false); an empty or existing name only gets a toast. */
    static void askName(final MainActivity activity, final boolean folder) {
        final FileListFragment fragment = activity.getCurrentMainFragment();
        if (fragment == null) {
            return;
        }
        final Dialog nameDialog = new Dialog(activity, R.style.Dummy_WideDialog80);
        WindowManager.LayoutParams params = androidx.appcompat.widget.v0.c(0, nameDialog.getWindow(), nameDialog);
        params.dimAmount = 0.0F;
        TextView title = (TextView) androidx.appcompat.widget.d_2.i(nameDialog, params, R.drawable.bg_dialog,
                R.layout.new_item_dialog, R.id.tv_title);
        title.setText(folder ? R.string.newfolder : R.string.newfile);
        final EditText nameInput = (EditText) nameDialog.findViewById(R.id.et_pname);
        nameDialog.findViewById(R.id.tv_cancel).setOnClickListener(new com.tool.file.filemanager.DialogDismissListener(nameDialog));
        nameDialog.findViewById(R.id.tv_save).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(activity, R.string.field_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            String path = fragment.currentPath + "/" + name;
            if (new File(path).exists()) {
                Toast.makeText(activity, R.string.fileexist, Toast.LENGTH_SHORT).show();
                return;
            }
            nameDialog.dismiss();
            if (folder) {
                if (!new File(path).mkdirs()) {
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                FileUtils.sendReload(activity, path);
            } else {
                activity.fileOperations.mkFile(new FileEntry(FileType.FILE, path), fragment);
            }
        });
    }
}
