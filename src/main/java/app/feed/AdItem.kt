package app.feed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An ad slot among a lineup's items: a catalogue item of type AD, whose details place it among the page's ads. */
typealias AdItem = CardItem

@Parcelize
data class AdDetails(val orderId: Int) : Parcelable
