package typography

import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase

/** The system design gallery's "typography" page. */
class EasterEggSystemDesignTypographyFragment : SystemDesignFragmentBase()
