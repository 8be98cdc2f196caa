package items

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The id and title every played item carries (prinenix.ContentAnalyticsItem keeps its own in one).
 */
@Parcelize
class ClBaseItem(val id: String, val title: String?) : Parcelable
