/*
 * Binds each title navigation entry to a MaterialButton and tracks which button has focus. Icon
 * entries show only their icon and keep the label as content description, while other entries show
 * label, icon and tint. setEnabled stores one flag that every bound button mirrors as its
 * activated state. focusedPosition and restoreFocusedPosition only read and write the stored
 * index, so a caller can save it and later put it back.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.material.button.MaterialButton
import listeners.NavigationListener
import tv.tou.android.navigation.views.NavigationMenuItem
import tv.tou.android.navigation.views.TitleNavigationItem

/**
 * The buttons of the TV title navigation. Focusing a button selects its page: the listener gets
 * the position and the adapter remembers it as the focused position.
 */
class NavigationItemAdapter(
    context: Context,
    private val items: List<TitleNavigationItem<NavigationMenuItem>>
) : RecyclerView.Adapter<NavigationItemAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var navigationListener: NavigationListener? = null
    private var enabled = true
    /**
     * Starts at 0, the first entry, until a button gains focus or a position is restored.
     */
    private var focusedPosition = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: MaterialButton = view.findViewById(R.id.navigation_item_button)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.navigation_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = items[position]
        val menuItem = entry.item
        holder.button.apply {
            // Text is cleared here because a recycled holder may still show a label from a text
            // entry.
            if (entry is TitleNavigationItem.Icon) {
                text = null
                contentDescription = menuItem.label
                menuItem.icon?.let { setIconResource(it) }
            } else {
                text = menuItem.label
                menuItem.iconResId?.let { setIconResource(it) }
                iconTint = menuItem.iconTint
            }
            // The signed-in state shows as the items' activated state; a guest still moves along them to the sign-in tab.
            isActivated = enabled
            setOnFocusChangeListener { _, hasFocus ->
                val adapterPosition = holder.bindingAdapterPosition
                if (hasFocus && adapterPosition != RecyclerView.NO_POSITION) {
                    focusedPosition = adapterPosition
                    navigationListener?.onItemSelected(adapterPosition)
                }
            }
        }
    }

    override fun getItemCount() = items.size

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Rebinds every row so each button's isActivated follows the new flag.
        notifyDataSetChanged()
    }

    fun setNavigationListener(listener: NavigationListener) {
        navigationListener = listener
    }

    fun focusedPosition() = focusedPosition

    /**
     * Only stores the index: no button is focused and the listener is not called.
     */
    fun restoreFocusedPosition(position: Int) {
        focusedPosition = position
    }
}
