/*
 * Maps layout resource IDs and their view tags to data binding classes for the video module. A
 * static SparseIntArray turns each LayoutIds constant into a local number from 1 to 26;
 * getDataBinder switches on that number and then on the root view's tag, which names the layout
 * folder variant, to pick a binding class. getLayoutId goes the other way, from tag to layout ID,
 * through a tag map built on first use, and collectDependencies lists the library mappers asked
 * about layouts this one does not handle.
 */
package tv.tou.android.video;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActionCardBinding;
import app.binding.ActionListBinding;
import app.binding.AdsControlsBinding;
import app.binding.AdsSkinBinding;
import binding.AutomaticChainingBinding;
import binding.AutomaticChainingTabletBinding;
import app.binding.ContentCardBinding;
import app.binding.ControlsButtonBinding;
import binding.DebugConsoleBinding;
import app.binding.LiveInfoBinding;
import app.binding.MediaSkinBinding;
import app.binding.MessageBlockBinding2;
import app.binding.PremiumBadgeBinding;
import binding.RecommendationChainingBinding;
import binding.SeasonListBinding;
import app.binding.SimplePanelBinding;
import app.binding.SkinHeaderBindingImpl;
import binding.TitleAreaTabletBinding;
import app.binding.ToggleRowBinding;
import binding.VideoErrorPageBinding;
import app.binding.VideoPanelBinding;
import app.binding.VideoPanelBinding2;
import app.binding.VideoPlayerBinding;
import binding.VideoPlayerLayoutBinding;
import app.binding.VideoPlayerSkinBinding;
import binding.VideoQualityOptionsBinding;
import app.binding.VideoSkinBinding;
import app.binding.VideoSkinBinding2;
import app.binding.VideoSkinBinding3;
import app.binding.VodInfoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for its 26 entries; local numbers start at 1 because SparseIntArray.get returns 0 for a
   * missing key, which getDataBinder treats as unknown.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(26);

  static {
    // Each put pairs a layout ID with the case label used in getDataBinder; adding a layout needs
    // an entry here, a case there and its tags in LayoutTagMap.
    layoutIds.put(LayoutIds.ACTIVITY_FULLSCREEN_VIDEO, 1);
    layoutIds.put(LayoutIds.VIDEO_DIALOG, 2);
    layoutIds.put(LayoutIds.VIDEO_DIALOG_MESSAGE_BLOCK, 3);
    layoutIds.put(LayoutIds.VIDEO_ERROR_PAGE, 4);
    layoutIds.put(LayoutIds.VIDEO_PANEL_AUTOMATIC_CHAINING, 5);
    layoutIds.put(LayoutIds.VIDEO_PANEL_AUTOMATIC_CHAINING_TV, 6);
    layoutIds.put(LayoutIds.VIDEO_PANEL_OPTION_ITEM_SELECTION, 7);
    layoutIds.put(LayoutIds.VIDEO_PANEL_OPTION_ITEM_SWITCH, 8);
    layoutIds.put(LayoutIds.VIDEO_PANEL_OPTION_ITEM_VALUE, 9);
    layoutIds.put(LayoutIds.VIDEO_PANEL_OPTIONS, 10);
    layoutIds.put(LayoutIds.VIDEO_PANEL_OPTIONS_MAIN, 11);
    layoutIds.put(LayoutIds.VIDEO_PANEL_OPTIONS_VIDEO_QUALITY, 12);
    layoutIds.put(LayoutIds.VIDEO_PANEL_RECOMMENDATION_CHAINING, 13);
    layoutIds.put(LayoutIds.VIDEO_PANEL_SHOW, 14);
    layoutIds.put(LayoutIds.VIDEO_PANEL_SHOW_EPISODE_ITEM, 15);
    layoutIds.put(LayoutIds.VIDEO_PANEL_SHOW_EPISODE_LIST, 16);
    layoutIds.put(LayoutIds.VIDEO_PANEL_SHOW_SEASON_LIST, 17);
    layoutIds.put(LayoutIds.VIDEO_PLAYER, 18);
    layoutIds.put(LayoutIds.VIDEO_PLAYER_DEBUG_CONSOLE, 19);
    layoutIds.put(LayoutIds.VIDEO_PLAYER_HOST, 20);
    layoutIds.put(LayoutIds.VIDEO_RECOMMENDATION_ITEM, 21);
    layoutIds.put(LayoutIds.VIDEO_SKIN_ADS, 22);
    layoutIds.put(LayoutIds.VIDEO_SKIN_MEDIA, 23);
    layoutIds.put(LayoutIds.VIDEO_SKIN_TITLE_AREA_INCLUDE, 24);
    layoutIds.put(LayoutIds.VIDEO_SKIN_VIDEO_LIVE_INCLUDE, 25);
    layoutIds.put(LayoutIds.VIDEO_SKIN_VOD_INCLUDE, 26);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call; the data binding runtime also asks these four mappers, so
    // layouts for which this mapper returns null can still resolve there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.syvetro.fx.a11y.DataBinderMapperImpl());
    result.add(new com.syvetro.fx.mvvm.DataBinderMapperImpl());
    result.add(new tv.tou.android.video.support.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Unknown IDs give 0 and fall through to null, leaving the layout to other mappers. Example:
    // VIDEO_DIALOG gives 2, which selects the second case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is a layout path string on the root view, such as layout/video_dialog_0, and it
      // tells which folder variant was inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root has no tag cannot be matched to a variant, so this fails
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Two variants share this layout: the default-folder tag gives MediaSkinBinding and the
        // layout-land tag gives VideoPlayerBinding.
        case  1: {
          if ("layout/activity_fullscreen_video_0".equals(tag)) {
            return new MediaSkinBinding(bindingComponent, view);
          }
          if ("layout-land/activity_fullscreen_video_0".equals(tag)) {
            return new VideoPlayerBinding(bindingComponent, view);
          }
          // Reached when the layout ID is known but the tag matches no variant, for example a tag
          // from another folder or with another suffix; the message includes the tag received.
          throw new IllegalArgumentException("The tag for activity_fullscreen_video is invalid. Received: " + tag);
        }
        // Single variant: only the default-folder tag is accepted and yields MessageBlockBinding2.
        case  2: {
          if ("layout/video_dialog_0".equals(tag)) {
            return new MessageBlockBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_dialog is invalid. Received: " + tag);
        }
        // Only layout/video_dialog_message_block_0 matches, giving SimplePanelBinding; any other
        // tag throws.
        case  3: {
          if ("layout/video_dialog_message_block_0".equals(tag)) {
            return new SimplePanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_dialog_message_block is invalid. Received: " + tag);
        }
        // VideoErrorPageBinding is built only for the default-folder tag.
        case  4: {
          if ("layout/video_error_page_0".equals(tag)) {
            return new VideoErrorPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_error_page is invalid. Received: " + tag);
        }
        // Tags are compared by exact equality, so check order does not change the result: the
        // layout-w600dp tag gives AutomaticChainingTabletBinding, the default tag
        // AutomaticChainingBinding, and anything else throws.
        case  5: {
          if ("layout-w600dp/video_panel_automatic_chaining_0".equals(tag)) {
            return new AutomaticChainingTabletBinding(bindingComponent, view);
          }
          if ("layout/video_panel_automatic_chaining_0".equals(tag)) {
            return new AutomaticChainingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_automatic_chaining is invalid. Received: " + tag);
        }
        // The TV chaining layout has one variant and binds to AdsControlsBinding.
        case  6: {
          if ("layout/video_panel_automatic_chaining_tv_0".equals(tag)) {
            return new AdsControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_automatic_chaining_tv is invalid. Received: " + tag);
        }
        // Selection option rows bind to SkinHeaderBindingImpl, the one class here with an Impl
        // suffix.
        case  7: {
          if ("layout/video_panel_option_item_selection_0".equals(tag)) {
            return new SkinHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_option_item_selection is invalid. Received: " + tag);
        }
        // Switch option rows bind to ToggleRowBinding.
        case  8: {
          if ("layout/video_panel_option_item_switch_0".equals(tag)) {
            return new ToggleRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_option_item_switch is invalid. Received: " + tag);
        }
        // Value option rows bind to ControlsButtonBinding.
        case  9: {
          if ("layout/video_panel_option_item_value_0".equals(tag)) {
            return new ControlsButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_option_item_value is invalid. Received: " + tag);
        }
        // The options panel binds to VideoPanelBinding2, a different class from the
        // VideoPanelBinding used in case 14.
        case  10: {
          if ("layout/video_panel_options_0".equals(tag)) {
            return new VideoPanelBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_options is invalid. Received: " + tag);
        }
        // The main options layout binds to ActionCardBinding.
        case  11: {
          if ("layout/video_panel_options_main_0".equals(tag)) {
            return new ActionCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_options_main is invalid. Received: " + tag);
        }
        // The video quality options layout binds to VideoQualityOptionsBinding.
        case  12: {
          if ("layout/video_panel_options_video_quality_0".equals(tag)) {
            return new VideoQualityOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_options_video_quality is invalid. Received: " + tag);
        }
        // Recommendation chaining binds to RecommendationChainingBinding through its single
        // default-folder tag.
        case  13: {
          if ("layout/video_panel_recommendation_chaining_0".equals(tag)) {
            return new RecommendationChainingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_recommendation_chaining is invalid. Received: " + tag);
        }
        // The show panel binds to VideoPanelBinding.
        case  14: {
          if ("layout/video_panel_show_0".equals(tag)) {
            return new VideoPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_show is invalid. Received: " + tag);
        }
        // Each episode item binds to ContentCardBinding.
        case  15: {
          if ("layout/video_panel_show_episode_item_0".equals(tag)) {
            return new ContentCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_show_episode_item is invalid. Received: " + tag);
        }
        // The episode list binds to ActionListBinding.
        case  16: {
          if ("layout/video_panel_show_episode_list_0".equals(tag)) {
            return new ActionListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_show_episode_list is invalid. Received: " + tag);
        }
        // The season list binds to SeasonListBinding.
        case  17: {
          if ("layout/video_panel_show_season_list_0".equals(tag)) {
            return new SeasonListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_panel_show_season_list is invalid. Received: " + tag);
        }
        // video_player binds to VideoPlayerLayoutBinding, not to VideoPlayerBinding, which case 1
        // uses for the landscape fullscreen variant.
        case  18: {
          if ("layout/video_player_0".equals(tag)) {
            return new VideoPlayerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_player is invalid. Received: " + tag);
        }
        // The debug console layout binds to DebugConsoleBinding.
        case  19: {
          if ("layout/video_player_debug_console_0".equals(tag)) {
            return new DebugConsoleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_player_debug_console is invalid. Received: " + tag);
        }
        // The player host layout binds to VideoPlayerSkinBinding.
        case  20: {
          if ("layout/video_player_host_0".equals(tag)) {
            return new VideoPlayerSkinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_player_host is invalid. Received: " + tag);
        }
        // Recommendation items bind to PremiumBadgeBinding.
        case  21: {
          if ("layout/video_recommendation_item_0".equals(tag)) {
            return new PremiumBadgeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_recommendation_item is invalid. Received: " + tag);
        }
        // The ads skin binds to AdsSkinBinding.
        case  22: {
          if ("layout/video_skin_ads_0".equals(tag)) {
            return new AdsSkinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_skin_ads is invalid. Received: " + tag);
        }
        // The media skin binds to VideoSkinBinding3.
        case  23: {
          if ("layout/video_skin_media_0".equals(tag)) {
            return new VideoSkinBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_skin_media is invalid. Received: " + tag);
        }
        // Three variants: layout-land gives VodInfoBinding, layout-sw600dp gives
        // TitleAreaTabletBinding and the default folder gives LiveInfoBinding. Example: a root
        // tagged layout-sw600dp/video_skin_title_area_include_0 with ID
        // VIDEO_SKIN_TITLE_AREA_INCLUDE maps to 24 and returns TitleAreaTabletBinding.
        case  24: {
          if ("layout-land/video_skin_title_area_include_0".equals(tag)) {
            return new VodInfoBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/video_skin_title_area_include_0".equals(tag)) {
            return new TitleAreaTabletBinding(bindingComponent, view);
          }
          if ("layout/video_skin_title_area_include_0".equals(tag)) {
            return new LiveInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_skin_title_area_include is invalid. Received: " + tag);
        }
        // The live include binds to VideoSkinBinding.
        case  25: {
          if ("layout/video_skin_video_live_include_0".equals(tag)) {
            return new VideoSkinBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_skin_video_live_include is invalid. Received: " + tag);
        }
        // The VOD include binds to VideoSkinBinding2.
        case  26: {
          if ("layout/video_skin_vod_include_0".equals(tag)) {
            return new VideoSkinBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_skin_vod_include is invalid. Received: " + tag);
        }
      }
    }
    // Every number put into layoutIds has a case above, so null here means the layout ID was not
    // listed.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) { 
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so once the ID is known and the first view has a tag the method
      // returns null; only the missing-tag check can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Turns a binding variable ID into its name by delegating to BindingVariables.
    return BindingVariables.nameOf(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Example: layout-land/activity_fullscreen_video_0 gives ACTIVITY_FULLSCREEN_VIDEO; an unknown
    // tag gets null from the map and 0 from this method.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the map is filled only when getLayoutId first runs, not when the
   * mapper class loads.
   */
  private static class LayoutTagMap {
    /**
     * Holds 30 tags for 26 layouts, because the fullscreen video and automatic chaining layouts
     * have two tags each and the title area include has three.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(30);

    static {
      // Every tag that getDataBinder accepts appears here, and several tags may map to one layout
      // ID; the strings must match those checks exactly.
      tagToLayoutId.put("layout/activity_fullscreen_video_0", LayoutIds.ACTIVITY_FULLSCREEN_VIDEO);
      tagToLayoutId.put("layout-land/activity_fullscreen_video_0", LayoutIds.ACTIVITY_FULLSCREEN_VIDEO);
      tagToLayoutId.put("layout/video_dialog_0", LayoutIds.VIDEO_DIALOG);
      tagToLayoutId.put("layout/video_dialog_message_block_0", LayoutIds.VIDEO_DIALOG_MESSAGE_BLOCK);
      tagToLayoutId.put("layout/video_error_page_0", LayoutIds.VIDEO_ERROR_PAGE);
      tagToLayoutId.put("layout-w600dp/video_panel_automatic_chaining_0", LayoutIds.VIDEO_PANEL_AUTOMATIC_CHAINING);
      tagToLayoutId.put("layout/video_panel_automatic_chaining_0", LayoutIds.VIDEO_PANEL_AUTOMATIC_CHAINING);
      tagToLayoutId.put("layout/video_panel_automatic_chaining_tv_0", LayoutIds.VIDEO_PANEL_AUTOMATIC_CHAINING_TV);
      tagToLayoutId.put("layout/video_panel_option_item_selection_0", LayoutIds.VIDEO_PANEL_OPTION_ITEM_SELECTION);
      tagToLayoutId.put("layout/video_panel_option_item_switch_0", LayoutIds.VIDEO_PANEL_OPTION_ITEM_SWITCH);
      tagToLayoutId.put("layout/video_panel_option_item_value_0", LayoutIds.VIDEO_PANEL_OPTION_ITEM_VALUE);
      tagToLayoutId.put("layout/video_panel_options_0", LayoutIds.VIDEO_PANEL_OPTIONS);
      tagToLayoutId.put("layout/video_panel_options_main_0", LayoutIds.VIDEO_PANEL_OPTIONS_MAIN);
      tagToLayoutId.put("layout/video_panel_options_video_quality_0", LayoutIds.VIDEO_PANEL_OPTIONS_VIDEO_QUALITY);
      tagToLayoutId.put("layout/video_panel_recommendation_chaining_0", LayoutIds.VIDEO_PANEL_RECOMMENDATION_CHAINING);
      tagToLayoutId.put("layout/video_panel_show_0", LayoutIds.VIDEO_PANEL_SHOW);
      tagToLayoutId.put("layout/video_panel_show_episode_item_0", LayoutIds.VIDEO_PANEL_SHOW_EPISODE_ITEM);
      tagToLayoutId.put("layout/video_panel_show_episode_list_0", LayoutIds.VIDEO_PANEL_SHOW_EPISODE_LIST);
      tagToLayoutId.put("layout/video_panel_show_season_list_0", LayoutIds.VIDEO_PANEL_SHOW_SEASON_LIST);
      tagToLayoutId.put("layout/video_player_0", LayoutIds.VIDEO_PLAYER);
      tagToLayoutId.put("layout/video_player_debug_console_0", LayoutIds.VIDEO_PLAYER_DEBUG_CONSOLE);
      tagToLayoutId.put("layout/video_player_host_0", LayoutIds.VIDEO_PLAYER_HOST);
      tagToLayoutId.put("layout/video_recommendation_item_0", LayoutIds.VIDEO_RECOMMENDATION_ITEM);
      tagToLayoutId.put("layout/video_skin_ads_0", LayoutIds.VIDEO_SKIN_ADS);
      tagToLayoutId.put("layout/video_skin_media_0", LayoutIds.VIDEO_SKIN_MEDIA);
      tagToLayoutId.put("layout-land/video_skin_title_area_include_0", LayoutIds.VIDEO_SKIN_TITLE_AREA_INCLUDE);
      tagToLayoutId.put("layout-sw600dp/video_skin_title_area_include_0", LayoutIds.VIDEO_SKIN_TITLE_AREA_INCLUDE);
      tagToLayoutId.put("layout/video_skin_title_area_include_0", LayoutIds.VIDEO_SKIN_TITLE_AREA_INCLUDE);
      tagToLayoutId.put("layout/video_skin_video_live_include_0", LayoutIds.VIDEO_SKIN_VIDEO_LIVE_INCLUDE);
      tagToLayoutId.put("layout/video_skin_vod_include_0", LayoutIds.VIDEO_SKIN_VOD_INCLUDE);
    }
  }
}
