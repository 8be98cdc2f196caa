/*
 * Creates CbcCastQueueManager instances for Dagger from a Context, a CastProvider, a Router and an
 * AssetRepository. get takes one value from each provider per call and passes them in that order
 * to newInstance, which calls the constructor; create builds the factory from the four providers.
 */
package com.brivevex.cbcapplication.cast;

import android.content.Context;

import com.brivevex.cbcapi.asset.AssetRepository;

import com.lannovo.ui.component.CastProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import navigation.Router;

public final class CbcCastQueueManager_Factory implements Factory<CbcCastQueueManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CastProvider> castProvider;

  private final Provider<Router> routerProvider;

  private final Provider<AssetRepository> assetRepositoryProvider;

  public CbcCastQueueManager_Factory(Provider<Context> contextProvider,
      Provider<CastProvider> castProvider, Provider<Router> routerProvider,
      Provider<AssetRepository> assetRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.castProvider = castProvider;
    this.routerProvider = routerProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
  }

  @Override
  public CbcCastQueueManager get() {
    // Every call to get builds a new CbcCastQueueManager from fresh provider values.
    return newInstance(contextProvider.get(), castProvider.get(), routerProvider.get(), assetRepositoryProvider.get());
  }

  public static CbcCastQueueManager_Factory create(Provider<Context> contextProvider,
      Provider<CastProvider> castProvider, Provider<Router> routerProvider,
      Provider<AssetRepository> assetRepositoryProvider) {
    return new CbcCastQueueManager_Factory(contextProvider, castProvider, routerProvider, assetRepositoryProvider);
  }

  public static CbcCastQueueManager newInstance(Context context, CastProvider castProvider,
      Router router, AssetRepository assetRepository) {
    // The argument order must match the CbcCastQueueManager constructor.
    return new CbcCastQueueManager(context, castProvider, router, assetRepository);
  }
}
