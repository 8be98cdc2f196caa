package app.di

import activity.TopActivityService
import app.resources.ResourceProvider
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
}
