/*
 * Hosts the TV video player fragment and routes remote-control input to it. createIntent stores
 * the request and item as extras. onCreate turns them into a PlaybackFragment, or reuses the one
 * restored after recreation. dispatchKeyEvent and onBackPressed then hand keys and back presses to
 * that fragment before default handling.
 */
package com.brivevex.cbcapplication.tv.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import items.VideoItem
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.AccessibilityUtils
import ne.LiveRequest
import sb.PlaybackFragment

class TvVideoPlayerActivity : FragmentActivity() {

    /**
     * Assigned in onCreate on both branches; key and back handling rely on that having happened
     * first.
     */
    private lateinit var playbackFragment: PlaybackFragment

    companion object {
        fun createIntent(
            context: Context,
            videoPlayerFields: LiveRequest,
            videoItem: VideoItem
        ): Intent {

            val intent = Intent(context, TvVideoPlayerActivity::class.java)

            intent.putExtra(VIDEO_FIELDS, videoPlayerFields)
            intent.putExtra(VIDEO_ITEM, videoItem)

            return intent
        }

        const val VIDEO_ITEM = "videoItem"
        const val VIDEO_FIELDS = "video_player_fields"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tv_player)

        val fragment = supportFragmentManager.findFragmentById(R.id.player_fragment_container)
        // After recreation the fragment manager already holds the restored PlaybackFragment, so
        // that one is kept instead of adding a second.
        if (fragment !is PlaybackFragment) {
            playbackFragment = PlaybackFragment.newInstance(
                AccessibilityUtils.getParcelableExtra(this, VIDEO_FIELDS) as LiveRequest,
                AccessibilityUtils.getParcelableExtra(this, VIDEO_ITEM) as VideoItem
            )
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.player_fragment_container, playbackFragment).commit()
        } else {
            playbackFragment = fragment
        }

    }

    override fun dispatchKeyEvent(e: KeyEvent): Boolean {

        if (e != null && e.action == KeyEvent.ACTION_DOWN) {
            // Shoulder buttons map to rewind and fast-forward only on ACTION_DOWN, so one press
            // triggers one seek rather than one on down and another on up.
            when (e.keyCode) {
                KeyEvent.KEYCODE_BUTTON_L1 -> {
                    playbackFragment.rewind()
                }
                KeyEvent.KEYCODE_BUTTON_R1 -> {
                    playbackFragment.fastForward()
                }
            }
        }

        // While the controls are shown, play/pause is also dispatched as a center press
        if (e != null && e.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (playbackFragment.isControlsShown) {
                // The copy keeps only the action and the DPAD_CENTER key code, so the framework
                // sees a center press on the focused control while the fragment still receives the
                // original play/pause event.
                val keyDownEventCopy = KeyEvent(e.action, KeyEvent.KEYCODE_DPAD_CENTER)
                playbackFragment.handleKeyEvent(e)
                return super.dispatchKeyEvent(keyDownEventCopy)
            }
        }
        playbackFragment.handleKeyEvent(e)
        return super.dispatchKeyEvent(e)
    }

    override fun onBackPressed() {
        // The fragment gets the first chance at back; only when handleBackPress returns false does
        // the default back behaviour run.
        if (!playbackFragment.handleBackPress()) {
            super.onBackPressed()
        }
    }
}
