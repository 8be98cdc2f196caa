package access

import android.view.View
import android.widget.TextView
import asset.AccessState
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.ui.data.ShowCallToAction

/** Binds a show page's play button: its label, or what the viewer's tier asks first; a tap plays through the gate. */
object CallToActionBinder {

    fun bind(binding: CallToActionBinding, callToAction: ShowCallToAction?, contentAccessUtil: ContentAccessUtil,
        onPlay: (ShowCallToAction) -> Unit) {
        if (callToAction == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        binding.label.text = when (contentAccessUtil.accessState(callToAction.id())) {
            AccessState.PREMIUM_LOCKED -> binding.root.context.getString(R.string.watch_with_premium)
            AccessState.MEMBER_LOCKED -> binding.root.context.getString(R.string.sign_in_to_watch)
            AccessState.UNLOCKED -> callToAction.label
        }
        binding.root.setOnClickListener { onPlay(callToAction) }
    }

    /** The play button's views: the button and its label. */
    class CallToActionBinding(val root: View, val label: TextView)
}
