/*
 * Turns the folder chosen in the picker into a background move. It shows the activity's progress
 * dialog, packs the saved paths and the target directory into WorkManager input Data, and builds a
 * FileMoveWorker request. It then attaches a MoveProgressObserver to the request id before
 * enqueuing it, and that observer later closes the dialog and clears the selection.
 */
package com.tool.file.filemanager.activities;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.f0;

import com.tool.file.filemanager.PickerDialog.ui.FolderPickerDialog;
import com.tool.file.filemanager.utils.FileMoveWorker;

import java.util.HashMap;
import java.util.Map;

public class MoveDestinationListener implements FolderPickerDialog.PickerDialogCallback {
    public final MoveClickListener clickListener;
    String[] selectedPaths;

    public MoveDestinationListener(MoveClickListener clickListener, String[] selectedPaths) {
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
        // Create an input data map with the file paths and target directory
        Map<String, Object> inputData = new HashMap<>();
        // These keys must match what FileMoveWorker reads, and unlike the copy path the
        // destination goes under targetDirectory.
        inputData.put("filePaths", selectedPaths);
        inputData.put("targetDirectory", destinationPath);

        // Convert the map to Data
        Data data = new Data.Builder().putAll(inputData).build();
        Data.toByteArray(data);

        OneTimeWorkRequest fileOperationWorkRequest = new OneTimeWorkRequest.Builder(FileMoveWorker.class)
                .setInputData(data)
                .build();

        // Observe the progress of the work
        f0.j(clickListener.activity)
                .k(fileOperationWorkRequest.getId())
                .d(clickListener.activity, new MoveProgressObserver(this));

        // Enqueue the work request
        f0.j(clickListener.activity).c(fileOperationWorkRequest);
    }


}
