package app.feed2

import java.time.Instant

/** When a broadcast starts, relative to today (app.timeformat.relativeDay), or that it has none (no time). */
sealed class BroadcastState {
    abstract val time: Instant?

    data class PastDay(override val time: Instant) : BroadcastState()

    data class Today(override val time: Instant) : BroadcastState()

    data class Tomorrow(override val time: Instant, val isStartKnown: Boolean) : BroadcastState()

    data class UpcomingDay(override val time: Instant) : BroadcastState()

    data class LaterDay(override val time: Instant) : BroadcastState()

    data class UnknownDay(override val time: Instant) : BroadcastState()

    object NoBroadcast : BroadcastState() {
        override val time: Instant? = null
    }
}
