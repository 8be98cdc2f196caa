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

/**
 * Eight inputs are held as separate sources; each get() resolves all eight again, so a sheet never
 * reuses inputs from an earlier call.
 */
public final class SignInSheetProviderFactory
    implements Factory<SignInSheet> {
  private final DialogModule module;

  private final Provider<NavigationActions> provider;

  private final Provider<AuthProvider> secondProvider;

  private final Provider<A11yService> thirdProvider;

  private final Provider<ResourceProvider> fourthProvider;

  private final Provider<PageTracking> fifthProvider;

  private final Provider<MailingListServiceApi> sixthProvider;

  private final Provider<CoroutineScope> seventhProvider;

  private final Provider<Context> eighthProvider;

  public SignInSheetProviderFactory(DialogModule module,
      Provider<NavigationActions> provider,
      Provider<AuthProvider> secondProvider,
      Provider<A11yService> thirdProvider,
      Provider<ResourceProvider> fourthProvider,
      Provider<PageTracking> fifthProvider,
      Provider<MailingListServiceApi> sixthProvider,
      Provider<CoroutineScope> seventhProvider,
      Provider<Context> eighthProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
    this.seventhProvider = seventhProvider;
    this.eighthProvider = eighthProvider;
  }

  /**
   * The SignInSheet comes from provideUriNavigator; keep the parameters in this order, since the
   * module call takes them by position.
   */
  public static SignInSheet provide(DialogModule instance,
      NavigationActions navigationActions, AuthProvider authProvider,
      A11yService a11yService, ResourceProvider resourceProvider,
      PageTracking pageTracking, MailingListServiceApi mailingListServiceApi,
      CoroutineScope coroutineScope, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideUriNavigator(navigationActions, authProvider, a11yService, resourceProvider, pageTracking, mailingListServiceApi, coroutineScope, context));
  }

  @Override
  public SignInSheet get() {
    // Sources are read left to right, navigation actions first and context last.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
  }
}
