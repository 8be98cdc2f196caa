/*
 * Serves as the TV start screen: it keeps a single task root, hosts one RootBrowseFragment,
 * schedules device-specific channel sync and may show a deprecation alert. onCreate runs
 * injection, the task-root check, layout, fragment reuse or creation and sync in that order, and
 * shows the alert only on a fresh start.
 */
package com.brivevex.cbcapplication.tv

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import ca.cbc.android.cbctv.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lannovo.ui.component.ComponentContainer
import tv.channels.EpSyncScheduler
import com.brivevex.cbcapplication.firetv.searchandbrowse.CapabilityManager
import com.brivevex.cbcapplication.homeChannel.HomeSyncWorker
import com.brivevex.cbcapplication.tv.alertdialog.DialogActivity
import fe.ConfigStore
import debug.DebugMenuHelper as TvDebugMenuHelper
import fragments.RootBrowseFragment
import javax.inject.Inject

class TvRootActivity : FragmentActivity() {
    lateinit var rootBrowseFragment: RootBrowseFragment

    @Inject
    lateinit var tvDebugMenuHelper: TvDebugMenuHelper

    @Inject
    lateinit var configStore: ConfigStore


    private fun showDeprecationAlert() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val showDeprecationAlert = firebaseRemoteConfig
            .getBoolean("show_android_deprecation_alert")
        // Both conditions must hold: with the flag true, the alert shows on API 22 but not on API
        // 23. The text is passed as the dialog title, with an empty message and request code 0.
        if (showDeprecationAlert && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val message = getString(R.string.android_deprecation_alert_message)
            DialogActivity.showFromActivity(this, 0, message, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComponentContainer.getInstance().inject(this)

        // When other activities sit below it in the task, this copy closes and returns before any
        // layout, fragment or sync work.
        if (!isTaskRoot) {
            finish()
            return
        }

        setContentView(R.layout.activity_tv_root)

        // Activity lives on fragment, if it survived an app restart don't recreate it.
        val existingRootBrowseFragment =
            supportFragmentManager.findFragmentById(R.id.browse_fragment_container)
        // Reusing the restored fragment avoids adding a second one to the same container.
        if (existingRootBrowseFragment is RootBrowseFragment) {
            rootBrowseFragment = existingRootBrowseFragment
        } else {
            rootBrowseFragment = RootBrowseFragment()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.browse_fragment_container, rootBrowseFragment)
                .commit()
        }

        // Runs on every onCreate that passes the task-root check, recreations included.
        if (configStore.isOnFireTv) {
            EpSyncScheduler(this).scheduleSync()
            CapabilityManager.broadcastCapabilities(this)
        } else {
            HomeSyncWorker.enqueueSync(this)
        }

        // Only show the alert on a fresh start, not after recreation
        if (savedInstanceState == null) {
            showDeprecationAlert()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        tvDebugMenuHelper.onKeyDown(keyCode)
        // The helper only observes keys; the superclass result is always returned, so the helper
        // never consumes an event.
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        tvDebugMenuHelper.onKeyUp(keyCode, this)
        return super.onKeyUp(keyCode, event)
    }
}
