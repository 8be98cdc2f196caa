/*
 * Maps this module's layout resource ids to the generated ViewDataBinding classes that bind them,
 * and answers the reverse query from a view tag to a layout id. getDataBinder looks the layout id
 * up in layoutIdToCode and rejects an untagged root view. It then splits the code into blocks of
 * fifty and hands it to one of three create methods, where the view's tag string picks the class
 * for the default or screen-width variant. getLayoutId reads TagLookup instead, and
 * collectDependencies supplies the mappers meant for layouts this class answers null for. Both
 * tables are static and filled once when their class loads.
 */
package tv.tou.android.featurescommon;

import app.databinding.SolsaroEventFilterListBinding;
import app.databinding.HubCtaListBinding;
import app.databinding.OttCatchupHeaderBinding;
import app.databinding.OttLiveCurrentChannelCardBinding;
import app.databinding.OttLiveTitleBinding;
import app.databinding.OttSearchRowItemBinding;
import app.databinding.OttShowSeasonItemBinding;
import app.databinding.FragmentLoginHostBinding;
import app.databinding.LiveChannelBinding;
import app.databinding.ClickableButtonBinding;
import app.databinding.FrameHeaderBinding;
import app.databinding.ToggleCardBinding;
import app.databinding.PageHeaderBinding;
import app.databinding.CategoryListBinding;
import app.databinding.OttLiveWatchNowCtaBinding;
import app.databinding.OttSettingsAccessibilityBinding;
import app.databinding.AdBannerLayoutSw600dpBinding;
import app.databinding.FragmentMyAccountBinding;
import app.databinding.OttLiveCurrentChannelHeaderBinding;
import app.databinding.ShowEpisodesBinding;
import app.databinding.CardItemBinding;
import app.databinding.LoginBinding;
import app.databinding.ButtonBinding;
import app.databinding.TitleBinding;
import app.databinding.ImageTextBinding;
import app.databinding.SearchBinding2;
import app.databinding.LabelBinding;
import app.databinding.ImageFrameBinding;
import app.databinding.ConstraintTextBinding;
import app.databinding.NewsletterItemBinding;
import app.databinding.CategoryBinding3;
import app.databinding.LineupBinding2;
import app.databinding.ToggleSettingsBinding;
import app.databinding.SelectSignInBinding;
import app.databinding.SettingsBinding;
import app.databinding.LiveEventBinding;
import app.databinding.ActionLinkBinding;
import app.databinding.AccountBillingBinding2;
import app.databinding.ImageTextBinding3;
import app.databinding.CategoryDetailBinding;
import app.databinding.LineupBinding4;
import app.databinding.SwitchRowBinding;
import app.databinding.CellBrowseCategoryBinding;
import app.databinding.FragmentSubscriptionAccountConfirmationDialogBinding;
import app.databinding.IncludeLeftDrawableTextviewLandBinding;
import app.databinding.OttCategoryHeaderItemSw600dpBinding;
import app.databinding.OttLiveEventCurrentCardBinding;
import app.databinding.SplashActivityBinding;
import app.databinding.OttLiveEventCurrentCardSw600dpBinding;
import app.databinding.OttMultiLineupMylineupItemBinding;
import app.databinding.OttSettingsVersionBinding;
import app.databinding.CellBrowseGenreBinding;
import app.databinding.SubscriptionEmailBinding;
import app.databinding.LeftDrawableItemsBinding;
import app.databinding.CategoryItemBinding;
import app.databinding.LottieOverlayBinding;
import app.databinding.CarouselItemBinding;
import app.databinding.LeftDrawableTextViewsBinding;
import app.databinding.CategoryBinding5;
import app.databinding.PlayButtonsBinding;
import app.databinding.OttMyAccountContentTabItemBinding;
import app.databinding.OttShowContentTabItemBinding;
import app.databinding.CellBrowseNetworkBinding;
import app.databinding.FragmentCarouselPageSw600dpBinding;
import app.databinding.SubscriptionCompleteAccountNameBinding2;
import app.databinding.ClickableTextBinding;
import app.databinding.AccountBillingBinding3;
import app.databinding.LiveBinding2;
import app.databinding.LineupCardBinding2;
import app.databinding.MyAccountBinding;
import app.databinding.ShowBindingImpl;
import app.databinding.CardItemBinding2;
import app.databinding.CatchUpBinding2;
import app.databinding.SubscriptionBinding;
import app.databinding.OttLiveLinearCardSw600dpBinding;
import app.databinding.ToolbarDefaultBinding;
import app.databinding.MyAccountBillingBinding2;
import app.databinding.LiveEventBinding3;
import app.databinding.ShowMediaCardBinding;
import app.databinding.ShowFragmentBinding;
import app.databinding.CardTitleBinding;
import app.databinding.ButtonBinding2;
import app.databinding.SubscriptionMarketingBinding;
import app.databinding.DropDownItemBinding;
import app.databinding.ToolbarEditModeBinding;
import app.databinding.SubscriptionMarketingBinding2;
import app.databinding.ProductCardBinding;
import app.databinding.MyFavoritesBinding2;
import app.databinding.DropDownItemBinding2;
import app.databinding.ShowMediaBinding;
import app.databinding.ShowDetailBinding;
import app.databinding.ShowDetailBinding2Impl;
import app.databinding.TitleTextBinding2;
import app.databinding.BackgroundHeaderBinding;
import app.databinding.IncludeProfileLandBinding;
import app.databinding.OttFragmentMyFavoritesSw600dpBinding;
import app.databinding.ShowHeaderBindingImpl;
import app.databinding.ToggleItemBindingImpl;
import app.databinding.ImageHeaderBindingImpl;
import app.databinding.ToolbarLayoutMessageBannerBinding;
import app.databinding.SubscriptionSuccessBinding2;
import app.databinding.ItemActionBinding;
import app.databinding.LiveEventAirdateBinding;
import app.databinding.SolsaRoBinding;
import app.databinding.SearchRefreshBinding;
import app.databinding.MyViewsBinding2;
import app.databinding.OttShowLineupItemBinding;
import app.databinding.ToolbarLayoutPromoBinding;
import app.databinding.HomeActivityMainBinding;
import app.databinding.OttFragmentMyViewsSw600dpBinding;
import app.databinding.OttLiveRegionsBottomSheetBinding;
import app.databinding.OttSearchErrorStateBinding;
import app.databinding.OttShowLineupItemSw600dpBinding;
import app.databinding.HomeFeedBinding;
import app.databinding.TabPagerBinding;
import app.databinding.ToolbarBinding3;
import app.databinding.ButtonFrameBinding;
import app.databinding.TabPagerAltBinding;
import app.databinding.ClickableButtonItemBinding;
import app.databinding.VisibilityTextBinding;
import app.databinding.ContentCardBinding;
import app.databinding.GuidelineRowBinding;
import app.databinding.HubPageBinding2;
import app.databinding.ImageVisibilityBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;

