/*
 * Shows the title of a live item. newInstance puts the item into the fragment's arguments, and
 * onCreateView reads it back.
 */
package countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ca.cbc.android.cbctv.R
import live.LiveItem

/**
 * The page of a live item that has not started: its title, and that it starts soon.
 */
class LiveCountdownFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.live_countdown, container, false)
        // requireArguments throws when the fragment was created without arguments. A null item,
        // which newInstance allows, leaves the title null.
        val item = requireArguments().getParcelable<LiveItem>(ARG_ITEM)
        // The safe call skips setting the title when the layout has no view with this id.
        view.findViewById<TextView>(R.id.live_countdown_title)?.text = item?.getTitle()
        return view
    }

    companion object {
        private const val ARG_ITEM = "item"

        @JvmStatic
        fun newInstance(item: LiveItem?): LiveCountdownFragment =
            LiveCountdownFragment().apply { arguments = bundleOf(ARG_ITEM to item) }
    }
}
