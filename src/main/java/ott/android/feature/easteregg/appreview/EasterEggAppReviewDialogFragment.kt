/*
 * Hosts a debug dialog that turns requests from its view model into editors: number pickers for
 * counts and Material date pickers for dates, each passing the chosen value back to a view model
 * setter. The fragment listens to the view model's reviewTrigger and dialogTrigger observables
 * only while its view exists. A change on reviewTrigger picks which editor opens, and a true
 * dialogTrigger closes the whole dialog.
 */
package ott.android.feature.easteregg.appreview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.google.android.material.datepicker.MaterialDatePicker
import b2cdialog.ViewModelDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.Instant
import tv.tou.android.video.BR
import ott.android.feature.easteregg.EasterEggLayouts
import ott.android.feature.easteregg.EasterEggResourceIdsTwo
import propertycallback.CallbackFactory
import resources2.StringIds

class EasterEggAppReviewDialogFragment : ViewModelDialog<EasterEggAppReviewViewModel>() {

    companion object

    /**
     * Runs on every dialogTrigger change, but only a true value dismisses, so a change to false
     * leaves the dialog open.
     */
    private val dismissCallback = CallbackFactory.create {
        dismissIfNeeded(viewModel.dialogTrigger.get())
    }

    private val dialogTriggerCallback = CallbackFactory.create {
        // Maps the current trigger to one editor. The two date triggers write into the view
        // model's last-try date and its session start date. A null trigger opens nothing.
        when ((viewModel as EasterEggAppReviewViewModel).reviewTrigger.get()) {
            EasterEggAppReviewViewModel.ReviewTrigger.APP_REVIEW_PROMPT_VIEWED_COUNT -> promptViewedCountDialog.show()
            EasterEggAppReviewViewModel.ReviewTrigger.MEDIA_VIEWED_COUNT -> mediaViewedCountDialog.show()
            EasterEggAppReviewViewModel.ReviewTrigger.MEDIA_VIEWED_COUNT_DURING_SESSION -> mediaViewedCountDuringSessionDialog.show()
            EasterEggAppReviewViewModel.ReviewTrigger.PLAYER_FATAL_ERROR_COUNT_DURING_SESSION -> playerFatalErrorCountDialog.show()
            EasterEggAppReviewViewModel.ReviewTrigger.LAST_SHOW_DIALOG_TRY_DATE -> showDatePicker("LastShowDateDialog") {
                (viewModel as EasterEggAppReviewViewModel).setLastShowDialogTryDate(it)
            }
            EasterEggAppReviewViewModel.ReviewTrigger.APP_INSTALL_DATE -> showDatePicker("AppInstallDateDialog") {
                (viewModel as EasterEggAppReviewViewModel).setSessionStartDate(it)
            }
            null -> Unit
        }
    }

    /**
     * Built on first use and then reused, so the NumberPicker inside keeps the last chosen value
     * between openings for the same count.
     */
    private val promptViewedCountDialog by lazy {
        buildNumberPickerDialog {
            (viewModel as EasterEggAppReviewViewModel).setAppReviewPromptViewedCount(it)
        }
    }

    private val mediaViewedCountDialog by lazy {
        buildNumberPickerDialog {
            (viewModel as EasterEggAppReviewViewModel).setMediaViewedCount(it)
        }
    }

    private val mediaViewedCountDuringSessionDialog by lazy {
        buildNumberPickerDialog {
            (viewModel as EasterEggAppReviewViewModel).setMediaViewedCountDuringSession(it)
        }
    }

    private val playerFatalErrorCountDialog by lazy {
        buildNumberPickerDialog {
            (viewModel as EasterEggAppReviewViewModel).setPlayerFatalErrorCountDuringSession(it)
        }
    }

    private fun showDatePicker(tag: String, onResult: (Instant) -> Unit) {
        // Looks up an existing picker by tag in the child fragment manager, so a repeated trigger
        // does not stack a second picker on top of a visible one.
        val instance = (childFragmentManager.findFragmentByTag(tag)
            as? DialogFragment)

        // Only open a new picker when none with this tag is already showing
        if (instance == null || !instance.isVisible) {
            // Starts on today. The selection comes back as UTC epoch milliseconds and is converted
            // directly to an Instant.
            val picker = MaterialDatePicker.Builder.datePicker()
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds()).build()

            picker.addOnPositiveButtonClickListener { onResult(Instant.ofEpochMilli(it)) }
            picker.show(childFragmentManager, tag)
        }
    }

    /**
     * Builds the dialog but does not show it. It is first reached from the trigger callback, which
     * is registered only between onViewCreated and onDestroyView, so requireContext runs while the
     * fragment is attached.
     */
    private fun buildNumberPickerDialog(onPositiveButtonClicked: (Int) -> Unit): Dialog {
        val context = requireContext()
        val themedContext = ContextThemeWrapper(context, EasterEggResourceIdsTwo.pickerDialogTheme)

        val numberPicker = NumberPicker(themedContext)
        // The range is 0 to Int.MAX_VALUE with wrapping turned off, so scrolling down from 0 stops
        // there instead of jumping to the maximum.
        numberPicker.minValue = 0
        numberPicker.maxValue = Int.MAX_VALUE
        numberPicker.wrapSelectorWheel = false

        // Shared by both buttons. Only the positive button forwards the picker's value; the
        // negative one just lets the dialog close.
        val onClickListener = { _: DialogInterface, buttonType: Int ->
            if (buttonType == DialogInterface.BUTTON_POSITIVE) {
                onPositiveButtonClicked(numberPicker.value)
            }
        }

        return MaterialAlertDialogBuilder(context, EasterEggResourceIdsTwo.pickerDialogTheme)
            .setView(numberPicker)
            .setPositiveButton(StringIds.positive_button, onClickListener)
            .setNegativeButton(StringIds.negative_button, onClickListener)
            .create()
    }

    override val bindingVariableId: Int
        get() = BR.viewModel

    override val layoutId: Int
        get() = EasterEggLayouts.easter_egg_app_review_dialog

    override val themeResId: Int
        get() = android.R.style.Theme_NoTitleBar

    /**
     * Subscriptions last only while the view exists. They are paired with the removals in
     * onDestroyView, so the view model stops calling into this fragment once its view is gone.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as EasterEggAppReviewViewModel).reviewTrigger.addOnPropertyChangedCallback(dialogTriggerCallback)
        viewModel.dialogTrigger.addOnPropertyChangedCallback(dismissCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (viewModel as EasterEggAppReviewViewModel).reviewTrigger.removeOnPropertyChangedCallback(dialogTriggerCallback)
        viewModel.dialogTrigger.removeOnPropertyChangedCallback(dismissCallback)
    }

    /**
     * A null or false value keeps the dialog open.
     */
    private fun dismissIfNeeded(isDialogDismissed: Boolean?) {
        if (isDialogDismissed == true) {
            dismiss()
        }
    }
}
