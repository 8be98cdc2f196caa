package com.brivevex.cbcapplication.view.debugMenu;

import zd.AccountApi;

/**
 * Sets DebugMenuActivity's package-private injected field, for the container in another package.
 */
public final class DebugMenuActivity_MembersInjector {

  private DebugMenuActivity_MembersInjector() {
  }

  public static void injectUserSession(DebugMenuActivity instance, AccountApi userSession) {
    instance.userSession = userSession;
  }
}
