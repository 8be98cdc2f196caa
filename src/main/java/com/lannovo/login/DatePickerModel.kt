package com.lannovo.login

import java.util.Calendar

/**
 * The date a [TvDatePicker] shows: day of month (from 1), month (from 0) and year, starting at
 * today. The day stays within the chosen month; a day or month outside its range is refused.
 */
class DatePickerModel {

    private val today: Calendar = Calendar.getInstance()
    private var day = today.get(Calendar.DAY_OF_MONTH)
    private var month = today.get(Calendar.MONTH)
    private var year = today.get(Calendar.YEAR)

    fun getDay(): Int = day

    fun getMonth(): Int = month

    fun getYear(): Int = year

    fun setDay(day: Int) {
        if (day !in getDayRange()) throw IndexOutOfBoundsException("day $day of ${daysInMonth()}")
        this.day = day
    }

    fun setMonth(month: Int) {
        if (month !in Calendar.JANUARY..Calendar.DECEMBER) throw IndexOutOfBoundsException("month $month")
        this.month = month
        day = day.coerceAtMost(daysInMonth())
    }

    fun setYear(year: Int) {
        this.year = year
        day = day.coerceAtMost(daysInMonth())
    }

    /** The days of the chosen month and year. */
    fun getDayRange(): List<Int> = (1..daysInMonth()).toList()

    fun toCalendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month, day)
    }

    private fun daysInMonth(): Int = Calendar.getInstance().run {
        clear()
        set(year, month, 1)
        getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
