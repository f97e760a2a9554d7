/*
 * Holds the AdFragment that StorageSliderAdapter's listener callbacks belong to; this class
 * declares no methods of its own, so the link is only the stored fragment reference.
 */
package com.tool.file.filemanager.fragments;

import com.tool.file.filemanager.adapters.StorageSliderAdapter;

/**
 * Ties the storage cards of the home dashboard to the fragment that shows them. A tap on a card
 * (StorageItemClickListener) reaches the fragment through this listener.
 */
public final class StorageOptionListener implements StorageSliderAdapter.StorageSliderListener {
    public final AdFragment fragment;

    public StorageOptionListener(AdFragment fragment) {
        this.fragment = fragment;
    }
}
