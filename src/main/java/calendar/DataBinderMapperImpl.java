package calendar;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import app.databinding.ComposeBindingImpl;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;

/**
 * Maps the event guide's compose_container layout (the filters row of EventLineupAdapter) to ComposeBindingImpl, so
 * that ComposeBinding.inflate returns it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_COMPOSE_CONTAINER = "layout/compose_container_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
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
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BindingVariables.nameOf(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_COMPOSE_CONTAINER.equals(tag) ? LayoutIds.compose_container : 0;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
