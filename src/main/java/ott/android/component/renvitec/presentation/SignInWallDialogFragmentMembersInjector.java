/*
 * Holds providers for a SignInWallDialogFragment's three dependencies. Its static methods each
 * write one given instance straight into a field of the target fragment, so those fields must be
 * visible within this package.
 */
package ott.android.component.renvitec.presentation;

import javax.inject.Provider;
import app.navigation.NavigationActions;
import app.push.airship.AirshipManager;
import app.signin2.SignInSheet;

public final class SignInWallDialogFragmentMembersInjector {
    private final Provider<NavigationActions> navigationActionsProvider;
    private final Provider<AirshipManager> airshipManagerProvider;
    private final Provider<SignInSheet> signInSheetProvider;

    /**
     * The parameter order (sign-in sheet, navigation, then the third provider) differs from the
     * field declaration order.
     */
    public SignInWallDialogFragmentMembersInjector(Provider<SignInSheet> signInSheetProvider, Provider<NavigationActions> navigationActionsProvider, Provider<AirshipManager> airshipManagerProvider) {
        this.signInSheetProvider = signInSheetProvider;
        this.navigationActionsProvider = navigationActionsProvider;
        this.airshipManagerProvider = airshipManagerProvider;
    }

    /**
     * The target fields are named for roles, not types: the sign-in sheet goes into
     * dialogSignInCommand and the navigation actions into uriNavigationUseCase.
     */
    public static void injectSignInSheet(SignInWallDialogFragment target, SignInSheet signInSheet) {
        target.dialogSignInCommand = signInSheet;
    }

    public static void injectNavigationActions(SignInWallDialogFragment target, NavigationActions navigationActions) {
        target.uriNavigationUseCase = navigationActions;
    }

    public static void injectAirshipManager(SignInWallDialogFragment target, AirshipManager airshipManager) {
        target.urbanAirshipService = airshipManager;
    }
}
