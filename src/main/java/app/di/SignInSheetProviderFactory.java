package app.di;

import accessibility.A11yService;
import account.AuthProvider;
import android.content.Context;
import app.navigation.NavigationActions;
import app.signin2.SignInSheet;
import lq.a_2;
import lr.j0_2;
import mailinglist.MailingListServiceApi;
import qp.c_2;
import app.resources.ResourceProvider;
import tracking.PageTracking;

/**
 * Eight inputs are held as separate sources; each get() resolves all eight again, so a sheet never
 * reuses inputs from an earlier call.
 */
public final class SignInSheetProviderFactory
    implements a_2 {
  private final DialogModule module;

  private final a_2<NavigationActions> provider;

  private final a_2<AuthProvider> secondProvider;

  private final a_2<A11yService> thirdProvider;

  private final a_2<ResourceProvider> fourthProvider;

  private final a_2<PageTracking> fifthProvider;

  private final a_2<MailingListServiceApi> sixthProvider;

  private final a_2<j0_2> seventhProvider;

  private final a_2<Context> eighthProvider;

  public SignInSheetProviderFactory(DialogModule module,
      a_2<NavigationActions> provider,
      a_2<AuthProvider> secondProvider,
      a_2<A11yService> thirdProvider,
      a_2<ResourceProvider> fourthProvider,
      a_2<PageTracking> fifthProvider,
      a_2<MailingListServiceApi> sixthProvider,
      a_2<j0_2> seventhProvider,
      a_2<Context> eighthProvider) {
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
      j0_2 coroutineScope, Context context) {
    return c_2.c(instance.provideUriNavigator(navigationActions, authProvider, a11yService, resourceProvider, pageTracking, mailingListServiceApi, coroutineScope, context));
  }

  @Override
  public SignInSheet get() {
    // Sources are read left to right, navigation actions first and context last.
    return provide(module, provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get());
  }
}
