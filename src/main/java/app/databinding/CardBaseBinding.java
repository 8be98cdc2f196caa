/*
 * Abstract binding for the solsaro_event_filter_selection_side_sheet layout. It keeps eleven views
 * as final fields, set once by the constructor from the views the concrete subclass maps, plus one
 * Boolean variable. The subclass implements setFlag. getFlag returns the stored Boolean, which is
 * null until set, so callers must check it before unboxing. The static inflate and bind methods
 * build or attach the binding for this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding3.LayoutIds;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the solsaro_event_filter_selection_side_sheet layout's binding: its views and the variables that the layout binds.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
  @NonNull
  public final View cardBackground;

  @NonNull
  public final View cardOverlay;

  @NonNull
  public final MaterialCardView cardFrame;

  /**
   * The side sheet's list. This class gives it no adapter, so the caller has to set one.
   */
  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final ImageView cardBadge;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final LinearLayout cardFooter;

  @NonNull
  public final LinearLayout cardTop;

  @NonNull
  public final MaterialTextView cardTitle;

  @NonNull
  public final MaterialTextView cardSubtitle;

  /**
   * A boxed Boolean, null until setFlag runs, so unboxing it without a check throws
   * NullPointerException.
   */
  @Bindable
  protected Boolean mFlag;

  /**
   * The views arrive in this fixed order, and the subclass has to pass them to match the parameter
   * list.
   */
  protected CardBaseBinding(Object bindingComponent, View root, int localFieldCount, View cardBackground, View cardOverlay, MaterialCardView cardFrame, RecyclerView cardList, ImageView cardBadge, MaterialCardView cardContainer, ImageView cardImage, LinearLayout cardFooter, LinearLayout cardTop, MaterialTextView cardTitle, MaterialTextView cardSubtitle) {
    super(bindingComponent, root, localFieldCount);
    this.cardBackground = cardBackground;
    this.cardOverlay = cardOverlay;
    this.cardFrame = cardFrame;
    this.cardList = cardList;
    this.cardBadge = cardBadge;
    this.cardContainer = cardContainer;
    this.cardImage = cardImage;
    this.cardFooter = cardFooter;
    this.cardTop = cardTop;
    this.cardTitle = cardTitle;
    this.cardSubtitle = cardSubtitle;
  }

  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public Boolean getFlag() {
    return mFlag;
  }

  @NonNull
  public static CardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with this layout's id.
    return ViewDataBinding.<CardBaseBinding>inflateInternal(inflater, LayoutIds.SOLSARO_EVENT_FILTER_SELECTION_SIDE_SHEET, root, attachToRoot, component);
  }

  @NonNull
  public static CardBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the sheet is not attached and its layout parameters are not resolved.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CardBaseBinding bind(@NonNull View view) {
    // Binds an already inflated side sheet view using the default component.
    return (CardBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.SOLSARO_EVENT_FILTER_SELECTION_SIDE_SHEET);
  }
}
