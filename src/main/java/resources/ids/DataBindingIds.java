/*
 * Re-exports layout ids for lineup cards in several shapes, page headers, alerts, newsletter
 * dialogs, loading states and live info panels, plus one view id. Callers inflate or bind their
 * views through these fields.
 */
package resources.ids;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder. */
public final class DataBindingIds {
    /**
     * A separate layout from adaptiveLineupCard, so choosing the tablet card is up to the caller.
     */
    public static final int adaptiveLineupCard = R.layout.adaptive_lineup_card;
    public static final int adaptiveLineupCardTablet = R.layout.adaptive_lineup_card_tablet;
    public static final int auxiliary_alert = R.layout.auxiliary_alert;
    public static final int card_show = R.layout.card_show;
    public static final int component_page_header = R.layout.component_page_header;
    public static final int dialog_newsletter = R.layout.dialog_newsletter;
    public static final int eventLineupCard = R.layout.event_lineup_card;
    public static final int lineupItem = R.layout.lineup_item;
    public static final int lineupItemViewType = R.layout.lineup_item_view_type;
    public static final int loadingLayout = R.layout.loading_layout;
    public static final int newsletterBase = R.layout.newsletter_base;
    public static final int ott_lineup_card = R.layout.ott_lineup_card;
    public static final int ott_lineup_card_horizontal = R.layout.ott_lineup_card_horizontal;
    public static final int ott_lineup_card_swimlane2x = R.layout.ott_lineup_card_swimlane2x;
    public static final int ott_lineup_card_swimlane_circle = R.layout.ott_lineup_card_swimlane_circle;
    public static final int ott_lineup_card_swimlane_grid_see_more = R.layout.ott_lineup_card_swimlane_grid_see_more;
    public static final int ott_live_event_info_component = R.layout.ott_live_event_info_component;
    public static final int ott_live_info_component = R.layout.ott_live_info_component;
    /**
     * Holds the same layout id as component_page_header, so inflating either gives the same view;
     * editing one field does not change the other.
     */
    public static final int planItemBase = R.layout.component_page_header;
    public static final int premiumLineupCard = R.layout.premium_lineup_card;
    public static final int roundLineupCard = R.layout.round_lineup_card;
    public static final int seeMoreContainerCard = R.layout.see_more_container_card;
    /**
     * Unlike the other fields here, this comes from R.id, not R.layout.
     */
    public static final int h = R.id.solsaro_view_type_h;
    private DataBindingIds() {
    }
}
