package com.brivevex.cbcapplication;

import account.AccountOrigin;
import zd.AccountApi;

/**
 * Sets StartupActivity's package-private injected fields, for the container in another package.
 */
public final class StartupActivity_MembersInjector {

  private StartupActivity_MembersInjector() {
  }

  public static void injectMembers(StartupActivity instance, AccountApi userState, AccountOrigin accountNavigator) {
    instance.userState = userState;
    instance.accountNavigator = accountNavigator;
  }
}
