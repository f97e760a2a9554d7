package com.tool.file.filemanager.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.SMB_Connection;
import com.tool.file.filemanager.utils.UtilsListener;

/**
 * An open connection to a computer on the local network, put in place of the network list by
 * SMB_Connection.openLanFragment with the arguments Path ("LanConnection") and FullPath (the
 * smb:// address). While it is shown it is SMB_Connection's key handler: back returns to the
 * network list.
 */
public class LanConnectionFragment extends Fragment implements SMB_Connection.KeyHandler {

    public String basePath;
    public TextView pathText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lan_connection, container, false);
        basePath = getArguments() == null ? null : getArguments().getString("FullPath");
        pathText = root.findViewById(R.id.tv_smb_path);
        pathText.setText(basePath);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        SMB_Connection.keyHandler = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (SMB_Connection.keyHandler == this) {
            SMB_Connection.keyHandler = null;
        }
    }

    /**
     * Called by SMB_Connection for every key press and for the toolbar's home button (as
     * KEYCODE_BACK). Back leaves the connection and shows the network list again.
     */
    public void handleKeyPress(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getActivity() instanceof UtilsListener) {
            SMB_Connection.keyHandler = null;
            ((UtilsListener) getActivity()).showNetworkFragment();
        }
    }
}
