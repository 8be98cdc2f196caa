package ne

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the other version's players are started with: the address of the stream to play and the
 * data its player events are tracked with.
 */
@Parcelize
class LiveRequest(val streamUrl: String, val trackingData: Map<String, String> = emptyMap()) : Parcelable
