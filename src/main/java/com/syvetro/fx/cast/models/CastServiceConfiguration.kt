package com.syvetro.fx.cast.models

import android.content.Context
import app.dialog.DialogCallbacks
import app.logging2.Logger
import cast2.CastSessionObserver
import cast2.CastStateObserver

/**
 * What the cast service is built with: the app context, the receiver's language and the endpoints
 * it calls, the observers of the cast device and session, the Play services availability check and
 * the placeholder image of the cast controls.
 */
data class CastServiceConfiguration(
    val appContext: Context,
    val language: Language,
    val updateTokensEndpoint: CastEndpointDefinition?,
    val validateTokenEndpoint: CastEndpointDefinition?,
    val logger: Logger,
    val deviceStateService: CastStateObserver,
    val sessionStateService: CastSessionObserver,
    val googlePlayApiAvailabilityService: DialogCallbacks,
    val placeholderImageId: Int,
)
