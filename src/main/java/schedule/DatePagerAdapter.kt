package schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import happeningnow.HappeningNowAdapter
import java.time.Instant
import viewmodel.OlympicsViewModel

/** The Olympics schedule's pages, one a day of [dates] (each the start of its day): that day's events of the selected sport. */
class DatePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val dates: List<Instant>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = dates.size

    override fun createFragment(position: Int): Fragment = DayFragment.newInstance(dates[position])

    fun getDate(position: Int): Instant = dates[position]

    /** The page of the day that holds [instant] (the first when no day does). */
    fun getDateIndex(instant: Instant): Int = dates.indexOf(OlympicsViewModel.dayOf(instant)).coerceAtLeast(0)

    /** One day of the schedule: its events; tapping one opens it. */
    class DayFragment : Fragment() {

        private val viewModel by activityViewModels<OlympicsViewModel>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val day = Instant.ofEpochMilli(requireArguments().getLong(ARG_DAY))
            val adapter = HappeningNowAdapter { viewModel.updateEventSelection(it.id) }
            viewModel.schedule.observe(viewLifecycleOwner) { events ->
                adapter.update(events.filter { it.startAt?.let(OlympicsViewModel::dayOf) == day }.sortedBy { it.startAt })
            }
            return RecyclerView(inflater.context).apply {
                layoutManager = LinearLayoutManager(inflater.context)
                this.adapter = adapter
            }
        }

        companion object {
            private const val ARG_DAY = "day"

            fun newInstance(day: Instant) = DayFragment().apply { arguments = bundleOf(ARG_DAY to day.toEpochMilli()) }
        }
    }
}
