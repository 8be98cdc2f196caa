/*
 * Dagger factory for a String. Both get() and the static resolveEasterEggString() return
 * EasterEggStringModule.provideString(), and they fail rather than return null.
 */
package ott.android.feature.easteregg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class EasterEggStringProvider implements Factory<String> {
    @Override
    public String get() {
        return resolveEasterEggString();
    }

    public static String resolveEasterEggString() {
        // checkNotNullFromProvides throws if provideString() yields null, so callers never receive
        // null.
        return Preconditions.checkNotNullFromProvides(EasterEggStringModule.provideString());
    }
}
