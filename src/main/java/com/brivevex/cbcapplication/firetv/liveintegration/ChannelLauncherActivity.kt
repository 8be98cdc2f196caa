/*
 * Launches live playback from an intent carrying a "guid" extra. loadContent resolves that value
 * into a LiveItem, fetches its live source, and attaches the source to the item. It then starts
 * the player activity built by the router and finishes. A missing extra or any failure in the
 * chain shows an error view instead.
 */
package com.brivevex.cbcapplication.firetv.liveintegration

import base.BaseActivity
import android.os.Bundle
import android.view.View
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import links.TvUniversalLinkResolver
import live.LiveItem
import live.LiveSource
import navigation.Router
import databinding.ActivityVodLauncherBinding as ChannelLauncherBinding
import service.Api

class ChannelLauncherActivity : BaseActivity() {

    @Inject
    lateinit var universalLinkResolver: TvUniversalLinkResolver

    @Inject
    lateinit var api: Api

    @Inject
    lateinit var router: Router

    private lateinit var binding: ChannelLauncherBinding

    /**
     * Set in flatMap and read in the success handler, so it carries the resolved item across both
     * steps of the chain.
     */
    private var currentPage: LiveItem? = null


    companion object {
        private val TAG = ChannelLauncherActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the @Inject fields; it must run before the resolver, api or router is used.
        ComponentContainer.getInstance().inject(this)

        binding = ChannelLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val splashGroup: View? = binding.root.findViewById(R.id.splash_group)
        showSplash(splashGroup)

    }

    override fun loadContent() {
        // get url from intent
        val url = intent.getStringExtra("guid")

        // Without an extra nothing is resolved, and the same error as for a failed chain is shown.
        if (url == null) {
            val errorMessage = getString(R.string.tv_video_player_launch_error)
            val errorView: View? = binding.root.findViewById(R.id.error_view)
            showError(errorMessage, true, errorView)
        } else {

            addDisposable(
                universalLinkResolver.resolve(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { pageItem ->
                        currentPage = pageItem as LiveItem
                        return@flatMap api.fetchLiveSource(currentPage)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            val links = result as LiveSource
                            val liveSourceItem = currentPage
                            // The item keeps its source, so the player receives the item together
                            // with the stream URL.
                            liveSourceItem?.setLiveSource(links)
                            val intent = router.playerIntent(
                                this@ChannelLauncherActivity, links.streamUrl(),
                                currentPage,
                                null,
                                false,
                                false,
                                0
                            )
                            runOnUi(Runnable {
                                // Finishing after starting the player leaves no launcher screen on
                                // the back stack.
                                startActivity(intent)
                                finish()
                            })
                        },
                        {
                            runOnUi(Runnable {
                                val errorMessage = getString(R.string.tv_video_player_launch_error)
                                val errorView: View? = binding.root.findViewById(R.id.error_view)
                                showError(errorMessage, true, errorView)
                            })
                        }
                    )
            )
        }
    }
}
