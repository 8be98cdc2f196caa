/*
 * Maps the lineup page's tagged views into the parent binding's fields and otherwise binds
 * nothing. The single dirty bit is a full-rebind marker that executeBindings just clears, so
 * locating the views once in the constructor is the only real work.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import easteregg.binding.EasterEggLineupBinding;
import ott.android.component.shared.views.lineup.LineupView;

/**
 * Binding of fragment_easter_egg_system_design_lineups (the gallery's lineup preview page, LineupPreviewFragment): its three
 * lineups and three texts, found by their binding tags (slots 1-6 in EasterEggLineupBinding's parameter order). It declares no
 * variable, so there is nothing to bind.
 */
public class EasterEggSystemDesignLineupsBindingImpl extends EasterEggLineupBinding {
  private long mDirtyFlags = -1;

  public EasterEggSystemDesignLineupsBindingImpl(DataBindingComponent component, View root) {
    // Seven slots: the root at 0 and the six tagged views at 1-6, with no includes and no views
    // found by id.
    this(component, root, mapBindings(component, root, 7, null, null));
  }

  private EasterEggSystemDesignLineupsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, which puts slot 6 (a lineup) after the
    // three texts.
    super(component, root, 0, (LineupView) bindings[1], (LineupView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (LineupView) bindings[6]);
    ((View) bindings[0]).setTag(null);
    lineupFirst.setTag(null);
    lineupSecond.setTag(null);
    titleView.setTag(null);
    subtitleView.setTag(null);
    footerView.setTag(null);
    lineupThird.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
