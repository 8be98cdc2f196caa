package app.live.model

/** A live feed offered for a region: its label and feed number. */
data class LiveFeed(val label: String, val value: Int)
