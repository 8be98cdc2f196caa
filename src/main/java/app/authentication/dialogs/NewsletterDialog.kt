package app.authentication.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.callbacks.TimeoutListener
import app.ui.binding2.NewsletterBaseBinding
import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel
import resources.ids.DataBindingIds

/**
 * The newsletter opt-in that AuthDialogCoordinator shows after a registration: the mailing lists
 * are fetched when it opens, the check box subscribes or unsubscribes, and a confirmation tells the
 * coordinator through [setInteractor] and closes the dialog.
 */
class NewsletterDialog : DialogFragment() {
    private lateinit var interactor: TimeoutListener
    private val viewModel: NewsletterViewModel by viewModels()

    fun setInteractor(interactor: TimeoutListener) {
        this.interactor = interactor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<NewsletterBaseBinding>(inflater, DataBindingIds.dialog_newsletter, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        viewModel.interactor = interactor
        viewModel.dialogVisible.observe(viewLifecycleOwner) { confirmed -> if (confirmed) dismiss() }
        viewModel.fetchMailingLists()
        return binding.root
    }
}
