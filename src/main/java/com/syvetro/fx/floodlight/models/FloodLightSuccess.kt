package com.syvetro.fx.floodlight.models

/**
 * The Floodlight endpoint took the call.
 */
object FloodLightSuccess
