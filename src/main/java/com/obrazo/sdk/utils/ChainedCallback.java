package com.obrazo.sdk.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.obrazo.sdk.workers.LocationWorker;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.asynchronous.asynctasks.FilesListViewModel;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileFoundCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ChainedCallback implements com.google.android.gms.tasks.g, com.google.android.gms.tasks.b_2, FileFoundCallback {
    public final Object owner;
    public final Object dependency;
    public final Object request;

    public ChainedCallback(Object owner, Object dependency, Object request) {
        this.owner = owner;
        this.dependency = dependency;
        this.request = request;
    }

    @Override
    public final void onFileFound(FileInfo file) {
        FilesListViewModel task = (FilesListViewModel) this.owner;
        FileEntry matchedResource = FilesListViewModel.createItem((Context) this.dependency, file, (FileListFragment) this.request);
        task.fileList.add(matchedResource);
    }

    @Override
    public Object h(Task options) {
        com.google.firebase.remoteconfig.internal.m httpClient = (com.google.firebase.remoteconfig.internal.m) this.owner;
        Task tokenTask = (Task) this.dependency;
        if (!tokenTask.isSuccessful()) {
            return com.google.android.gms.tasks.m.d(new com.google.firebase.remoteconfig.e("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
        }
        Task idTask = (Task) this.request;
        if (!idTask.isSuccessful()) {
            return com.google.android.gms.tasks.m.d(new com.google.firebase.remoteconfig.e("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getException()));
        }
        HttpURLConnection connection;
        try {
            URL url;
            try {
                url = new URL(httpClient.c(httpClient.l));
            } catch (MalformedURLException malformed) {
                Log.e("FirebaseRemoteConfig", "URL is malformed");
                url = null;
            }
            connection = (HttpURLConnection) url.openConnection();
            String string = ((com.google.firebase.installations.i) tokenTask.getResult()).a();
            httpClient.j(connection, (String) idTask.getResult(), string);
        } catch (IOException ioException) {
            return com.google.android.gms.tasks.m.d(new com.google.firebase.remoteconfig.e("Failed to open HTTP stream connection", ioException));
        }
        return com.google.android.gms.tasks.m.e(connection);
    }

    @Override
    public final void onSuccess(Object obj) {
        com.google.android.gms.location.k settingsResponse = (com.google.android.gms.location.k) obj;
        TrackingHelper trackingHelper = (TrackingHelper) this.owner;
        LocationUpdateForwarder locationUpdatesCallback = new LocationUpdateForwarder(trackingHelper, (LocationWorker.LocationResultListener) this.dependency);
        com.google.android.gms.internal.location.k locationClient = trackingHelper.locationClient;
        if (locationClient != null) {
            locationClient.requestLocationUpdates((LocationRequest) this.request, locationUpdatesCallback, Looper.myLooper());
        }
    }
}