/**
 * This maps this module's data-binding layouts to their generated binding classes. It works in two
 * steps. First, layoutIdToCode turns a resource layout id into a small code from 1 to 109. Then
 * the view's tag selects the class for the particular resource-qualifier variant. TagLookup holds
 * the reverse mapping, from tag to layout id. Layouts of other modules are handled by the mappers
 * from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * There is one slot per registered layout, 109 in all. The codes run from 1 to 109 with no gaps.
   * They must match the case labels in the three create methods exactly, since a code with no case
   * falls through to a null binding.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(109);

  static {
    // Codes are handed out in file order starting at 1. The stored value decides two things: which
    // create method runs, through (code - 1) / 50, and which case inside it builds the binding.
    // SparseIntArray keeps its keys sorted and grows past the size given to its constructor, so
    // the 109 passed there is only a starting capacity for the puts in this block.
    layoutIdToCode.put(LayoutIds.AD_BANNER_LAYOUT, 1);
    layoutIdToCode.put(LayoutIds.APP_BAR_SUBSCRIPTION_DIALOG, 2);
    layoutIdToCode.put(LayoutIds.AUTHENTICATION_SELECT_SIGN_IN_CONTROLLER, 3);
    layoutIdToCode.put(LayoutIds.CELL_BROWSE_CATEGORY, 4);
    layoutIdToCode.put(LayoutIds.CELL_BROWSE_GENRE, 5);
    layoutIdToCode.put(LayoutIds.CELL_BROWSE_NETWORK, 6);
    layoutIdToCode.put(LayoutIds.CELL_BROWSE_SUBJECT, 7);
    layoutIdToCode.put(LayoutIds.EVENT_FILTER_CHIP_ITEM, 8);
    layoutIdToCode.put(LayoutIds.EVENT_FILTER_SELECTION_ITEM, 9);
    layoutIdToCode.put(LayoutIds.SOLSARO_CALENDAR_FILTER_ITEM, 10);
    layoutIdToCode.put(LayoutIds.SOLSARO_CALENDAR_FILTER_LIST, 11);
    layoutIdToCode.put(LayoutIds.SOLSARO_EMPTY_STATE, 12);
    layoutIdToCode.put(LayoutIds.SOLSARO_EVENT_FILTER_LIST, 13);
    layoutIdToCode.put(LayoutIds.SOLSARO_EVENT_FILTER_SELECTION_BOTTOM_SHEET, 14);
    layoutIdToCode.put(LayoutIds.SOLSARO_EVENT_FILTER_SELECTION_SIDE_SHEET, 15);
    layoutIdToCode.put(LayoutIds.SOLSARO_LINEUP_TITLE, 16);
    layoutIdToCode.put(LayoutIds.FRAGMENT_ACCOUNT, 17);
    layoutIdToCode.put(LayoutIds.FRAGMENT_BROWSE, 18);
    layoutIdToCode.put(LayoutIds.FRAGMENT_CAROUSEL_PAGE, 19);
    layoutIdToCode.put(LayoutIds.FRAGMENT_CATCH_UP, 20);
    layoutIdToCode.put(LayoutIds.FRAGMENT_DEEP_LINK_NOT_FOUND_ERROR, 21);
    layoutIdToCode.put(LayoutIds.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COMPONENT_BACKGROUND_HEADER, 22);
    layoutIdToCode.put(LayoutIds.FRAGMENT_SOLSARO, 23);
    layoutIdToCode.put(LayoutIds.FRAGMENT_HOME, 24);
    layoutIdToCode.put(LayoutIds.FRAGMENT_HUB, 25);
    layoutIdToCode.put(LayoutIds.FRAGMENT_LOGIN_HOST, 26);
    layoutIdToCode.put(LayoutIds.FRAGMENT_MY_ACCOUNT, 27);
    layoutIdToCode.put(LayoutIds.FRAGMENT_OTT_SEARCH, 28);
    layoutIdToCode.put(LayoutIds.FRAGMENT_OTT_SETTINGS, 29);
    layoutIdToCode.put(LayoutIds.FRAGMENT_SUBSCRIPTION_ACCOUNT_CONFIRMATION_DIALOG, 30);
    layoutIdToCode.put(LayoutIds.FRAGMENT_SUBSCRIPTION_CHANGE_EMAIL_ADDRESS_DIALOG, 31);
    layoutIdToCode.put(LayoutIds.FRAGMENT_SUBSCRIPTION_COMPLETE_ACCOUNT_NAME_DIALOG, 32);
    layoutIdToCode.put(LayoutIds.FRAGMENT_SUBSCRIPTION_CONNECTED_ACCOUNT_DIALOG, 33);
    layoutIdToCode.put(LayoutIds.FRAGMENT_SUBSCRIPTION_MARKETING, 34);
    layoutIdToCode.put(LayoutIds.FRAGMENT_SUBSCRIPTION_SUCCESS_DIALOG, 35);
    layoutIdToCode.put(LayoutIds.HOME_ACTIVITY_MAIN, 36);
    layoutIdToCode.put(LayoutIds.HUB_CTA_ITEM, 37);
    layoutIdToCode.put(LayoutIds.HUB_CTA_LIST, 38);
    layoutIdToCode.put(LayoutIds.HUB_HEADER_ITEM, 39);
    layoutIdToCode.put(LayoutIds.INCLUDE_BLOCK, 40);
    layoutIdToCode.put(LayoutIds.INCLUDE_COMMUNICATION, 41);
    layoutIdToCode.put(LayoutIds.INCLUDE_LEFT_DRAWABLE_TEXTVIEW, 42);
    layoutIdToCode.put(LayoutIds.INCLUDE_MARKETING_BLOCK, 43);
    layoutIdToCode.put(LayoutIds.INCLUDE_MY_ACCOUNT_INACTIVE_SUBSCRIPTION, 44);
    layoutIdToCode.put(LayoutIds.INCLUDE_MY_ACCOUNT_SUBSCRIPTION, 45);
    layoutIdToCode.put(LayoutIds.INCLUDE_PROFILE, 46);
    layoutIdToCode.put(LayoutIds.LOTTIE_LOADING_ANIMATION, 47);
    layoutIdToCode.put(LayoutIds.OTT_CAROUSEL_VIEW, 48);
    layoutIdToCode.put(LayoutIds.OTT_CATCHUP_HEADER, 49);
    // Code 50 is the last one routed to createBindingsGroupOne, because (50 - 1) / 50 = 0. The
    // next code, 51, gives 50 / 50 = 1 and goes to createBindingsGroupTwo.
    layoutIdToCode.put(LayoutIds.OTT_CATEGORY_FILTERS, 50);
    layoutIdToCode.put(LayoutIds.OTT_CATEGORY_FILTERS_ITEM, 51);
    layoutIdToCode.put(LayoutIds.OTT_CATEGORY_FRAGMENT, 52);
    layoutIdToCode.put(LayoutIds.OTT_CATEGORY_HEADER_ITEM, 53);
    layoutIdToCode.put(LayoutIds.OTT_CATEGORY_TITLE_SPONSOR_ITEM, 54);
    layoutIdToCode.put(LayoutIds.OTT_FRAGMENT_LIVE, 55);
    layoutIdToCode.put(LayoutIds.OTT_FRAGMENT_LIVE_EVENT, 56);
    layoutIdToCode.put(LayoutIds.OTT_FRAGMENT_MY_FAVORITES, 57);
    layoutIdToCode.put(LayoutIds.OTT_FRAGMENT_MY_VIEWS, 58);
    layoutIdToCode.put(LayoutIds.OTT_INLINE_BLOCK_ERROR_VIEW, 59);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_CURRENT_CHANNEL_CARD, 60);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_CURRENT_CHANNEL_HEADER, 61);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_EVENT_AIRDATE, 62);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_EVENT_AIRDATE_INFO_COMPONENT, 63);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_EVENT_CURRENT_CARD, 64);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_EVENT_TIER_CTA, 65);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_LINEAR_CARD, 66);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_NETWORK_LOGO_REGION_NAME, 67);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_NEXT_SCHEDULE_CARD, 68);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_REGIONS_BOTTOM_SHEET, 69);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_REGIONS_ITEM, 70);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_TITLE, 71);
    layoutIdToCode.put(LayoutIds.OTT_LIVE_WATCH_NOW_CTA, 72);
    layoutIdToCode.put(LayoutIds.OTT_MESSAGE_ITEM, 73);
    layoutIdToCode.put(LayoutIds.OTT_MULTI_LINEUP_GRID_ITEM, 74);
    layoutIdToCode.put(LayoutIds.OTT_MULTI_LINEUP_ITEM, 75);
    layoutIdToCode.put(LayoutIds.OTT_MULTI_LINEUP_MYLINEUP_ITEM, 76);
    layoutIdToCode.put(LayoutIds.OTT_MY_ACCOUNT_CONTENT_TAB_ITEM, 77);
    layoutIdToCode.put(LayoutIds.OTT_MY_ACCOUNT_ERROR_RETRY, 78);
    layoutIdToCode.put(LayoutIds.OTT_MY_FAVORITES_LINEUP_ITEM, 79);
    layoutIdToCode.put(LayoutIds.OTT_MY_VIEWS_LINEUP_ITEM, 80);
    layoutIdToCode.put(LayoutIds.OTT_PLAY_BUTTON_STATES, 81);
    layoutIdToCode.put(LayoutIds.OTT_SEARCH_ERROR_STATE, 82);
    layoutIdToCode.put(LayoutIds.OTT_SEARCH_INIT_STATE, 83);
    layoutIdToCode.put(LayoutIds.OTT_SEARCH_ROW_ITEM, 84);
    layoutIdToCode.put(LayoutIds.OTT_SETTINGS_ACCESSIBILITY, 85);
    layoutIdToCode.put(LayoutIds.OTT_SETTINGS_LINK, 86);
    layoutIdToCode.put(LayoutIds.OTT_SETTINGS_NOTIFICATION, 87);
    layoutIdToCode.put(LayoutIds.OTT_SETTINGS_SWITCH, 88);
    layoutIdToCode.put(LayoutIds.OTT_SETTINGS_VERSION, 89);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_CONTENT_TAB_ITEM, 90);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_CONTENTS, 91);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_FRAGMENT, 92);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_HEADER_ITEM, 93);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_LINEUP_ITEM, 94);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_MEDIA_CARD, 95);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_SEASON_ITEM, 96);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_SEASONS, 97);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_SPONSOR_ITEM, 98);
    layoutIdToCode.put(LayoutIds.OTT_SHOW_TAG_TAXONOMY_ITEM, 99);
    // Code 100 is the last in the second block, because (100 - 1) / 50 = 1. Code 101, on the next
    // put, gives 100 / 50 = 2 and is handled by createBindingsGroupThree.
    layoutIdToCode.put(LayoutIds.SPLASH_ACTIVITY, 100);
    layoutIdToCode.put(LayoutIds.SPLASH_FRAGMENT, 101);
    layoutIdToCode.put(LayoutIds.TAG_BROWSE_SUB_GENRE, 102);
    layoutIdToCode.put(LayoutIds.TOOLBAR_DEFAULT, 103);
    layoutIdToCode.put(LayoutIds.TOOLBAR_EDIT_MODE, 104);
    layoutIdToCode.put(LayoutIds.TOOLBAR_LAYOUT_MESSAGE_BANNER, 105);
    layoutIdToCode.put(LayoutIds.TOOLBAR_LAYOUT_PROMO, 106);
    layoutIdToCode.put(LayoutIds.TOOLBAR_LEVEL_TWO, 107);
    // Code 108 leads to a case that builds LineupBinding4, the same class that code 75 builds for
    // OTT_MULTI_LINEUP_ITEM. Only the tag string each case expects differs.
    layoutIdToCode.put(LayoutIds.lineup, 108);
    // showDetail is the last layout given a new code in sequence. The puts after it either reuse
    // 91 and 93 or add 110 and 111, so the highest code in the table is 111.
    layoutIdToCode.put(LayoutIds.showDetail, 109);
    // ShowBinding.inflate's layout "show" is an alias of ott_show_contents (values/aliases.xml).
    layoutIdToCode.put(LayoutIds.show, 91);
    // ShowLayoutBinding.inflate's layout "show_layout" (the show list's header row) is an alias of ott_show_header_item.
    layoutIdToCode.put(LayoutIds.show_layout, 93);
    // The live page's region sheet rows (LiveFeedAdapter).
    layoutIdToCode.put(LayoutIds.toggle_item, 110);
    // The event guide's filter sheet rows (EventFiltersAdapter).
    layoutIdToCode.put(LayoutIds.image_header, 111);
  }

  /**
   * Turns the layout id into a code, then lets the create method for that code's block of fifty
   * pick a binding class from the root view's tag. The result is one of three outcomes: a new
   * binding over the given view; null when the layout is not registered here; or an exception when
   * the layout is registered but the tag is missing or is not one the matching case knows.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the layout id put under show is stored with code 91. It is therefore bound
    // exactly like ott_show_contents: it goes to case 91 and needs the tag
    // layout/ott_show_contents_0 to get ShowBindingImpl.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // This value is this mapper's own code from 1 to 109, or 0, not a resource id.
    // SparseIntArray.get returns 0 for a key that was never put. Every registered layout has a
    // code of 1 or more, so 0 always means "not one of this module's layouts". No layout may ever
    // be given code 0, because it could not be told apart from an absent key and would never be
    // bound.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down to the create methods. Every case compares it
      // with String.equals, so a tag that is not a String never matches and ends in that case's
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // The null check runs only for registered layouts. An unregistered layout id skips this
      // whole block and returns null even when its view has no tag.
      if(tag == null) {
        // Unlike the per-case IllegalArgumentException, this message does not name the layout,
        // since no case has been chosen yet.
        throw new RuntimeException("view must have a tag");
      }
      // Each creator method handles a range of 50 layout codes.
      switch((localizedLayoutId - 1) / 50) {
        // Codes 1 to 50 land here. For example, code 1 gives (1 - 1) / 50 = 0 and code 50 gives 49
        // / 50 = 0 under integer division.
        case 0:  {
          return createBindingsGroupOne(component, view, localizedLayoutId, tag);
        }
        // Codes 51 to 100 land here. For example, code 91 gives 90 / 50 = 1.
        case 1:  {
          return createBindingsGroupTwo(component, view, localizedLayoutId, tag);
        }
        // Codes 101 to 150 land here. For example, code 111 gives 110 / 50 = 2. A code of 151 or
        // more would give 3, match no case of this switch, and fall through to the null return
        // below.
        case 2:  {
          return createBindingsGroupThree(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached only for a layout id with no registered code, which is anything outside the
    // 109 put above. Null means this mapper has no binding for that layout. No exception is thrown
    // here, because the layout may belong to one of the mappers from collectDependencies.
    return null;
  }

  /**
   * Overload for a binding whose root is given as an array of views. It returns null for a null or
   * empty array. For a registered layout it checks only that the first view carries a tag, and
   * after that check it returns null for every layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Testing the array first means the views[0] access below cannot throw NullPointerException on
    // a null array or ArrayIndexOutOfBoundsException on an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, where 0 means the layout is not registered
    // in this mapper.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked here; the remaining views in the array are never
      // looked at.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the throw reaches this return, so this overload yields null for
    // registered and unregistered layouts alike.
    return null;
  }

  /**
   * Turns a binding-variable id into its name by delegating to BindingVariables.nameOf, with no
   * lookup of this mapper's own.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BindingVariables.nameOf(localId);
  }

  /**
   * Runs the binding path in reverse. From a view tag string such as layout/fragment_home_0 it
   * returns the layout resource id stored for that tag in TagLookup, or 0 when there is none.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. This is the same value the lookup below
    // would give, since no entry has a null key.
    if (tag == null) {
      return 0;
    }
    // Both variant tags of a layout map to the same id, so layout-sw600dp/ad_banner_layout_0 and
    // layout/ad_banner_layout_0 both return AD_BANNER_LAYOUT. The alias ids show and show_layout
    // are never returned, because no tag in the table maps to them.
    Integer layoutId = TagLookup.layoutIdsByTag.get(tag);
    // Unboxing happens only after the null test, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return layoutId != null ? layoutId.intValue() : 0;
  }

  /**
   * Builds a new list on every call, holding one new mapper instance per dependency module. These
   * mappers are meant to answer the layouts for which getDataBinder here returns null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 11 equals the number of add calls below, so the backing array is not
    // resized while the list is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);

    // The base-adapters mapper of the androidx data-binding library comes first. The list keeps
    // the order of the add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.syvetro.authentication.uicomponents.DataBinderMapperImpl());
    result.add(new com.syvetro.fx.a11y.DataBinderMapperImpl());
    result.add(new com.syvetro.fx.mvvm.DataBinderMapperImpl());
    result.add(new ott.android.component.dialog.DataBinderMapperImpl());
    result.add(new ott.android.component.easteregg.DataBinderMapperImpl());
    result.add(new ott.android.component.mandatoryupdate.DataBinderMapperImpl());
    result.add(new ott.android.component.shared.DataBinderMapperImpl());
    result.add(new ott.android.feature.easteregg.DataBinderMapperImpl());
    result.add(new tv.tou.android.video.DataBinderMapperImpl());
    result.add(new tv.tou.android.video.support.DataBinderMapperImpl());
    // Nothing is cached, so each call allocates eleven new mappers. The caller receives a mutable
    // ArrayList of its own.
    return result;
  }

  /**
   * Handles codes 1 to 50. Each case accepts only the exact tag strings for its layout's variants
   * and constructs the matching binding over the view. A known code with an unexpected tag throws
   * IllegalArgumentException naming the layout and echoing the tag. A code with no case returns
   * null.
   */
  private ViewDataBinding createBindingsGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      case 1: {
        // Code 1 has two variants. The tag layout-sw600dp/ad_banner_layout_0 builds
        // AdBannerLayoutSw600dpBinding and layout/ad_banner_layout_0 builds FrameHeaderBinding.
        // Any other tag, such as layout-land/ad_banner_layout_0, reaches the throw. The order of
        // the two tests does not matter, because each is an exact string match and a tag can equal
        // only one of them.
        if ("layout-sw600dp/ad_banner_layout_0".equals(tag)) {
          return new AdBannerLayoutSw600dpBinding(component, view);
        }
        if ("layout/ad_banner_layout_0".equals(tag)) {
          return new FrameHeaderBinding(component, view);
        }
        // Reaching this throw means the layout id was registered but the tag names a variant this
        // case has no class for. The message is built by string concatenation, so a non-String tag
        // appears through its toString.
        throw new IllegalArgumentException("The tag for ad_banner_layout is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/app_bar_subscription_dialog_0".equals(tag)) {
          return new app.databinding.AppBarButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_subscription_dialog is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/authentication_select_sign_in_controller_0".equals(tag)) {
          return new SelectSignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for authentication_select_sign_in_controller is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/cell_browse_category_0".equals(tag)) {
          return new CellBrowseCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_browse_category is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/cell_browse_genre_0".equals(tag)) {
          return new CellBrowseGenreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_browse_genre is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/cell_browse_network_0".equals(tag)) {
          return new CellBrowseNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_browse_network is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/cell_browse_subject_0".equals(tag)) {
          // cell_browse_subject's view gets CardItemBinding2. The class names in these cases do
          // not follow the layout names, so which class a tag gets must be read from this switch
          // and not guessed from the names.
          return new CardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_browse_subject is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/event_filter_chip_item_0".equals(tag)) {
          return new CardTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for event_filter_chip_item is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/event_filter_selection_item_0".equals(tag)) {
          return new TitleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for event_filter_selection_item is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/solsaro_calendar_filter_item_0".equals(tag)) {
          return new app.databinding.MediaRouteButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for solsaro_calendar_filter_item is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/solsaro_calendar_filter_list_0".equals(tag)) {
          return new app.databinding.CalendarFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for solsaro_calendar_filter_list is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/solsaro_empty_state_0".equals(tag)) {
          return new GuidelineRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for solsaro_empty_state is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/solsaro_event_filter_list_0".equals(tag)) {
          return new SolsaroEventFilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for solsaro_event_filter_list is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/solsaro_event_filter_selection_bottom_sheet_0".equals(tag)) {
          // The bottom-sheet and side-sheet filter selections are separate layouts with separate
          // codes, 14 and 15, not qualifier variants of one layout. Each therefore has a single
          // tag and a single class.
          return new ToggleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for solsaro_event_filter_selection_bottom_sheet is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/solsaro_event_filter_selection_side_sheet_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for solsaro_event_filter_selection_side_sheet is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/solsaro_lineup_title_0".equals(tag)) {
          return new ConstraintTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for solsaro_lineup_title is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new AccountBillingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_browse_0".equals(tag)) {
          // This binding lives in a package named databinding, not app.databinding, so it is
          // referenced by its full name instead of an import.
          return new databinding.OttBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_browse is invalid. Received: " + tag);
      }
      case 19: {
        // For code 19, the smallest-width 600dp variant gets FragmentCarouselPageSw600dpBinding
        // and the default layout gets CarouselItemBinding.
        if ("layout-sw600dp/fragment_carousel_page_0".equals(tag)) {
          return new FragmentCarouselPageSw600dpBinding(component, view);
        }
        if ("layout/fragment_carousel_page_0".equals(tag)) {
          return new CarouselItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_carousel_page is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_catch_up_0".equals(tag)) {
          return new CatchUpBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_catch_up is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_deep_link_not_found_error_0".equals(tag)) {
          return new ButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deep_link_not_found_error is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_easter_egg_system_design_component_background_header_0".equals(tag)) {
          return new BackgroundHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_easter_egg_system_design_component_background_header is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_solsaro_0".equals(tag)) {
          return new SolsaRoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_solsaro is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_hub_0".equals(tag)) {
          return new HubPageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hub is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_login_host_0".equals(tag)) {
          return new FragmentLoginHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_host is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_my_account_0".equals(tag)) {
          return new FragmentMyAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_ott_search_0".equals(tag)) {
          return new SearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ott_search is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_ott_settings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ott_settings is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_subscription_account_confirmation_dialog_0".equals(tag)) {
          return new FragmentSubscriptionAccountConfirmationDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_account_confirmation_dialog is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_subscription_change_email_address_dialog_0".equals(tag)) {
          return new SubscriptionEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_change_email_address_dialog is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_subscription_complete_account_name_dialog_0".equals(tag)) {
          return new SubscriptionCompleteAccountNameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_complete_account_name_dialog is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_subscription_connected_account_dialog_0".equals(tag)) {
          return new SubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_connected_account_dialog is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_subscription_marketing_0".equals(tag)) {
          return new SubscriptionMarketingBinding(component, view);
        }
        // Code 34's second variant carries the sw600dp-land qualifier, meaning smallest width
        // 600dp in landscape, and gets SubscriptionMarketingBinding2. The plain layout tag, tested
        // first, gets SubscriptionMarketingBinding.
        if ("layout-sw600dp-land/fragment_subscription_marketing_0".equals(tag)) {
          return new SubscriptionMarketingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_marketing is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_subscription_success_dialog_0".equals(tag)) {
          return new SubscriptionSuccessBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_success_dialog is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/home_activity_main_0".equals(tag)) {
          return new HomeActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_activity_main is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/hub_cta_item_0".equals(tag)) {
          return new ButtonFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hub_cta_item is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/hub_cta_list_0".equals(tag)) {
          return new HubCtaListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hub_cta_list is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/hub_header_item_0".equals(tag)) {
          return new PageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hub_header_item is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/include_block_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_block is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/include_communication_0".equals(tag)) {
          return new NewsletterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_communication is invalid. Received: " + tag);
      }
      case 42: {
        // For code 42 the plain tag gets ImageTextBinding3 and the sw600dp-land tag gets
        // IncludeLeftDrawableTextviewLandBinding. Any tag with some other qualifier throws.
        if ("layout/include_left_drawable_textview_0".equals(tag)) {
          return new ImageTextBinding3(component, view);
        }
        if ("layout-sw600dp-land/include_left_drawable_textview_0".equals(tag)) {
          return new IncludeLeftDrawableTextviewLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_left_drawable_textview is invalid. Received: " + tag);
      }
      case 43: {
        // For code 43 the landscape tablet-width tag gets LeftDrawableTextViewsBinding and the
        // default tag gets LeftDrawableItemsBinding.
        if ("layout-sw600dp-land/include_marketing_block_0".equals(tag)) {
          return new LeftDrawableTextViewsBinding(component, view);
        }
        if ("layout/include_marketing_block_0".equals(tag)) {
          return new LeftDrawableItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_marketing_block is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/include_my_account_inactive_subscription_0".equals(tag)) {
          return new AccountBillingBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for include_my_account_inactive_subscription is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/include_my_account_subscription_0".equals(tag)) {
          return new MyAccountBillingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for include_my_account_subscription is invalid. Received: " + tag);
      }
      case 46: {
        // For code 46 the sw600dp-land tag gets IncludeProfileLandBinding and the default tag gets
        // ProductCardBinding.
        if ("layout-sw600dp-land/include_profile_0".equals(tag)) {
          return new IncludeProfileLandBinding(component, view);
        }
        if ("layout/include_profile_0".equals(tag)) {
          return new ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_profile is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/lottie_loading_animation_0".equals(tag)) {
          return new SearchRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lottie_loading_animation is invalid. Received: " + tag);
      }
      case 48: {
        // For code 48 the sw600dp tag gets TabPagerAltBinding and the default tag gets
        // TabPagerBinding.
        if ("layout-sw600dp/ott_carousel_view_0".equals(tag)) {
          return new TabPagerAltBinding(component, view);
        }
        if ("layout/ott_carousel_view_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_carousel_view is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/ott_catchup_header_0".equals(tag)) {
          return new OttCatchupHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_catchup_header is invalid. Received: " + tag);
      }
      case 50: {
        // Code 50 is the top of this method's range. Code 51 is never passed here, because the
        // dispatch sends it to createBindingsGroupTwo.
        if ("layout/ott_category_filters_0".equals(tag)) {
          return new CategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_category_filters is invalid. Received: " + tag);
      }
    }
    // Each code from 1 to 50 has a case above that either returns or throws. This line is
    // therefore reached only by a code in the range that has no case.
    return null;
  }

  /**
   * Handles codes 51 to 100 with the same pattern: an exact tag match per variant,
   * IllegalArgumentException for a wrong tag on a known code, and null for a code with no case.
   */
  private ViewDataBinding createBindingsGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      case 51: {
        if ("layout/ott_category_filters_item_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_category_filters_item is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/ott_category_fragment_0".equals(tag)) {
          return new CategoryBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_category_fragment is invalid. Received: " + tag);
      }
      case 53: {
        // For code 53 the sw600dp tag gets OttCategoryHeaderItemSw600dpBinding and the default tag
        // gets CategoryDetailBinding.
        if ("layout-sw600dp/ott_category_header_item_0".equals(tag)) {
          return new OttCategoryHeaderItemSw600dpBinding(component, view);
        }
        if ("layout/ott_category_header_item_0".equals(tag)) {
          return new CategoryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_category_header_item is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout-sw600dp/ott_category_title_sponsor_item_0".equals(tag)) {
          // For code 54 the sw600dp tag gets CategoryBinding5 and the default tag gets
          // CategoryItemBinding.
          return new CategoryBinding5(component, view);
        }
        if ("layout/ott_category_title_sponsor_item_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_category_title_sponsor_item is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/ott_fragment_live_0".equals(tag)) {
          return new LiveBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_fragment_live is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/ott_fragment_live_event_0".equals(tag)) {
          return new LiveEventBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_fragment_live_event is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout-sw600dp/ott_fragment_my_favorites_0".equals(tag)) {
          // For code 57 the sw600dp tag gets OttFragmentMyFavoritesSw600dpBinding and the default
          // tag gets MyFavoritesBinding2.
          return new OttFragmentMyFavoritesSw600dpBinding(component, view);
        }
        if ("layout/ott_fragment_my_favorites_0".equals(tag)) {
          return new MyFavoritesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_fragment_my_favorites is invalid. Received: " + tag);
      }
      case 58: {
        // For code 58 the default tag is tested before the sw600dp one. Either order gives the
        // same result, since a tag can equal only one of the two strings.
        if ("layout/ott_fragment_my_views_0".equals(tag)) {
          return new MyViewsBinding2(component, view);
        }
        if ("layout-sw600dp/ott_fragment_my_views_0".equals(tag)) {
          return new OttFragmentMyViewsSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_fragment_my_views is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/ott_inline_block_error_view_0".equals(tag)) {
          return new ClickableButtonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_inline_block_error_view is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/ott_live_current_channel_card_0".equals(tag)) {
          return new OttLiveCurrentChannelCardBinding(component, view);
        }
        if ("layout-sw600dp/ott_live_current_channel_card_0".equals(tag)) {
          // The sw600dp variant of ott_live_current_channel_card gets LiveChannelBinding, whose
          // name gives no hint of the width qualifier. The default tag gets
          // OttLiveCurrentChannelCardBinding.
          return new LiveChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_current_channel_card is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/ott_live_current_channel_header_0".equals(tag)) {
          return new OttLiveCurrentChannelHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_current_channel_header is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/ott_live_event_airdate_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_event_airdate is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/ott_live_event_airdate_info_component_0".equals(tag)) {
          return new LiveEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_event_airdate_info_component is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout-sw600dp/ott_live_event_current_card_0".equals(tag)) {
          return new OttLiveEventCurrentCardSw600dpBinding(component, view);
        }
        if ("layout/ott_live_event_current_card_0".equals(tag)) {
          return new OttLiveEventCurrentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_event_current_card is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/ott_live_event_tier_cta_0".equals(tag)) {
          return new PlayButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_event_tier_cta is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/ott_live_linear_card_0".equals(tag)) {
          // For code 66 the default tag gets LineupCardBinding2 and the sw600dp tag gets
          // OttLiveLinearCardSw600dpBinding.
          return new LineupCardBinding2(component, view);
        }
        if ("layout-sw600dp/ott_live_linear_card_0".equals(tag)) {
          return new OttLiveLinearCardSw600dpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_linear_card is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/ott_live_network_logo_region_name_0".equals(tag)) {
          // For code 67 the default tag gets DropDownItemBinding and the sw600dp tag gets
          // DropDownItemBinding2.
          return new DropDownItemBinding(component, view);
        }
        if ("layout-sw600dp/ott_live_network_logo_region_name_0".equals(tag)) {
          return new DropDownItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_network_logo_region_name is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/ott_live_next_schedule_card_0".equals(tag)) {
          return new ItemActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_next_schedule_card is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/ott_live_regions_bottom_sheet_0".equals(tag)) {
          return new OttLiveRegionsBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_regions_bottom_sheet is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/ott_live_regions_item_0".equals(tag)) {
          return new VisibilityTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_regions_item is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/ott_live_title_0".equals(tag)) {
          return new OttLiveTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_title is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/ott_live_watch_now_cta_0".equals(tag)) {
          return new OttLiveWatchNowCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_live_watch_now_cta is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/ott_message_item_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_message_item is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/ott_multi_lineup_grid_item_0".equals(tag)) {
          return new LineupBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_multi_lineup_grid_item is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/ott_multi_lineup_item_0".equals(tag)) {
          // LineupBinding4 is also built by case 108 for the lineup layout. Two different tags
          // therefore end in the same binding class.
          return new LineupBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_multi_lineup_item is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/ott_multi_lineup_mylineup_item_0".equals(tag)) {
          return new OttMultiLineupMylineupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_multi_lineup_mylineup_item is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/ott_my_account_content_tab_item_0".equals(tag)) {
          return new OttMyAccountContentTabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_my_account_content_tab_item is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/ott_my_account_error_retry_0".equals(tag)) {
          return new MyAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_my_account_error_retry is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/ott_my_favorites_lineup_item_0".equals(tag)) {
          return new ShowMediaCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_my_favorites_lineup_item is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/ott_my_views_lineup_item_0".equals(tag)) {
          return new ShowMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_my_views_lineup_item is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/ott_play_button_states_0".equals(tag)) {
          return new LiveEventAirdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_play_button_states is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/ott_search_error_state_0".equals(tag)) {
          return new OttSearchErrorStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_search_error_state is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/ott_search_init_state_0".equals(tag)) {
          return new ImageVisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_search_init_state is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/ott_search_row_item_0".equals(tag)) {
          return new OttSearchRowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_search_row_item is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/ott_settings_accessibility_0".equals(tag)) {
          return new OttSettingsAccessibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_settings_accessibility is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/ott_settings_link_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_settings_link is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/ott_settings_notification_0".equals(tag)) {
          return new ToggleSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_settings_notification is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/ott_settings_switch_0".equals(tag)) {
          return new SwitchRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_settings_switch is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/ott_settings_version_0".equals(tag)) {
          return new OttSettingsVersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_settings_version is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/ott_show_content_tab_item_0".equals(tag)) {
          return new OttShowContentTabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_content_tab_item is invalid. Received: " + tag);
      }
      case 91: {
        // Code 91 is shared: OTT_SHOW_CONTENTS and the show alias both map to it. A view reaching
        // this case through either id must carry the tag layout/ott_show_contents_0 to get
        // ShowBindingImpl.
        if ("layout/ott_show_contents_0".equals(tag)) {
          return new ShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_contents is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/ott_show_fragment_0".equals(tag)) {
          return new ShowFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_fragment is invalid. Received: " + tag);
      }
      case 93: {
        // Code 93 is shared by OTT_SHOW_HEADER_ITEM and the show_layout alias. The sw600dp tag
        // gets ShowHeaderBindingImpl and the default tag gets ShowDetailBinding.
        if ("layout-sw600dp/ott_show_header_item_0".equals(tag)) {
          return new ShowHeaderBindingImpl(component, view);
        }
        if ("layout/ott_show_header_item_0".equals(tag)) {
          return new ShowDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_header_item is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout-sw600dp/ott_show_lineup_item_0".equals(tag)) {
          return new OttShowLineupItemSw600dpBinding(component, view);
        }
        if ("layout/ott_show_lineup_item_0".equals(tag)) {
          return new OttShowLineupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_lineup_item is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/ott_show_media_card_0".equals(tag)) {
          return new ContentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_media_card is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/ott_show_season_item_0".equals(tag)) {
          return new OttShowSeasonItemBinding(component, view);
        }
        if ("layout-sw600dp/ott_show_season_item_0".equals(tag)) {
          // For code 96 the sw600dp variant gets ClickableButtonBinding and the default tag,
          // tested first, gets OttShowSeasonItemBinding.
          return new ClickableButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_season_item is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/ott_show_seasons_0".equals(tag)) {
          return new ShowEpisodesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_seasons is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/ott_show_sponsor_item_0".equals(tag)) {
          return new ImageFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_sponsor_item is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/ott_show_tag_taxonomy_item_0".equals(tag)) {
          return new ActionLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ott_show_tag_taxonomy_item is invalid. Received: " + tag);
      }
      case 100: {
        // Code 100 is the last of this block. Code 101 and above belong to
        // createBindingsGroupThree.
        if ("layout/splash_activity_0".equals(tag)) {
          return new SplashActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
    }
    // Each code from 51 to 100 has a case above that returns or throws. This line is therefore
    // reached only by a code in the range that has no case.
    return null;
  }

  /**
   * Handles codes from 101 up to 150, the range the dispatch arithmetic allows. The cases run to
   * 111: 101 to 109 follow the sequential puts, and 110 and 111 belong to toggle_item and
   * image_header, which are registered after the alias entries.
   */
  private ViewDataBinding createBindingsGroupThree(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      case 101: {
        if ("layout/splash_fragment_0".equals(tag)) {
          return new LottieOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_fragment is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/tag_browse_sub_genre_0".equals(tag)) {
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_browse_sub_genre is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/toolbar_default_0".equals(tag)) {
          return new ToolbarDefaultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/toolbar_edit_mode_0".equals(tag)) {
          return new ToolbarEditModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_edit_mode is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/toolbar_layout_message_banner_0".equals(tag)) {
          return new ToolbarLayoutMessageBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_layout_message_banner is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/toolbar_layout_promo_0".equals(tag)) {
          return new ToolbarLayoutPromoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_layout_promo is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/toolbar_level_two_0".equals(tag)) {
          return new ToolbarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_level_two is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/lineup_0".equals(tag)) {
          // A lineup view tagged layout/lineup_0 becomes LineupBinding4. An ott_multi_lineup_item
          // view tagged layout/ott_multi_lineup_item_0 becomes the same class through case 75.
          return new LineupBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for lineup is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/show_detail_0".equals(tag)) {
          // showDetail's code 109 is the last of the sequential puts and has a single tag,
          // layout/show_detail_0, which builds ShowDetailBinding2Impl.
          return new ShowDetailBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for show_detail is invalid. Received: " + tag);
      }
      case 110: {
        // Code 110 comes from the toggle_item put, and 109 / 50 = 2 routes it to this method.
        if ("layout/toggle_item_0".equals(tag)) {
          return new ToggleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toggle_item is invalid. Received: " + tag);
      }
      case 111: {
        // Code 111, from image_header, is the highest code in layoutIdToCode. The dispatch would
        // still send codes 112 to 150 to this method.
        if ("layout/image_header_0".equals(tag)) {
          return new ImageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_header is invalid. Received: " + tag);
      }
    }
    // Only codes 101 to 109 are in use, but this method owns 101 to 150. A new layout can take
    // code 110 and a new case here without renumbering the others. Any other code in the range
    // ends up here and yields null.
    return null;
  }

  /**
   * Holds the tag table in a nested class, so the map is built when a getLayoutId call first
   * reaches it. Loading DataBinderMapperImpl alone does not build it.
   */
  private static class TagLookup {
    /**
     * Keys are the exact tag strings the create methods compare against. Values are layout
     * resource ids, not the small codes stored in layoutIdToCode.
     */
    static final HashMap<String, Integer> layoutIdsByTag;
    static {
      // There is one entry per distinct tag string: 109 layouts plus 18 that also have an sw600dp
      // or sw600dp-land variant, making 127. The capacity is that count. When a tag is added or
      // removed, the count and the create methods should change with it.
      layoutIdsByTag = new HashMap<String, Integer>(127);
      // A layout with a width variant gets one entry per tag, both pointing to the same id. The
      // puts in this block number 129: one for each of the 111 layouts handled by the create
      // methods, plus 18 variant tags. HashMap treats the 127 passed above as a starting capacity
      // and resizes as entries are added.
      layoutIdsByTag.put("layout-sw600dp/ad_banner_layout_0", LayoutIds.AD_BANNER_LAYOUT);
      layoutIdsByTag.put("layout/ad_banner_layout_0", LayoutIds.AD_BANNER_LAYOUT);
      layoutIdsByTag.put("layout/app_bar_subscription_dialog_0", LayoutIds.APP_BAR_SUBSCRIPTION_DIALOG);
      layoutIdsByTag.put("layout/authentication_select_sign_in_controller_0", LayoutIds.AUTHENTICATION_SELECT_SIGN_IN_CONTROLLER);
      layoutIdsByTag.put("layout/cell_browse_category_0", LayoutIds.CELL_BROWSE_CATEGORY);
      layoutIdsByTag.put("layout/cell_browse_genre_0", LayoutIds.CELL_BROWSE_GENRE);
      layoutIdsByTag.put("layout/cell_browse_network_0", LayoutIds.CELL_BROWSE_NETWORK);
      layoutIdsByTag.put("layout/cell_browse_subject_0", LayoutIds.CELL_BROWSE_SUBJECT);
      layoutIdsByTag.put("layout/event_filter_chip_item_0", LayoutIds.EVENT_FILTER_CHIP_ITEM);
      layoutIdsByTag.put("layout/event_filter_selection_item_0", LayoutIds.EVENT_FILTER_SELECTION_ITEM);
      layoutIdsByTag.put("layout/solsaro_calendar_filter_item_0", LayoutIds.SOLSARO_CALENDAR_FILTER_ITEM);
      layoutIdsByTag.put("layout/solsaro_calendar_filter_list_0", LayoutIds.SOLSARO_CALENDAR_FILTER_LIST);
      layoutIdsByTag.put("layout/solsaro_empty_state_0", LayoutIds.SOLSARO_EMPTY_STATE);
      layoutIdsByTag.put("layout/solsaro_event_filter_list_0", LayoutIds.SOLSARO_EVENT_FILTER_LIST);
      layoutIdsByTag.put("layout/solsaro_event_filter_selection_bottom_sheet_0", LayoutIds.SOLSARO_EVENT_FILTER_SELECTION_BOTTOM_SHEET);
      layoutIdsByTag.put("layout/solsaro_event_filter_selection_side_sheet_0", LayoutIds.SOLSARO_EVENT_FILTER_SELECTION_SIDE_SHEET);
      layoutIdsByTag.put("layout/solsaro_lineup_title_0", LayoutIds.SOLSARO_LINEUP_TITLE);
      layoutIdsByTag.put("layout/fragment_account_0", LayoutIds.FRAGMENT_ACCOUNT);
      layoutIdsByTag.put("layout/fragment_browse_0", LayoutIds.FRAGMENT_BROWSE);
      layoutIdsByTag.put("layout-sw600dp/fragment_carousel_page_0", LayoutIds.FRAGMENT_CAROUSEL_PAGE);
      layoutIdsByTag.put("layout/fragment_carousel_page_0", LayoutIds.FRAGMENT_CAROUSEL_PAGE);
      layoutIdsByTag.put("layout/fragment_catch_up_0", LayoutIds.FRAGMENT_CATCH_UP);
      layoutIdsByTag.put("layout/fragment_deep_link_not_found_error_0", LayoutIds.FRAGMENT_DEEP_LINK_NOT_FOUND_ERROR);
      layoutIdsByTag.put("layout/fragment_easter_egg_system_design_component_background_header_0", LayoutIds.FRAGMENT_EASTER_EGG_SYSTEM_DESIGN_COMPONENT_BACKGROUND_HEADER);
      layoutIdsByTag.put("layout/fragment_solsaro_0", LayoutIds.FRAGMENT_SOLSARO);
      layoutIdsByTag.put("layout/fragment_home_0", LayoutIds.FRAGMENT_HOME);
      layoutIdsByTag.put("layout/fragment_hub_0", LayoutIds.FRAGMENT_HUB);
      layoutIdsByTag.put("layout/fragment_login_host_0", LayoutIds.FRAGMENT_LOGIN_HOST);
      layoutIdsByTag.put("layout/fragment_my_account_0", LayoutIds.FRAGMENT_MY_ACCOUNT);
      layoutIdsByTag.put("layout/fragment_ott_search_0", LayoutIds.FRAGMENT_OTT_SEARCH);
      layoutIdsByTag.put("layout/fragment_ott_settings_0", LayoutIds.FRAGMENT_OTT_SETTINGS);
      layoutIdsByTag.put("layout/fragment_subscription_account_confirmation_dialog_0", LayoutIds.FRAGMENT_SUBSCRIPTION_ACCOUNT_CONFIRMATION_DIALOG);
      layoutIdsByTag.put("layout/fragment_subscription_change_email_address_dialog_0", LayoutIds.FRAGMENT_SUBSCRIPTION_CHANGE_EMAIL_ADDRESS_DIALOG);
      layoutIdsByTag.put("layout/fragment_subscription_complete_account_name_dialog_0", LayoutIds.FRAGMENT_SUBSCRIPTION_COMPLETE_ACCOUNT_NAME_DIALOG);
      layoutIdsByTag.put("layout/fragment_subscription_connected_account_dialog_0", LayoutIds.FRAGMENT_SUBSCRIPTION_CONNECTED_ACCOUNT_DIALOG);
      layoutIdsByTag.put("layout/fragment_subscription_marketing_0", LayoutIds.FRAGMENT_SUBSCRIPTION_MARKETING);
      layoutIdsByTag.put("layout-sw600dp-land/fragment_subscription_marketing_0", LayoutIds.FRAGMENT_SUBSCRIPTION_MARKETING);
      layoutIdsByTag.put("layout/fragment_subscription_success_dialog_0", LayoutIds.FRAGMENT_SUBSCRIPTION_SUCCESS_DIALOG);
      layoutIdsByTag.put("layout/home_activity_main_0", LayoutIds.HOME_ACTIVITY_MAIN);
      layoutIdsByTag.put("layout/hub_cta_item_0", LayoutIds.HUB_CTA_ITEM);
      layoutIdsByTag.put("layout/hub_cta_list_0", LayoutIds.HUB_CTA_LIST);
      layoutIdsByTag.put("layout/hub_header_item_0", LayoutIds.HUB_HEADER_ITEM);
      layoutIdsByTag.put("layout/include_block_0", LayoutIds.INCLUDE_BLOCK);
      layoutIdsByTag.put("layout/include_communication_0", LayoutIds.INCLUDE_COMMUNICATION);
      layoutIdsByTag.put("layout/include_left_drawable_textview_0", LayoutIds.INCLUDE_LEFT_DRAWABLE_TEXTVIEW);
      layoutIdsByTag.put("layout-sw600dp-land/include_left_drawable_textview_0", LayoutIds.INCLUDE_LEFT_DRAWABLE_TEXTVIEW);
      layoutIdsByTag.put("layout-sw600dp-land/include_marketing_block_0", LayoutIds.INCLUDE_MARKETING_BLOCK);
      layoutIdsByTag.put("layout/include_marketing_block_0", LayoutIds.INCLUDE_MARKETING_BLOCK);
      layoutIdsByTag.put("layout/include_my_account_inactive_subscription_0", LayoutIds.INCLUDE_MY_ACCOUNT_INACTIVE_SUBSCRIPTION);
      layoutIdsByTag.put("layout/include_my_account_subscription_0", LayoutIds.INCLUDE_MY_ACCOUNT_SUBSCRIPTION);
      layoutIdsByTag.put("layout-sw600dp-land/include_profile_0", LayoutIds.INCLUDE_PROFILE);
      layoutIdsByTag.put("layout/include_profile_0", LayoutIds.INCLUDE_PROFILE);
      layoutIdsByTag.put("layout/lottie_loading_animation_0", LayoutIds.LOTTIE_LOADING_ANIMATION);
      layoutIdsByTag.put("layout-sw600dp/ott_carousel_view_0", LayoutIds.OTT_CAROUSEL_VIEW);
      layoutIdsByTag.put("layout/ott_carousel_view_0", LayoutIds.OTT_CAROUSEL_VIEW);
      layoutIdsByTag.put("layout/ott_catchup_header_0", LayoutIds.OTT_CATCHUP_HEADER);
      layoutIdsByTag.put("layout/ott_category_filters_0", LayoutIds.OTT_CATEGORY_FILTERS);
      layoutIdsByTag.put("layout/ott_category_filters_item_0", LayoutIds.OTT_CATEGORY_FILTERS_ITEM);
      layoutIdsByTag.put("layout/ott_category_fragment_0", LayoutIds.OTT_CATEGORY_FRAGMENT);
      layoutIdsByTag.put("layout-sw600dp/ott_category_header_item_0", LayoutIds.OTT_CATEGORY_HEADER_ITEM);
      layoutIdsByTag.put("layout/ott_category_header_item_0", LayoutIds.OTT_CATEGORY_HEADER_ITEM);
      layoutIdsByTag.put("layout-sw600dp/ott_category_title_sponsor_item_0", LayoutIds.OTT_CATEGORY_TITLE_SPONSOR_ITEM);
      layoutIdsByTag.put("layout/ott_category_title_sponsor_item_0", LayoutIds.OTT_CATEGORY_TITLE_SPONSOR_ITEM);
      layoutIdsByTag.put("layout/ott_fragment_live_0", LayoutIds.OTT_FRAGMENT_LIVE);
      layoutIdsByTag.put("layout/ott_fragment_live_event_0", LayoutIds.OTT_FRAGMENT_LIVE_EVENT);
      layoutIdsByTag.put("layout-sw600dp/ott_fragment_my_favorites_0", LayoutIds.OTT_FRAGMENT_MY_FAVORITES);
      layoutIdsByTag.put("layout/ott_fragment_my_favorites_0", LayoutIds.OTT_FRAGMENT_MY_FAVORITES);
      layoutIdsByTag.put("layout/ott_fragment_my_views_0", LayoutIds.OTT_FRAGMENT_MY_VIEWS);
      layoutIdsByTag.put("layout-sw600dp/ott_fragment_my_views_0", LayoutIds.OTT_FRAGMENT_MY_VIEWS);
      layoutIdsByTag.put("layout/ott_inline_block_error_view_0", LayoutIds.OTT_INLINE_BLOCK_ERROR_VIEW);
      layoutIdsByTag.put("layout/ott_live_current_channel_card_0", LayoutIds.OTT_LIVE_CURRENT_CHANNEL_CARD);
      layoutIdsByTag.put("layout-sw600dp/ott_live_current_channel_card_0", LayoutIds.OTT_LIVE_CURRENT_CHANNEL_CARD);
      layoutIdsByTag.put("layout/ott_live_current_channel_header_0", LayoutIds.OTT_LIVE_CURRENT_CHANNEL_HEADER);
      layoutIdsByTag.put("layout/ott_live_event_airdate_0", LayoutIds.OTT_LIVE_EVENT_AIRDATE);
      layoutIdsByTag.put("layout/ott_live_event_airdate_info_component_0", LayoutIds.OTT_LIVE_EVENT_AIRDATE_INFO_COMPONENT);
      layoutIdsByTag.put("layout-sw600dp/ott_live_event_current_card_0", LayoutIds.OTT_LIVE_EVENT_CURRENT_CARD);
      layoutIdsByTag.put("layout/ott_live_event_current_card_0", LayoutIds.OTT_LIVE_EVENT_CURRENT_CARD);
      layoutIdsByTag.put("layout/ott_live_event_tier_cta_0", LayoutIds.OTT_LIVE_EVENT_TIER_CTA);
      layoutIdsByTag.put("layout/ott_live_linear_card_0", LayoutIds.OTT_LIVE_LINEAR_CARD);
      layoutIdsByTag.put("layout-sw600dp/ott_live_linear_card_0", LayoutIds.OTT_LIVE_LINEAR_CARD);
      layoutIdsByTag.put("layout/ott_live_network_logo_region_name_0", LayoutIds.OTT_LIVE_NETWORK_LOGO_REGION_NAME);
      layoutIdsByTag.put("layout-sw600dp/ott_live_network_logo_region_name_0", LayoutIds.OTT_LIVE_NETWORK_LOGO_REGION_NAME);
      layoutIdsByTag.put("layout/ott_live_next_schedule_card_0", LayoutIds.OTT_LIVE_NEXT_SCHEDULE_CARD);
      layoutIdsByTag.put("layout/ott_live_regions_bottom_sheet_0", LayoutIds.OTT_LIVE_REGIONS_BOTTOM_SHEET);
      layoutIdsByTag.put("layout/ott_live_regions_item_0", LayoutIds.OTT_LIVE_REGIONS_ITEM);
      layoutIdsByTag.put("layout/ott_live_title_0", LayoutIds.OTT_LIVE_TITLE);
      layoutIdsByTag.put("layout/ott_live_watch_now_cta_0", LayoutIds.OTT_LIVE_WATCH_NOW_CTA);
      layoutIdsByTag.put("layout/ott_message_item_0", LayoutIds.OTT_MESSAGE_ITEM);
      layoutIdsByTag.put("layout/ott_multi_lineup_grid_item_0", LayoutIds.OTT_MULTI_LINEUP_GRID_ITEM);
      layoutIdsByTag.put("layout/ott_multi_lineup_item_0", LayoutIds.OTT_MULTI_LINEUP_ITEM);
      layoutIdsByTag.put("layout/ott_multi_lineup_mylineup_item_0", LayoutIds.OTT_MULTI_LINEUP_MYLINEUP_ITEM);
      layoutIdsByTag.put("layout/ott_my_account_content_tab_item_0", LayoutIds.OTT_MY_ACCOUNT_CONTENT_TAB_ITEM);
      layoutIdsByTag.put("layout/ott_my_account_error_retry_0", LayoutIds.OTT_MY_ACCOUNT_ERROR_RETRY);
      layoutIdsByTag.put("layout/ott_my_favorites_lineup_item_0", LayoutIds.OTT_MY_FAVORITES_LINEUP_ITEM);
      layoutIdsByTag.put("layout/ott_my_views_lineup_item_0", LayoutIds.OTT_MY_VIEWS_LINEUP_ITEM);
      layoutIdsByTag.put("layout/ott_play_button_states_0", LayoutIds.OTT_PLAY_BUTTON_STATES);
      layoutIdsByTag.put("layout/ott_search_error_state_0", LayoutIds.OTT_SEARCH_ERROR_STATE);
      layoutIdsByTag.put("layout/ott_search_init_state_0", LayoutIds.OTT_SEARCH_INIT_STATE);
      layoutIdsByTag.put("layout/ott_search_row_item_0", LayoutIds.OTT_SEARCH_ROW_ITEM);
      layoutIdsByTag.put("layout/ott_settings_accessibility_0", LayoutIds.OTT_SETTINGS_ACCESSIBILITY);
      layoutIdsByTag.put("layout/ott_settings_link_0", LayoutIds.OTT_SETTINGS_LINK);
      layoutIdsByTag.put("layout/ott_settings_notification_0", LayoutIds.OTT_SETTINGS_NOTIFICATION);
      layoutIdsByTag.put("layout/ott_settings_switch_0", LayoutIds.OTT_SETTINGS_SWITCH);
      layoutIdsByTag.put("layout/ott_settings_version_0", LayoutIds.OTT_SETTINGS_VERSION);
      layoutIdsByTag.put("layout/ott_show_content_tab_item_0", LayoutIds.OTT_SHOW_CONTENT_TAB_ITEM);
      layoutIdsByTag.put("layout/ott_show_contents_0", LayoutIds.OTT_SHOW_CONTENTS);
      layoutIdsByTag.put("layout/ott_show_fragment_0", LayoutIds.OTT_SHOW_FRAGMENT);
      layoutIdsByTag.put("layout-sw600dp/ott_show_header_item_0", LayoutIds.OTT_SHOW_HEADER_ITEM);
      layoutIdsByTag.put("layout/ott_show_header_item_0", LayoutIds.OTT_SHOW_HEADER_ITEM);
      layoutIdsByTag.put("layout-sw600dp/ott_show_lineup_item_0", LayoutIds.OTT_SHOW_LINEUP_ITEM);
      layoutIdsByTag.put("layout/ott_show_lineup_item_0", LayoutIds.OTT_SHOW_LINEUP_ITEM);
      layoutIdsByTag.put("layout/ott_show_media_card_0", LayoutIds.OTT_SHOW_MEDIA_CARD);
      layoutIdsByTag.put("layout/ott_show_season_item_0", LayoutIds.OTT_SHOW_SEASON_ITEM);
      layoutIdsByTag.put("layout-sw600dp/ott_show_season_item_0", LayoutIds.OTT_SHOW_SEASON_ITEM);
      layoutIdsByTag.put("layout/ott_show_seasons_0", LayoutIds.OTT_SHOW_SEASONS);
      layoutIdsByTag.put("layout/ott_show_sponsor_item_0", LayoutIds.OTT_SHOW_SPONSOR_ITEM);
      layoutIdsByTag.put("layout/ott_show_tag_taxonomy_item_0", LayoutIds.OTT_SHOW_TAG_TAXONOMY_ITEM);
      layoutIdsByTag.put("layout/splash_activity_0", LayoutIds.SPLASH_ACTIVITY);
      layoutIdsByTag.put("layout/splash_fragment_0", LayoutIds.SPLASH_FRAGMENT);
      layoutIdsByTag.put("layout/tag_browse_sub_genre_0", LayoutIds.TAG_BROWSE_SUB_GENRE);
      layoutIdsByTag.put("layout/toolbar_default_0", LayoutIds.TOOLBAR_DEFAULT);
      layoutIdsByTag.put("layout/toolbar_edit_mode_0", LayoutIds.TOOLBAR_EDIT_MODE);
      layoutIdsByTag.put("layout/toolbar_layout_message_banner_0", LayoutIds.TOOLBAR_LAYOUT_MESSAGE_BANNER);
      layoutIdsByTag.put("layout/toolbar_layout_promo_0", LayoutIds.TOOLBAR_LAYOUT_PROMO);
      layoutIdsByTag.put("layout/toolbar_level_two_0", LayoutIds.TOOLBAR_LEVEL_TWO);
      // lineup and showDetail are keyed under the same tags their cases test, layout/lineup_0 and
      // layout/show_detail_0.
      layoutIdsByTag.put("layout/lineup_0", LayoutIds.lineup);
      layoutIdsByTag.put("layout/show_detail_0", LayoutIds.showDetail);
      // toggle_item and image_header have tag entries here. The show and show_layout alias ids
      // have none, so getLayoutId can only ever return the ott_show_contents and
      // ott_show_header_item ids for those tags.
      layoutIdsByTag.put("layout/toggle_item_0", LayoutIds.toggle_item);
      layoutIdsByTag.put("layout/image_header_0", LayoutIds.image_header);
    }
  }
}
