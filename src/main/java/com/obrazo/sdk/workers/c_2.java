/*
 * Runs one of two UI jobs, casting the untyped owner according to kind; any kind but 5 and 6 does
 * nothing.
 */
package com.obrazo.sdk.workers;

import com.tool.file.filemanager.activities.LoadingAdsActivity;
import com.tool.file.filemanager.ads.AdmobAdManager;
import com.tool.file.filemanager.ads.AppOpenCallback;
import com.tool.file.filemanager.fragments.AdFragment;
import com.tool.file.filemanager.fragments.FileListFragment;

/**
 * UI jobs picked by kind. Kind 6 (FileListFragment): once the delete dialog has taken the checked
 * rows, the list leaves selection mode and the toolbar shows the title again. Kind 5
 * (LoadingAdsActivity): after the loading screen, the interstitial is shown and the screen closes.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public c_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (kind == 6) {
            FileListFragment fragment = (FileListFragment) owner;
            // The flag is static, so selection mode ends for every FileListFragment, not only this
            // one.
            FileListFragment.multiSelectMode = false;
            // A fragment without an adapter still gets its toolbar reset on the next line.
            if (fragment.fileAdapter != null) fragment.fileAdapter.clearSelection();
            fragment.getMainActivity().setToolbarSelection(0, false);
        } else if (kind == 5) {
            LoadingAdsActivity activity = (LoadingAdsActivity) owner;
            com.google.android.gms.ads.interstitial.a_2 ad = AdmobAdManager.interstitialAd;
            if (ad != null) {
                // Cleared before each show, so a true left over from an earlier ad does not carry
                // over.
                AdFragment.adDismissed = false;
                ad.d(new AppOpenCallback(new AdFragment.FragmentAdListener() {
                }));
                ad.show(activity);
            }
            // Runs whether or not an interstitial was loaded, so without one the loading screen
            // simply closes.
            activity.finish();
        }
    }
}
