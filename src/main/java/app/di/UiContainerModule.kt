package app.di

import activity.TopActivityService
import app.resources.ResourceProvider
import ca.cbc.android.cbctv.R
import home.HomeRepository
import ott.remote3.OttRemoteSource
import snackbar.SnackbarController
import snackbar2.Snackbar2

/**
 * The containers that messages are shown in.
 */
class UiContainerModule {

    /**
     * A snackbar over the whole content of the activity on top.
     */
    fun provideActivitySnackbar(topActivityService: TopActivityService, resourceProvider: ResourceProvider): Snackbar2 =
        SnackbarController(topActivityService, resourceProvider, android.R.id.content)

    /**
     * A snackbar on the main screen: the phone shell's coordinator around its toolbar, pages and tabs
     * (home_activity_main's secondCoordinatorRoot). Shown only while the main activity is on top.
     */
    @MainSnackbar
    fun provideMainSnackbar(topActivityService: TopActivityService, resourceProvider: ResourceProvider): Snackbar2 =
        SnackbarController(topActivityService, resourceProvider, R.id.secondCoordinatorRoot)

    /**
     * A snackbar over the whole main activity: its root content view (home_activity_main's coordinatorRoot).
     */
    @FullScreenMainActivitySnackbar
    fun provideFullScreenMainActivitySnackbar(topActivityService: TopActivityService, resourceProvider: ResourceProvider): Snackbar2 =
        SnackbarController(topActivityService, resourceProvider, R.id.coordinatorRoot)

    fun provideHomeRepository(ottRemoteSource: OttRemoteSource): HomeRepository = ottRemoteSource
}
