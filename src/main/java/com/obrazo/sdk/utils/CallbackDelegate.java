package com.obrazo.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.util.Pair;

import com.tool.file.filemanager.activities.SettingsActivity;
import com.tool.file.filemanager.adapters.FileAdapter;
import com.tool.file.filemanager.adapters.data.ThumbnailSource;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileType;

import java.util.ArrayList;

public final class CallbackDelegate implements com.google.android.gms.tasks.g, com.google.android.gms.tasks.f,
        androidx.activity.result.b_2, FileAdapter.LoadCallback, androidx.lifecycle.u {
    public final Object target;

    public CallbackDelegate(Object target) {
        this.target = target;
    }

    @Override
    public final void onLoaded(boolean success) {
        ((ThumbnailSource) this.target).loaded = success;
    }

    @Override
    public final void b(Object obj) {
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) obj;
        SettingsActivity activity = (SettingsActivity) this.target;
        if (activityResult.a == Activity.RESULT_OK) {
            Intent intent = activityResult.b;
            if (intent != null && intent.hasExtra("languageChanged")) {
                Intent restart = activity.getIntent();
                activity.overridePendingTransition(0, 0);
                restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(restart);
            }
        }
    }

    @Override
    public final void d(Object obj) {
        Pair pair = (Pair) obj;
        FileListFragment fragment = (FileListFragment) this.target;
        if (pair != null) {
            ArrayList fileArray = (ArrayList) pair.second;
            FileType openMode = (FileType) pair.first;
            if (fileArray != null) {
                fragment.fileItems = fileArray;
                fragment.openMode = openMode;
                fragment.updateListView(false, false);
            }
            else {
                fragment.loadPath(fragment.rootPath, true, FileType.FILE);
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((TrackingHelper) this.target).handleLocation((Location) obj);
    }

    @Override
    public final void u(Exception exception) {
        ((kotlin.jvm.functions.Function1) this.target).invoke(exception);
    }
}
