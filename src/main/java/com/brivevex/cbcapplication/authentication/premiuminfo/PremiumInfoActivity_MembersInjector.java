package com.brivevex.cbcapplication.authentication.premiuminfo;

import navigation.Router;

/**
 * Sets PremiumInfoActivity's package-private injected field, for the container in another package.
 */
public final class PremiumInfoActivity_MembersInjector {

  private PremiumInfoActivity_MembersInjector() {
  }

  public static void injectNavigator(PremiumInfoActivity instance, Router navigator) {
    instance.navigator = navigator;
  }
}
