/*
 * Builds NavigationActions through NavigationModule's provideNavigationDispatcher from a
 * navigation event listener, a UrlParser, a UriInterpreter, an InternalUriInterpreter and an
 * Android Context. UrlParserProviderFactory and UriInterpreterProviderFactory produce the
 * UrlParser and UriInterpreter types. get() resolves all five providers in order and forwards the
 * values through the static provide.
 */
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

/**
 * SignInSheetProviderFactory takes this NavigationActions type as its first input.
 */
public final class NavigationActionsProviderFactory
    implements Factory<NavigationActions> {
  private final NavigationModule module;

  private final Provider<NavigationEventListener> navigationEventListenerProvider;

  private final Provider<UrlParser> urlParserProvider;

  private final Provider<UriInterpreter> uriInterpreterProvider;

  private final Provider<InternalUriInterpreter> internalUriInterpreterProvider;

  /**
   * The Context comes through a provider like the other inputs, so which Context is used depends
   * on the provider given to the constructor.
   */
  private final Provider<Context> contextProvider;

  public NavigationActionsProviderFactory(NavigationModule module,
      Provider<NavigationEventListener> navigationEventListenerProvider,
      Provider<UrlParser> urlParserProvider,
      Provider<UriInterpreter> uriInterpreterProvider,
      Provider<InternalUriInterpreter> internalUriInterpreterProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.navigationEventListenerProvider = navigationEventListenerProvider;
    this.urlParserProvider = urlParserProvider;
    this.uriInterpreterProvider = uriInterpreterProvider;
    this.internalUriInterpreterProvider = internalUriInterpreterProvider;
    this.contextProvider = contextProvider;
  }

  public static NavigationActions provide(NavigationModule instance,
      NavigationEventListener navigationEventListener, UrlParser urlParser,
      UriInterpreter uriInterpreter,
      InternalUriInterpreter internalUriInterpreter, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationDispatcher(navigationEventListener, urlParser, uriInterpreter, internalUriInterpreter, context));
  }

  @Override
  public NavigationActions get() {
    // If any provider throws, the ones to its left have already run and the module method is not
    // called.
    return provide(module, navigationEventListenerProvider.get(), urlParserProvider.get(), uriInterpreterProvider.get(), internalUriInterpreterProvider.get(), contextProvider.get());
  }
}
