package com.tool.file.filemanager.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.FileOperationTask;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.asynchronous.asynctasks.ssh.SshKeyDecodeTask;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.filesystem.ssh.SshConnectionPool;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.NetworkFragmentHost;
import com.tool.file.filemanager.utils.application.AppConfig;

import net.schmizz.sshj.userauth.UserAuthException;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.security.KeyPair;

/**
 * Adds or edits an SCP/SFTP connection: a name, address, port, user and password, or a private key
 * (selectedKey) read from a chosen file. The connection becomes ssh://user[:password]@address:port;
 * it is stored as an SFTP row (with the key) only once the server has signed it in, else the user
 * is told why. A new one then opens in the file browser. Shown through the platform fragment
 * manager; the "edit" argument is false for a new one, and an edited one comes with its "name" and
 * "path", and Delete.
 */
public class SftpConnectionDialog extends DialogFragment {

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
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.scp_connection)
                .setView(view)
                .setPositiveButton(R.string.connect, null)
                .setNegativeButton(R.string.cancel, null);
        Bundle args = getArguments();
        if (args != null && args.getBoolean("edit")) {
            Uri old = Uri.parse(args.getString("path"));
            String[] user = old.getEncodedUserInfo().split(":", 2);
            nameInput.setText(args.getString("name"));
            hostInput.setText(old.getHost());
            portInput.setText(String.valueOf(old.getPort()));
            userInput.setText(Uri.decode(user[0]));
            passwordInput.setText(user.length > 1 ? Uri.decode(user[1]) : "");
            builder.setNeutralButton(R.string.delete, (dialog, which) -> {
                new FileOperationTask(AppConfig.getInstance().database, 1, new UtilitiesEntry(UtilitiesDatabase.EntryType.SFTP,
                        args.getString("name"), args.getString("path"))).run();
                ((NetworkFragmentHost) getActivity()).showNetworkFragment();
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(button -> connect()));
        return dialog;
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
            SshKeyDecodeTask task = new SshKeyDecodeTask(key.toByteArray(), result -> selectedKey = result.result, null, null, null);
            task.context = getActivity();
            task.execute();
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
        Activity activity = getActivity();
        String title = name;
        new Thread(() -> {
            try {
                SshConnectionPool.getInstance().connect(path, selectedKey);
                activity.runOnUiThread(() -> connected(activity, title, path));
            } catch (IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> Toast.makeText(activity, e instanceof UserAuthException
                        ? R.string.ssh_auth_failed : R.string.ssh_connect_failed, Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    /** The server signed the connection in: it is stored (once), and a new one is opened. */
    private void connected(Activity activity, String name, String path) {
        UtilitiesDatabase database = AppConfig.getInstance().database;
        Bundle args = getArguments();
        boolean edit = args != null && args.getBoolean("edit");
        if (edit) {
            database.saveConnection(UtilitiesDatabase.EntryType.SFTP, args.getString("name"), args.getString("path"), name, path);
        } else if (FileOperations.indexOfServer(new String[]{"", path}, database.getSftpServers()) == -1) {
            database.saveEntry(new UtilitiesEntry(UtilitiesDatabase.EntryType.SFTP, name, path));
        }
        if (selectedKey != null) {
            StringWriter pem = new StringWriter();
            try (JcaPEMWriter writer = new JcaPEMWriter(pem)) {
                writer.writeObject(selectedKey);
            } catch (IOException e) {
                e.printStackTrace();
            }
            database.saveSshKey(path, pem.toString());
        }
        dismiss();
        if (activity instanceof MainActivity) {
            FileOperations.getInstance().setServers(database.getSmbServers());
            FileOperations.getInstance().getServers().addAll(database.getSftpServers());
            MainActivity.drawerController.refreshDrawer();
            MainActivity.typeData = name;
            ((MainActivity) activity).goToMain(path);
        } else {
            ((NetworkFragmentHost) activity).showNetworkFragment();
            if (!edit) {
                activity.startActivity(new Intent(activity, MainActivity.class).putExtra("type_data", "SMB").putExtra("smb_path", path));
            }
        }
    }
}
