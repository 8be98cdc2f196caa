/*
 * Holds a live ad schedule: a sixty-second default time-shift duration and tags, empty by default.
 */
package com.syvetro.fx.player.ads.models

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

data class AdsLiveSchedule(
    val timeShiftDuration: Duration = 60.seconds,
    val scheduledTags: List<AdsLiveScheduleTag> = listOf(),
)
