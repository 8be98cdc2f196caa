/*
 * Runs Hilt field injection once, during construction: the lazily made component manager yields
 * this view's generated component, which is cast to MediaSkinViewInjector and given this view cast
 * to MediaSkinView.
 */
package tv.tou.android.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import tv.tou.android.video.ui.viewmodel.BaseSkinViewModel;

/**
 * Skin view base that injects MediaSkinView from its constructor through a ViewComponentManager.
 */
public abstract class BaseMediaSkinView<T extends BaseSkinViewModel> extends BaseSkinView<T> implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * Guards inject so that repeated calls inject the fields only once.
   */
  private boolean injected;

  BaseMediaSkinView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection runs only after super returns, so injected fields are still unset while
    // BaseSkinView's constructor runs.
    inject();
  }

  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so an injection that throws is not tried again.
      injected = true;
      ((MediaSkinViewInjector) generatedComponent()).injectMediaSkinView(UnsafeCasts.<MediaSkinView>unsafeCast(this));
    }
  }
}
