/*
 * Binds the apple_login layout for its screen. inflate builds the view tree with no parent, casts
 * its root to AppleLoginLayout and finds the web view by id. It passes both to the private
 * constructor, and getRoot later returns that root for the caller to show.
 */
package com.syvetro.gemsocialloginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ca.cbc.android.cbctv.R;
import com.syvetro.gemsocialloginlibrary.ui.apple.AppleLoginLayout;

/**
 * View binding of layout apple_login, AppleLoginActivity's screen: the web view of the Apple sign-in.
 */
public final class AppleLoginBinding implements ViewBinding {
  @NonNull
  private final AppleLoginLayout rootView;

  @NonNull
  public final WebView webView;

  private AppleLoginBinding(@NonNull AppleLoginLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public AppleLoginLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the caller must attach the returned root itself.
    View root = inflater.inflate(R.layout.apple_login, null, false);
    // The cast assumes the layout's root element is an AppleLoginLayout.
    return new AppleLoginBinding((AppleLoginLayout) root, root.findViewById(R.id.web_view));
  }
}
