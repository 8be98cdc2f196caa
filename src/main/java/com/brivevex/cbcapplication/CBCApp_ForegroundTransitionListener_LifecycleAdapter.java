/*
 * Forwards lifecycle events to a CBCApp.ForegroundTransitionListener, calling its onAppResume only
 * for ON_RESUME events and, when a logger is given, only if the logger approves the call.
 */
package com.brivevex.cbcapplication;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CBCApp_ForegroundTransitionListener_LifecycleAdapter implements GeneratedAdapter {
  final CBCApp.ForegroundTransitionListener receiver;

  CBCApp_ForegroundTransitionListener_LifecycleAdapter(CBCApp.ForegroundTransitionListener receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // A catch-all pass dispatches nothing, so only the specific ON_RESUME pass reaches the
    // receiver.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onAppResume", 1)) {
        receiver.onAppResume();
      }
    }
  }
}
