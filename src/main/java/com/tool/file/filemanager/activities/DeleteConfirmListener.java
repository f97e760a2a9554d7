/*
 * On click, starts a DeleteFilesTask over the music activity's audioFiles list, then dismisses the
 * confirmation dialog.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

import com.tool.file.filemanager.R;

import java.util.List;

public final class DeleteConfirmListener implements View.OnClickListener {

    public final Dialog dialog;
    public final MusicActivity musicActivity;

    public DeleteConfirmListener(MusicActivity musicActivity, Dialog dialog) {
        this.musicActivity = musicActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog progressDialog = this.musicActivity.progressDialog;
        // The deleting message is set only when a progress dialog exists and is not already
        // showing.
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.musicActivity.progressDialog.setMessage(this.musicActivity.getString(R.string.deleting));
        }
        // The whole audioFiles list is passed as the task's single argument, and the task is
        // created as an inner instance of the activity.
        this.musicActivity.new DeleteFilesTask().execute(new List[]{this.musicActivity.audioFiles});
        this.dialog.dismiss();
    }

}
