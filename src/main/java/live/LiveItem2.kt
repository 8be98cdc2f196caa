package live

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A lineup of the program's live page, by its key, that a grid lists the channels of. */
@Parcelize
class LiveItem2(val key: String) : Parcelable
