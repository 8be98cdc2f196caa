package ott.android.component.renvitec.presentation;

public interface RenviTecFragmentInjector {
    /**
     * e() is cast to this type in the base fragment's inject.
     */
    void injectFragment(RenviTecDialogFragment fragment);
}
