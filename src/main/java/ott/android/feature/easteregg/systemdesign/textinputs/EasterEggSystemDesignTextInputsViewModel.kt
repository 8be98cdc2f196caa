package ott.android.feature.easteregg.systemdesign.textinputs

import ott.android.component.shared.viewmodels.OttBaseViewModel
import state.MailingListLiveData
import state.ObservableValue
import state.asObservableValue
import state.mailingListLiveDataOf

class EasterEggSystemDesignTextInputsViewModel : OttBaseViewModel() {


    /**
     * Both messages start as null.
     */
    private val errorState: MailingListLiveData<String?> = mailingListLiveDataOf(null)
    val errorMessage: ObservableValue<String?> = asObservableValue(errorState)

    private val helperState: MailingListLiveData<String?> = mailingListLiveDataOf(null)
    val helperMessage: ObservableValue<String?> = asObservableValue(helperState)
    

    fun setErrorText(turnOn: Boolean) {
        // takeIf yields null when turnOn is false, so false clears the message. The elvis fallback
        // adds nothing.
        errorState.setValue("Some error".takeIf { turnOn } ?: null)
    }

    fun setHelperText(turnOn: Boolean) {
        helperState.setValue("Some helper text".takeIf { turnOn } ?: null)
    }
}
