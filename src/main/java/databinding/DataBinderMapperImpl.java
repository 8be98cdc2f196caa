/*
 * Tells the data-binding runtime which binding class to build for a layout id by comparing the
 * inflated root's tag with the tag expected for that layout. getLayoutId maps three of those tags
 * back to layout ids. For layouts it does not know, it returns null (0 from getLayoutId) so the
 * runtime can ask other mappers, and collectDependencies adds the base adapters' mapper to that
 * chain.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ComposeBindingImpl;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;
import resources.R;

/**
 * Maps the TV shell's data-binding layout (activity_main_tv) to MainActivityTvBinding, so that
 * MainActivityTv's DataBindingUtil.setContentView returns it, and the event guide's compose_container
 * (the filters row of EventLineupAdapter) to ComposeBindingImpl, so that ComposeBinding.inflate returns it, and the
 * registration form (register) to RegisterBinding, so that RegisterFragment's DataBindingUtil.inflate returns it, and
 * the TV player's screen (activity_video) to VideoActivityBinding, so that VideoActivityTv's setContentView returns it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Compared with equals on the constant, so a null view tag never matches.
   */
  private static final String TAG_ACTIVITY_MAIN_TV = "layout/activity_main_tv_0";
  private static final String TAG_COMPOSE_CONTAINER = "layout/compose_container_0";
  private static final String TAG_REGISTER = "layout/register_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // activity_main_tv and compose_container both require a tag: a null tag throws
    // RuntimeException, and any other tag throws IllegalArgumentException.
    if (layoutId == R.layout.activity_main_tv) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (TAG_ACTIVITY_MAIN_TV.equals(tag)) {
        return new MainActivityTvBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_main_tv is invalid. Received: " + tag);
    }
    if (layoutId == LayoutIds.compose_container) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (TAG_COMPOSE_CONTAINER.equals(tag)) {
        return new ComposeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for compose_container is invalid. Received: " + tag);
    }
    // activity_video matches only when both the id and the tag agree. With any other tag it passes
    // the register check and ends in null rather than throwing.
    if (layoutId == R.layout.activity_video && "layout/activity_video_0".equals(view.getTag())) {
      return new bindings.VideoActivityBinding(component, view);
    }
    // register checks the tag directly, so a null tag leads to the exception, with "null" in its
    // message.
    if (layoutId == R.layout.register) {
      if (TAG_REGISTER.equals(view.getTag())) {
        return new RegisterBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for register is invalid. Received: " + view.getTag());
    }
    // null tells the caller that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts inflated into several root views are not handled here, so the result is always null.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BindingVariables.nameOf(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of getDataBinder for three tags. For example, "layout/register_0" gives
    // R.layout.register, while the activity_video tag and unknown tags give 0.
    if (TAG_COMPOSE_CONTAINER.equals(tag)) {
      return LayoutIds.compose_container;
    }
    if (TAG_REGISTER.equals(tag)) {
      return R.layout.register;
    }
    return TAG_ACTIVITY_MAIN_TV.equals(tag) ? R.layout.activity_main_tv : 0;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
