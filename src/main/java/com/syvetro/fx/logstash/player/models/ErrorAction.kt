package com.syvetro.fx.logstash.player.models

/**
 * What the error screen offered the user, as the Logstash events carry it in rc.exception.action.
 */
enum class ErrorAction {
    OK,
    RETRY,
    SILENT
}
