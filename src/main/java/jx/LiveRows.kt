package jx

import androidx.leanback.widget.Row
import app.feed2.LineupUIState

/** The live page's first row: the channel on now ([nowPlaying]) with the network and region it comes from ([hero]). */
class NowPlayingRow(
    val key: String,
    val nowPlaying: LineupUIState.CurrentChannelCardUIState,
    val hero: LineupUIState.NetworkLogoRegionNameUIState?,
) : Row()

/** A live linear channel of the live page, shown as one line of text. */
class SimpleRow(val key: String?, val channel: LineupUIState.LiveLinearUIState) : Row()
