/*
 * Supplies SignInWallViewModel's class name as a Dagger-provided String, the key it sits under in
 * the view model map.
 */
package ott.android.component.renvitec.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class SignInWallStringProvider implements Factory<String> {
    @Override
    public String get() {
        return resolveSignInWallString();
    }

    public static String resolveSignInWallString() {
        // A null from the module throws here instead of entering the graph.
        return Preconditions.checkNotNullFromProvides(SignInWallStringModule.provideString());
    }
}
