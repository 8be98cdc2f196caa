package com.syvetro.fx.player.controller.models

/**
 * A data class that represents debug preferences to be injected in the player
 * @property isDebugAdsEventCallbackEnabled A function to know if the Player needs to display debug data related to ADS events
 * @property isDebugImaSdkEnabled A function to know if the Player needs to enable IMA SDK Debugging
 * @property isDebugControllerEnabled A function to know if the Player needs to display extra debug data
 * @property isVideoSecured A function to know if it is allowed to play video content
 * @property isAudioSecured A function to know if it is allowed to play audio content
 */
data class PlayerDebugConfiguration(
    val isDebugAdsEventCallbackEnabled: () -> Boolean,
    val isDebugImaSdkEnabled: () -> Boolean,
    val isDebugControllerEnabled: () -> Boolean,
    val isVideoSecured: () -> Boolean = { true },
    val isAudioSecured: () -> Boolean = { true }
)
