/*
 * Builds the registration form as a full-screen dialog over RegisterViewModel. onCreateView
 * inflates the data-bound layout and hands it the view model. initViews then wires the listeners.
 * Each field listener writes back into view model LiveData: typing clears that field's error, the
 * month-year picker sets the birth date and its text, and the dropdown sets the selected option.
 * The binding exists only between onCreateView and onDestroyView.
 */
package app.register

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import databinding.RegisterBinding
import androidx.appcompat.app.AlertDialog
import input.setOnSubmitListener
import java.util.Calendar
import app.text2.appendClickableLink
import app.text2.getLocalizedString2
import app.text2.getLocalizedStringArray
import app.text2.openLocalizedUrl
import app.authentication.viewmodels.BirthDate
import app.authentication.viewmodels.RegisterViewModel

abstract class RegisterFragment : BaseViewModelDialogFragment<RegisterViewModel>() {
    private var _binding: RegisterBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    protected val binding: RegisterBinding
        get() = _binding!!

    override fun createViewModel(): RegisterViewModel =
        ViewModelProvider(this, getViewModelFactory()).get(RegisterViewModel::class.java)

    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener { v -> hideKeyboardAndDismiss(v) }
        binding.privacyText.text = buildPrivacyText()
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        binding.footerText.text = buildFooterText()
        binding.footerText.movementMethod = LinkMovementMethod.getInstance()

        // Each of these watchers clears only its own field's error on any edit, so a shown error
        // disappears as soon as the user starts correcting that field.
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.passwordError.value = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.emailError.value = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.firstNameEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.firstNameError.value = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.lastNameEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.lastNameError.value = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.postalCodeEditTextRegistration.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.postalCodeError.value = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        setupDropdown()
        binding.birthDateField.setOnClickListener { showDatePicker() }
        // The focus listener also opens the picker when focus arrives without a click. The click
        // listener covers taps on a field that already has focus, which fire no focus change.
        binding.birthDateField.setOnFocusChangeListener { v, _ -> if (v.isFocused) showDatePicker() }
        binding.postalCodeEditTextRegistration.setOnSubmitListener {
            // Passes the fragment's root view only if it still exists; otherwise the submit is
            // ignored.
            view?.let { viewModel.onPostalCodeDone(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = true
        _binding = DataBindingUtil.inflate(layoutInflater, R.layout.register, container, false)
        binding.lifecycleOwner = this
        // viewModel is set in onAttach, which runs before onCreateView, so it is initialised here.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself lives
        // on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    private fun buildFooterText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        val payAgree = requireContext().getLocalizedStringArray(R.array.footer_text_parts)
        // footer_text_parts must hold at least three entries. The result reads: part 0, first
        // link, part 1, a non-breaking space, second link, part 2.
        builder.append(payAgree[0])
        builder.append(" ")
        builder.appendClickableLink(requireContext(), R.string.footer_first_link, onExternalLinkClicked = {
            requireContext().openLocalizedUrl(R.string.footer_first_link_url)
        })

        builder.append(" ")
        builder.append(payAgree[1])
        // The non-breaking space keeps the end of part 1 on the same line as the second link.
        builder.append("\u00a0")

        builder.appendClickableLink(requireContext(), R.string.footer_second_link, onExternalLinkClicked = {
            requireContext().openLocalizedUrl(R.string.footer_second_link_url)
        })

        builder.append(" ")
        builder.append(payAgree[2])

        return builder
    }

    private fun buildPrivacyText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val infoText = requireContext().getLocalizedString2(R.string.privacy_text)
        builder.append(infoText)
        builder.append(" ")
        builder.appendClickableLink(requireContext(), R.string.privacy_link) {
            requireContext().openLocalizedUrl(R.string.privacy_link_url)
        }
        return builder
    }

    private fun showDatePicker() {
        val currentMonth = viewModel.birthDate.value
        val dialogView =
            layoutInflater.inflate(R.layout.layout_month_year_picker, null) as DatePicker
        if (currentMonth != null) {
            // The day is fixed to 1 because only month and year matter. The month is 0-based, as
            // DatePicker expects.
            dialogView.updateDate(currentMonth.year, currentMonth.month, 1)
        }

        // Calendar is lenient by default, so month JANUARY - 1 (that is -1) rolls back to December
        // of the previous year. For example, in any month of 2024 the latest selectable month
        // becomes December 2023.
        val maxUpper = Calendar.getInstance().apply {
            set(Calendar.MONTH, Calendar.JANUARY - 1)
        }
        dialogView.maxDate = maxUpper.time.time

        // Hide the day spinner so only month and year can be picked
        val dayId = Resources.getSystem().getIdentifier("day", "id", "android")
        (dialogView.findViewById<NumberPicker>(dayId))?.visibility = View.GONE

        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(context?.getLocalizedString2(R.string.birth_date_picker_title))
            .setView(dialogView)
            .setPositiveButton(R.string.confirm) { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // dialogView.month is 0-based, so the month_names lookup below uses it
                    // directly as an index. For example, month 0 gives the first entry.
                    viewModel.birthDate.value = BirthDate(year = dialogView.year, month = dialogView.month)

                    val date = viewModel.birthDate.value
                    val text = date?.let {
                        val month = requireContext().getLocalizedStringArray(R.array.month_names)[it.month]
                        requireContext().getLocalizedString2(R.string.birth_date_format, month, it.year)
                    }

                    // If birthDate were null, text would be null and birthDateText would be
                    // cleared as well.
                    viewModel.birthDateText.value = text?.toString()
                    viewModel.birthDateError.value = null
                }
            }
            .create()
            .show()
    }

    private fun setupDropdown() {
        // The adapter lists labels in the same order as dropdownLabelIds. That is why the click
        // position below can index that list directly.
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.sub_vendor_dropdown_item,
            viewModel.dropdownLabelIds.map { context?.getLocalizedString2(it) }
        )
        val dropdown =
            binding.dropdownLayout.editText as? MaterialAutoCompleteTextView ?: return
        dropdown.setAdapter(adapter)
        // A click opens the list even when the field already has focus.
        dropdown.setOnClickListener { dropdown.showDropDown() }
        dropdown.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectedOption.value = viewModel.optionFor(viewModel.dropdownLabelIds[position])
            // Choosing any option clears the option error, just as the text watchers clear theirs.
            viewModel.optionError.value = null
        }
    }
}
