/*
 * Runs the Amazon TV upsell screen, mirroring the loading, error and success LiveData of an
 * UpsellViewModel onto the bound layout. The view model comes lazily from ViewModelFactory, which
 * pulls it from the dependency component; the Router is injected in onCreate. Retry is forwarded
 * to the view model, and close just finishes. A success value opens a DialogActivity under
 * REQUEST_CODE. When that dialog returns, onActivityResult starts the router's root intent and
 * closes this screen, so the router must already be injected by then.
 */
package com.brivevex.cbcapplication.tv.authentication.premiuminfo.upsell

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.AccessibilityUtils
import com.lannovo.ui.component.ComponentContainer
import com.brivevex.cbcapplication.tv.alertdialog.DialogActivity
import databinding.TvAmazonUpsellBinding
import util.ActivityHelper
import di.ComponentProvider
import javax.inject.Inject
import navigation.Router
import viewmodel.UpsellViewModel

/** Upsell screen for Amazon TV */

class TvAmazonUpsellActivity : FragmentActivity() {

    @Inject
    lateinit var router: Router

    private lateinit var binding: TvAmazonUpsellBinding

    /**
     * Created on first access, which is observeViewModel during onCreate; ViewModelProvider then
     * returns the same instance for this activity's store rather than calling the factory again.
     */
    private val viewModel: UpsellViewModel by lazy { ViewModelProvider(this, ViewModelFactory(this)).get(UpsellViewModel::class.java) }
    /**
     * Can be null, so every use goes through the null and isEnabled check in announceUpsellError.
     */
    private val accessibilityManager: AccessibilityManager? by lazy { AccessibilityUtils.getAccessibilityManager(this) }

    private fun announceUpsellError() {
        val accessibilityManagerRef = accessibilityManager
        if (accessibilityManagerRef != null && accessibilityManagerRef.isEnabled) {
            // Spoken only while an accessibility service is enabled; the error text is added
            // before the help text, so it is read first.
            val accessibilityEvent = AccessibilityEvent.obtain()
            accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            accessibilityEvent.text.add(resources.getString(R.string.tv_upsell_error))
            accessibilityEvent.text.add(resources.getString(R.string.tv_upsell_help))
            accessibilityManagerRef.sendAccessibilityEvent(accessibilityEvent)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onRetryClick(view: View) {
        viewModel.retry()
    }

    /** Starts observing the view model */
    private fun observeViewModel() {
        // Each observer is tied to this activity's lifecycle, so updates stop after destruction
        // and binding is never touched after the activity is gone.
        viewModel.isLoading.observe(this, Observer<Boolean> { this.updateLoadingState(it) })
        viewModel.hasError.observe(this, Observer<Boolean> { this.updateErrorState(it) })
        viewModel.isSuccess.observe(this, Observer<Boolean> { this.showSuccessDialog(it) })
    }

    /**
     * A null value is treated like false, which shows the buttons; while loading they use
     * INVISIBLE rather than GONE, so they keep their layout space.
     */
    private fun updateLoadingState(isLoading: Boolean?) {
        if (isLoading == true) {
            binding.loadingView.visibility = View.VISIBLE
            binding.retryButton.visibility = View.INVISIBLE
            binding.closeButton.visibility = View.INVISIBLE
        } else {
            binding.loadingView.visibility = View.GONE
            binding.retryButton.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE
        }
    }

    /**
     * Every true emission announces again, so an error value that is emitted twice is spoken
     * twice.
     */
    private fun updateErrorState(hasError: Boolean?) {
        if (hasError == true) {
            binding.errorView.visibility = View.VISIBLE
            announceUpsellError()
        } else {
            binding.errorView.visibility = View.GONE
        }
    }

    /**
     * A false or null value does nothing, so no dialog is shown.
     */
    private fun showSuccessDialog(success: Boolean?) {
        if (success == true) {
            DialogActivity.showFromActivity(
                this,
                REQUEST_CODE,
                getString(R.string.tv_upsell_congratulations),
                getString(R.string.tv_upsell_success_info),
                getString(R.string.tv_upsell_start_exploring)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result code, including a cancel from the dialog, sends the user to the root screen,
        // because the result code is never checked.
        if (requestCode == REQUEST_CODE) {
            val currentIntent = router.getIntentForRoot(this)
            ActivityHelper.startActivity(this, currentIntent)
            finish()
        }
    }

    /**
     * Ignores modelClass and casts the component's UpsellViewModel, so it is only valid for
     * UpsellViewModel requests.
     */
    class ViewModelFactory internal constructor(private val activity: TvAmazonUpsellActivity) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ComponentProvider.get(activity).upsellViewModel() as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentContainer.getInstance().inject(this)

        binding = TvAmazonUpsellBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setOnClickListener { this.onCloseClick(it) }
        binding.retryButton.setOnClickListener { this.onRetryClick(it) }

        // Must run after binding is assigned, because the observers write to binding views as soon
        // as LiveData delivers.
        observeViewModel()
    }

    companion object {
        private const val REQUEST_CODE = 1
    }
}
