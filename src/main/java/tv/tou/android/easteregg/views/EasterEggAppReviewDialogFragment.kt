/*
 * Lets the user set app-review counters and dates in AppReviewViewModel from a debug dialog. Each
 * change of the observable dialogType opens either a number-picker alert or a Material date
 * picker. Confirming a choice passes the value to the matching view-model setter. A second
 * observable, dismissRequested, closes the fragment when it becomes true. Both callbacks are added
 * in onViewCreated and removed in onDestroyView.
 */
package tv.tou.android.easteregg.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import bindingutils.CallbackFactory
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.Instant
import tv.tou.android.video.BR
import tv.tou.android.featurescommon.R
import viewmodel.AppReviewViewModel
import viewmodel.AppReviewViewModel.DialogType

class EasterEggAppReviewDialogFragment : BaseViewModelDialogFragment<AppReviewViewModel>() {

    override fun getLayoutId() = R.layout.easter_egg_app_review_dialog

    override fun getBindingVariable() = BR.viewModel

    override fun getThemeResId() = android.R.style.Theme_NoTitleBar

    /**
     * Runs on every change of dialogType and reads the new value to choose an editor; null or any
     * type not listed opens nothing.
     */
    private val promptCallback =
        CallbackFactory.create {
            when (viewModel.dialogType.get()) {
                DialogType.APP_REVIEW_PROMPT_VIEWED_COUNT ->
                    viewedCountDialog.run { show() }
                DialogType.MEDIA_VIEWED_COUNT ->
                    mediaViewedCountDialog.run { show() }
                DialogType.MEDIA_VIEWED_COUNT_DURING_SESSION ->
                    mediaSessionCountDialog.run { show() }
                DialogType.PLAYER_FATAL_ERROR_COUNT_DURING_SESSION ->
                    playerErrorCountDialog.run { show() }
                // Each date type uses its own tag, so showDatePicker can tell when that picker is
                // already on screen.
                DialogType.LAST_SHOW_DIALOG_TRY_DATE ->
                    showDatePicker("LastShowDateDialog") { viewModel.setLastShowDate(it) }
                DialogType.APP_INSTALL_DATE ->
                    showDatePicker("AppInstallDateDialog") { viewModel.setAppInstallDate(it) }
                else -> {}
            }
        }

    /**
     * Fires on each change of dismissRequested; only a true value closes the fragment.
     */
    private val dismissCallback =
        CallbackFactory.create {
            dismissIfRequested(viewModel.dismissRequested.get())
        }

    /**
     * Each number-picker dialog is built on first use and then reused, so its picker keeps the
     * last chosen value between showings; lazy also delays requireContext until the dialog is
     * first needed.
     */
    private val viewedCountDialog by lazy {
        createNumberPickerDialog { viewCount ->
            viewModel.setViewedCount(viewCount)
        }
    }

    private val mediaViewedCountDialog by lazy {
        createNumberPickerDialog { viewModel.setMediaViewedCount(it) }
    }

    private val mediaSessionCountDialog by lazy {
        createNumberPickerDialog { viewModel.setMediaSessionCount(it) }
    }

    private val playerErrorCountDialog by lazy {
        createNumberPickerDialog { viewModel.setPlayerErrorCount(it) }
    }

    private fun showDatePicker(
        tag: String,
        onDateSelected: (Instant) -> Unit,
    ) {
        // Don't open a second picker while one with the same tag is already shown
        if ((childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.isVisible != true) {
            // The selection starts at today, which todayInUtcMilliseconds gives as midnight UTC in
            // epoch milliseconds.
            val datePicker =
                MaterialDatePicker.Builder
                    .datePicker()
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                    .build()

            // The picker returns its selection as UTC epoch milliseconds, which become an Instant
            // for the view model.
            datePicker.addOnPositiveButtonClickListener { onDateSelected(Instant.ofEpochMilli(it)) }
            // Adding it to childFragmentManager under the tag lets the visibility check find it on
            // a later request.
            datePicker.show(childFragmentManager, tag)
        }
    }

    private fun createNumberPickerDialog(onPositiveButtonClicked: (Int) -> Unit): Dialog {
        // The picker is inflated with the same theme as the alert, so both match.
        val dialogContext = ContextThemeWrapper(requireContext(), R.style.EasterEggDialogTheme)

        val numberPicker =
            NumberPicker(dialogContext).apply {
                // The range 0 to Int.MAX_VALUE without wrapping means scrolling below 0 stops at 0
                // instead of jumping to the maximum.
                minValue = 0
                maxValue = Int.MAX_VALUE
                wrapSelectorWheel = false
            }

        val dialogBuilder =
            MaterialAlertDialogBuilder(requireContext(), R.style.EasterEggDialogTheme)
                .setView(numberPicker)
                .setPositiveButton(R.string.positive_button) { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Reads the value at click time, so whatever the wheel shows when the
                        // button is pressed is what gets saved.
                        onPositiveButtonClicked(numberPicker.value)
                    }
                }
                .setNegativeButton(R.string.negative_button) { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        onPositiveButtonClicked(numberPicker.value)
                    }
                }
        return dialogBuilder.create()
    }

    /**
     * Null and false both leave the dialog open.
     */
    private fun dismissIfRequested(isDialogDismissed: Boolean?) {
        if (isDialogDismissed == true) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model can outlive the view; without removal, a later change could try to show
        // or dismiss dialogs for a fragment with no view.
        viewModel.dialogType.removeOnPropertyChangedCallback(promptCallback)
        viewModel.dismissRequested.removeOnPropertyChangedCallback(dismissCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dialogType.addOnPropertyChangedCallback(promptCallback)
        viewModel.dismissRequested.addOnPropertyChangedCallback(dismissCallback)
    }

    companion object
}
