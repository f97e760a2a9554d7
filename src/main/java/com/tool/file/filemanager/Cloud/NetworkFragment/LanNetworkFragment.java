/*
 * Shows the saved SMB and SFTP connections by name in one list and routes each tap by the stored
 * address. The list is read from the database once, in onCreateView, so it reflects the saved
 * connections only as of when the view was created.
 */
package com.tool.file.filemanager.Cloud.NetworkFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.fragments.AddConnectionSheetFragment;
import com.tool.file.filemanager.ui.dialogs.SftpConnectionDialog;
import com.tool.file.filemanager.ui.dialogs.SmbConnectionDialog;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.util.ArrayList;

/**
 * The root of SMB_Connection: the saved SMB connections, then the SFTP ones. A tap opens an SMB one
 * through NetworkListener and an SFTP one in the file browser, a long press edits or deletes it,
 * and the add button offers the connection kinds (AddConnectionSheetFragment).
 */
public class LanNetworkFragment extends Fragment {

    /**
     * The hosting activity must implement this. The click handler casts requireActivity() to it,
     * which throws ClassCastException otherwise.
     */
    public interface NetworkListener {
        void openLanFragment(String path);
    }

    public ListView connectionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lan_network, container, false);
        // Each entry is read as [0] name and [1] address. SMB entries come first, so a list
        // position is also the index into servers.
        ArrayList<String[]> servers = AppConfig.getInstance().database.getSmbServers();
        // Appends to the list returned for SMB. The listeners below capture this merged list and
        // index it by position.
        servers.addAll(AppConfig.getInstance().database.getSftpServers());
        ArrayList<String> names = new ArrayList<>();
        for (String[] server : servers) {
            names.add(server[0]);
        }
        connectionList = root.findViewById(R.id.lv_connections);
        connectionList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        connectionList.setOnItemClickListener((parent, view, position, id) -> {
            if (servers.get(position)[1].startsWith("ssh://")) {
                // The file browser opens a remote server's path given as "smb_path".
                startActivity(new Intent(requireContext(), MainActivity.class).putExtra("type_data", "SMB")
                        .putExtra("smb_path", servers.get(position)[1]));
            } else {
                ((NetworkListener) requireActivity()).openLanFragment(servers.get(position)[1]);
            }
        });
        connectionList.setOnItemLongClickListener((parent, view, position, id) -> {
            // The SFTP dialog gets edit=true plus the stored name and address as arguments. It is
            // shown through the activity's platform FragmentManager, while the SMB dialog goes
            // through getParentFragmentManager.
            if (servers.get(position)[1].startsWith("ssh://")) {
                SftpConnectionDialog dialog = new SftpConnectionDialog();
                Bundle args = new Bundle();
                args.putBoolean("edit", true);
                args.putString("name", servers.get(position)[0]);
                args.putString("path", servers.get(position)[1]);
                dialog.setArguments(args);
                dialog.show(requireActivity().getFragmentManager(), "tab");
            } else {
                SmbConnectionDialog.edit(servers.get(position)[0], servers.get(position)[1]).s0(getParentFragmentManager(), "smbdailog");
            }
            // Returning true consumes the long press, so the item click does not fire as well.
            return true;
        });
        root.findViewById(R.id.btn_add).setOnClickListener(view ->
                new AddConnectionSheetFragment().s0(getParentFragmentManager(), "cloud_sheet"));
        return root;
    }
}
