package app.di;

import android.content.Context;
import app.navigation.NavigationActions;
import lq.a_2;
import navigation.NavigationEventListener;
import qp.c_2;
import uri.InternalUriInterpreter;
import uri.UriInterpreter;
import url.UrlParser;

public final class NavigationActionsProviderFactory
    implements a_2 {
  private final NavigationModule module;

  private final a_2<NavigationEventListener> provider;

  private final a_2<UrlParser> secondProvider;

  private final a_2<UriInterpreter> thirdProvider;

  private final a_2<InternalUriInterpreter> fourthProvider;

  private final a_2<Context> fifthProvider;

  public NavigationActionsProviderFactory(NavigationModule module,
      a_2<NavigationEventListener> provider,
      a_2<UrlParser> secondProvider,
      a_2<UriInterpreter> thirdProvider,
      a_2<InternalUriInterpreter> fourthProvider,
      a_2<Context> fifthProvider) {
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
    return c_2.c(instance.provideNavigationDispatcher(navigationEventListener, urlParser, uriInterpreter, internalUriInterpreter, context));
  }

  @Override
  public NavigationActions get() {
    // Sources are read left to right, listener first and context last, and all are resolved again
    // on every call.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
