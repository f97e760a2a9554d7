/*
 * Handlers a lifecycle owner calls on ON_START and ON_STOP, reached through
 * AppLifecycleObserver_LifecycleAdapter; neither handler returns normally.
 */
package com.tool.file.filemanager.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifecycleObserver implements LifecycleObserver {

    // always fails with a NullPointerException
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        throw null;
    }

    // always fails with a NullPointerException
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        throw null;
    }

}
