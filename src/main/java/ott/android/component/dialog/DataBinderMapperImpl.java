/*
 * getDataBinder turns a layout id into a small code through layoutIdToCode. It then checks that
 * the view's tag is the exact tag that layout expects before building the binding. For example,
 * MESSAGE_DIALOG gives code 2, so the tag must be "layout/message_dialog_0" to yield a
 * MessageDialogBindingImpl. A button panel tag on that layout throws instead. getLayoutId runs the
 * other way, from tag to layout id, through TAGS. The two static tables must list the same three
 * layouts.
 */
package ott.android.component.dialog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ButtonPanelBindingImpl;
import app.databinding2.MessageDialogBindingImpl;
import app.databinding2.MessageDialogGuidelineBindingImpl;
import app.databinding3.BindingVariables;
import app.databinding3.LayoutIds;

/**
 * Maps the dialog module's data-binding layouts (message dialog, its guideline variant and the
 * button panel) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so codes start at 1 and 0 means the layout is
   * not in this module.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(3);

  static {
    layoutIdToCode.put(LayoutIds.BUTTON_PANEL, 1);
    layoutIdToCode.put(LayoutIds.MESSAGE_DIALOG, 2);
    layoutIdToCode.put(LayoutIds.MESSAGE_DIALOG_GUIDELINE, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int code = layoutIdToCode.get(layoutId);
    if (code > 0) {
      final Object tag = view.getTag();
      // A view passed here without a tag cannot be matched, so it throws rather than returning
      // null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (code) {
        case 1: {
          if ("layout/button_panel_0".equals(tag)) {
            return new ButtonPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_panel is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/message_dialog_0".equals(tag)) {
            return new MessageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_dialog is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/message_dialog_guideline_0".equals(tag)) {
            return new MessageDialogGuidelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_dialog_guideline is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids outside this module's three, whose code is 0, end here with null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts is bound from an array of root views, so this always returns null.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BindingVariables.nameOf(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = TAGS.get(tag);
    return layoutId != null ? layoutId : 0;
  }

  private static final HashMap<String, Integer> TAGS = new HashMap<>(3);

  static {
    TAGS.put("layout/button_panel_0", LayoutIds.BUTTON_PANEL);
    TAGS.put("layout/message_dialog_0", LayoutIds.MESSAGE_DIALOG);
    TAGS.put("layout/message_dialog_guideline_0", LayoutIds.MESSAGE_DIALOG_GUIDELINE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed as a dependency, so the binding variable names it holds
    // are resolvable too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
