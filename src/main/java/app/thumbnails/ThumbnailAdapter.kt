/*
 * Adapts a list of CategoryThumbnail to plain text rows. Each holder wraps one TextView made in
 * code, and binding a row sets its text to the message at that position.
 */
package app.thumbnails

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.CategoryThumbnail

/**
 * Lists the messages of a show or episode (its "thumbnails"), one text row each.
 */
class ThumbnailAdapter(
    private val messages: List<CategoryThumbnail>,
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {

    class ThumbnailViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * No layout is inflated; the row is a bare TextView with default styling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder =
        ThumbnailViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        holder.textView.text = messages[position].message
    }

    /**
     * The row count is the size of the list passed in.
     */
    override fun getItemCount(): Int = messages.size
}
