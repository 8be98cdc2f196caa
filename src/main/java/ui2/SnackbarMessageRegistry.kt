/*
 * Maps each link getter to a snackbar Provider: primary to full-screen main activity, secondary to
 * full-screen, tertiary to main. Every read calls get() again, and a null result throws.
 */
package ui2

import javax.inject.Provider
import ott.links.ShowLinkProvider
import snackbar2.Snackbar2

class SnackbarMessageRegistry(
    private val mainSnackbarMessageProvider: Provider<Snackbar2>,
    private val fullScreenMainActivitySnackBarProvider: Provider<Snackbar2>,
    private val fullScreenSnackbarMessageProvider: Provider<Snackbar2>
) : ShowLinkProvider {

    override val primaryLink: Snackbar2 get() = fullScreenMainActivitySnackBarProvider.get()!!
    override val secondaryLink: Snackbar2 get() = fullScreenSnackbarMessageProvider.get()!!
    override val tertiaryLink: Snackbar2 get() = mainSnackbarMessageProvider.get()!!
}
