package tv.tou.android.video.ui.view;

/**
 * The view component that BaseAdsSkinView gets is cast to this type to fill AdsSkinView's fields.
 */
public interface AdsSkinViewInjector {
  void injectAdsSkinView(AdsSkinView adsSkinView);
}
