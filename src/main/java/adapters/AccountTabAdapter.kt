package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.material.button.MaterialButton

/**
 * The tab list of the TV account page. A tab the grid selects (focused, or set by the page's setSelectedPosition) gets its
 * page: [onTabSelected] gets its title, unless it is already the selected tab (a restored or refocused tab keeps its page).
 */
class AccountTabAdapter(
    private var selectedTab: String?,
    private val onTabSelected: (String) -> Unit,
) : RecyclerView.Adapter<AccountTabAdapter.ViewHolder>() {

    private var tabs: List<String> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: MaterialButton = view.findViewById(R.id.navigation_item_button)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.navigation_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.button.apply {
            text = tabs[position]
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView as? BaseGridView)?.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                val title = tabs.getOrNull(position) ?: return
                if (title != selectedTab) {
                    selectedTab = title
                    onTabSelected(title)
                }
            }
        })
    }

    override fun getItemCount() = tabs.size

    fun setTabs(tabs: List<String>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    fun selectedTab() = selectedTab

    fun positionOf(title: String) = tabs.indexOf(title)
}
