package infocards

import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase

/** The system design gallery's "info cards" page. */
class EasterEggSystemDesignInfoFragment : SystemDesignFragmentBase()
