package ott.android.component.renvitec.presentation;

/**
 * Hilt-style key module of RenviTecViewModel: the key it stands under in the graph's view model map is its class name.
 */
public final class RenviTecStringModule {
    private RenviTecStringModule() {
    }

    public static String provideString() {
        return RenviTecViewModel.class.getName();
    }
}
