/*
 * Handles taps on a storage card from StorageSliderAdapter. It reads the tapped card's path label.
 * "Internal Storage" opens the storage view and shows an ad when the network is available. "SD
 * Card" opens the removable card under its directory name and stores that name in the "Myfiles"
 * preferences, or shows a toast when no card is found. Any other label does nothing.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.Home_activity_main;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.ads.AdmobAdManager;
import com.tool.file.filemanager.fragments.AdFragment;
import com.tool.file.filemanager.fragments.StorageOptionListener;
import com.tool.file.filemanager.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public final class StorageItemClickListener implements View.OnClickListener {

    public final StorageSliderAdapter owner;

    public final int index;

    public StorageItemClickListener(StorageSliderAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        StorageSliderAdapter.StorageSliderListener callback = owner.listener;
        // The storage type is the card's path, as StorageSliderAdapter shows it.
        String storageType = owner.storageItems.get(index).path;
        // The adapter's listener must be a StorageOptionListener, because the cast has no check.
        StorageOptionListener optionListener = (StorageOptionListener) callback;
        AdFragment fragment = optionListener.fragment;
        if (storageType.equals("Internal Storage")) {
            MainActivity.storageOpened = true;
            String title = fragment.z().getString(R.string.storage);
            AdFragment.openStorage(fragment.v(), title);
            Context context = fragment.e0();
            // The ad is only requested when a network is available; the storage view opens either
            // way.
            if (AdmobAdManager.isNetworkAvailable(context)) {
                fragment.showAd();
            }
        } else if (storageType.equals("SD Card")) {
            // The flag is set before the card check, so it is true even when no card is present.
            MainActivity.storageOpened = true;
            // The assignment records the check result on the fragment and also picks the branch.
            if (fragment.hasSdCard = StorageUtils.hasSdCard(Home_activity_main.getInstance())) {
                ArrayList list = fragment.storageHelper.getStorageDirectories();
                // If fewer than two storage directories are known, the title stays the extstorage
                // string. For example, a list whose second entry is "/storage/card" gives the
                // title "card".
                String title = fragment.z().getString(R.string.extstorage);
                // the second storage directory is the removable card
                if (list.size() >= 2) {
                    String path = (String) list.get(1);
                    title = new File(path).getName();
                }
                Log.e("HomeMainFragment", "ItemClick path: " + title);
                AdFragment.openStorage(fragment.v(), title);
                Context context = fragment.e0();
                // commit() writes the "sd" title synchronously.
                context.getSharedPreferences("Myfiles", Context.MODE_PRIVATE).edit().putString("sd", title).commit();
            } else {
                // This branch is reached when the SD Card card was tapped but the check found no
                // card.
                Toast.makeText(fragment.v(), "No Micro SD", Toast.LENGTH_LONG).show();
            }
        }
    }
}
