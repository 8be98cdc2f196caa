/*
 * Base image view that injects its subclass through a Hilt view component as soon as either
 * constructor runs. The component manager is created lazily on first use. inject casts the
 * component to HighResolutionImageViewInjector and this view to TouTvHighResolutionImageView, so a
 * subclass of any other type fails that cast.
 */
package tv.tou.android.shared.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableImageViewBase extends AppCompatImageView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  InjectableImageViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection runs inside the base constructor, so injected fields are already set before any
    // subclass constructor body runs.
    inject();
  }

  InjectableImageViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((HighResolutionImageViewInjector) generatedComponent()).injectView((TouTvHighResolutionImageView) UnsafeCasts.unsafeCast(this));
    }
  }
}
