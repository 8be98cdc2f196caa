package tv.tou.android.launcher.amazon.live;

/** Implemented by the application's component: sets RichBootReceiver.tvContractHelper. */
public interface RichBootReceiverInjector {
  void injectRichBootReceiver(RichBootReceiver receiver);
}
