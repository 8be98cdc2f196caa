/*
 * Abstract data binding for the image header layout: a background ImageView inside a
 * ConstraintLayout, plus two binding variables, an EventFilterUiState and a boxed Boolean
 * visibility flag. Callers create it through inflate, which hands LayoutIds.image_header to the
 * binding library and casts the result. A concrete subclass passes both views to the constructor
 * and implements the two setters that push values into them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding3.LayoutIds;
import calendar.EventFilterUiState;

public abstract class ImageHeaderBinding extends ViewDataBinding {

  public final ImageView backgroundImage;

  public final ConstraintLayout rootLayout;

  protected EventFilterUiState viewState;

  protected Boolean isVisible;

  protected ImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.rootLayout = rootLayout;
  }

  public static ImageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Throws ClassCastException if the inflated layout resolves to a binding of another type.
    return (ImageHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.image_header,
        root, attachToRoot, component);
  }

  public abstract void setViewState(EventFilterUiState viewState);

  public abstract void setVisible(Boolean isVisible);
}
