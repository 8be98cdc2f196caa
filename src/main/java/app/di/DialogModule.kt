/*
 * Builds the sign-in sheet as a SignInDialogCommandImpl. It is given navigation, the auth
 * provider, accessibility, resources, page tracking, the mailing-list service, the application
 * scope and a context.
 */
package app.di

import app.accessibility.A11yService
import android.content.Context
import app.navigation.NavigationActions
import app.resources.ResourceProvider
import app.signin.SignInDialogCommandImpl
import app.signin2.SignInSheet
import auth.AuthProvider
import kotlinx.coroutines.CoroutineScope
import mailinglist.MailingListServiceApi
import app.tracking.PageTracking

/**
 * The sign-in sheet that screens open when a signed-in user is needed.
 */
class DialogModule {

    /**
     * Each call builds a new instance, and the arguments reach the constructor in the order they
     * are declared here.
     */
    fun provideUriNavigator(
        navigationActions: NavigationActions,
        authProvider: AuthProvider,
        a11yService: A11yService,
        resourceProvider: ResourceProvider,
        pageTracking: PageTracking,
        mailingListServiceApi: MailingListServiceApi,
        applicationScope: CoroutineScope,
        context: Context,
    ): SignInSheet = SignInDialogCommandImpl(
        navigationActions,
        authProvider,
        a11yService,
        resourceProvider,
        pageTracking,
        mailingListServiceApi,
        applicationScope,
        context,
    )
}
