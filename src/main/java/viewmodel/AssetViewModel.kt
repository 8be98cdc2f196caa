package viewmodel

import access.ContentAccessUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.OttRemoteService
import app.feed.Tier
import asset.Asset
import com.brivevex.cbcapi.asset.AssetId
import errors.ErrorType
import kotlinx.coroutines.launch
import page.PageItem
import result.Result
import share.ShareLauncher
import state.AssetState
import zd.AccountApi

/**
 * The asset page of the other version (phone and TV), read from the program's show service: the
 * asset's show, at the viewer's tier, and the viewer's progress in it. The first load shows
 * Loading, a later one Refreshing over what is shown; a show or episode the catalogue hasn't is
 * an error.
 */
class AssetViewModel(
    private val remote: OttRemoteService,
    private val account: AccountApi,
    private val contentAccessUtil: ContentAccessUtil,
    private val shareLauncher: ShareLauncher,
) : ViewModel() {

    private val asset = MutableLiveData<Asset>()
    private val state = MutableLiveData<AssetState>()
    private val shareLink = MutableLiveData<String>()

    /** The page item the cast controls follow. */
    private var castItem: PageItem? = null

    fun asset(): LiveData<Asset> = asset

    fun state(): LiveData<AssetState> = state

    fun assetLiveData(): LiveData<Asset> = asset

    fun assetStateLiveData(): LiveData<AssetState> = state

    fun shareLinkLiveData(): LiveData<String> = shareLink

    fun loadAsset(id: AssetId?) {
        if (id == null) {
            state.value = AssetState.Error(ErrorType.GENERIC)
            return
        }
        state.value = if (asset.value == null) AssetState.Loading else AssetState.Refreshing
        val showKey = id.id.substringBefore('/')
        val mediaId = id.id.substringAfter('/', "").ifEmpty { null }
        viewModelScope.launch {
            val loaded = when (val result = remote.getShow(showKey, null, account.tier())) {
                is Result.Success -> {
                    val show = result.value
                    val lineups = show.content.flatMap { it.showLineups }
                    val episode = mediaId?.let { lineups.flatMap { it.items }.firstOrNull { item -> item.url == it } }
                    if (mediaId != null && episode == null) null else {
                        val status = remote.getShowPlaybackStatus(showKey) as? Result.Success
                        val progress = status?.value?.mediaPlaybackStatuses?.get(mediaId ?: show.selectedUrl)?.seekTimePercentage
                        Asset(show, showKey, episode, lineups.firstOrNull()?.tier ?: Tier.STANDARD, progress)
                    }
                }
                is Result.ErrorReport -> null
            }
            if (loaded == null) {
                state.value = AssetState.Error(ErrorType.GENERIC)
            } else {
                contentAccessUtil.remember(loaded.id(), loaded.access())
                asset.value = loaded
                state.value = AssetState.Loaded
            }
        }
    }

    /** The web address of the asset shown. */
    fun requestShare() {
        asset.value?.let { shareLink.value = shareLauncher.linkOf(it.id().id) }
    }

    fun updateCastItem(pageItem: PageItem) {
        castItem = pageItem
    }

    fun setPageItem(pageItem: PageItem) = updateCastItem(pageItem)
}
