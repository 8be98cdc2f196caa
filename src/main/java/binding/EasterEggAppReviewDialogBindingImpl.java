package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.RootOnlyBinding;

/**
 * Binding of easter_egg_app_review_dialog: the program binds none of its views or variables.
 */
public class EasterEggAppReviewDialogBindingImpl extends RootOnlyBinding {
  public EasterEggAppReviewDialogBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
