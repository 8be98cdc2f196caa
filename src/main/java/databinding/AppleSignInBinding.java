/*
 * Inflates the sign-in layout with no parent and keeps its root, a custom layout class, together
 * with the web view found inside it. Callers use getRoot() as the screen's content and reach the
 * page through webView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;

import com.brivevex.cbcapplication.authentication.signin.apple.AppleSignInLayout;

/**
 * View binding of layout apple_sign_in, AppleSignInActivity's web view.
 */
public final class AppleSignInBinding implements ViewBinding {
  @NonNull
  private final AppleSignInLayout rootView;

  @NonNull
  public final WebView webView;

  private AppleSignInBinding(@NonNull AppleSignInLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public AppleSignInLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root's layout_ attributes are not resolved against
    // any container until a caller adds the view.
    View root = inflater.inflate(R.layout.apple_sign_in, null, false);
    // The cast throws ClassCastException if the layout's root is another class. findViewById
    // returns null if web_view is absent from the layout.
    return new AppleSignInBinding((AppleSignInLayout) root, root.findViewById(R.id.web_view));
  }
}
