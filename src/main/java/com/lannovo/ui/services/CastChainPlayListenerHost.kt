package com.lannovo.ui.services

/** A screen that hosts cast chain-play listeners (the com.lannovo page screen, while resumed). */
interface CastChainPlayListenerHost
