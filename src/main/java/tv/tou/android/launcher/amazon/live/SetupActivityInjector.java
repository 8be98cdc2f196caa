package tv.tou.android.launcher.amazon.live;

/**
 * The activity component that BaseSetupActivity gets is cast to this type to fill SetupActivity's fields
 * (tvContractHelper, ioDispatcher).
 */
public interface SetupActivityInjector {
  void injectSetupActivity(SetupActivity setupActivity);
}
