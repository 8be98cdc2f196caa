/*
 * Keeps a Cast receiver's queue in step with a sender-side list of video items, and tells
 * registered chain-play listeners which upcoming item the receiver has preloaded. initializeQueue
 * registers a custom message channel, a session listener and a media-client listener. It then
 * starts a background fetch whose result replaces the sender queue and is appended to the receiver
 * queue. Preload state is set only when the receiver confirms it over the custom channel, and is
 * cleared on cancellation, loading, idle, play, dismissal and session end; every such change ends
 * in updateChainPlayListeners. Status updates track whether the player is playing and resync the
 * current item id. When playback finishes, they can route to a screen if the next item is gated.
 */
package com.brivevex.cbcapplication.cast

import android.content.Context

import media.MediaSource
import items.VideoItem

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.brivevex.cbcapi.asset.AssetId
import com.brivevex.cbcapi.asset.AssetRepository
import com.lannovo.ui.cast.CastQueueManager
import com.lannovo.ui.component.CastProvider

import content.AdSupportedItem

import viewmodel.ContentTagBadgeBinding

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import navigation.Router

import logging.Logger

@Singleton
class CbcCastQueueManager @Inject constructor(
	private val context: Context,
	private val castProvider: CastProvider,
	private val router: Router,
	private val assetRepository: AssetRepository
) : com.lannovo.ui.cast.CastQueueManager {


	/**
	 * Items from the last chainplay fetch, in order. Receiver queue items are matched to them by
	 * comparing each VideoItem id with the guid read from the MediaQueueItem.
	 */
	private val senderQueue = mutableListOf<VideoItem>()
	/**
	 * The receiver queue item confirmed as preloaded, or null. Its item id is kept apart so
	 * syncQueueWithCast can re-read the item from a fresh MediaStatus.
	 */
	private var preloadedQueueItem: MediaQueueItem? = null
	private var preloadedItemId = 0
	/**
	 * The receiver's last seen currentItemId. When it changes, hasBeenDictated is reset to false.
	 */
	private var currentItemId = 0
	override var hasBeenDictated = false

	private var isPlaying = false //used in castQueueManager to determine status of the player


	/**
	 * Badge binding for the preloaded item, or null. It is rebuilt by updateChainPlayListeners and
	 * passed with every listener callback.
	 */
	private var clEpisodeDetailViewModel: ContentTagBadgeBinding? = null

	private val remoteMediaChannel = RemoteMediaChannel()
	private val mySessionManagerListener = MySessionManagerListener()
	private val myRemoteMediaClientListener = MyRemoteMediaClientListener()
	private val chainPlayLoadedListeners = mutableListOf<CastQueueManager.CastChainPlayListener>()
	/**
	 * Holds the running fetch so that a new fetch, or cancelFetchChainplayQueue, can cancel it
	 * first.
	 */
	private var fetchChainplayQueueJob: Job? = null

	/**
	 * Callbacks are registered before syncQueueWithCast, so status changes after the first sync
	 * still reach handleStatusUpdate. The fetch is keyed by the id of the item now playing.
	 */
	override fun initializeQueue(mediaSource: MediaSource, currentItem: VideoItem) {
		getSessionManager().currentCastSession?.apply {
			try {
				setMessageReceivedCallbacks(remoteMediaChannel.namespace, remoteMediaChannel)
			} catch (e: IOException) {
				Logger.exception(e, "Exception while setting message received callbacks on cast session")
			}
		}
		getSessionManager().addSessionManagerListener(mySessionManagerListener, CastSession::class.java)
		getRemoteMediaClient()?.apply {
			addListener(myRemoteMediaClientListener)
		}
		syncQueueWithCast()
		fetchChainplayQueue(AssetId(currentItem.getId()))
	}


	/**
	 * A new listener gets the current preload state at once, instead of waiting for the next
	 * change.
	 */
	override fun addCastChainPlayListener(chainPlayListener: CastQueueManager.CastChainPlayListener) {
		chainPlayLoadedListeners.add(chainPlayListener)
		chainPlayListener.onItemPreloaded(
			clEpisodeDetailViewModel,
			getCorrespondingSenderQueueItem(preloadedQueueItem)
		)
	}

	override fun removeCastChainPlayListener(chainPlayListener: CastQueueManager.CastChainPlayListener) {
		chainPlayLoadedListeners.remove(chainPlayListener)
	}

	/**
	 * Does nothing without a connected client or a confirmed preloaded item. Gated: stops the
	 * receiver with customData action GATED_IDLE and empties the sender queue; if building that
	 * JSON throws, it falls back to jumping to the preloaded item. Either way the preload is
	 * cleared and listeners are told.
	 */
	override fun onUpcomingPlayClicked(gated: Boolean) {
		getRemoteMediaClient()?.apply {
			val queueItem = preloadedQueueItem ?: return
			if (gated) {
				JSONObject().apply {
					try {
						put("action", "GATED_IDLE")
						stop(this)
						senderQueue.clear()
					} catch (e: JSONException) {
						e.printStackTrace()
						queueJumpToItem(queueItem.itemId, JSONObject())
					}
				}
			} else {
				queueJumpToItem(queueItem.itemId, JSONObject())
			}
			preloadedQueueItem = null
			preloadedItemId = 0
			updateChainPlayListeners()
		}
	}

	/**
	 * Clearing happens only when a client is connected. With no connection the preload state stays
	 * as it was.
	 */
	override fun onDismissButtonClicked() {
		getRemoteMediaClient()?.apply {
			stop()
			preloadedQueueItem = null
			preloadedItemId = 0
			updateChainPlayListeners()
			Logger.debug("onDismissButtonClicked")
		}
	}

	override fun cancelFetchChainplayQueue() {
		fetchChainplayQueueJob?.cancel()
	}

	/**
	 * The repository call runs on the IO dispatcher. The result is applied on Main, where the
	 * other state changes happen.
	 */
	private fun fetchChainplayQueue(assetId: AssetId) {
		cancelFetchChainplayQueue() //Cancelling existing fetches
		fetchChainplayQueueJob = GlobalScope.launch(Dispatchers.IO) {
			val queue = assetRepository.getChainplayQueue(assetId)
			withContext(Dispatchers.Main) {
				handleChainplayQueue(queue)
			}
		}
	}

	/**
	 * The sender queue is replaced even by an empty result; it is then left empty and nothing is
	 * sent to the receiver.
	 */
	private fun handleChainplayQueue(queue: List<VideoItem>) {
		senderQueue.clear()
		if (queue.isEmpty()) return

		senderQueue.addAll(queue)
		val queueItems = queue
		.map {
			it.toMediaQueueItem()
		}
		.toTypedArray()

		getRemoteMediaClient()?.apply {
			// An insertBeforeItemId of 0 is the SDK's invalid item id, so the items go to the end
			// of the receiver queue. A failed insert is only logged, and the sender queue keeps
			// the items.
			queueInsertItems(queueItems, 0, JSONObject())?.setResultCallback { result ->
				if (!result.status.isSuccess) {
					Logger.error("Failed to insert queue items into the receiver")
				}
			}
		}
	}

	/** The content tier of the sender queue's item of that id; null when the queue has none. */
	fun contentTierOf(assetId: String): String? = senderQueue.find { it.getId() == assetId }?.contentTier()

	/**
	 * Returns null for a null item, or when no sender item has the item's guid as its id.
	 */
	private fun getCorrespondingSenderQueueItem(queueItem: MediaQueueItem?): VideoItem? {
		queueItem ?: return null
		val guid =
			queueItem.getGuidFromMediaQueueItem()
		return senderQueue.find { it.getId() == guid }
	}

	/**
	 * Returns early without a connected client or a status. Moving into PLAYING from any other
	 * state triggers a resync, so a receiver change of current item is picked up once per play
	 * start.
	 */
	private fun handleStatusUpdate() {
		val status = getRemoteMediaClient()
		val mediaStatus = status?.mediaStatus ?: return
		when (mediaStatus.playerState) {
			MediaStatus.PLAYER_STATE_PLAYING -> {
				Logger.debug("Player Playing")
				if(!isPlaying) {
					syncQueueWithCast()
				}
				isPlaying = true
			}
			MediaStatus.PLAYER_STATE_PAUSED -> {
				Logger.debug("Player Paused")
				isPlaying = false
			}
			MediaStatus.PLAYER_STATE_UNKNOWN -> {
				Logger.debug("Player State Unknown")
				isPlaying = false
			}
			MediaStatus.PLAYER_STATE_IDLE -> {
				Logger.debug("Player Idle, reason: ${mediaStatus.idleReason}")
				// Example with sender queue [A, B, C]: current A gives index 0 + 1 = 1, which is
				// B. Current C gives 3, which is not below the size, so null. An unknown guid
				// gives -1 + 1 = 0, so null.
				if (mediaStatus.idleReason == 1 && isPlaying && senderQueue.isNotEmpty()) { // Idle reason 1: playback finished
					val queueItem = mediaStatus.getQueueItemById(currentItemId) //Getting current queue item
					val guid = queueItem?.getGuidFromMediaQueueItem()
					val nextIndex = if (queueItem != null) senderQueue.indexOfFirst { it.getId() == guid } + 1 else 0
					val nextItem = if(nextIndex != 0 && nextIndex < senderQueue.size) senderQueue.get(nextIndex) else null
					nextItem?.let {
						Logger.debug("Next item = ${it.getTitle()}")
						// Gated next item: this manager stops listening, empties the sender queue
						// and hands control to the routed screen.
						if (ContentTagBadgeBinding(it).isGated()) {
							status.removeListener(myRemoteMediaClientListener)
							senderQueue.clear()
							val intent = router.createIntent(context, it)
							context.startActivity(intent)
						}
					}
				}
				// Any idle state, finished or not, clears the preload.
				preloadedQueueItem = null
				preloadedItemId = 0
				updateChainPlayListeners()
				isPlaying = false
			}
			MediaStatus.PLAYER_STATE_BUFFERING -> {
				Logger.debug("Player Buffering")
				isPlaying = false
			}
			MediaStatus.PLAYER_STATE_LOADING -> {
				Logger.debug("Player Loading")
				preloadedQueueItem = null
				preloadedItemId = 0
				updateChainPlayListeners()
				isPlaying = false
			}
		}
	}

	/**
	 * Re-reads the preloaded item by its stored id, so it becomes null if the receiver queue no
	 * longer holds that id. Listeners are always notified, even when nothing changed.
	 */
	private fun syncQueueWithCast() {
		Logger.debug("syncQueueWithCast")
		val status = getRemoteMediaClient()
		val mediaStatus = status?.mediaStatus ?: return
		preloadedQueueItem = mediaStatus.getQueueItemById(preloadedItemId)
		if (mediaStatus.currentItemId != currentItemId) {
				hasBeenDictated = false
				currentItemId = mediaStatus.currentItemId
		}
		updateChainPlayListeners()
	}

	/**
	 * The binding is recomputed from the current preload before any listener is called, so each
	 * listener gets the same pair.
	 */
	private fun updateChainPlayListeners() {
		clEpisodeDetailViewModel = null
		preloadedQueueItem?.let { queueItem ->
			getCorrespondingSenderQueueItem(queueItem)?.let {
				clEpisodeDetailViewModel = ContentTagBadgeBinding(it)
			}
		}
		for (listener in chainPlayLoadedListeners) {
			listener.onItemPreloaded(
				clEpisodeDetailViewModel,
				getCorrespondingSenderQueueItem(preloadedQueueItem)
			)
		}
	}

	private fun getSessionManager(): SessionManager {
		return CastContext.getSharedInstance(context).sessionManager
	}

	/**
	 * Returns null when there is no session or it is not connected; callers then skip their work.
	 */
	private fun getRemoteMediaClient(): RemoteMediaClient? {
		getSessionManager().currentCastSession?.let {
			if (it.isConnected) {
				return it.remoteMediaClient
			}
		}
		return null
	}

	/**
	 * Autoplay lets the receiver advance on its own. Preload time is the ad length in seconds for
	 * an AdSupportedItem with ad info, else 10.0. For example, a 30-second ad starts preloading 30
	 * seconds before the current item ends.
	 */
	private fun VideoItem.toMediaQueueItem(): MediaQueueItem {
		// If a media is gated, use GATED as contentID instead of its actual contentID.
		val contentId = if (ContentTagBadgeBinding(this).isGated()) "GATED" else this.getId()
		val mediaInfo = castProvider.getCastMediaInfo(
			context, contentId, this, null, 0L
		)
		val adLengthInSeconds = if(this is AdSupportedItem) this.adInfo()?.lengthSeconds() ?: 10.0 else 10.0
		return MediaQueueItem.Builder(mediaInfo)
			.setAutoplay(true)
			.setPreloadTime(adLengthInSeconds)
			.build()
	}

	/**
	 * Only onSessionEnded changes state. It calls onDismissButtonClicked, which clears only if a
	 * client is still connected, then clears the preload itself so listeners hear the reset either
	 * way.
	 */
	private inner class MySessionManagerListener : SessionManagerListener<CastSession> {
		override fun onSessionEnding(session: CastSession) {
		}

		override fun onSessionResumeFailed(session: CastSession, error: Int) {
		}

		override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
			Logger.debug("onSessionResumed")
		}

		override fun onSessionResuming(session: CastSession, sessionId: String) {
		}

		override fun onSessionStartFailed(session: CastSession, error: Int) {
		}

		override fun onSessionStarted(session: CastSession, sessionId: String) {
			Logger.debug("onSessionStarted")
		}

		override fun onSessionStarting(session: CastSession) {
		}

		override fun onSessionSuspended(session: CastSession, reason: Int) {
		}

		override fun onSessionEnded(session: CastSession, error: Int) {
			onDismissButtonClicked()
			preloadedQueueItem = null
			preloadedItemId = 0
			updateChainPlayListeners()
		}
	}

	/**
	 * Only onStatusUpdated drives logic; the other callbacks just log or do nothing.
	 */
	private inner class MyRemoteMediaClientListener : RemoteMediaClient.Listener {

		override fun onAdBreakStatusUpdated() {

		}

		override fun onPreloadStatusUpdated() {
			Logger.debug("onPreloadStatusUpdated")
		}

		override fun onSendingRemoteMediaRequest() {
			Logger.debug("onSendingRemoteMediaRequest")
		}

		override fun onStatusUpdated() {
			Logger.debug("onStatusUpdated")
			handleStatusUpdate()
		}

		override fun onMetadataUpdated() {
		}

		override fun onQueueStatusUpdated() {
			Logger.debug("Queue was updated")
		}
	}

	/**
	 * Messages are JSON with a "type" key. Missing keys or bad JSON throw JSONException, which is
	 * logged, and listeners are not notified.
	 */
	private inner class RemoteMediaChannel : Cast.MessageReceivedCallback {

		override fun onMessageReceived(
			device: CastDevice,
			namespace: String,
			message: String
		) {
			val status = getRemoteMediaClient()
			val mediaStatus = status?.mediaStatus ?: return
			try {
				val json = JSONObject(message)
				val messageType = json.getString("type")

				// Only store the preloaded queue item after chromecast confirms it
				if (messageType == "PLAYER_PRELOADING") {
					val jsonMessage = json.getJSONObject("message")
					val guid = jsonMessage.getString("guid")
					// The guid is matched against each receiver item's customData "identifier". If
					// none matches, the earlier preload stays.
					mediaStatus.queueItems.firstOrNull { it.media?.customData?.getString("identifier") == guid }?.let { queueItem ->
						preloadedQueueItem = queueItem
						preloadedItemId = queueItem.itemId
						Logger.debug("onMessageReceived: Preloaded queue item = $preloadedQueueItem")
					}
				} else if (messageType == "PLAYER_PRELOADING_CANCELLED") {
					preloadedQueueItem = null
					preloadedItemId = 0
				}
				// Listeners are notified after every parsed message, including types other than
				// the two handled above.
				updateChainPlayListeners()
			} catch (e: JSONException) {
				Logger.exception(e, "RemoteMediaChannel.onMessageReceived: Exception parsing JSON")
			}

		}

		// Namespace of the custom receiver message channel
		val namespace = "urn:x-cast:com.cbc.cast.ASSISTED_VIDEO"

	}
}
