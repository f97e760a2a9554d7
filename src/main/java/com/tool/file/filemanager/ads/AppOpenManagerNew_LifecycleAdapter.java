/*
 * Calls AppOpenManagerNew.onStart when a lifecycle owner it observes reaches ON_START. All other
 * events, and every ON_ANY pass, do nothing, and an attached logger's approveCall stops onStart
 * from running twice for one event.
 */
package com.tool.file.filemanager.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManagerNew_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManagerNew target;

  public AppOpenManagerNew_LifecycleAdapter(AppOpenManagerNew target) {
    this.target = target;
  }

  @Override
  public final void callMethods(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        target.onStart();
      }
      return;
    }
  }
}
