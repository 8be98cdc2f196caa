// Stand-in for the other version's asset API (com.brivevex.cbcapi, its maker's client of a server the
// program does not have). Its chain-play service, which picks what the cast receiver plays after an
// asset, is not rebuilt (no served package does it, and the program's backend has no such call): no
// asset has a chain-play queue, so the receiver plays only the item cast.
package com.brivevex.cbcapi.asset

import items.VideoItem
import javax.inject.Inject

class AssetRepository @Inject constructor() {

    @Suppress("UNUSED_PARAMETER")
    suspend fun getChainplayQueue(assetId: AssetId): List<VideoItem> = emptyList()
}
