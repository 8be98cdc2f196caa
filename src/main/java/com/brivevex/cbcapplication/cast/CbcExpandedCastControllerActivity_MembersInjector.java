/*
 * Fills the activity's two injected fields from Dagger providers. injectMembers asks each provider
 * for a value on every call and passes it to a static setter that writes the package-visible field
 * directly.
 */
package com.brivevex.cbcapplication.cast;

import com.brivevex.cbcapplication.ImageLoader;
import com.lannovo.ui.cast.CastQueueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CbcExpandedCastControllerActivity_MembersInjector implements MembersInjector<CbcExpandedCastControllerActivity> {
  private final Provider<CastQueueManager> castQueueManagerProvider;

  private final Provider<ImageLoader> loaderProvider;

  public CbcExpandedCastControllerActivity_MembersInjector(
      Provider<CastQueueManager> castQueueManagerProvider, Provider<ImageLoader> loaderProvider) {
    this.castQueueManagerProvider = castQueueManagerProvider;
    this.loaderProvider = loaderProvider;
  }

  /**
   * Static factory so generated component code can build the injector from its two providers.
   */
  public static MembersInjector<CbcExpandedCastControllerActivity> create(
      Provider<CastQueueManager> castQueueManagerProvider, Provider<ImageLoader> loaderProvider) {
    return new CbcExpandedCastControllerActivity_MembersInjector(
        castQueueManagerProvider, loaderProvider);
  }

  @Override
  public void injectMembers(CbcExpandedCastControllerActivity instance) {
    // castQueueManager is set before loader; each call gets whatever the provider returns at that
    // moment.
    injectCastQueueManager(instance, castQueueManagerProvider.get());
    injectLoader(instance, loaderProvider.get());
  }

  /**
   * These setters need the activity's fields to be non-private and in this package.
   */
  public static void injectCastQueueManager(CbcExpandedCastControllerActivity instance,
      CastQueueManager castQueueManager) {
    instance.castQueueManager = castQueueManager;
  }

  public static void injectLoader(CbcExpandedCastControllerActivity instance, ImageLoader loader) {
    instance.loader = loader;
  }
}
