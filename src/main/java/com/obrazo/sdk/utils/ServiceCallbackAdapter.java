/*
 * Adapts one stored target object to three callback interfaces. Each callback casts target to the
 * type it needs, so an instance works only for the callback matching what it was built with, and
 * any other call throws ClassCastException. Progress reports go to the decrypt task's service. The
 * component callback constructs an object from dependencies pulled out of the container, using
 * target as the key for its executor. The failure callback reports a null location result.
 */
package com.obrazo.sdk.utils;

import android.content.Context;

import com.google.android.gms.location.LocationCallback;
import com.tool.file.filemanager.asynchronous.services.DecryptService;
import com.tool.file.filemanager.utils.ProgressNotifier;

import java.util.concurrent.Executor;

public final class ServiceCallbackAdapter implements com.google.android.gms.tasks.f, com.google.firebase.components.e, ProgressNotifier.ProgressListener {
    public final Object target;

    public ServiceCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onExtractProgress(String fileName, int fileIndex, int fileCount, long totalSize, long writtenSize, long speed) {
        ((DecryptService.DecryptTask) target).service.updateProgress(fileName, fileIndex, fileCount, totalSize, writtenSize, speed, false);
    }

    @Override
    public Object f(com.google.firebase.components.w container) {
        return new com.google.firebase.heartbeatinfo.b_2(container.a(Context.class), container.a(com.google.firebase.e.class).d(), container.h(com.google.firebase.heartbeatinfo.c_2.class), container.c(com.google.firebase.platforminfo.f.class), (Executor) container.e((com.google.firebase.components.v) target));
    }

    @Override
    public void u(Exception exception) {
        com.google.android.gms.location.LocationCallback locationCallback = (com.google.android.gms.location.LocationCallback) target;
        // Listeners get null here, so their onLocationResult must cope with a null result.
        if (locationCallback != null) {
            locationCallback.onLocationResult(null);
        }
    }
}
