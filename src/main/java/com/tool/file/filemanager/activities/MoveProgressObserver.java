/*
 * Relays a move job's WorkInfo to MusicActivity. While the work runs it puts the Integer under the
 * progress key into the progress dialog, and once the work succeeds, fails or is cancelled it
 * closes the dialog and clears the selection.
 */
package com.tool.file.filemanager.activities;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

public class MoveProgressObserver implements Observer<WorkInfo> {
    public final MoveDestinationListener destinationListener;

    @Override
    public void onChanged(WorkInfo info) {
        if (info != null && info.getState() == WorkInfo.State.RUNNING) {
            Data progress = info.getProgress();
            int percentage = 0;
            // A missing or non-Integer progress value shows as 0, while a worker reporting 75, for
            // example, sets the dialog to 75.
            if (progress.getKeyValueMap().get("progress") instanceof Integer) {
                percentage = (int) progress.getKeyValueMap().get("progress");
            }
            destinationListener.clickListener.activity.progressDialog.setProgress(percentage);
            System.out.println("Progress: " + percentage + "%");
        } else if (info != null && info.getState().isFinished()) {
            destinationListener.clickListener.activity.progressDialog.dismiss();
            destinationListener.clickListener.activity.clearSelection();
            System.out.println("File move task completed.");
        }
    }

    public MoveProgressObserver(MoveDestinationListener destinationListener) {
        this.destinationListener = destinationListener;
    }

}
