/*
 * Routes lifecycle events to the wrapped AppLifecycleObserver with plain calls. ON_START goes to
 * onEnterForeground and ON_STOP to onEnterBackground; every other event, and every ON_ANY pass,
 * does nothing.
 */
package com.tool.file.filemanager.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  public final AppLifecycleObserver target;

  public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver target) {
    this.target = target;
  }

  @Override
  public final void callMethods(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    // The observer has no ON_ANY handler, so the ON_ANY pass of each event stops here.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger present, approveCall is asked first so the same handler is not run twice for
      // one event.
      if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
        target.onEnterForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
        target.onEnterBackground();
      }
    }
  }
}
