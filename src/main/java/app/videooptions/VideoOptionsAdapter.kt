/*
 * Shows a list of video option view models in a RecyclerView, picking a layout per model type and
 * attaching a custom accessibility delegate to each row. getItemViewType maps the model's class to
 * a layout id, onCreateViewHolder maps that id back to a holder subclass, and onBindViewHolder
 * casts the item to the model that holder's binding expects, so these three mappings must stay in
 * step. The delegate reports each row as a cell in a one-column collection and, for switch rows,
 * mirrors the toggle's description and checked state and forwards clicks to the toggle.
 */
package app.videooptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import app.binding.ContentCardBinding2
import app.binding.SkinHeaderBinding
import app.binding.SwitchItemBinding
import theme.ButtonLabels
import app.player.menu.EnabledStateHolder
import app.player.menu.ActionItemViewModel
import app.player.menu.SwitchItemViewModel
import app.player.menu.SelectorItemViewModel
import app.databinding3.LayoutIds

internal class VideoOptionsAdapter(
    private val items: List<EnabledStateHolder>,
    private val recyclerA11yDelegate: RecyclerViewAccessibilityDelegate
) : RecyclerView.Adapter<OptionViewHolder>() {

    /**
     * Each bind creates a new delegate that replaces the one on the recycled view and captures
     * this holder and position i.
     */
    private fun applyAccessibilityDelegate(holder: OptionViewHolder, i: Int) {
        ViewCompat.setAccessibilityDelegate(holder.itemView, object : RecyclerViewAccessibilityDelegate.ItemDelegate(recyclerA11yDelegate) {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Arguments are row index, row span, column index, column span, heading and
                // selected; for example, the item at position 2 is reported as row 2, column 0,
                // spanning one row and one column.
                info.setCollectionItemInfo(
                    CollectionItemInfoCompat.obtain(
                        i,
                        1,
                        0,
                        1,
                        false,
                        host.isSelected
                    )
                )
                // For switch rows, the description and checked state come from the toggle, not the
                // row view, so the row announces the toggle's state.
                if (holder is OptionViewHolder.Switch) {
                    info.setContentDescription(holder.binding.toggle.getContentDescription())
                    info.setChecked(holder.binding.toggle.isChecked())

                    // The click action label follows the checked state just copied into info, so
                    // the label changes as the toggle flips.
                    val stringResId = if (info.isChecked()) {
                        ButtonLabels.checked_action_label
                    } else {
                        ButtonLabels.unchecked_action_label
                    }

                    info.addAction(
                        AccessibilityActionCompat(
                            AccessibilityActionCompat.ACTION_CLICK.id,
                            host.resources.getString(stringResId)
                        )
                    )
                }
            }

            // A click on an enabled switch row goes to the toggle and counts as handled; disabled
            // switches, other actions and other row types use the default item delegate.
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (holder is OptionViewHolder.Switch) {
                    if (holder.binding.toggle.isEnabled) {
                        if (action == AccessibilityActionCompat.ACTION_CLICK.id) {
                            holder.binding.toggle.performAccessibilityAction(
                                AccessibilityActionCompat.ACTION_CLICK.id,
                                null
                            )
                            return true
                        }
                    }
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
    }

    /**
     * Each branch casts the item to the model type its layout binds; this cannot fail while
     * getItemViewType chose the layout from the same item's class.
     */
    override fun onBindViewHolder(holder: OptionViewHolder, i: Int) {
        when (holder) {
            is OptionViewHolder.Selection -> {
                holder.binding.setViewModel(items[i] as ActionItemViewModel)
                applyAccessibilityDelegate(holder, i)
            }
            is OptionViewHolder.Switch -> {
                holder.binding.setViewModel(items[i] as SwitchItemViewModel)
                applyAccessibilityDelegate(holder, i)
            }
            is OptionViewHolder.Value -> {
                holder.binding.setViewModel(items[i] as SelectorItemViewModel)
                applyAccessibilityDelegate(holder, i)
            }
        }
    }

    /**
     * viewType is a layout id returned by getItemViewType; any other id throws
     * IllegalStateException through error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return when (viewType) {
            LayoutIds.video_option_item_selection -> {
                val binding = SkinHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OptionViewHolder.Selection(binding)
            }
            LayoutIds.video_option_item_switch -> {
                val binding = SwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OptionViewHolder.Switch(binding)
            }
            LayoutIds.video_option_item_value -> {
                val binding = ContentCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                OptionViewHolder.Value(binding)
            }
            else -> error("Unexpected item type $viewType")
        }
    }

    override fun getItemCount() = items.size

    /**
     * The first matching type wins, which matters only if a model implements more than one of
     * these types; any other model throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is ActionItemViewModel -> LayoutIds.video_option_item_selection
            is SwitchItemViewModel -> LayoutIds.video_option_item_switch
            is SelectorItemViewModel -> LayoutIds.video_option_item_value
            else -> error("Unexpected item type $item")
        }
    }
}
