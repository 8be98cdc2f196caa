/*
 * Stores a modal dialog's artwork, texts, button actions and button visibility as private
 * data-binding observables, each of which notifies its own listeners when its value is set.
 */
package com.syvetro.fx.mvvm.viewmodels

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.PropertyChangeRegistry

/**
 * View model holding the observable content of a modal dialog.
 */
open class ModalDialogViewModel : ViewModelBase() {
    private val image = ObservableField<Drawable>()
    private val title = ObservableField<String>()
    private val message = ObservableField<String>()
    private val positiveButtonText = ObservableField<String>()
    private val negativeButtonText = ObservableField<String>()
    private val positiveIcon = ObservableField<Drawable>()
    private val positiveText = ObservableField<String>()
    /**
     * Each action is held as a no-argument callback, and the field stays null until one is set.
     */
    private val positiveAction = ObservableField<() -> Unit>()
    private val negativeIcon = ObservableField<Drawable>()
    private val negativeText = ObservableField<String>()
    private val negativeAction = ObservableField<() -> Unit>()
    /**
     * Both buttons start visible, because each flag is created with true.
     */
    private val isPositiveVisible = ObservableBoolean(true)
    private val isNegativeVisible = ObservableBoolean(true)
    private val callbacks = PropertyChangeRegistry()
}
