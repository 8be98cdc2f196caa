/*
 * Shows a debug dialog bound to EasterEggViewModel and connects its two spinners, a restart button
 * and a number-picker dialog to that view model. The binding exists only from onCreateView to
 * onDestroyView. View-model signals drive the UI: clearCacheSignal closes the dialog, and
 * clearSettingsSignal opens the picker, whose confirmed value goes back through submitTestCrash.
 * The restart button asks for confirmation, then relaunches the app's launch activity in a new
 * task and ends the process.
 */
package ott.android.feature.easteregg

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.NumberPicker
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import easteregg.binding.EasterEggBinding
import resources2.StringIds
import resources.ids.ThemeResIds

open class EasterEggDialogFragment : BaseEasterEggDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment doesn't hold a
     * destroyed view hierarchy.
     */
    private var binding: EasterEggBinding? = null

    private val viewModel by viewModels<EasterEggViewModel>()

    /**
     * Built on the first clearSettingsSignal and reused afterwards, so later signals reshow the
     * same picker with its last value.
     */
    private val pickerDialog by lazy { createPickerDialog() }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val getBinding: EasterEggBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here, before the dialog is created, or it has no effect.
        setStyle(
            STYLE_NO_TITLE,
            ThemeResIds.themeMain
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EasterEggBinding
            .inflate(layoutInflater, container, false)
        getBinding.setViewModel(viewModel)
        // Lets binding expressions observe LiveData, and stop observing when this view is
        // destroyed.
        getBinding.lifecycleOwner = viewLifecycleOwner
        // Observers tied to viewLifecycleOwner are removed with the view, so a recreated view does
        // not stack duplicate observers.
        viewModel.clearCacheSignal.observe(viewLifecycleOwner) { dismiss() }
        viewModel.clearSettingsSignal.observe(viewLifecycleOwner) { pickerDialog.show() }

        setupSpinners()
        setupRestartButton()

        return getBinding.root
    }

    private fun createPickerDialog(): Dialog {
        val context: Context = requireContext()
        val themeId = EasterEggResourceIdsTwo.pickerDialogTheme

        val picker = NumberPicker(
            ContextThemeWrapper(
                context,
                themeId
            )
        )

        picker.apply {
            // Allowed values run from 0 to Int.MAX_VALUE. With wrapping off, scrolling below 0
            // stops at 0 instead of jumping to MAX_VALUE.
            minValue = 0
            maxValue = Integer.MAX_VALUE
            wrapSelectorWheel = false
        }

        // Shared by both buttons; only the positive one submits the picked value
        val pickerDialogClickListener =
            DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The picker value is read at click time, so it is whatever the wheel shows
                    // when the user confirms.
                    viewModel.submitTestCrash(picker.value)
                }
            }

        val builder = MaterialAlertDialogBuilder(context, themeId)
            .setView(picker)
            .setTitle(StringIds.pickerDialogPrimaryText)
            .setMessage(StringIds.pickerDialogSecondaryText)
            .setPositiveButton(StringIds.pickerDialogConfirm, pickerDialogClickListener)
            .setNegativeButton(StringIds.pickerDialogCancel, pickerDialogClickListener)

        return builder.create()
    }

    private fun setupSpinners() {
        // The raw spinner position is passed on, and the view model maps it to an entry. An empty
        // selection is ignored.
        getBinding.includedList.envListSpinner.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                viewModel.onEnvironmentSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // Same pattern as the environment spinner, reporting the position for the Chromecast
        // receiver list.
        getBinding.includedList.chromecastListSpinner.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                viewModel.onChromecastReceiverSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }

    open fun setupRestartButton() {
        getBinding.includedList.restart.setOnClickListener {
            // Captured per click, so the restart always uses the fragment's current context.
            val context: Context = requireContext()

            val restartAppDialogClickListener =
                DialogInterface.OnClickListener { _, which ->
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        // Relaunch the app in a fresh task, then kill the current process
                        context
                            .packageManager
                            .getLaunchIntentForPackage(context.packageName)
                            ?.also { intent ->
                                context.startActivity(Intent.makeRestartActivityTask(intent.component))
                                // Without exiting, the old process would keep running alongside
                                // the new task. If no launch intent exists, the dialog simply
                                // closes.
                                Runtime.getRuntime().exit(0)
                            }
                    }
                }

            MaterialAlertDialogBuilder(context, EasterEggResourceIdsTwo.restartDialogTheme)
                .setTitle(StringIds.restartDialogText)
                .setPositiveButton(StringIds.restartDialogConfirm, restartAppDialogClickListener)
                .setNegativeButton(StringIds.restartDialogCancel, restartAppDialogClickListener)
                .create()
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding first detaches the binding's observers, then the reference is dropped.
        getBinding.unbind()
        binding = null
    }
}
