/*
 * Holds one compile-time int constant, firstId, in a final class.
 */
package ott.android.feature.easteregg;

public final class EasterEggResourceIdsThree {
    public static final int firstId = 2132344837;
}
