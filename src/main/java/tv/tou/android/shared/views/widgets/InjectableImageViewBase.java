package tv.tou.android.shared.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import components.ActivityComponent;
import components.GeneratedComponentHolder;
import images.HighResolutionImageView;
import managers.ViewComponentManager;

/**
 * Image view base that injects TouTvHighResolutionImageView from its constructors through a
 * ViewComponentManager.
 */
public abstract class InjectableImageViewBase extends HighResolutionImageView implements GeneratedComponentHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  InjectableImageViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  InjectableImageViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  public final ViewComponentManager componentManager() {
    // Created lazily without a lock, unlike the fragment and activity bases.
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
    // Both constructors call this; the flag keeps injection to once per instance.
    if (!injected) {
      injected = true;
      ((HighResolutionImageViewInjector) generatedComponent()).injectView((TouTvHighResolutionImageView) ActivityComponent.getHost(this));
    }
  }
}
