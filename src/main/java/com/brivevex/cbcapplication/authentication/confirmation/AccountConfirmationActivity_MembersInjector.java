package com.brivevex.cbcapplication.authentication.confirmation;

import navigation.Router;

/**
 * Sets AccountConfirmationActivity's package-private injected field, for the container in another
 * package.
 */
public final class AccountConfirmationActivity_MembersInjector {

  private AccountConfirmationActivity_MembersInjector() {
  }

  public static void injectNavigator(AccountConfirmationActivity instance, Router navigator) {
    instance.navigator = navigator;
  }
}
