/*
 * Cast target for the generated component in BaseSignInWallDialogFragment.inject(), which calls
 * injectFragment once per fragment.
 */
package ott.android.component.renvitec.presentation;

public interface SignInWallFragmentInjector {
    void injectFragment(SignInWallDialogFragment fragment);
}
