/*
 * Turns a fixed list of CalendarFilterUiState items into RecyclerView rows. Each row is inflated
 * from MediaRouteButtonBaseBinding and bound by a CalendarFilterViewHolder, which passes clicks to
 * the one listener given here. Item count and positions map directly onto the list as it was
 * passed in.
 */
package calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MediaRouteButtonBaseBinding

class CalendarFilterAdapter(
	private val calendarFilters: List<CalendarFilterUiState>,
	private val calendarFilterClickListener: CalendarFilterClickListener)
	: RecyclerView.Adapter<CalendarFilterViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarFilterViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		val binding: MediaRouteButtonBaseBinding = MediaRouteButtonBaseBinding.inflate(layoutInflater, parent, false)
		return CalendarFilterViewHolder(binding, calendarFilterClickListener)
	}

	override fun onBindViewHolder(holder: CalendarFilterViewHolder, position: Int) {
		holder.bind(calendarFilters[position])
	}

	override fun getItemCount(): Int {
		return calendarFilters.size
	}
}
