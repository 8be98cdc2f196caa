/*
 * Callback that receives the AutochainItem of a clicked recommendation row.
 */
package app.recommendations

import veldatec.AutochainItem

interface RecommendationClickListener {
    fun onItemClick(item: AutochainItem)
}
