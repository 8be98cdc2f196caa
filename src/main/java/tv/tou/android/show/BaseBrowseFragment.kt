package tv.tou.android.show

import android.content.Context
import androidx.fragment.app.Fragment

/** Base of a part of the TV show page (a season row's content): its members are set by the activity's component when it is attached. */
abstract class BaseBrowseFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        di.inject(this)
    }
}
