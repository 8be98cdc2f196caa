/*
 * Replaces the title and subtitle that the Cast mini controller shows with values taken from the
 * current media's metadata. onCreateView finds the stock title and subtitle TextViews by child
 * position and attaches watchers that revert any non-empty text differing from the stored title or
 * subtitle fields. An inner UIController, bound to the fragment's media controller, recomputes
 * those fields on each media status update and writes them to the views. It also hides the whole
 * controller once playback goes idle.
 */
package com.brivevex.cbcapplication.cast

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment

class CbcMiniControllerFragment : MiniControllerFragment() {

    /**
     * Kept so the status callback can hide the whole controller.
     */
    private lateinit var rootView: ViewGroup
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    private var title = ""
    private var subtitle = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        // Child views are located by their position in the hierarchy
        rootView = view as ViewGroup
        // The lookup is by position, so if the stock layout differs, the as? casts yield null and
        // the title and subtitle are left as the framework sets them.
        val defaultCastControl = rootView.getChildAt(1) as? ViewGroup
        titleView = defaultCastControl?.getChildAt(5) as? TextView
        subtitleView = defaultCastControl?.getChildAt(6) as? TextView

        // Restore the title whenever other text is set on the view
        titleView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val changedTitle = s.toString()

                // Empty text passes through. Setting the stored title below fires this watcher
                // again with equal text, so it stops there: with title "News", the framework sets
                // "Episode 3", the view is reset to "News", and the second call does nothing.
                if (changedTitle.isNotEmpty()) {
                    if (changedTitle != title) {
                        titleView?.text = title
                    }
                }
            }
        })

        subtitleView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val changedSubtitle = s.toString()

                if (changedSubtitle.isNotEmpty()) {
                    if (changedSubtitle != subtitle) {
                        subtitleView?.text = subtitle
                    }
                }
            }
        })

        val uiMediaController = uiMediaController
        uiMediaController?.bindViewToUIController(view, MiniUIController())
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class MiniUIController : UIController() {
        override fun onMediaStatusUpdated() {
            val context = context
            val remoteMediaClient = remoteMediaClient
            val mediaStatus = remoteMediaClient?.mediaStatus
            if (context != null && mediaStatus != null) {
                val mediaInfo = mediaStatus.mediaInfo
                val metadata = mediaInfo?.metadata

                if (metadata != null && mediaInfo != null) {
                    val streamType = mediaInfo.streamType

                    // Live streams show the item title and other streams the series title; a
                    // missing key gives an empty string.
                    title = if (streamType == MediaInfo.STREAM_TYPE_LIVE) {
                        metadata.getString("com.google.android.gms.cast.metadata.TITLE") ?: ""
                    } else {
                        metadata.getString("com.google.android.gms.cast.metadata.SERIES_TITLE") ?: ""
                    }

                    subtitle = CastUtils.getSubtitle(context, mediaInfo)

                    // The fields are assigned first so the watchers see matching text and do not
                    // revert it.
                    titleView?.text = title
                    subtitleView?.text = subtitle

                }

                // An idle player hides the controller whether or not metadata was found.
                if (mediaStatus.playerState == MediaStatus.PLAYER_STATE_IDLE) {
                    rootView.visibility = View.GONE
                }
            }
        }
    }
}
