package ott.android.feature.easteregg;

/**
 * Hilt-style key module of EasterEggViewModel: the key it stands under in the graph's view model map is its class name.
 */
public final class EasterEggStringModule {
    private EasterEggStringModule() {
    }

    public static String provideString() {
        return EasterEggViewModel.class.getName();
    }
}
