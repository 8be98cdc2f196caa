package com.brivevex.cbcapplication;

import navigation.Router;

/**
 * Sets WelcomeActivity's package-private injected field, for the container in another package.
 */
public final class WelcomeActivity_MembersInjector {

  private WelcomeActivity_MembersInjector() {
  }

  public static void injectAuthNavigator(WelcomeActivity instance, Router authNavigator) {
    instance.authNavigator = authNavigator;
  }
}
