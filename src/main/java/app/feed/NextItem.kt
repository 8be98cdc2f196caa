package app.feed

import java.time.Instant

/** The program that follows on a live channel: its title and start time. */
@kotlinx.parcelize.Parcelize
data class NextItem(val title: String?, val startTime: Instant) : android.os.Parcelable
