/*
 * Shows a fixed list of settings models and picks each row's layout from the model's type. The
 * view type is the layout id that onCreateViewHolder inflates, and onBindViewHolder casts the
 * binding to the class generated for that layout, so the two whens must stay in step. A new model
 * type needs a branch in each. Rows keep no state of their own: every tap calls back into the
 * model that was bound.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBaseBinding
import app.databinding.ToggleSwitchBinding
import app.databinding.UnderlineSwitchBinding
import app.databinding3.LayoutIds
import settings.models.AccessibilitySettingsModel
import settings.models.LinkSettingsModel
import settings.models.NotificationSettingsModel
import settings.models.SettingsModel
import settings.models.SwitchSettingsModel
import settings.models.VersionSettingsModel

/**
 * The rows of the settings page, one layout per kind of [SettingsModel]; each row hands its taps
 * to the model's callbacks. A new list means a new adapter (OttSettingsFragment).
 */
class SettingsAdapter(
    private val items: List<SettingsModel>,
) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The when is an expression with no else, so it must cover every model type; a
     * SwitchSettingsModel, for example, yields OTT_SETTINGS_SWITCH, which is then inflated as the
     * row's layout.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is SwitchSettingsModel -> LayoutIds.OTT_SETTINGS_SWITCH
        is LinkSettingsModel -> LayoutIds.OTT_SETTINGS_LINK
        is NotificationSettingsModel -> LayoutIds.OTT_SETTINGS_NOTIFICATION
        is AccessibilitySettingsModel -> LayoutIds.OTT_SETTINGS_ACCESSIBILITY
        is VersionSettingsModel -> LayoutIds.OTT_SETTINGS_VERSION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)!!)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val root = holder.binding.root
        when (val item = items[position]) {
            is SwitchSettingsModel -> (holder.binding as ToggleSwitchBinding).apply {
                toggleLabel.text = item.headerText
                // The old listener is removed before isChecked is set; otherwise setting the state
                // on a recycled row would call the previous item's cta.
                toggleSwitch.setOnCheckedChangeListener(null)
                toggleSwitch.isChecked = item.isSelected
                toggleSwitch.setOnCheckedChangeListener { _, checked -> item.cta(checked) }
            }
            is LinkSettingsModel -> (holder.binding as ImageTextBaseBinding).apply {
                label.text = item.headerText
                // linkIcon is read as a color resource and tints the image.
                image.setColorFilter(ContextCompat.getColor(root.context, item.linkIcon))
                root.setOnClickListener { item.linkCta() }
            }
            // The switch shows whether the system lets the app notify; changing it opens the system settings.
            is NotificationSettingsModel -> (holder.binding as UnderlineSwitchBinding).apply {
                // No check listener is attached to this switch, so setting isChecked calls
                // nothing; only a click reaches linkCta.
                toggleSwitch.isChecked = item.isSelected
                toggleSwitch.setOnClickListener { item.linkCta() }
                linkText.setOnClickListener { item.linkCta() }
            }
            is AccessibilitySettingsModel -> {
                root.setOnClickListener { item.accessibilityCta() }
                // Returning true consumes the long press so it does not also count as a click.
                root.setOnLongClickListener { item.accessibilityCommentsCta(); true }
            }
            is VersionSettingsModel -> {
                (root as? TextView)?.text = item.version
                // A null linkCta makes the tap do nothing.
                root.setOnClickListener { item.linkCta?.invoke() }
            }
        }
    }

    override fun getItemCount() = items.size
}
