/*
 * Maps a program type to a stream type, and anything unmatched, including null, maps to LIVE.
 */
package app.live

import app.feed.ProgramType
import player.core.StreamType

fun toLiveType(programType : ProgramType?) : StreamType =
    when (programType) {
        ProgramType.LIVE_EVENT -> StreamType.LIVE_EVENT
        ProgramType.QUICK_TURN -> StreamType.QUICKTURN
        else -> StreamType.LIVE
    }
