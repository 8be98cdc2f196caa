package propertycallback

import androidx.databinding.Observable

/** Builds the property-changed callbacks that the dialogs register on their view models' observables. */
object CallbackFactory {

    /** The returned callback runs [onChanged] on every change of the observable it is added to. */
    fun create(onChanged: () -> Unit): Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onChanged()
            }
        }
}
