/*
 * Adds a chain-play indicator to the shared cast activity delegate: inflateCastOverlay adds the
 * overlay and finds the indicator, and onResume and onPause attach and detach a queue listener.
 * When the queue reports a next playable item, the indicator is updated and animated in; a null
 * item hides it.
 */
package com.brivevex.cbcapplication.cast

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ca.cbc.android.cbctv.R
import com.lannovo.ui.cast.CastActivityDelegate
import com.lannovo.ui.cast.CastQueueManager
import com.lannovo.ui.cast.CastQueueManager.CastChainPlayListener
import com.lannovo.ui.component.CastProvider
import page.PageItem
import content.PlayableItem

open class CbcCastActivityDelegate(
    context: Activity,
    private val castQueueManager: CastQueueManager,
    castProvider: CastProvider
) : CastActivityDelegate(context, castProvider)
{
  /**
   * Does nothing until inflateCastOverlay has found the indicator. The result of animateIn is
   * written back to the queue manager's hasBeenDictated, so that flag carries over between
   * listener calls.
   */
  private var castQueueListener = CastChainPlayListener { playableItem: PlayableItem?, nextPageItem: PageItem? ->
    if (castChainPlayIndicator == null) return@CastChainPlayListener
    playableItem?.let {
      castChainPlayIndicator!!.apply {
        setSubtitleText(activity, it)
        setNextItemIsGated(it, nextPageItem)
        castQueueManager.hasBeenDictated = animateIn(activity, it, castQueueManager.hasBeenDictated)
      }
    } ?: run {
      if (castChainPlayIndicator != null) castChainPlayIndicator!!.visibility = View.GONE
    }
  }

  private var castChainPlayIndicator: CastingChainPlayIndicator? = null

  /**
   * Call this before queue updates can show; it finds the indicator through the activity rather
   * than through rootView.
   */
  fun inflateCastOverlay(rootView: ViewGroup) {
    activity.layoutInflater.inflate(R.layout.cast_overlay_include, rootView, true)
    castChainPlayIndicator = activity.findViewById(R.id.cast_chain_play_indicator)
  }

  /**
   * Paired with onResume, so the listener is registered only between resume and pause.
   */
  fun onPause() {
    castQueueManager.removeCastChainPlayListener(castQueueListener)
  }

  fun onResume() {
    castQueueManager.addCastChainPlayListener(castQueueListener)
  }
}
