package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import activity.TopActivityService;
import app.resources.ResourceProvider;
import snackbar2.Snackbar2;

public final class VideoErrorLayoutProviderFactory
    implements Factory<Snackbar2> {
  private final ConnectivityModule module;

  private final Provider<TopActivityService> provider;

  private final Provider<ResourceProvider> secondProvider;

  public VideoErrorLayoutProviderFactory(ConnectivityModule module,
      Provider<TopActivityService> provider,
      Provider<ResourceProvider> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  /**
   * A third factory turning a TopActivityService and ResourceProvider into Snackbar2; only
   * provideVideoErrorLayoutProvider distinguishes it from the fullscreen one.
   */
  public static Snackbar2 provide(ConnectivityModule instance,
      TopActivityService topActivityService, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoErrorLayoutProvider(topActivityService, resourceProvider));
  }

  @Override
  public Snackbar2 get() {
    return provide(module, provider.get(), secondProvider.get());
  }
}
