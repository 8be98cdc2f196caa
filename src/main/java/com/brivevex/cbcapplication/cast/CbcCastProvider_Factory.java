/*
 * Creates CbcCastProvider instances for Dagger from five providers. get takes one value from each
 * provider and passes them, in constructor order, to newInstance, which calls the constructor
 * directly; create builds the factory from the providers. CbcCastProvider takes its
 * OttRemoteService as @Nullable, so the matching provider may return null, and the resulting
 * instance then leaves tokens and the validation URL out of cast data.
 */
package com.brivevex.cbcapplication.cast;

import dagger.internal.Factory;

import javax.inject.Provider;

import ads.AdPropertiesManager;

import login.LoginRadiusUtil;

import api.OttRemoteService;

import credentials.CredentialStore;

import zd.AccountApi;

public final class CbcCastProvider_Factory implements Factory<CbcCastProvider> {
  private final Provider<AdPropertiesManager> adPropertiesManagerProvider;

  private final Provider<LoginRadiusUtil> loginRadiusUtilProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<CredentialStore> credentialStoreProvider;

  private final Provider<OttRemoteService> cbcApiProvider;

  public CbcCastProvider_Factory(Provider<AdPropertiesManager> adPropertiesManagerProvider,
      Provider<LoginRadiusUtil> loginRadiusUtilProvider, Provider<AccountApi> accountApiProvider,
      Provider<CredentialStore> credentialStoreProvider, Provider<OttRemoteService> cbcApiProvider) {
    this.adPropertiesManagerProvider = adPropertiesManagerProvider;
    this.loginRadiusUtilProvider = loginRadiusUtilProvider;
    this.accountApiProvider = accountApiProvider;
    this.credentialStoreProvider = credentialStoreProvider;
    this.cbcApiProvider = cbcApiProvider;
  }

  @Override
  public CbcCastProvider get() {
    // Each call asks every provider again; reuse of one instance comes from the @Singleton scope
    // on CbcCastProvider, not from this method.
    return newInstance(adPropertiesManagerProvider.get(), loginRadiusUtilProvider.get(), accountApiProvider.get(), credentialStoreProvider.get(), cbcApiProvider.get());
  }

  public static CbcCastProvider_Factory create(
      Provider<AdPropertiesManager> adPropertiesManagerProvider,
      Provider<LoginRadiusUtil> loginRadiusUtilProvider, Provider<AccountApi> accountApiProvider,
      Provider<CredentialStore> credentialStoreProvider, Provider<OttRemoteService> cbcApiProvider) {
    return new CbcCastProvider_Factory(adPropertiesManagerProvider, loginRadiusUtilProvider, accountApiProvider, credentialStoreProvider, cbcApiProvider);
  }

  /**
   * Builds the provider from values already in hand; the argument order must match the
   * CbcCastProvider constructor.
   */
  public static CbcCastProvider newInstance(AdPropertiesManager adPropertiesManager,
      LoginRadiusUtil loginRadiusUtil, AccountApi accountApi, CredentialStore credentialStore,
      OttRemoteService cbcApi) {
    return new CbcCastProvider(adPropertiesManager, loginRadiusUtil, accountApi, credentialStore, cbcApi);
  }
}
