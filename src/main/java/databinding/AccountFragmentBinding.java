/*
 * Data binding class for the account_fragment layout. mapBindings gathers the views once into a
 * three-slot array, using VIEW_IDS to find the tab grid and the tab content frame, and the
 * constructor casts each slot into a field. It also holds a view model and a login flag, but
 * setVariable, onFieldChange and executeBindings do nothing, so setting either value changes no
 * view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import resources.R;
import tv.tou.android.authentication.viewmodels.OttAccountViewModel;

/**
 * Binds the TV account page (account_fragment): the tab list and the tab content are found by id;
 * the page sets its view model and login state, which no view of the layout shows.
 * Slots: 0 root, 1 tabs, 2 tab content.
 */
public class AccountFragmentBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    // Maps view ids to slots in the bindings array; slot 0, the root, has no entry here.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tabs, 1);
    VIEW_IDS.put(R.id.account_tab_content, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final VerticalGridView tabs;

  @NonNull
  public final FrameLayout accountTabContent;

  @Nullable
  private OttAccountViewModel viewModel;

  @Nullable
  private Boolean isLoggedIn;

  public AccountFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the number of slots: the root, the tabs and the tab content.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private AccountFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the base class there are no observable fields to watch.
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.tabs = (VerticalGridView) bindings[1];
    this.accountTabContent = (FrameLayout) bindings[2];
    // Clears the root's tag once the root has been picked up, then setRootTag records this binding
    // on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching and adds the view only when asked to and a parent exists. A null
    // root with attachToRoot true just returns the unattached view.
    View view = inflater.inflate(R.layout.account_fragment, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new AccountFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  /**
   * Nothing is ever pending, and setVariable returns false for every id. The view model and login
   * flag can be set only through their setters.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Nullable
  public OttAccountViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable OttAccountViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Nullable
  public Boolean getIsLoggedIn() {
    return isLoggedIn;
  }

  public void setIsLoggedIn(@Nullable Boolean isLoggedIn) {
    this.isLoggedIn = isLoggedIn;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
