/*
 * Cast target for the generated component in BaseEasterEggDialogFragment.inject(), which passes
 * the fragment to injectFragment once.
 */
package ott.android.feature.easteregg;

public interface EasterEggFragmentInjector {
    void injectFragment(EasterEggDialogFragment fragment);
}
