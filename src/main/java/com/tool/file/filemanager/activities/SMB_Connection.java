/*
 * Activity that shows LAN connections in the fram_smb container. LanNetworkFragment lists them,
 * and openLanFragment swaps in a LanConnectionFragment for one path on the back stack. Whenever
 * the static keyHandler is set, key events and the toolbar home button are passed to it, cast to
 * LanConnectionFragment. Saving or deleting a connection writes to the app's UtilitiesDatabase,
 * then showNetworkFragment puts a fresh LanNetworkFragment into the container.
 */
package com.tool.file.filemanager.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.ads.jx0;
import com.google.android.material.appbar.MaterialToolbar;
import com.tool.file.filemanager.Cloud.NetworkFragment.LanNetworkFragment;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.fragments.LanConnectionFragment;
import com.tool.file.filemanager.ui.dialogs.InfoDialogFragment;
import com.tool.file.filemanager.utils.NetworkFragmentHost;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.utils.application.AppConfig;

public class SMB_Connection extends BaseScreenActivity implements LanNetworkFragment.NetworkListener, NetworkFragmentHost, InfoDialogFragment.InfoDialogListener {

    public jx0 binding;
    /**
     * Static, so it is reached without a reference to the fragment; when set it must be a
     * LanConnectionFragment or the cast throws, which both callers catch.
     */
    public static SMB_Connection.KeyHandler keyHandler;
    /**
     * Back and home finish the activity only while this is true and the container holds a
     * LanNetworkFragment.
     */
    public boolean canFinish = true;

    /**
     * Has no methods; callers cast keyHandler to LanConnectionFragment to reach handleKeyPress.
     */
    public interface KeyHandler {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLanguage(this);
        setStatusBarTheme(getWindow(), SMB_Connection.this);
        View view = getLayoutInflater().inflate(R.layout.activity_s_m_b__connection, null, false);
        int i = R.id.fram_smb;
        FrameLayout framSmb = (FrameLayout) androidx.appcompat.widget.m.e(view, i);
        if (framSmb == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.toolBar;
        MaterialToolbar toolBar = (MaterialToolbar) androidx.appcompat.widget.m.e(view, i);
        if (toolBar == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.view_line;
        View viewLine = androidx.appcompat.widget.m.e(view, i);
        if (viewLine == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        binding = new jx0((LinearLayout) view, framSmb, toolBar, viewLine);
        setContentView(view);
        ((MaterialToolbar) binding.b).setTitle("Cloud");

        setSupportActionBar((MaterialToolbar) binding.b);
        Drawable backIcon = ContextCompat.getDrawable(SMB_Connection.this, R.drawable.back_default);
        getSupportActionBar().s(true);
        getSupportActionBar().o(true);
        getSupportActionBar().r(backIcon);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The first list is committed with no back stack entry, so it is the container's base.
        transaction.replace(R.id.fram_smb, new LanNetworkFragment(), null);
        transaction.commit();
    }

    @Override
    public final void openLanFragment(String path) {
        // Keeps onBackPressed and the home button from finishing while the connection browser is
        // open.
        canFinish = false;
        Bundle eventParams = new Bundle();
        eventParams.putString("item_id", "15");
        eventParams.putString("content_type", "Network");
        Bundle bundle = new Bundle();
        bundle.putString("Path", "LanConnection");
        bundle.putString("FullPath", path);
        Fragment lanConnectionFragment = new LanConnectionFragment();
        lanConnectionFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fram_smb, lanConnectionFragment,"lanconnetion_fragment");
        // On the back stack, so popping it brings back the LanNetworkFragment beneath.
        transaction.addToBackStack(null);
        // The commit goes through even after state is saved, but the transaction is lost if the
        // activity is then restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so back never pops the fragment back stack here; the
        // back key still reaches keyHandler through onKeyDown, which runs first.
        if (canFinish && (getSupportFragmentManager().findFragmentById(R.id.fram_smb) instanceof LanNetworkFragment)) {
            finish();
        }
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Every key is passed on, not just back; a failure in the handler, including a
            // wrong-type cast, is printed and the key still goes to super.
            if (SMB_Connection.keyHandler != null) {
                ((LanConnectionFragment) SMB_Connection.keyHandler).handleKeyPress(keyCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow is handed to the open browser as a back key, then the same finish
            // rule as onBackPressed applies.
            try {
                if (SMB_Connection.keyHandler != null) {
                    ((LanConnectionFragment) SMB_Connection.keyHandler).handleKeyPress(KeyEvent.KEYCODE_BACK);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (canFinish && getSupportFragmentManager().findFragmentById(R.id.fram_smb) instanceof LanNetworkFragment) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void showNetworkFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // A new LanNetworkFragment replaces whatever is shown without touching the back stack, so
        // the list is rebuilt after each database change.
        transaction.replace(R.id.fram_smb, new LanNetworkFragment(), null);
        transaction.commit();
        // Further work is posted to run 500 ms after the new fragment is committed.
        new Handler().postDelayed(new com.google.android.gms.internal.consent_sdk.s(2, this), 500L);

    }

    /** A connection from SmbConnectionDialog is stored (an edit replaces the old row) and the list shown again. */
    @Override
    public final void onSmbConnected(boolean edit, String name, String path, String storedPath, String oldName, String oldPath) {
        UtilitiesDatabase database = AppConfig.getInstance().database;
        if (edit) {
            // An edit finds the old row by oldName and oldPath; storedPath, not path, is what gets
            // saved.
            database.saveConnection(UtilitiesDatabase.EntryType.SMB, oldName, oldPath, name, storedPath);
        } else {
            database.saveEntry(new UtilitiesEntry(UtilitiesDatabase.EntryType.SMB, name, storedPath));
        }
        showNetworkFragment();
    }

    @Override
    public final void onConnectionDeleted(String name, String path) {
        // Removal is keyed by name and path together.
        AppConfig.getInstance().database.removeServerEntry(name, path);
        showNetworkFragment();
    }
}
