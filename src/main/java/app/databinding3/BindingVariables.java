/*
 * Holds the integer ids the bindings use to name their variables. The row binding's setVariable
 * compares variableId against item and visible, and the toolbar and banner bindings compare it
 * against viewModel. Several spellings of the "all" id share 0, and every other variable has its
 * own id from 1 to 116 without gaps. nameOf maps an id back to a field name by reflection.
 */
package app.databinding3;

/** Ids of the data-binding variables that the bindings and their callers share; 0 means "all". */
public final class BindingVariables {
    /**
     * ALL, NONE, __all, _all and all are all 0, so they are interchangeable in any comparison; the
     * toolbar and banner bindings test fieldId against _all.
     */
    public static final int ALL = 0;
    public static final int NONE = 0;
    public static final int __all = 0;
    public static final int _all = 0;
    public static final int all = 0;
    /**
     * From here on each id is distinct; a binding's setVariable returns true only for the ids it
     * handles and false for the rest.
     */
    public static final int accountBillingViewModel = 1;
    public static final int accountInfo = 2;
    public static final int accountViewModel = 3;
    public static final int actionHandler = 4;
    public static final int actionModel = 5;
    public static final int adapterListener = 6;
    public static final int addToWatchlistClickListener = 7;
    public static final int adsState = 8;
    public static final int appBarModel = 9;
    public static final int authState = 10;
    public static final int autoplayVisibility = 11;
    public static final int backClickListener = 12;
    public static final int backVisible = 13;
    public static final int backgroundColor = 14;
    public static final int bannerModel = 15;
    public static final int billingInfo = 16;
    public static final int billingViewModel = 17;
    public static final int callback = 18;
    public static final int card = 19;
    public static final int cardState = 20;
    public static final int category = 21;
    public static final int chainItemsVisibility = 22;
    public static final int checked = 23;
    public static final int clickCallback = 24;
    public static final int clickListener = 25;
    public static final int contentDetails = 26;
    public static final int contentItem = 27;
    public static final int contentType = 28;
    public static final int contentViewModel = 29;
    public static final int currentChannel = 30;
    public static final int deleteEnabled = 31;
    public static final int details = 32;
    public static final int drawable = 33;
    public static final int enabled = 34;
    public static final int episodeClickListener = 35;
    public static final int expandClickListener = 36;
    public static final int flag = 37;
    public static final int footer = 38;
    public static final int generalActions = 39;
    public static final int handler = 40;
    public static final int header = 41;
    public static final int headerModel = 42;
    public static final int hubItem = 43;
    public static final int infoClickListener = 44;
    public static final int isExpanded = 45;
    /**
     * item (46) is one of the two ids the region row binding accepts, with visible (110).
     */
    public static final int item = 46;
    public static final int itemModel = 47;
    public static final int items = 48;
    public static final int episodePanelViewModel = 49;
    public static final int lineupCard = 50;
    public static final int lineupListener = 51;
    public static final int lineupNavigator = 52;
    public static final int listener = 53;
    public static final int loading = 54;
    public static final int loginSummary = 55;
    public static final int mediaState = 56;
    public static final int mediaTitle = 57;
    public static final int menuVisible = 58;
    public static final int mockModel = 59;
    public static final int model = 60;
    public static final int moreClickListener = 61;
    public static final int navigationClickListener = 62;
    public static final int network = 63;
    public static final int numItemsSelectedStr = 64;
    public static final int onCancelClick = 65;
    public static final int onContinueClick = 66;
    public static final int onPrimaryClickListener = 67;
    public static final int onRetryClick = 68;
    public static final int onSecondaryClickListener = 69;
    public static final int onSponsorClick = 70;
    public static final int playClickListener = 71;
    public static final int playbackViewModel = 72;
    public static final int playerMenuViewModel = 73;
    public static final int playerState = 74;
    public static final int playerViewModel = 75;
    public static final int position = 76;
    public static final int presenter = 77;
    public static final int primaryClickListener = 78;
    public static final int primaryText = 79;
    public static final int content = 80;
    public static final int programTitle = 81;
    public static final int quaternaryClickListener = 82;
    public static final int refreshLayout = 83;
    public static final int refreshModel = 84;
    public static final int searchText = 85;
    public static final int seasonClickListener = 86;
    public static final int secondaryClickListener = 87;
    public static final int secondaryText = 88;
    public static final int sectionItem = 89;
    public static final int selectedEpisodeClickListener = 90;
    public static final int shareClickListener = 91;
    public static final int skinState = 92;
    public static final int sponsor = 93;
    public static final int statusModel = 94;
    public static final int subject = 95;
    public static final int subscriptionViewModel = 96;
    public static final int subtitle = 97;
    public static final int tertiaryClickListener = 98;
    public static final int text = 99;
    public static final int tierPrimaryClickListener = 100;
    public static final int tierSecondaryClickListener = 101;
    public static final int title = 102;
    public static final int titleViewModel = 103;
    public static final int toggle = 104;
    public static final int toolbarModel = 105;
    public static final int value = 106;
    public static final int videoViewModel = 107;
    /**
     * viewModel (108) is the id both the toolbar and the message banner bindings accept in
     * setVariable.
     */
    public static final int viewModel = 108;
    public static final int viewState = 109;
    public static final int visible = 110;
    public static final int messageBannerViewModel = 111;
    public static final int navigationModel = 112;
    public static final int toolbarViewModel = 113;
    public static final int description = 114;
    public static final int badgeModel = 115;
    public static final int uiState = 116;
    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private BindingVariables() {
    }

    /** The name of a variable id, as the mappers' convertBrIdToString give it; null for none. */
    public static String nameOf(int id) {
        // Handled first because five fields share 0 and Class.getFields returns them in no fixed
        // order, so the answer is pinned to "_all".
        if (id == _all) {
            return "_all";
        }
        // Scans the public fields; for a nonzero id at most one matches, since 1 to 116 are
        // distinct, e.g. nameOf(46) returns "item".
        for (java.lang.reflect.Field field : BindingVariables.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // Not expected for public fields; rethrown unchecked so the method declares no
                // checked exception.
                throw new IllegalStateException(e);
            }
        }
        // Any id outside 0 to 116 yields null, e.g. nameOf(117).
        return null;
    }
}
