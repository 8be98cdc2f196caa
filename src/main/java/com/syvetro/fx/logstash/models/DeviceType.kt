package com.syvetro.fx.logstash.models

/** The kind of device the app runs on, as the logs and analytics report it. */
enum class DeviceType {
    PHONE,
    TABLET,
    TV,
}
