package ne

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the other version's TV player is started with: the address of the stream to play. */
@Parcelize
class LiveRequest(val streamUrl: String) : Parcelable
