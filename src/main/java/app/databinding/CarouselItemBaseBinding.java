/*
 * Abstract binding for the fragment_carousel_page layout. It keeps eighteen views as final fields
 * and five bound variables: a card item, its position, a favorite status observer, the page view
 * model and an app brand. Four setters are abstract and left to the concrete subclass; setAppBrand
 * is defined here and only stores its value. Each getter returns its stored field, which is null
 * until the matching setter runs. The static inflate and bind methods create or attach the binding
 * for this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding3.LayoutIds;
import app.favorites.service.FavoriteStatusObserver;
import app.feed.CardItem;
import tv.tou.android.home.viewmodels.CarouselPageViewModel;

/**
 * Base of the fragment_carousel_page layout's binding: its views and the variables that the layout binds.
 */
public abstract class CarouselItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button primaryCtaButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardRoot;

  @NonNull
  public final android.widget.Button primaryCtaAltButton;

  @NonNull
  public final android.widget.Button secondaryCtaButton;

  @NonNull
  public final android.widget.Button pageCtaButton;

  @NonNull
  public final android.widget.ImageView pageCtaIcon;

  /**
   * Nullable, unlike most views here. It may be absent from the inflated variant of the layout, so
   * check it before use.
   */
  @Nullable
  public final android.view.View view7;

  @NonNull
  public final android.widget.ImageView secondaryIcon;

  @NonNull
  public final android.view.View cardDivider;

  @NonNull
  public final android.widget.TextView overline;

  /**
   * Also nullable, so the same check before use applies.
   */
  @Nullable
  public final android.view.View view11;

  @NonNull
  public final android.widget.ImageView imageView;

  /**
   * Nullable like view7 and view11.
   */
  @Nullable
  public final android.view.View view13;

  @NonNull
  public final android.widget.LinearLayout cardContainer;

  @NonNull
  public final android.widget.ImageView topIcon;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final ott.android.component.shared.views.widgets.BadgeView overlineText;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The card shown on this page; null until setItem runs.
   */
  @Bindable
  protected app.feed.CardItem mItem;

  /**
   * A boxed Integer, null until setPosition runs, so unboxing it without a check throws
   * NullPointerException.
   */
  @Bindable
  protected java.lang.Integer mPosition;

  /**
   * Null until setListener runs.
   */
  @Bindable
  protected app.favorites.service.FavoriteStatusObserver mListener;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  protected tv.tou.android.home.viewmodels.CarouselPageViewModel mViewModel;

  /**
   * Bindable like the other variables, but set only through the concrete setAppBrand below.
   */
  @Bindable
  protected app.device.AppBrand mAppBrand;

  /**
   * The subclass has to pass the eighteen views in exactly this order, and three of them, view7,
   * view11 and view13, may be null.
   */
  protected CarouselItemBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button primaryCtaButton, androidx.constraintlayout.widget.ConstraintLayout cardRoot, android.widget.Button primaryCtaAltButton, android.widget.Button secondaryCtaButton, android.widget.Button pageCtaButton, android.widget.ImageView pageCtaIcon, android.view.View view7, android.widget.ImageView secondaryIcon, android.view.View cardDivider, android.widget.TextView overline, android.view.View view11, android.widget.ImageView imageView, android.view.View view13, android.widget.LinearLayout cardContainer, android.widget.ImageView topIcon, android.widget.TextView subtitle, ott.android.component.shared.views.widgets.BadgeView overlineText, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.primaryCtaButton = primaryCtaButton;
    this.cardRoot = cardRoot;
    this.primaryCtaAltButton = primaryCtaAltButton;
    this.secondaryCtaButton = secondaryCtaButton;
    this.pageCtaButton = pageCtaButton;
    this.pageCtaIcon = pageCtaIcon;
    this.view7 = view7;
    this.secondaryIcon = secondaryIcon;
    this.cardDivider = cardDivider;
    this.overline = overline;
    this.view11 = view11;
    this.imageView = imageView;
    this.view13 = view13;
    this.cardContainer = cardContainer;
    this.topIcon = topIcon;
    this.subtitle = subtitle;
    this.overlineText = overlineText;
    this.title = title;
  }

  public abstract void setItem(@Nullable app.feed.CardItem item);

  @Nullable
  public app.feed.CardItem getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable java.lang.Integer position);

  @Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable app.favorites.service.FavoriteStatusObserver listener);

  @Nullable
  public app.favorites.service.FavoriteStatusObserver getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable tv.tou.android.home.viewmodels.CarouselPageViewModel viewModel);

  @Nullable
  public tv.tou.android.home.viewmodels.CarouselPageViewModel getViewModel() {
    return mViewModel;
  }

  public void setAppBrand(@Nullable app.device.AppBrand appBrand) {
    // Only stores the brand that getAppBrand returns. This method itself neither notifies
    // observers nor requests a binding pass.
    this.mAppBrand = appBrand;
  }

  @Nullable
  public app.device.AppBrand getAppBrand() {
    return mAppBrand;
  }

  @NonNull
  public static CarouselItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with FRAGMENT_CAROUSEL_PAGE.
    return ViewDataBinding.<CarouselItemBaseBinding>inflateInternal(inflater, LayoutIds.FRAGMENT_CAROUSEL_PAGE, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the page is not attached and its layout parameters are not resolved.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CarouselItemBaseBinding bind(@NonNull View view) {
    // Binds an existing carousel page view with the default component; the cast narrows the
    // general return type.
    return (CarouselItemBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.FRAGMENT_CAROUSEL_PAGE);
  }
}
