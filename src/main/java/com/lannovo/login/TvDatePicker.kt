package com.lannovo.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import logging.Logger
import java.util.Calendar
import res.ArrayRes
import res.ColorRes
import res.Dimen
import res.Layout
import databinding.TvDatePickerBinding

/**
 * A date picker widget built from day, month, and year spinners.
 */
class TvDatePicker(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

  companion object

  /**
   * The calendar instance used to generate default values.
   */
  private val calendar: Calendar = Calendar.getInstance()

  /**
   * The date picker model used to back the UI state.
   */
  private val model: DatePickerModel = DatePickerModel()

  /**
   * The view binding for the inflated layout.
   */
  private lateinit var binding: TvDatePickerBinding

  /**
   * The user-provided validation function for validating dates.
   */
  private var validator: ((Calendar) -> Boolean)? = null

  /**
   * The adapter used to provide days.
   */
  private var dayAdapter: ArrayAdapter<Int>? = null

  /**
   * The adapter used to provide years.
   */
  private var yearAdapter: ArrayAdapter<Int>? = null

  /**
   * Selection listener notified when the day, month, or year selection changes.
   */
  private var selectionListener: ((Calendar) -> Unit)? = null

  /**
   * Flag indicating if the control should be in an error state.
   */
  private var hasError = false

  /**
   * The desired width of the active underline.
   */
  private var activeUnderlineWidth = 0f

  /**
   * The desired width of the inactive underline.
   */
  private var inactiveUnderlineWidth = 0f

  /**
   * The desired bottom margin of the active underline.
   */
  private var activeUnderlineMargin = 0f

  /**
   * The desired bottom margin of the inactive underline.
   */
  private var inactiveUnderlineMargin = 0f

  /**
   * The active color of the underline.
   */
  private var activeUnderlineColor = 0

  /**
   * The inactive color of the underline.
   */
  private var inactiveUnderlineColor = 0

  /**
   * Listens to focus changes on the spinner controls and updates underline effects.
   */
  private val focusChangeListener = OnFocusChangeListener { _, _ -> updateUnderlines() }

  init {
    val inflater = LayoutInflater.from(context)
    binding = TvDatePickerBinding.inflate(inflater, this, true)
    // All three spinners share one listener, and updateUnderlines works out which of them holds
    // focus.
    binding.spinnerDay.onFocusChangeListener = focusChangeListener
    binding.spinnerMonth.onFocusChangeListener = focusChangeListener
    binding.spinnerYear.onFocusChangeListener = focusChangeListener

    activeUnderlineWidth = resources.getDimension(Dimen.login_edit_text_underline_active_width)
    inactiveUnderlineWidth = resources.getDimension(Dimen.login_edit_text_underline_inactive_width)
    activeUnderlineMargin = resources.getDimension(Dimen.login_edit_text_underline_active_margin)
    inactiveUnderlineMargin = resources.getDimension(Dimen.login_edit_text_underline_inactive_margin)

    // Colors are resolved against a fresh theme from newTheme(), not against the view's context
    // theme.
    resources.newTheme()?.let { theme ->
      activeUnderlineColor = ResourcesCompat.getColor(resources, ColorRes.login_underline_active, theme)
      inactiveUnderlineColor = ResourcesCompat.getColor(resources, ColorRes.login_underline_inactive, theme)
    }

    // Pre-select the year 13 years before the current one.
    model.setYear(calendar.get(Calendar.YEAR) - 13)
    // This runs after the default year is set, so the year spinner starts on it.
    setupSpinners()
  }

  /**
   * Reads out the date selected via the input control.
   */
  val selectedDate: Calendar
    get() = model.toCalendar()

  /**
   * Configures spinner adapters for days, months, and years.
   */
  private fun setupSpinners() {
    val dayAdapter = ArrayAdapter<Int>(context, Layout.tv_date_picker_item)
    dayAdapter.addAll(model.getDayRange())
    this.dayAdapter = dayAdapter
    binding.spinnerDay.adapter = this.dayAdapter
    // Spinner positions start at 0 and days start at 1, so day 1 maps to position 0 and day 31 to
    // position 30.
    binding.spinnerDay.setSelection(model.getDay() - 1)

    val monthAdapter = ArrayAdapter.createFromResource(context, ArrayRes.months, Layout.tv_date_picker_month_item)
    binding.spinnerMonth.adapter = monthAdapter
    // The month index is used directly as the position, so month positions start at 0, like
    // Calendar.MONTH.
    binding.spinnerMonth.setSelection(model.getMonth())

    val yearAdapter = ArrayAdapter<Int>(context, Layout.tv_date_picker_item)
    val currentYear = calendar.get(Calendar.YEAR)
    // The range is inclusive at both ends, so it holds 121 years, from Y - 120 through Y for
    // current year Y.
    for (i in (currentYear - 120)..currentYear) {
      yearAdapter.add(i)
    }
    this.yearAdapter = yearAdapter

    binding.spinnerYear.adapter = this.yearAdapter
    // The default year is the current year minus 13. It falls inside the range, so it sits at
    // index 107.
    this.yearAdapter?.getPosition(model.getYear())?.let { yearIndex ->
      binding.spinnerYear.setSelection(yearIndex)
    }

    binding.spinnerDay.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
          // Convert the 0-based position back to a 1-based day before storing it and notifying the
          // listener.
          model.setDay(position + 1)
          selectionListener?.invoke(model.toCalendar())
        } catch (e: IndexOutOfBoundsException) {
          Logger.d(e)
        }
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
        // no op
      }
    }

    binding.spinnerMonth.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
          // The month is stored as the raw position. The day list is rebuilt because the number of
          // days depends on the month.
          model.setMonth(position)
          resetDays()
        } catch (e: IndexOutOfBoundsException) {
          Logger.d(e)
        }
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
        // no op
      }
    }

    binding.spinnerYear.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // If the adapter is null, the model gets year 0.
        val year: Int = this@TvDatePicker.yearAdapter?.getItem(position) ?: 0
        model.setYear(year)
        // The number of days can depend on the year as well as the month, so the day list is
        // rebuilt and the listener is notified here.
        resetDays()
      }

      override fun onNothingSelected(parent: AdapterView<*>?) {
        // no op
      }
    }
  }

  /**
   * Resets all field underlines in this widget to the inactive style.
   */
  private fun resetUnderlines() {
    binding.dayUnderline.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      height = inactiveUnderlineWidth.toInt()
      bottomMargin = inactiveUnderlineMargin.toInt()
    }
    binding.dayUnderline.setBackgroundColor(inactiveUnderlineColor)

    binding.monthUnderline.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      height = inactiveUnderlineWidth.toInt()
      bottomMargin = inactiveUnderlineMargin.toInt()
    }
    binding.monthUnderline.setBackgroundColor(inactiveUnderlineColor)

    binding.yearUnderline.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      height = inactiveUnderlineWidth.toInt()
      bottomMargin = inactiveUnderlineMargin.toInt()
    }
    binding.yearUnderline.setBackgroundColor(inactiveUnderlineColor)
  }

  /**
   * Regenerates the array adapter used by the day spinner that provides days for the current year, month, and day combination.
   */
  private fun resetDays() {
    // remove() takes an item value, not a position. The adapter holds exactly the values 1..count,
    // so removing each value empties it before the new range is added. The count is read once,
    // when the range is created.
    dayAdapter?.run {
      (1..count).forEach { day ->
        remove(day)
      }
      addAll(model.getDayRange())
    }
    // Restore the model's day after the rebuild, then notify the listener with the updated date.
    binding.spinnerDay.setSelection(model.getDay() - 1)
    selectionListener?.invoke(model.toCalendar())
  }

  /**
   * Updates underline heights and colors to indicate which field is currently focused.
   */
  private fun updateUnderlines() {
    when {
      binding.spinnerDay.hasFocus() -> styleUnderlines(binding.dayUnderline, binding.monthUnderline, binding.yearUnderline)
      binding.spinnerMonth.hasFocus() -> styleUnderlines(binding.monthUnderline, binding.dayUnderline, binding.yearUnderline)
      binding.spinnerYear.hasFocus() -> styleUnderlines(binding.yearUnderline, binding.dayUnderline, binding.monthUnderline)
      else -> {
        // No spinner has focus, so all underlines return to the inactive style.
        resetUnderlines()
      }
    }
  }

  /**
   * Applies config for an active and two inactive field underlines.
   */
  private fun styleUnderlines(view1: View, view2: View, view3: View) {
    view1.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      height = activeUnderlineWidth.toInt()
      bottomMargin = activeUnderlineMargin.toInt()
    }
    view1.setBackgroundColor(activeUnderlineColor)

    view2.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      height = inactiveUnderlineWidth.toInt()
      bottomMargin = inactiveUnderlineMargin.toInt()
    }
    view2.setBackgroundColor(inactiveUnderlineColor)

    view3.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      height = inactiveUnderlineWidth.toInt()
      bottomMargin = inactiveUnderlineMargin.toInt()
    }
    view3.setBackgroundColor(inactiveUnderlineColor)
  }

  /**
   * Displays the validation message if an error has occurred.
   */
  fun setError(message: CharSequence?) {
    // Only null clears the error. An empty message still shows the error state.
    hasError = message != null
    binding.errorText.text = message
    binding.errorIcon.isVisible = hasError
    binding.errorOutline.isGone = !hasError
  }

  /**
   * Registers a selection callback used to be notified of edit events on user manipulations of the date.
   */
  fun setOnDateSelectedListener(listener: ((Calendar) -> Unit)?) {
    this.selectionListener = listener
  }

  /**
   * Adds behavior to the stock listener to force focus onto the day spinner.
   */
  override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
    // The caller's listener runs first. Whenever the container gains focus, focus is then moved on
    // to the day spinner.
    val wrappedListener = OnFocusChangeListener { v, hasFocus ->
      listener?.onFocusChange(v, hasFocus)
      if (hasFocus) {
        binding.spinnerDay.requestFocus()
      }
    }

    super.setOnFocusChangeListener(wrappedListener)
  }

  /**
   * Sets the date that will be selected in the control.
   */
  fun setSelectedDate(calendar: Calendar) {
    // This is a linear search for the year. If the year is outside the adapter's range, the year
    // spinner keeps its current selection.
    val year = calendar.get(Calendar.YEAR)
    run {
      val count = yearAdapter?.count ?: 0
      if (count >= 0) {
        for (i in 0 until count) {
          val item = yearAdapter?.getItem(i) ?: continue
          if (item == year) {
            binding.spinnerYear.setSelection(i)
            return@run
          }
        }
      }
    }

    val month = calendar.get(Calendar.MONTH)
    // Calendar.MONTH starts at 0, which matches the month spinner positions.
    binding.spinnerMonth.setSelection(month)

    val day = calendar.get(Calendar.DAY_OF_MONTH)
    // The day maps to position day - 1, so the 15th selects position 14.
    binding.spinnerDay.setSelection(day - 1)
  }

  /**
   * Registers a validator for selected dates.
   */
  fun setValidator(validator: (Calendar) -> Boolean) {
    this@TvDatePicker.validator = validator
  }
}
