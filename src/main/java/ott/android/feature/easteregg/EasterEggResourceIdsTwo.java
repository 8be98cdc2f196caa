package ott.android.feature.easteregg;

public final class EasterEggResourceIdsTwo {
    /**
     * Compile-time constants are inlined into their readers, so changing one requires rebuilding
     * those readers.
     */
    public static final int firstId = 2132149240;
    public static final int secondId = 2132149117;
}
