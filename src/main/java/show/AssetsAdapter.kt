/*
 * The adapter keeps the season's episodes and the id of the item being cast, and each update
 * method replaces one of them and rebinds every row. On each bind it asks ContentAccessUtil for
 * the episode's access state by its id, so the lock text shown is whatever that utility holds for
 * the id at that moment. The two callbacks get the bound item, so the screen decides what opening
 * a row and pressing play do.
 */
package show

import access.ContentAccessUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import asset.AccessState
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.ui.data.AssetItem

/**
 * The episodes of the show page's season: each its title and text, its lock when the viewer's tier doesn't open it, and the
 * one being cast marked; the row opens the episode's page, its play button plays it.
 */
class AssetsAdapter(
    private val onPlay: (AssetItem) -> Unit,
    private val onDetail: (AssetItem) -> Unit,
    private val contentAccessUtil: ContentAccessUtil,
) : RecyclerView.Adapter<AssetsAdapter.Holder>() {

    private var items: List<AssetItem> = emptyList()
    private var castingItemId: String? = null

    /**
     * Replaces the whole list and redraws every row; there is no diffing, so each call rebinds all
     * visible rows.
     */
    fun updateItems(items: List<AssetItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Null means nothing is being cast, and the next bind hides every casting marker.
     */
    fun updateCastStatus(castingItemId: String?) {
        this.castingItemId = castingItemId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.show_asset_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.description.text = item.description
        // This when has no else branch, so a new AccessState constant stops this from compiling
        // until it gets a text here or null.
        val lock = when (contentAccessUtil.accessState(item.id())) {
            AccessState.PREMIUM_LOCKED -> R.string.episode_detail_premium_locked_text
            AccessState.MEMBER_LOCKED -> R.string.episode_detail_member_locked_text
            AccessState.UNLOCKED -> null
        }
        holder.lock.visibility = if (lock == null) View.GONE else View.VISIBLE
        // The text is set only for a locked episode; a recycled holder keeps its old text, but it
        // is hidden because visibility is set on every bind.
        lock?.let(holder.lock::setText)
        // An episode counts as cast when its url ends with a slash followed by the cast id, e.g.
        // url show/s1/ep2 with cast id ep2. Because of the slash, a url ending in xep2 does not
        // match.
        holder.casting.visibility = if (castingItemId != null && item.url().endsWith("/$castingItemId")) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onDetail(item) }
        holder.play.setOnClickListener { onPlay(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A view missing from the layout makes the !! throw when the holder is created, rather
         * than later when it is bound.
         */
        val title: TextView = view.findViewById(R.id.asset_title)!!
        val description: TextView = view.findViewById(R.id.asset_description)!!
        val lock: TextView = view.findViewById(R.id.asset_lock)!!
        val casting: View = view.findViewById(R.id.asset_casting)!!
        val play: View = view.findViewById(R.id.asset_play)!!
    }
}
