/*
 * Builds the SMB server form in code: a vertical layout with name and path fields prefilled from
 * the arguments, inside an AlertDialog. Its Connect button normalises the input and passes it to
 * the host activity, which must implement InfoDialogListener. The Delete button is added only when
 * editing. The neutral button's listener is set from a show listener, because the button can only
 * be reached once the dialog is shown.
 */
package com.tool.file.filemanager.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tool.file.filemanager.MultiActionClickListener;
import com.tool.file.filemanager.R;

/**
 * Dialog of a saved server (kind 0 = SMB), shown by MainActivity.showSmbDialog with the arguments
 * "name", "path" and "edit". Connect hands the name and the smb:// path to the activity's
 * InfoDialogListener; while editing, the previous name and path go along so the old entry is
 * replaced, and Delete removes it. The neutral button shows how to set up a share.
 */
public class InfoDialogFragment extends android.app.DialogFragment {

    /** The activity that receives the server. */
    public interface InfoDialogListener {
        /**
         * edit: whether an entry is replaced; name and path: the server; storedPath: the path that is
         * stored; oldName and oldPath: the replaced entry (edit only).
         */
        void onSmbConnected(boolean edit, String name, String path, String storedPath, String oldName, String oldPath);

        /** The saved server (name, path) was deleted. */
        void onConnectionDeleted(String name, String path);
    }

    public final int kind;
    /**
     * Set in onAttach and again in onCreateDialog, both times to the host activity.
     */
    public Context context;

    public InfoDialogFragment() {
        this(0);
    }

    public InfoDialogFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        // Missing arguments act as a new, empty entry that is not being edited.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String oldName = args.getString("name", "");
        final String oldPath = args.getString("path", "");
        final boolean edit = args.getBoolean("edit", false);
        final InfoDialogListener listener = (InfoDialogListener) getActivity();

        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        // Converts 20 dp to pixels, for example 40 px at density 2.0; the top padding is half of
        // that and the bottom padding is 0.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        fields.setPadding(padding, padding / 2, padding, 0);
        final EditText nameInput = new EditText(context);
        nameInput.setHint(R.string.name);
        nameInput.setSingleLine(true);
        nameInput.setText(oldName);
        final EditText pathInput = new EditText(context);
        pathInput.setHint("smb://");
        pathInput.setSingleLine(true);
        pathInput.setText(oldPath);
        fields.addView(nameInput);
        fields.addView(pathInput);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.smb_connection)
                .setView(fields)
                .setPositiveButton(R.string.connect, (dialog, which) -> {
                    String name = nameInput.getText().toString().trim();
                    String path = pathInput.getText().toString().trim();
                    // With an empty path the listener is never called, and the dialog still
                    // closes, as AlertDialog buttons dismiss it.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    if (!path.startsWith("smb://")) {
                        path = "smb://" + path;
                    }
                    if (!path.endsWith("/")) {
                        path = path + "/";
                    }
                    // A blank name falls back to the normalised path, so the entry always has a
                    // label.
                    if (TextUtils.isEmpty(name)) {
                        name = path;
                    }
                    // The path is passed twice, as path and as storedPath; oldName and oldPath are
                    // the argument values, which are empty when not editing.
                    listener.onSmbConnected(edit, name, path, path, oldName, oldPath);
                })
                .setNeutralButton(R.string.help, null);
        if (edit) {
            builder.setNegativeButton(R.string.delete, (dialog, which) -> listener.onConnectionDeleted(oldName, oldPath));
        }
        AlertDialog dialog = builder.create();
        // Replacing the neutral button's own click listener also bypasses the dialog's
        // dismiss-on-click, so Help leaves the form open.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .setOnClickListener(new MultiActionClickListener(1, this)));
        return dialog;
    }
}
