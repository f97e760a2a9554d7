package com.tool.file.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.Modelclass.FileRecord;
import com.tool.file.filemanager.Documents_list;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.LoadingAdsActivity;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.ads.AdmobAdManager;
import com.tool.file.filemanager.adapters.StorageSliderAdapter;
import com.tool.file.filemanager.utils.FileType;

import java.io.File;
import java.util.ArrayList;

/**
 * The home dashboard shown in Home_activity_main's content_frame_main: storage cards with the
 * used space of the internal storage and of an SD card, and the category entries. Every entry
 * starts MainActivity with the type_data value that MainActivity compares against: the localized
 * category string, or the literal Download path.
 */
public class AdFragment extends androidx.fragment.app.m {

    /**
     * Receives the end of an interstitial shown from the dashboard (see AppOpenCallback).
     */
    public interface FragmentAdListener extends AdmobAdManager.AdListener {
    }

    /**
     * Set by AppOpenCallback when the interstitial is closed or fails to show, and cleared when one
     * is shown from here.
     */
    public static boolean adDismissed = true;

    public RecyclerView storageList;
    public StorageSliderAdapter storageAdapter;
    public StorageHelper storageHelper;
    public boolean hasSdCard;

    /**
     * Opens a category by its English name, as the drawer does with "Bookmark".
     */
    public static void openSection(Activity activity, String section) {
        String typeData;
        switch (section) {
            case "Storage":
                typeData = activity.getString(R.string.storage);
                break;
            case "Images":
                // the photo gallery
                activity.startActivity(new Intent(activity, com.tool.file.filemanager.ImagesActivity.class));
                return;
            case "Videos":
                // the video gallery
                activity.startActivity(new Intent(activity, com.tool.file.filemanager.VideoActivity.class));
                return;
            case "Audio":
                // the music screen
                activity.startActivity(new Intent(activity, com.tool.file.filemanager.activities.MusicActivity.class));
                return;
            case "Documents":
                activity.startActivity(new Intent(activity, Documents_list.class));
                return;
            case "APKs":
                typeData = activity.getString(R.string.apks);
                break;
            case "Download":
                typeData = "/storage/emulated/0/Download";
                break;
            case "Bookmark":
                typeData = activity.getString(R.string.bookmark);
                break;
            default:
                typeData = section;
                break;
        }
        openStorage(activity, typeData);
    }

    /**
     * Starts MainActivity for one category; typeData is passed as the type_data extra unchanged.
     */
    public static void openStorage(Context context, String typeData) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type_data", typeData);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        storageHelper = new StorageHelper(root.getContext());
        storageList = root.findViewById(R.id.rv_storage);
        storageList.setLayoutManager(new LinearLayoutManager(root.getContext(), LinearLayoutManager.HORIZONTAL, false));
        storageAdapter = new StorageSliderAdapter();
        storageAdapter.context = root.getContext();
        storageAdapter.listener = new StorageOptionListener(this);
        storageAdapter.storageItems = new ArrayList<>();
        storageList.setAdapter(storageAdapter);

        setSection(root, R.id.ll_storage, "Storage");
        setSection(root, R.id.ll_images, "Images");
        setSection(root, R.id.ll_videos, "Videos");
        setSection(root, R.id.ll_audio, "Audio");
        setSection(root, R.id.ll_documents, "Documents");
        setSection(root, R.id.ll_apks, "APKs");
        setSection(root, R.id.ll_downloads, "Download");
        setSection(root, R.id.ll_bookmarks, "Bookmark");

        loadStorageCards();
        return root;
    }

    private void setSection(View root, int id, final String section) {
        root.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSection(requireActivity(), section);
            }
        });
    }

    /**
     * Home calls this with ("6", false, CUSTOM) once the storage permission is granted; the
     * dashboard then reads the storage usage again.
     */
    public void loadList(String path, boolean back, FileType openMode) {
        if (storageAdapter != null) {
            loadStorageCards();
        }
    }

    /**
     * One card for the internal storage and one for an SD card when a removable volume is
     * mounted. A card's path is its storage type, which StorageItemClickListener matches ("Internal
     * Storage", "SD Card"); its name and parentPath the used and total size as text; size is the used
     * and lastModified the total number of bytes.
     */
    public void loadStorageCards() {
        ArrayList<FileRecord> items = new ArrayList<>();
        ArrayList<String> roots = storageHelper.getStorageDirectories();
        hasSdCard = roots.size() >= 2;
        for (int i = 0; i < roots.size() && i < 2; i++) {
            FileRecord card = storageCard(roots.get(i), i == 0 ? "Internal Storage" : "SD Card");
            if (card != null) {
                items.add(card);
            }
        }
        storageAdapter.storageItems = items;
        storageAdapter.notifyDataSetChanged();
    }

    private FileRecord storageCard(String root, String name) {
        try {
            StatFs stat = new StatFs(root);
            long total = stat.getTotalBytes();
            long used = total - stat.getAvailableBytes();
            if (total <= 0) {
                return null;
            }
            Context context = requireContext();
            String totalText = Formatter.formatFileSize(context, total);
            String usedText = Formatter.formatFileSize(context, used);
            return new FileRecord(name, usedText, totalText, used, total);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Shows the interstitial loaded by AdmobAdManager behind the loading screen
     * (LoadingAdsActivity), or asks for one when none is ready.
     */
    public void showAd() {
        if (AdmobAdManager.interstitialAd != null && AdmobAdManager.interstitialLoaded) {
            startActivity(new Intent(requireContext(), LoadingAdsActivity.class));
        } else {
            AdmobAdManager.loadInterstitialAd(requireContext(), getString(R.string.interstitial_id));
        }
    }

    /**
     * The storage roots: the primary shared storage first, then the root of each removable volume
     * that is mounted.
     */
    public static final class StorageHelper {
        public final Context context;

        public StorageHelper(Context context) {
            this.context = context.getApplicationContext();
        }

        public ArrayList<String> getStorageDirectories() {
            ArrayList<String> roots = new ArrayList<>();
            roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
            File[] dirs = context.getExternalFilesDirs(null);
            for (int i = 1; i < dirs.length; i++) {
                if (dirs[i] == null) {
                    continue;
                }
                // .../Android/data/<package>/files -> the volume root
                String path = dirs[i].getAbsolutePath();
                int cut = path.indexOf("/Android/data/");
                String root = cut > 0 ? path.substring(0, cut) : path;
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i])) && !roots.contains(root)) {
                    roots.add(root);
                }
            }
            return roots;
        }
    }
}
