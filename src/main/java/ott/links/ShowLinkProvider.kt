/*
 * Supplies three Snackbar2 values, named as primary, secondary and tertiary links.
 */
package ott.links

import snackbar2.Snackbar2

interface ShowLinkProvider {
    val primaryLink: Snackbar2
    val secondaryLink: Snackbar2
    val tertiaryLink: Snackbar2
}
