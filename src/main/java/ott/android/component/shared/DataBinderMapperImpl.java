/*
 * Maps layout ids and root-view tags to ViewDataBinding objects for the data binding library. A
 * static SparseIntArray turns each known layout resource id into a local number from 1 to 11, and
 * both getDataBinder overloads switch on that number. The tag string on the root view then picks
 * the concrete binding class, so a layout with a sw600dp variant can yield a different binding
 * than its default variant. getLayoutId does the reverse lookup, from tag to layout id, through a
 * nested holder class. collectDependencies returns further mappers for the library to consult, and
 * convertBrIdToString delegates variable-name lookup to BindingVariables.
 */
package ott.android.component.shared;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ids.DataBindingIds;

import app.ui.binding2.ContentItemBindingImpl;
import app.ui.binding2.CardLayoutBindingImpl;
import app.ui.binding2.DetailLayoutBindingImpl;
import app.ui.binding2.ListItemBindingImpl;
import app.ui.binding2.NewsletterBinding;
import app.ui.binding2.OttLineupCardSwimlaneGridSeeMoreBinding;
import app.ui.binding2.OttLiveEventInfoComponentBinding;
import app.ui.binding2.OttLiveInfoComponentBinding;
import app.ui.binding2.PlanItemBinding;
import app.ui.binding2.PlanItemDetailedBinding;
import app.ui.binding2.PremiumTileBinding;
import app.ui.binding2.ProfileLayoutBinding;
import app.ui.binding2.SettingsItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import app.databinding3.BindingVariables;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 11 matches the eleven entries below. SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as "not handled here".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(11);

  static  {
    // Each local number must match a case label in the getDataBinder switches. If a number changes
    // here but not in a switch, that layout falls through to null or lands in the wrong case.
    layoutIds.put(DataBindingIds.auxiliary_alert, 1);

    layoutIds.put(DataBindingIds.card_show, 2);

    layoutIds.put(DataBindingIds.component_page_header, 3);

    layoutIds.put(DataBindingIds.dialog_newsletter, 4);

    layoutIds.put(DataBindingIds.ott_lineup_card, 5);

    layoutIds.put(DataBindingIds.ott_lineup_card_horizontal, 6);

    layoutIds.put(DataBindingIds.ott_lineup_card_swimlane2x, 7);

    layoutIds.put(DataBindingIds.ott_lineup_card_swimlane_circle, 8);

    layoutIds.put(DataBindingIds.ott_lineup_card_swimlane_grid_see_more, 9);

    layoutIds.put(DataBindingIds.ott_live_event_info_component, 10);

    layoutIds.put(DataBindingIds.ott_live_info_component, 11);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below, and each mapper is a new instance on every
    // call.
    List<DataBinderMapper> result = new ArrayList<>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.syvetro.authentication.uicomponents.DataBinderMapperImpl());
    result.add(new com.syvetro.fx.a11y.DataBinderMapperImpl());
    result.add(new com.syvetro.fx.mvvm.DataBinderMapperImpl());
    result.add(new tv.tou.android.video.DataBinderMapperImpl());
    result.add(new tv.tou.android.video.support.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout id absent from layoutIds this is 0, so the switch is skipped and the method
    // returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is expected to be a string such as "layout/card_show_0". A view with no tag throws
      // RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but every one of the eleven local numbers has a case, and each
      // case either returns a binding or throws.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/auxiliary_alert_0".equals(tag)) {
            return new SettingsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for auxiliary_alert is invalid. Received: " + tag);
        }
        // Example: tag "layout-sw600dp/card_show_0" gives PremiumTileBinding, and tag
        // "layout/card_show_0" gives ContentItemBindingImpl. Any other tag throws
        // IllegalArgumentException with the received tag in the message.
        case  2: {
          if ("layout-sw600dp/card_show_0".equals(tag)) {
            return new PremiumTileBinding(bindingComponent, view);
          }
          if ("layout/card_show_0".equals(tag)) {
            return new ContentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_show is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout-sw600dp/component_page_header_0".equals(tag)) {
            return new PlanItemDetailedBinding(bindingComponent, view);
          }
          if ("layout/component_page_header_0".equals(tag)) {
            return new PlanItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for component_page_header is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_newsletter_0".equals(tag)) {
            return new NewsletterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newsletter is invalid. Received: " + tag);
        }
        // Cases 5 to 9 wrap the single view in a one-element array because these binding
        // constructors take View[]. The array overload below handles the same five layouts.
        case  5: {
          if ("layout/ott_lineup_card_0".equals(tag)) {
            return new ProfileLayoutBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/ott_lineup_card_horizontal_0".equals(tag)) {
            return new CardLayoutBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card_horizontal is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/ott_lineup_card_swimlane2x_0".equals(tag)) {
            return new DetailLayoutBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card_swimlane2x is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/ott_lineup_card_swimlane_circle_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card_swimlane_circle is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/ott_lineup_card_swimlane_grid_see_more_0".equals(tag)) {
            return new OttLineupCardSwimlaneGridSeeMoreBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card_swimlane_grid_see_more is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/ott_live_event_info_component_0".equals(tag)) {
            return new OttLiveEventInfoComponentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ott_live_event_info_component is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/ott_live_info_component_0".equals(tag)) {
            return new OttLiveInfoComponentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ott_live_info_component is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIds. Every known id either returns from a
    // case or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the binding class, and the whole array is then passed to
      // the constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only local numbers 5 to 9 have cases here. For numbers 1 to 4, 10 and 11 the switch
      // matches nothing and the method returns null, even though those layout ids are known.
      switch(localizedLayoutId) {
        case  5: {
          if ("layout/ott_lineup_card_0".equals(tag)) {
            return new ProfileLayoutBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/ott_lineup_card_horizontal_0".equals(tag)) {
            return new CardLayoutBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card_horizontal is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/ott_lineup_card_swimlane2x_0".equals(tag)) {
            return new DetailLayoutBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card_swimlane2x is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/ott_lineup_card_swimlane_circle_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card_swimlane_circle is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/ott_lineup_card_swimlane_grid_see_more_0".equals(tag)) {
            return new OttLineupCardSwimlaneGridSeeMoreBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for ott_lineup_card_swimlane_grid_see_more is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The int-to-name mapping lives entirely in BindingVariables.nameOf.
    return BindingVariables.nameOf(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the map.
    if (tag == null) {
      return 0;
    }
    // Because the map sits in a nested static class, the JVM builds it on the first getLayoutId
    // call rather than when DataBinderMapperImpl is loaded.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  private static class LayoutTagLookup {
    /**
     * There are 13 tags but only 11 layout ids: card_show and component_page_header each have a
     * default tag and a sw600dp tag.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(13);

    static {
      tagToLayoutId.put("layout/auxiliary_alert_0", DataBindingIds.auxiliary_alert);
      // Both card_show tags map to the same id. The two variants are told apart only by the tag
      // comparison in getDataBinder.
      tagToLayoutId.put("layout-sw600dp/card_show_0", DataBindingIds.card_show);
      tagToLayoutId.put("layout/card_show_0", DataBindingIds.card_show);
      tagToLayoutId.put("layout-sw600dp/component_page_header_0", DataBindingIds.component_page_header);
      tagToLayoutId.put("layout/component_page_header_0", DataBindingIds.component_page_header);
      tagToLayoutId.put("layout/dialog_newsletter_0", DataBindingIds.dialog_newsletter);
      tagToLayoutId.put("layout/ott_lineup_card_0", DataBindingIds.ott_lineup_card);
      tagToLayoutId.put("layout/ott_lineup_card_horizontal_0", DataBindingIds.ott_lineup_card_horizontal);
      tagToLayoutId.put("layout/ott_lineup_card_swimlane2x_0", DataBindingIds.ott_lineup_card_swimlane2x);
      tagToLayoutId.put("layout/ott_lineup_card_swimlane_circle_0", DataBindingIds.ott_lineup_card_swimlane_circle);
      tagToLayoutId.put("layout/ott_lineup_card_swimlane_grid_see_more_0", DataBindingIds.ott_lineup_card_swimlane_grid_see_more);
      tagToLayoutId.put("layout/ott_live_event_info_component_0", DataBindingIds.ott_live_event_info_component);
      tagToLayoutId.put("layout/ott_live_info_component_0", DataBindingIds.ott_live_info_component);
    }
  }
}
