/*
 * Inflates the transport_row layout, whose root is a single TextView, into a data binding that
 * binds nothing. It has no variables and no observed fields, so setVariable and onFieldChange
 * always return false and executeBindings does no work.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.R;

/**
 * Binds the TV player's live row (transport_row), which takes the seek bar's place for live
 * channels; no variable. Slots: 0 root.
 */
public class TransportRowBinding extends ViewDataBinding {
  @NonNull
  private final TextView mboundView0;

  public TransportRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a one-element array, and the root TextView lands at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private TransportRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so nothing is ever registered for change callbacks.
    super(bindingComponent, root, 0);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static TransportRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.transport_row, root, false);
    // The parent gives layout params, and the view is added by hand only when attachToRoot is true
    // and a parent is given.
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new TransportRowBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  public void invalidateAll() {
    // Schedules a pass that has nothing to do; with no dirty state kept, hasPendingBindings stays
    // false.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
