package app.hilt;

/**
 * The fragment type HiltFragment injects itself as, through FragmentInjector.inject, once attached.
 */
public abstract class InjectedFragment extends HiltFragment {
}
