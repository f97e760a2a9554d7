package com.tool.file.filemanager.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.asynchronous.asynctasks.ssh.SshKeyDecodeTask;
import com.tool.file.filemanager.database.CloudRepository;
import com.tool.file.filemanager.database.models.HiddenFileEntry;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyPair;
import java.util.ArrayList;

/**
 * Adds an SCP/SFTP connection: a name, address, port, user and password, and reads a private key
 * (selectedKey) from a chosen file. The connection becomes
 * ssh://user[:password]@address:port and is added to the servers and stored as an SFTP row.
 * Shown through the platform fragment manager; the "edit" argument is false for a new one.
 */
public class FilePickerDialog extends DialogFragment {

    public EditText nameInput, hostInput, portInput, userInput, passwordInput;
    public KeyPair selectedKey;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sftp_connection, null);
        nameInput = view.findViewById(R.id.et_name);
        hostInput = view.findViewById(R.id.et_host);
        portInput = view.findViewById(R.id.et_port);
        userInput = view.findViewById(R.id.et_user);
        passwordInput = view.findViewById(R.id.et_password);
        view.findViewById(R.id.btn_key).setOnClickListener(
                v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 1));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.scp_connection)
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

    /** The chosen private key file is decoded, asking for its passphrase where it has one. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream key = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                key.write(buffer, 0, n);
            }
            new SshKeyDecodeTask(key.toByteArray(), result -> selectedKey = result.result, null, null, null).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void connect() {
        String host = hostInput.getText().toString().trim();
        String user = userInput.getText().toString().trim();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(user)) {
            return;
        }
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = host;
        }
        String port = portInput.getText().toString().trim();
        if (TextUtils.isEmpty(port)) {
            port = "22";
        }
        String password = passwordInput.getText().toString();
        String path = "ssh://" + Uri.encode(user)
                + (TextUtils.isEmpty(password) ? "" : ":" + Uri.encode(password))
                + "@" + host + ":" + port;
        FileOperations servers = FileOperations.getInstance();
        if (servers.indexOfServerPath(path) != -1) {
            return;
        }
        ArrayList<String[]> list = servers.getServers();
        list.add(new String[]{name, path});
        AppConfig.getInstance().database.saveToDatabase(new HiddenFileEntry(CloudRepository.ConnectionType2.SFTP, name, path));
    }
}
