/*
 * Copies each of the sign-out screen's eight dependencies into its fields in one static call:
 * session, sign-out, cleaners, analytics, intents and two device flags. Each field is simply
 * assigned, so a null argument leaves that field null.
 */
package com.brivevex.cbcapplication.authentication.signout;

import account.AccountOrigin;
import g9.CacheClearer;
import gc.DataCleaner;
import login.LoginRadiusUtil;
import t9.SignOutManager;
import zd.UserSession;

/**
 * Sets SignOutActivity's package-private injected fields, for the container in another package.
 */
public final class SignOutActivity_MembersInjector {

  private SignOutActivity_MembersInjector() {
  }

  /**
   * The two booleans are passed in as plain values and stored as they are given.
   */
  public static void injectMembers(SignOutActivity instance, UserSession userSession, SignOutManager signOutManager,
      DataCleaner dataCleaner, CacheClearer cacheClearer, LoginRadiusUtil analyticsTracker, AccountOrigin intentProvider,
      boolean isOnTv, boolean isOnFireTv) {
    instance.userSession = userSession;
    instance.signOutManager = signOutManager;
    instance.dataCleaner = dataCleaner;
    instance.cacheClearer = cacheClearer;
    instance.analyticsTracker = analyticsTracker;
    instance.intentProvider = intentProvider;
    instance.isOnTv = isOnTv;
    instance.isOnFireTv = isOnFireTv;
  }
}
