package tv.tou.android.launcher.amazon.live;

/** Implemented by the application's component: sets InitializationReceiver.tvContractHelper. */
public interface InitializationReceiverInjector {
  void injectInitializationReceiver(InitializationReceiver receiver);
}
