/*
 * Assigns the sponsored view's adapter, configuration store and content repository in one static
 * call. The private constructor leaves injectMembers as the class's only use.
 */
package com.brivevex.cbcapplication.lannovo.view.sponsoredOrRelated;

import adapter.SponsoredAdapter;
import fe.ConfigStore;
import repository.ContentRepository;

/**
 * Sets SponsoredContentView's package-private injected fields, for the container in another package.
 */
public final class SponsoredContentView_MembersInjector {

  private SponsoredContentView_MembersInjector() {
  }

  public static void injectMembers(SponsoredContentView instance, SponsoredAdapter adapter, ConfigStore featureFlags,
      ContentRepository repository) {
    instance.adapter = adapter;
    instance.featureFlags = featureFlags;
    instance.repository = repository;
  }
}
