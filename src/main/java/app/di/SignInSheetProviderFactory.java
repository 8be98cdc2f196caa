/*
 * Builds a SignInSheet through DialogModule's provideUriNavigator from eight inputs: navigation
 * actions, an AuthProvider, an A11yService, a ResourceProvider, page tracking, a mailing-list API,
 * a CoroutineScope and an Android Context. The constructor only stores the providers. get()
 * resolves all eight, left to right, and passes them through the static provide, which returns the
 * module's result or throws on null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.accessibility.A11yService;
import auth.AuthProvider;
import android.content.Context;
import app.navigation.NavigationActions;
import app.signin2.SignInSheet;
import kotlinx.coroutines.CoroutineScope;
import mailinglist.MailingListServiceApi;
import app.resources.ResourceProvider;
import app.tracking.PageTracking;

public final class SignInSheetProviderFactory
    implements Factory<SignInSheet> {
  private final DialogModule module;

  /**
   * NavigationActionsProviderFactory returns this same type.
   */
  private final Provider<NavigationActions> navigationActionsProvider;

  /**
   * AuthProviderProviderFactory produces this same type from an AuthSession.
   */
  private final Provider<AuthProvider> authProviderProvider;

  private final Provider<A11yService> a11yServiceProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<PageTracking> pageTrackingProvider;

  private final Provider<MailingListServiceApi> mailingListServiceApiProvider;

  /**
   * The CoroutineScope is taken from a provider at each get(), so the scope handed to
   * provideUriNavigator is whatever that provider yields.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Context> contextProvider;

  public SignInSheetProviderFactory(DialogModule module,
      Provider<NavigationActions> navigationActionsProvider,
      Provider<AuthProvider> authProviderProvider,
      Provider<A11yService> a11yServiceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<PageTracking> pageTrackingProvider,
      Provider<MailingListServiceApi> mailingListServiceApiProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.navigationActionsProvider = navigationActionsProvider;
    this.authProviderProvider = authProviderProvider;
    this.a11yServiceProvider = a11yServiceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.pageTrackingProvider = pageTrackingProvider;
    this.mailingListServiceApiProvider = mailingListServiceApiProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.contextProvider = contextProvider;
  }

  public static SignInSheet provide(DialogModule instance,
      NavigationActions navigationActions, AuthProvider authProvider,
      A11yService a11yService, ResourceProvider resourceProvider,
      PageTracking pageTracking, MailingListServiceApi mailingListServiceApi,
      CoroutineScope coroutineScope, Context context) {
    // Values are forwarded in the order received, with no defaults and no checks on the inputs;
    // only the result is null-checked.
    return Preconditions.checkNotNullFromProvides(instance.provideUriNavigator(navigationActions, authProvider, a11yService, resourceProvider, pageTracking, mailingListServiceApi, coroutineScope, context));
  }

  @Override
  public SignInSheet get() {
    // A provider that throws ends the call; the providers before it have already been queried and
    // the ones after it are not.
    return provide(module, navigationActionsProvider.get(), authProviderProvider.get(), a11yServiceProvider.get(), resourceProviderProvider.get(), pageTrackingProvider.get(), mailingListServiceApiProvider.get(), coroutineScopeProvider.get(), contextProvider.get());
  }
}
