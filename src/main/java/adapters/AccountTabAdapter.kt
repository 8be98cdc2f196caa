package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.material.button.MaterialButton

/**
 * The tab list of the TV account page. Focusing a tab selects it: [onTabSelected] gets its title,
 * unless it is already the selected tab (a restored or refocused tab keeps its page).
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
            setOnFocusChangeListener { _, hasFocus ->
                val adapterPosition = holder.bindingAdapterPosition
                if (hasFocus && adapterPosition != RecyclerView.NO_POSITION) {
                    val title = tabs[adapterPosition]
                    if (title != selectedTab) {
                        selectedTab = title
                        onTabSelected(title)
                    }
                }
            }
        }
    }

    override fun getItemCount() = tabs.size

    fun setTabs(tabs: List<String>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    fun selectedTab() = selectedTab

    fun positionOf(title: String) = tabs.indexOf(title)
}
