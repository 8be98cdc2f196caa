package com.lannovo.live.livetv;

import account.AccountOrigin;

import com.lannovo.ui.component.CastProvider;

/**
 * Sets LiveCountdownActivity's package-private injected fields, for the container in another package.
 */
public final class LiveCountdownActivity_MembersInjector {

  private LiveCountdownActivity_MembersInjector() {
  }

  public static void injectMembers(LiveCountdownActivity instance, AccountOrigin navigator, CastProvider uiComponent) {
    instance.navigator = navigator;
    instance.uiComponent = uiComponent;
  }
}
