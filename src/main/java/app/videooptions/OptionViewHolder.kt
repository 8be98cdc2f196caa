/*
 * Typed RecyclerView holders, one per data-binding layout of the video options list; being sealed
 * lets the adapter's when over holders cover every subclass without an else branch.
 */
package app.videooptions

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentCardBinding2
import app.binding.SkinHeaderBinding
import app.binding.SwitchItemBinding

sealed class OptionViewHolder(
    viewDataBinding: ViewDataBinding
): RecyclerView.ViewHolder(viewDataBinding.root) {
    data class Selection(val binding: SkinHeaderBinding): OptionViewHolder(binding)
    data class Switch(val binding: SwitchItemBinding): OptionViewHolder(binding)
    data class Value(val binding: ContentCardBinding2): OptionViewHolder(binding)
}
