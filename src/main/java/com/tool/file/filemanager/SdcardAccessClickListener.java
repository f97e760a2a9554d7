package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tool.file.filemanager.fragments.StopOrOpenTreeClickListener;
import com.tool.file.filemanager.fragments.DismissDialogListener;
import com.tool.file.filemanager.utils.FileDeleter;

import java.io.File;

/**
 * Dismisses the dialog, then runs ImagesActivity.deleteSelected unless the selected path is on an
 * external SD card folder and write access there cannot be confirmed. In that case it shows a
 * dialog asking the user to grant folder access and a toast.
 */
public final class SdcardAccessClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final ImagesActivity activity;

    public SdcardAccessClickListener(ImagesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (activity.needsWriteAccess) {
            // check if the file is writable for us or not
            final File _toCheck = new File(activity.selectedPath);
            // we have to check if it writable
            // we cannot just do f.canWrite() everywhere
            int _do = 1;
            // A non-null result means the path lies inside an external SD card folder, where a
            // write probe decides access.
            if (FileDeleter.getExtSdCardFolder(activity, _toCheck) != null) {
                // check if we have access to this folder (create a file in that folder)
                if (_toCheck.exists() && _toCheck.isDirectory()) {
                    boolean _has = false;

                    if (_toCheck.exists() && _toCheck.isDirectory()) {
                        int _id = 0;
                        File _dummy;
                        // Counts up from 1 until a name not yet on disk is found, so the probe
                        // never reuses an existing file. If AugendiagnoseDummyFile1 exists,
                        // AugendiagnoseDummyFile2 is tried.
                        do {
                            _dummy = new File(_toCheck, "AugendiagnoseDummyFile" + (++_id));
                        } while (_dummy.exists());
                        if (FileDeleter.isWritable(_dummy)) {
                            _has = true;
                        } else {
                            // Fallback when a plain write fails. Access counts only if _root.b()
                            // is true and the probe then exists. The probe is deleted whenever a
                            // document was obtained.
                            androidx.documentfile.provider.a_2 _root = FileDeleter.getDocumentFile(activity, _dummy);
                            if (_root != null) {
                                if (_root.b()) _has = _dummy.exists();
                                FileDeleter.deleteFile(activity, _dummy);
                            }
                        }
                    }

                    if (!_has) {
                        String path = _toCheck.getPath();
                        // ask the user to grant access to the folder
                        Dialog confirmationDialog = new Dialog(activity, R.style.WideDialog);
                        // Transparent window background, so only the layout's own background
                        // shows.
                        confirmationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        confirmationDialog.setContentView(R.layout.layout_sdcard_permission_dialog);
                        ((TextView) confirmationDialog.findViewById(R.id.title)).setText(activity.getString(R.string.needsaccesssummary) + path + activity.getString(R.string.needsaccesssummary1));
                        View okButton = confirmationDialog.findViewById(R.id.actionOk);
                        ((TextView) confirmationDialog.findViewById(R.id.actionCancel)).setOnClickListener(new DismissDialogListener(confirmationDialog));
                        // OK hands the grant flow to StopOrOpenTreeClickListener with mode 1;
                        // Cancel only closes this dialog.
                        okButton.setOnClickListener(new StopOrOpenTreeClickListener(confirmationDialog, activity, 1));

                        confirmationDialog.show();
                        // Skips deleteSelected; only the toast below is shown while the grant
                        // dialog is open.
                        _do = 2;
                    }
                } else {
                    _do = 0;
                }
            } else {
                // Off the SD card a single fixed probe name is used; either result still reaches
                // deleteSelected.
                File _dummy = new File(_toCheck, "DummyFile");
                if (!FileDeleter.isWritable(_dummy)) {
                    _do = 0;
                }
            }
            if (_do == 2) {
                Toast.makeText(activity, activity.getString(R.string.give_permission), Toast.LENGTH_SHORT).show();
            } else {
                ImagesActivity.deleteSelected(activity);
            }
        } else {
            // No write access is needed, so the action runs directly.
            ImagesActivity.deleteSelected(activity);
        }
    }
}
