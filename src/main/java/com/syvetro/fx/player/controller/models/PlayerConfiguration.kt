package com.syvetro.fx.player.controller.models

import com.syvetro.fx.player.drm.models.DrmSecurityLevel
import datasource.HttpEngineType

/**
 * A data class containing a few settings to initialize a player.
 *
 * [userAgent] Some identification of the application that will be sent to the server. Can be an app name for example.
 * [httpEngine] The HTTP engine to use
 * [defaultDrmSecurityLevel] Minimal DRM security required to play the content
 * [PlayerDebugConfiguration] The configuration to provide debug info on the player
 * @see com.syvetro.fx.player.controller.models.PlayerDebugConfiguration
 * [imaLanguageCode] The language code set to IMA
 * [seekSteps] The steps, in milliseconds, used to seek forward or backward
 * [wakeMode] The mode to specify to keep the device alive
 */
data class PlayerConfiguration(
    val userAgent: String,
    val httpEngine: HttpEngineType = HttpEngineType.DEFAULT,
    val defaultDrmSecurityLevel: DrmSecurityLevel? = null,
    val debugConfiguration: PlayerDebugConfiguration,
    val imaLanguageCode: String? = null,
    val seekSteps: SeekSteps = SeekSteps(30000L, 15000L),
    val wakeMode: WakeMode = WakeMode.WAKE_MODE_NONE,
    val publisherProvidedId: () -> String = { "" }
)
