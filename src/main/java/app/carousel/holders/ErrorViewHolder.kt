package app.carousel.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ClickableItemBinding

/** The error row of a lineup list: a click on it asks for the content again ([clickListener]). */
class ErrorViewHolder(
    private val binding: ClickableItemBinding,
    private val clickListener: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.setClickListener(View.OnClickListener { clickListener() })
        binding.executePendingBindings()
    }
}
