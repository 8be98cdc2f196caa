package com.brivevex.cbcapplication.authentication.accountinfo;

import validation.BirthdayValidator;

/**
 * Sets AccountInfoActivity's package-private injected fields, for the container in another package.
 */
public final class AccountInfoActivity_MembersInjector {

  private AccountInfoActivity_MembersInjector() {
  }

  public static void injectMembers(AccountInfoActivity instance, BirthdayValidator birthdayValidator,
      PageViewModel.Factory viewModelFactory) {
    instance.birthdayValidator = birthdayValidator;
    instance.viewModelFactory = viewModelFactory;
  }
}
