package app.feed2

import java.time.Instant

/** When a broadcast starts, relative to today (app.timeformat.relativeDay), or that it has none. */
sealed class BroadcastState {
    data class PastDay(val time: Instant) : BroadcastState()

    data class Today(val time: Instant) : BroadcastState()

    data class Tomorrow(val time: Instant, val isStartKnown: Boolean) : BroadcastState()

    data class UpcomingDay(val time: Instant) : BroadcastState()

    data class LaterDay(val time: Instant) : BroadcastState()

    data class UnknownDay(val time: Instant) : BroadcastState()

    object NoBroadcast : BroadcastState()
}
