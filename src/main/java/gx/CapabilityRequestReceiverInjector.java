package gx;

import tv.tou.android.launcher.amazon.vod.CapabilityRequestReceiver;

/** Implemented by the application's component: sets CapabilityRequestReceiver.capabilitySender. */
public interface CapabilityRequestReceiverInjector {
  void injectCapabilityRequestReceiver(CapabilityRequestReceiver receiver);
}
