package com.syvetro.fx.core.models

/**
 * Severity of a log line, from the most verbose to the most severe.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
