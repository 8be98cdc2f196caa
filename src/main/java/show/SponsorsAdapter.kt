/*
 * Each sponsor gets a plain TextView built in code, with no layout, and a tap hands that Sponsor
 * to the callback. update replaces the whole list and rebinds every row.
 */
package show

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.cbcapplication.ui.data.Sponsor

/** The show's sponsors, each by its name; a tap opens its web page. */
class SponsorsAdapter(private val onClick: (Sponsor) -> Unit) : RecyclerView.Adapter<SponsorsAdapter.Holder>() {

    private var sponsors: List<Sponsor> = emptyList()

    fun update(sponsors: List<Sponsor>) {
        this.sponsors = sponsors
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sponsors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val sponsor = sponsors[position]
        holder.name.text = sponsor.name
        // The listener is set on every bind, so a recycled view reports the sponsor now at its
        // position.
        holder.name.setOnClickListener { onClick(sponsor) }
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)
}
