/*
 * Finds the background image, gradient and rows grid once, then loads the header's image into the
 * background each time a bind pass runs. setShowState and invalidateAll both set the single dirty
 * flag and ask the base class for a rebind. executeBindings clears the flag and, when the state
 * carries an image, hands that image to Glide.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import app.episodes.OttShowUiState;
import com.bumptech.glide.Glide;
import res.R;

/**
 * Binds the TV show page (fragment_show_tv): the show's image behind the rows, the gradient over it and the rows
 * grid. Variable showState (the header): its image fills the background.
 */
public class FragmentShowTvBinding extends ViewDataBinding {
  @NonNull
  public final ImageView showBackground;

  @NonNull
  public final View headerGradient;

  @NonNull
  public final VerticalGridView rowsGrid;

  @Nullable
  private OttShowUiState.HeaderState showState;

  /**
   * True from construction until the next executeBindings, and hasPendingBindings reports it. A
   * null or image-less state still clears it.
   */
  private boolean dirty;

  private FragmentShowTvBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.showBackground = root.findViewById(R.id.show_background_image);
    this.headerGradient = root.findViewById(R.id.header_gradient);
    this.rowsGrid = root.findViewById(R.id.rows_grid);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentShowTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached so the binding is built before addView. Attaching needs both
    // attachToRoot and a non-null root.
    View view = inflater.inflate(R.layout.fragment_show_tv, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FragmentShowTvBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  public void setShowState(@Nullable OttShowUiState.HeaderState showState) {
    this.showState = showState;
    dirty = true;
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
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
    dirty = false;
    String image = showState == null ? null : showState.getImage();
    // A null state or a null image leaves the background as it was, since nothing clears it here.
    if (image != null) {
      Glide.with(showBackground).load(image).into(showBackground);
    }
  }
}
