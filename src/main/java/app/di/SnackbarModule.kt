/*
 * Provides two SnackbarMessageRegistry instances, each built from three qualified Snackbar2
 * providers. It also binds the app-instance id store and the validator to their interfaces. The
 * registries take Provider references instead of controllers. Several Snackbar2 bindings are
 * unscoped, so each get() builds a new controller that resolves the current top activity, while
 * the registries themselves stay singletons.
 */
package app.di

import app.appinstance.AppInstanceIdStore
import ui2.SnackbarMessageRegistry
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.instanceid.AppInstanceIdRepository
import ott.links.ShowLinkProvider
import snackbar2.Snackbar2
import validation.Validator
import names.ValidatorApi
import javax.inject.Provider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SnackbarModule {

    @Singleton
    @Provides
    fun provideQuickTipService(impl: AppInstanceIdStore): AppInstanceIdRepository {
        return impl
    }

    @Singleton
    @Provides
    @MainSnackbarPresenter
    fun provideMainSnackbarPresenter(
        @MainSnackbar mainSnackbarMessageProvider: Provider<Snackbar2>,
        @FullScreenMainActivitySnackbar fullScreenMainActivitySnackBarProvider: Provider<Snackbar2>,
        @FullScreenSnackbar fullScreenSnackbarMessageProvider: Provider<Snackbar2>,
    ): ShowLinkProvider {
        return SnackbarMessageRegistry(
            mainSnackbarMessageProvider,
            fullScreenMainActivitySnackBarProvider,
            fullScreenSnackbarMessageProvider
        )
    }

    @Singleton
    @Provides
    fun provideValidator(validator: Validator): ValidatorApi {
        return validator
    }

    @Provides
    @Singleton
    @ActivitySnackbarPresenter
    fun provideActivitySnackbarPresenter(
        @ActivitySnackbar activitySnackbarMessageProvider: Provider<Snackbar2>,
        @ContainerSnackbar containerSnackbarMessageProvider: Provider<Snackbar2>,
        @ImmersiveSnackbar immersiveSnackbarMessageProvider: Provider<Snackbar2>,
    ): ShowLinkProvider {
        // Same registry type as the main presenter, but filled from the activity, container and
        // immersive snackbar bindings and exposed under a different qualifier.
        return SnackbarMessageRegistry(
            activitySnackbarMessageProvider,
            containerSnackbarMessageProvider,
            immersiveSnackbarMessageProvider
        )
    }
}
