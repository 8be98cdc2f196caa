package ott.android.component.renvitec.presentation;

import app.navigation.NavigationActions;
import app.push.airship.AirshipManager;
import app.signin2.SignInSheet;

public final class RenviTecDialogFragmentMembersInjector {
    private final lq.a_2<NavigationActions> navigationActionsProvider;
    private final lq.a_2<AirshipManager> airshipManagerProvider;
    private final lq.a_2<SignInSheet> signInSheetProvider;

    /**
     * Arguments come in the order sheet, navigation, Airship, which differs from the field order.
     */
    public RenviTecDialogFragmentMembersInjector(lq.a_2<SignInSheet> signInSheetProvider, lq.a_2<NavigationActions> navigationActionsProvider, lq.a_2<AirshipManager> airshipManagerProvider) {
        this.signInSheetProvider = signInSheetProvider;
        this.navigationActionsProvider = navigationActionsProvider;
        this.airshipManagerProvider = airshipManagerProvider;
    }

    /**
     * Each static method writes one field directly, so these fields must stay non-private in this
     * package.
     */
    public static void injectSignInSheet(RenviTecDialogFragment target, SignInSheet signInSheet) {
        target.signInSheet = signInSheet;
    }

    public static void injectNavigationActions(RenviTecDialogFragment target, NavigationActions navigationActions) {
        target.navigationActions = navigationActions;
    }

    public static void injectAirshipManager(RenviTecDialogFragment target, AirshipManager airshipManager) {
        target.airshipManager = airshipManager;
    }
}
