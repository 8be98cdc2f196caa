package ott.android.component.renvitec.presentation;

/**
 * Hilt-style key module of SignInWallViewModel: the key it stands under in the graph's view model map is its class name.
 */
public final class SignInWallStringModule {
    private SignInWallStringModule() {
    }

    public static String provideString() {
        return SignInWallViewModel.class.getName();
    }
}
