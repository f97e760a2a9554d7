/*
 * Turns the folder chosen in the picker into a background copy. It shows the activity's progress
 * dialog, packs the saved paths and the destination into WorkManager input Data, and builds a
 * FileCopyWorker request. It then attaches a CopyProgressObserver to the request id before
 * enqueuing it, and that observer later closes the dialog.
 */
package com.tool.file.filemanager.activities;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.f0;

import com.tool.file.filemanager.PickerDialog.ui.FolderPickerDialog;
import com.tool.file.filemanager.utils.FileCopyWorker;

import java.util.HashMap;
import java.util.Map;

public class CopyDestinationListener implements FolderPickerDialog.PickerDialogCallback {
    public final CopyClickListener clickListener;
    String[] selectedPaths;

    public CopyDestinationListener(CopyClickListener clickListener, String[] selectedPaths) {
        this.clickListener = clickListener;
        this.selectedPaths = selectedPaths;
    }

    /**
     * Dismissing the picker starts nothing and leaves the selection intact.
     */
    @Override
    public void onDismissed() {
    }

    @Override
    public void onDestinationSelected(String destinationPath) {
        clickListener.activity.progressDialog.show();
        Map<String, Object> inputData = new HashMap<>();
        // These keys must match what FileCopyWorker reads: filePaths holds a String array and
        // outputFolder holds the destination.
        inputData.put("filePaths", selectedPaths);
        inputData.put("outputFolder", destinationPath);

        Data data = new Data.Builder().putAll(inputData).build();
        Data.toByteArray(data);

        OneTimeWorkRequest fileOperationWorkRequest = new OneTimeWorkRequest.Builder(FileCopyWorker.class)
                .setInputData(data)
                .build();

        // Observe the progress of the work
        f0.j(clickListener.activity)
                .k(fileOperationWorkRequest.getId())
                .d(clickListener.activity, new CopyProgressObserver(this));

        // Enqueue the work request
        f0.j(clickListener.activity).c(fileOperationWorkRequest);
    }
}
