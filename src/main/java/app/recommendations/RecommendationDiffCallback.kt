/*
 * Treats items with equal id as the same row, and redraws it only when title or imageUrl changes;
 * a change to premium or locked alone does not.
 */
package app.recommendations

import androidx.recyclerview.widget.DiffUtil
import veldatec.AutochainItem

internal class RecommendationDiffCallback : DiffUtil.ItemCallback<AutochainItem>() {
    override fun areItemsTheSame(oldItem: AutochainItem, newItem: AutochainItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AutochainItem, newItem: AutochainItem): Boolean {
        return oldItem.title == newItem.title && oldItem.imageUrl == newItem.imageUrl
    }
}
