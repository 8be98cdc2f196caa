/*
 * Abstract binding exposing only a ScrollView and a BackgroundHeaderView; the constructor takes
 * the scroll view before the header view, opposite to the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import ott.android.component.backgroundheader.BackgroundHeaderView;

public abstract class ScrollHeaderBinding extends ViewDataBinding {

  public final BackgroundHeaderView headerView;

  public final ScrollView scrollView;

  protected ScrollHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scrollView, BackgroundHeaderView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.scrollView = scrollView;
  }
}
