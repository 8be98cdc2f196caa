/*
 * Each loadShow call fetches the show through OttRemoteService at the account's tier and turns it
 * into the LiveData the show screen observes. assetState carries loading and errors, showDetails
 * the header, call to action, sponsors and season list, and show the selected season's episodes.
 * The loaded Show is kept, so picking another season only rebuilds the show value, without a new
 * request. An episode id is the show key, a slash, then the item url, and the same ids are
 * registered with ContentAccessUtil so adapters can ask it for lock states.
 */
package show

import access.ContentAccessUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.OttRemoteService
import com.brivevex.cbcapi.asset.AssetId
import com.brivevex.cbcapplication.ui.data.AssetItem
import com.brivevex.cbcapplication.ui.data.Season
import com.brivevex.cbcapplication.ui.data.ShowCallToAction
import com.brivevex.cbcapplication.ui.data.ShowDetails
import com.brivevex.cbcapplication.ui.data.ShowSummary
import com.brivevex.cbcapplication.ui.data.Sponsor
import com.brivevex.cbcapplication.ui.data.SynopsisLink
import errors.ErrorType
import kotlinx.coroutines.launch
import result.Result
import share.ShareLauncher
import state.AssetState
import zd.AccountApi

/**
 * The other version's show page, read from the program's show service at the viewer's tier: the show's details, and the
 * selected season (the first unless one is chosen) with its episodes.
 */
class ShowViewModel(
    private val remote: OttRemoteService,
    private val account: AccountApi,
    private val contentAccessUtil: ContentAccessUtil,
    private val shareLauncher: ShareLauncher,
) : ViewModel() {

    val assetState = MutableLiveData<AssetState>()
    val showDetails = MutableLiveData<ShowDetails>()
    val show = MutableLiveData<ShowSummary?>()
    val callToActionVisible = MutableLiveData<Boolean>()
    val shareText = MutableLiveData<String>()

    /**
     * Compared with a season's key, or with its url when it has no key; null or no match falls
     * back to the first season.
     */
    var selectedSeasonId: String? = null
        private set
    var previouslySelectedSeasonId: String? = null
        private set

    /** The item being cast, as the cast controller reports it. */
    var castingItemId: String? = null
        private set

    private var showKey: String? = null
    private var loaded: Show? = null

    fun setSelectedSeasonId(id: String?) {
        selectedSeasonId = id
        // Before the first load there is nothing to republish; the id is still kept, and publish
        // applies it later.
        loaded?.let(::publishSeason)
    }

    fun setPreviouslySelectedSeasonId(id: String?) {
        previouslySelectedSeasonId = id
    }

    fun loadShow(showId: String) {
        showKey = showId
        // Loading is shown only for the first load, so a reload keeps the current content on
        // screen; a failure still switches to the error state.
        if (loaded == null) assetState.value = AssetState.Loading
        viewModelScope.launch {
            when (val result = remote.getShow(showId, null, account.tier())) {
                is Result.Success -> publish(showId, result.value)
                is Result.ErrorReport -> assetState.value = AssetState.Error(ErrorType.GENERIC)
            }
        }
    }

    private fun publish(key: String, value: Show) {
        loaded = value
        val lineups = value.content.flatMap { it.showLineups }
        // Registers each episode's tier under its built id before any row is bound, e.g. key abc
        // and url s1/ep2 give abc/s1/ep2.
        lineups.forEach { lineup -> lineup.items.forEach { contentAccessUtil.remember(AssetId("$key/${it.url}"), it.tier) } }
        val play = lineups.flatMap { it.items }.firstOrNull { it.url == value.selectedUrl }
        // The call to action is the lineup item whose url equals selectedUrl. An empty
        // callToActionTitle falls back to the item's title, and when no item matches, the call to
        // action is hidden.
        val callToAction = play?.let { ShowCallToAction("$key/${it.url}", it.callToActionTitle.ifEmpty { it.title }) }
        // Sponsors without a destination url are dropped; the shown name falls back from the title
        // to altText and then to the url itself.
        val sponsors = value.sponsors?.sponsors.orEmpty().mapNotNull { s -> s.destinationUrl?.let { Sponsor(s.title ?: s.altText ?: it, it) } }
        showDetails.value = ShowDetails(value.title, callToAction, value.externalSite?.let { SynopsisLink(it.title, it.url) }, sponsors,
            value.sponsors?.label, lineups.map { Season(it.key ?: it.url.orEmpty(), it.title) })
        callToActionVisible.value = callToAction != null
        publishSeason(value)
        assetState.value = AssetState.Loaded
    }

    private fun publishSeason(value: Show) {
        // Episode ids start with the key of the show loaded, so nothing is published without it.
        val key = showKey ?: return
        val lineups = value.content.flatMap { it.showLineups }
        val season = lineups.firstOrNull { (it.key ?: it.url.orEmpty()) == selectedSeasonId } ?: lineups.firstOrNull()
        show.value = season?.let {
            ShowSummary(it.title, value.posterOrBackground?.url, value.description,
                it.items.map { item -> AssetItem("$key/${item.url}", item.title, item.description) })
        }
    }

    /** The seasons of the show loaded. */
    fun seasons(): List<Season> = showDetails.value?.seasons().orEmpty()

    fun shareCurrentShow() {
        // Builds the link from the show key as a path on the web base url; before loadShow sets
        // the key, nothing is published.
        showKey?.let { shareText.value = shareLauncher.linkOf(it) }
    }

    fun updateCastStatus(status: String?) {
        // Only records the id; no LiveData changes, so the screen must read castingItemId itself.
        castingItemId = status
    }

    class Factory(
        private val remote: OttRemoteService,
        private val account: AccountApi,
        private val contentAccessUtil: ContentAccessUtil,
        private val shareLauncher: ShareLauncher,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ShowViewModel(remote, account, contentAccessUtil, shareLauncher) as T
    }
}
