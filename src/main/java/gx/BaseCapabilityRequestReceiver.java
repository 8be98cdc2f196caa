/*
 * Injects the receiver's dependencies on its first broadcast, before a subclass's onReceive goes
 * on after calling super, which @CallSuper requires. inject checks a volatile flag, then checks it
 * again under a lock, so deliveries that arrive together inject only once.
 */
package gx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import tv.tou.android.launcher.amazon.vod.CapabilityRequestReceiver;

/**
 * Hilt-style base of CapabilityRequestReceiver (@AndroidEntryPoint): the first broadcast injects the receiver through the
 * application's component before the subclass handles it.
 */
public abstract class BaseCapabilityRequestReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Subclasses call this first so their injected fields are set before they are used.
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((CapabilityRequestReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectCapabilityRequestReceiver(UnsafeCasts.<CapabilityRequestReceiver>unsafeCast(this));
          // The flag is set only after injection returns, so if injection throws, the next
          // broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
