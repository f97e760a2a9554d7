package com.tool.file.filemanager.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;

/**
 * Adds an SMB (Windows share) connection: a name, the computer's address and optionally a user
 * and password. The connection becomes smb://[user[:password]@]address/ and is handed to
 * MainActivity.onSmbConnected, which lists it with the servers and stores it.
 */
public class SmbConnectionDialog extends DialogFragment {

    public EditText nameInput, hostInput, userInput, passwordInput;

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
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.smb_connection)
                .setView(view)
                .setPositiveButton(R.string.connect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        connect();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void connect() {
        String host = hostInput.getText().toString().trim();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = host;
        }
        String user = userInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        StringBuilder path = new StringBuilder("smb://");
        if (!TextUtils.isEmpty(user)) {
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
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onSmbConnected(false, name, path.toString(), name, path.toString(), "");
        }
    }
}
