/*
 * Holds two compile-time int constants, firstId and secondId, in a final class.
 */
package ott.android.feature.easteregg;

public final class EasterEggResourceIdsOne {
    public static final int firstId = 2132083269;
    public static final int secondId = 2132083270;
}
