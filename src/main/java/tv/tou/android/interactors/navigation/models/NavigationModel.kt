package tv.tou.android.interactors.navigation.models

import android.os.Bundle

/**
 * A page the navigator was asked to show, with its arguments and the request that led to it.
 */
data class NavigationModel(
    val navigationPageType: NavigationPageType,
    val navArgs: Bundle = Bundle.EMPTY,
    val request: NavigationRequest? = null,
)
