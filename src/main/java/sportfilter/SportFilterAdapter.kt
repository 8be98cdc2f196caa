/*
 * Lists Olympic sports in the platform's single-line list layout and keeps one selected id. Each
 * bind bolds the row whose id matches and passes taps to the callback. The callback decides
 * whether to call update with a new selection.
 */
package sportfilter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.cbcapi.models.OlympicSport

/** The sports of the Olympics schedule to pick from; the selected one is in bold. */
class SportFilterAdapter(
    private val onSportClick: (OlympicSport) -> Unit,
    private val isTv: Boolean,
) : RecyclerView.Adapter<SportFilterAdapter.SportViewHolder>() {

    private var sports: List<OlympicSport> = emptyList()
    private var selectedId: String? = null

    fun update(sports: List<OlympicSport>, selectedId: String?) {
        this.sports = sports
        // A null selection falls back to the first sport, so one row is bold whenever the list is
        // not empty.
        this.selectedId = selectedId ?: sports.firstOrNull()?.id
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SportViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        val sport = sports[position]
        holder.text.text = sport.name
        holder.text.setTypeface(null, if (sport.id == selectedId) Typeface.BOLD else Typeface.NORMAL)
        // Rows can take focus only when isTv is set; on other devices they respond to taps alone.
        holder.text.isFocusable = isTv
        holder.text.setOnClickListener { onSportClick(sport) }
    }

    class SportViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
