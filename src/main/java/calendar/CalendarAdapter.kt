/*
 * Feeds date cells to a RecyclerView from three pieces of state: the dates, an optional set of
 * active dates and the selected date. Each update method replaces one piece and redraws every
 * cell. The bind step derives the selected look, the dimming, focus and click handling from that
 * state, and a tap on an active cell hands its Instant to onDateClick.
 */
package calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.cbcapplication.olympics.util.DateFormatter
import java.time.Instant

/**
 * The Olympics calendar row: one cell a day of the schedule. The selected day is marked; a day
 * without events of the selected sport is dimmed and can't be tapped.
 */
class CalendarAdapter(
    private val onDateClick: (Instant) -> Unit,
    private val isTv: Boolean,
) : RecyclerView.Adapter<CalendarAdapter.DateViewHolder>() {

    private var dates: List<Instant> = emptyList()
    /**
     * Stays null until updateActiveDates first runs, and null counts every date as active. An
     * empty list instead makes every date inactive.
     */
    private var activeDates: Set<Instant>? = null
    private var selected: Instant? = null

    fun update(dates: List<Instant>) {
        this.dates = dates
        notifyDataSetChanged()
    }

    fun updateActiveDates(dates: List<Instant>) {
        activeDates = dates.toSet()
        notifyDataSetChanged()
    }

    fun updateSelection(date: Instant) {
        selected = date
        notifyDataSetChanged()
    }

    /** The selected day's cell, or the first when none is selected. */
    fun getCenterPosition(): Int = dates.indexOf(selected).coerceAtLeast(0)

    override fun getItemCount(): Int = dates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DateViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            .apply { layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT }
    )

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val date = dates[position]
        // For example, with active dates {Feb 3} a cell for Feb 4 is drawn at 0.4 alpha and
        // ignores taps.
        val active = activeDates?.contains(date) ?: true
        holder.text.text = DateFormatter.getDayText(date)
        holder.itemView.isSelected = date == selected
        holder.itemView.isActivated = date == selected
        // A colour of 0 is fully transparent, so unselected cells show no fill.
        holder.text.setBackgroundColor(if (date == selected) SELECTED_COLOR else 0)
        holder.itemView.alpha = if (active) 1f else 0.4f
        // On non-TV builds cells are never focusable, even when active.
        holder.itemView.isFocusable = isTv && active
        // setOnClickListener with a listener makes the view clickable but a null listener leaves
        // it as it was. The next line therefore resets clickability for cells that are reused.
        holder.itemView.setOnClickListener(if (active) View.OnClickListener { onDateClick(date) } else null)
        holder.itemView.isClickable = active
    }

    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    }

    private companion object {
        /**
         * ARGB colour whose alpha byte 0x55 is 85 of 255, about one third opaque, so the cell text
         * stays readable over it.
         */
        const val SELECTED_COLOR = 0x552E7DD7
    }
}
