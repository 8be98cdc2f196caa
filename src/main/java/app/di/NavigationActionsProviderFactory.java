package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;
import app.navigation.NavigationActions;
import navigation.NavigationEventListener;
import deeplink.InternalUriInterpreter;
import deeplink.UriInterpreter;
import url.UrlParser;

public final class NavigationActionsProviderFactory
    implements Factory<NavigationActions> {
  private final NavigationModule module;

  private final Provider<NavigationEventListener> provider;

  private final Provider<UrlParser> secondProvider;

  private final Provider<UriInterpreter> thirdProvider;

  private final Provider<InternalUriInterpreter> fourthProvider;

  private final Provider<Context> fifthProvider;

  public NavigationActionsProviderFactory(NavigationModule module,
      Provider<NavigationEventListener> provider,
      Provider<UrlParser> secondProvider,
      Provider<UriInterpreter> thirdProvider,
      Provider<InternalUriInterpreter> fourthProvider,
      Provider<Context> fifthProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  /**
   * Five inputs in the order provideNavigationDispatcher takes them; UrlParser and UriInterpreter
   * are the types returned by UrlParserProviderFactory and UriInterpreterProviderFactory.
   */
  public static NavigationActions provide(NavigationModule instance,
      NavigationEventListener navigationEventListener, UrlParser urlParser,
      UriInterpreter uriInterpreter,
      InternalUriInterpreter internalUriInterpreter, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationDispatcher(navigationEventListener, urlParser, uriInterpreter, internalUriInterpreter, context));
  }

  @Override
  public NavigationActions get() {
    // Sources are read left to right, listener first and context last, and all are resolved again
    // on every call.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
