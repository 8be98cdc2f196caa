/*
 * Parcelable filter state per date; only isSelected can change after creation.
 */
package calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@Parcelize
data class CalendarFilterUiState(val date: LocalDate, val hasContent: Boolean, var isSelected: Boolean) : Parcelable
