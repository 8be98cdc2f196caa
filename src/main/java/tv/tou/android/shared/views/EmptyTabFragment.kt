package tv.tou.android.shared.views

import androidx.fragment.app.Fragment

/**
 * The content of a TV account tab that has no page of its own: it shows nothing.
 */
class EmptyTabFragment : Fragment()
