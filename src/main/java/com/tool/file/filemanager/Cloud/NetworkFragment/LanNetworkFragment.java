package com.tool.file.filemanager.Cloud.NetworkFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tool.file.filemanager.R;

/**
 * The root of SMB_Connection: the user enters the address of a computer on the local network
 * (for example smb://server/share) and connects to it. The host activity opens the
 * connection through NetworkListener.
 */
public class LanNetworkFragment extends Fragment {

    public interface NetworkListener {
        void openLanFragment(String path);
    }

    public EditText pathInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lan_network, container, false);
        pathInput = root.findViewById(R.id.et_smb_path);
        root.findViewById(R.id.btn_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connect();
            }
        });
        return root;
    }

    /**
     * An address without a scheme gets "smb://" in front; an empty one is ignored.
     */
    public void connect() {
        String path = pathInput.getText().toString().trim();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!path.startsWith("smb://")) {
            path = "smb://" + path;
        }
        if (getActivity() instanceof NetworkListener) {
            ((NetworkListener) getActivity()).openLanFragment(path);
        }
    }
}
