/*
 * Hosts the countdown fragment for a live item that has not started yet. createIntent packs the
 * LiveItem into the intent, and onCreate reads it back to build the fragment inside a plain
 * container layout.
 */
package com.brivevex.cbcapplication.tv.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.cbc.android.cbctv.R
import countdown.LiveCountdownFragment as UpcomingContentFragment
import live.LiveItem

class ContentUpcomingActivity : FragmentActivity() {

    companion object {

        fun createIntent(context: Context?, item: LiveItem): Intent {
            val intent = Intent(context, ContentUpcomingActivity::class.java)

            intent.putExtra(EXTRA_ITEM, item)

            return intent
        }

        private const val EXTRA_ITEM = "ContentUpcomingActivity.extras.Item"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is added only when the container is empty, which avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val item = intent.getParcelableExtra<LiveItem>(EXTRA_ITEM)
            val fragment: Fragment = UpcomingContentFragment.newInstance(item)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }
}
