package com.tool.file.filemanager.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tool.file.filemanager.R;

/**
 * Adds or edits an SMB (Windows share) connection: a name, the computer's address and, unless it
 * is anonymous, a user and password. The connection becomes smb://[user[:password]@]address/ and
 * goes to the activity's InfoDialogListener; while editing (arguments "name", "path") the old
 * entry goes along, and Delete removes it. An empty address is refused.
 */
public class SmbConnectionDialog extends DialogFragment {

    public EditText nameInput, hostInput, userInput, passwordInput;
    public CheckBox anonymousCheck;

    /** The dialog that edits the saved connection (name, path). */
    public static SmbConnectionDialog edit(String name, String path) {
        SmbConnectionDialog dialog = new SmbConnectionDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("path", path);
        dialog.setArguments(args);
        return dialog;
    }

    /** show */
    public void s0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_smb_connection, null);
        nameInput = view.findViewById(R.id.et_name);
        hostInput = view.findViewById(R.id.et_host);
        userInput = view.findViewById(R.id.et_user);
        passwordInput = view.findViewById(R.id.et_password);
        anonymousCheck = view.findViewById(R.id.cb_anonymous);
        anonymousCheck.setOnCheckedChangeListener((button, checked) -> {
            userInput.setEnabled(!checked);
            passwordInput.setEnabled(!checked);
        });
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.smb_connection)
                .setView(view)
                .setPositiveButton(R.string.connect, null)
                .setNegativeButton(R.string.cancel, null);
        if (args != null) {
            Uri old = Uri.parse(args.getString("path"));
            nameInput.setText(args.getString("name"));
            hostInput.setText(old.getHost() + (old.getPort() == -1 ? "" : ":" + old.getPort()) + old.getPath());
            String userInfo = old.getUserInfo();
            anonymousCheck.setChecked(userInfo == null);
            if (userInfo != null) {
                userInput.setText(userInfo.split(":", 2)[0]);
                passwordInput.setText(userInfo.contains(":") ? userInfo.split(":", 2)[1] : "");
            }
            builder.setNeutralButton(R.string.delete, (dialog, which) -> ((InfoDialogFragment.InfoDialogListener) requireActivity())
                    .onConnectionDeleted(args.getString("name"), args.getString("path")));
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(button -> connect()));
        return dialog;
    }

    public void connect() {
        String host = hostInput.getText().toString().trim().replaceFirst("^smb://", "");
        if (TextUtils.isEmpty(host)) {
            hostInput.setError(getString(R.string.field_empty));
            return;
        }
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = host;
        }
        String user = userInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        StringBuilder path = new StringBuilder("smb://");
        if (!anonymousCheck.isChecked() && !TextUtils.isEmpty(user)) {
            path.append(Uri.encode(user));
            if (!TextUtils.isEmpty(password)) {
                path.append(':').append(Uri.encode(password));
            }
            path.append('@');
        }
        path.append(host);
        if (!host.endsWith("/")) {
            path.append('/');
        }
        Bundle args = getArguments();
        boolean edit = args != null;
        ((InfoDialogFragment.InfoDialogListener) requireActivity()).onSmbConnected(edit, name, path.toString(), path.toString(),
                edit ? args.getString("name") : "", edit ? args.getString("path") : "");
        dismiss();
    }
}
