/*
 * Ad-playback skin view for the player. It inflates the ads layout through data binding at
 * construction and fetches its AdsSkinViewModel lazily from the view tree's ViewModelStoreOwner.
 * Once attached to a window, it puts that view model and the tree's lifecycle owner on the
 * binding. The injected accessibility provider binds the service found by id to the same binding.
 * Focus order and the title accessibility delegate are set after inflation.
 */
package tv.tou.android.video.ui.view

import player.accessibility.PrimaryPlayerA11yProvider
import player.accessibility.requestA11yFocus
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.syvetro.fx.player.skins.models.SkinConfiguration
import app.binding.AdsSkinBaseBinding
import javax.inject.Inject
import tv.tou.android.video.R
import tv.tou.android.video.ui.viewmodel.AdsSkinViewModel

class AdsSkinView(context: Context, attrs: AttributeSet) : BaseAdsSkinView<AdsSkinViewModel>(context, attrs) {

    @Inject
    lateinit var a11yServiceProvider: PrimaryPlayerA11yProvider

    /**
     * Lazy because the view-tree owner can only be found once the view is in a hierarchy; reading
     * viewModel earlier hits the !! and throws.
     */
    private val viewModelLazy: Lazy<AdsSkinViewModel> = lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[AdsSkinViewModel::class.java]
    }

    override val viewModel: AdsSkinViewModel
        get() = viewModelLazy.value

    override val skinConfiguration = SkinConfiguration(true, 4)

    /**
     * attachToParent is true, so the layout becomes a child of this view during construction,
     * before onFinishInflate runs.
     */
    private val binding: AdsSkinBaseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.video_skin_ads,
        this,
        true
    )

    override fun attachPlayerA11yService(playerA11yServiceId: String) {
        super.attachPlayerA11yService(playerA11yServiceId)
        // Needs the injected provider to be set before this call, or the lateinit read throws.
        a11yServiceProvider.findByUniqueId(playerA11yServiceId).bind(binding)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.setAdsViewModel(viewModel)
        binding.lifecycleOwner = findViewTreeLifecycleOwner()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Forward focus goes from the title image to the title panel during keyboard or D-pad
        // navigation.
        binding.titleArea.imageView.nextFocusForwardId = binding.titleArea.panelLayout.id
        setTitleA11yDelegate(binding.titleArea.panelLayout)
    }

    /**
     * Moves both input focus and accessibility focus to the play/pause button.
     */
    fun requestPlayPauseFocus() {
        binding.playPauseButton.requestFocus()
        binding.playPauseButton.requestA11yFocus()
    }
}
