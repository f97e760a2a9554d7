/*
 * Click listener that does one of two jobs, chosen by an int. With action 0 it stops a running
 * operation: it shows a toast, sends the stored Intent as a broadcast and resets the progress
 * fragment's texts to a red "cancelled" state. With any other action it dismisses a dialog and
 * starts the system folder-tree picker with write permission. The listener and target fields are
 * cast to different types for each job.
 */
package com.tool.file.filemanager.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.utils.ColorUtils;

public final class StopOrOpenTreeClickListener implements View.OnClickListener {
    /**
     * 0 means stop the operation; any other value means open the folder-tree picker.
     */
    public final int action;
    public final View.OnCreateContextMenuListener listener;
    public final Object target;

    /**
     * The kind comes last in the arguments but is stored as action.
     */
    public StopOrOpenTreeClickListener(View.OnCreateContextMenuListener listener, Object target, int kind) {
        this.action = kind;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OperationProgressFragment fragment = (OperationProgressFragment) this.listener;
                Toast.makeText(fragment.m(), fragment.z().getString(R.string.stopping), Toast.LENGTH_LONG).show();
                // The stop request goes out as a broadcast of the stored Intent; this listener
                // does not wait for the operation to end.
                fragment.m().sendBroadcast((Intent) this.target);
                fragment.binding.statusText.setText(fragment.z().getString(R.string.cancelled));
                // The name, progress, size and speed texts are blanked, so only the cancelled
                // status stays visible.
                fragment.binding.nameText.setText("");
                fragment.binding.progressText.setText("");
                fragment.binding.sizeText.setText("");
                fragment.binding.speedText.setText("");
                // The cancelled status is shown in the framework's light red.
                fragment.binding.statusText.setTextColor(ColorUtils.getColor(fragment.v(), android.R.color.holo_red_light));
                break;
            default:
                // In this case target is the Activity and listener is the Dialog to close.
                Activity activity = (Activity) this.target;
                ((Dialog) this.listener).dismiss();

                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    // The write grant flag asks for write access to the tree the user picks.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The result comes back to this activity's onActivityResult with request code
                    // 300.
                    activity.startActivityForResult(intent, 300);
                } catch (ActivityNotFoundException e1) {
                    e1.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
        }
    }
}
