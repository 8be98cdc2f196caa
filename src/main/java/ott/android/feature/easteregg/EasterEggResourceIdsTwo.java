package ott.android.feature.easteregg;

import ca.cbc.android.cbctv.R;

public final class EasterEggResourceIdsTwo {
    /**
     * Compile-time constants are inlined into their readers, so changing one requires rebuilding
     * those readers.
     */
    public static final int firstId = 2132149240;
    public static final int secondId = 2132149117;
    /** The easter egg's dialog theme: the number picker with its dialog, and the restart dialog. */
    public static final int pickerDialogTheme = R.style.EasterEggDialogTheme;
    public static final int restartDialogTheme = R.style.EasterEggDialogTheme;
}
