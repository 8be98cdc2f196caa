package app.authentication.dialogs

import android.content.Context
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.account.di.UserAccountEntryPoint
import dagger.hilt.android.EntryPointAccessors
import ott.android.component.shared.viewmodels.ViewModelServices

/**
 * What the sign-in dialogs' view-model factories take from the application's graph: the account
 * service, the resources and the logger.
 */
internal class AuthDialogServices(context: Context) {
    private val services = EntryPointAccessors.fromApplication(context.applicationContext, ViewModelServices::class.java)
    val authService = EntryPointAccessors.fromApplication(context.applicationContext, UserAccountEntryPoint::class.java)
        .userAccountServiceProvider().get()
    val resourceProvider get() = services.resourceService
    val logger get() = services.logger
}

/** Shows the field's text and keeps the field equal to what is typed. */
internal fun EditText.bindText(field: ObservableField<String>) {
    setText(field.get())
    doAfterTextChanged { field.set(it?.toString()) }
}

/** Runs [onChange] with the field's value now and after each change. */
internal fun <T> ObservableField<T>.observe(onChange: (T?) -> Unit) {
    onChange(get())
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = onChange(get())
    })
}
