package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.databinding3.RootOnlyBinding;
import ca.cbc.android.cbctv.R;

/**
 * Layout fragment_login_method_selector, the sign-in method selector: its ComposeView holds the choices, and the sign-in sheet
 * is added to the root. It binds no expressions.
 */
public class FragmentLoginMethodSelectorBinding extends RootOnlyBinding {
  @NonNull
  public final ComposeView composeView;

  private FragmentLoginMethodSelectorBinding(@NonNull View root) {
    super(null, root);
    this.composeView = root.findViewById(R.id.compose_view);
  }

  @NonNull
  public static FragmentLoginMethodSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new FragmentLoginMethodSelectorBinding(inflater.inflate(R.layout.fragment_login_method_selector, root, attachToRoot));
  }
}
