package adapters

import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ObjectAdapter
import rows.ContentListRow

/** Rows are the same row when of one kind under one header title, and unchanged when they hold the same cards. */
fun rowDiffCallback() = object : DiffCallback<ContentListRow>() {
    override fun areItemsTheSame(oldItem: ContentListRow, newItem: ContentListRow) =
        oldItem.javaClass == newItem.javaClass && oldItem.headerItem.name == newItem.headerItem.name

    override fun areContentsTheSame(oldItem: ContentListRow, newItem: ContentListRow) =
        oldItem.adapter.items() == newItem.adapter.items()
}

private fun ObjectAdapter.items() = (0 until size()).map(::get)
