package hilt

import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase

/** The system design gallery's "Hilt" page. */
class EasterEggSystemDesignHiltFragment : SystemDesignFragmentBase()
