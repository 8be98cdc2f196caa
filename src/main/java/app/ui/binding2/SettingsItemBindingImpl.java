/*
 * Binds a BannerViewModel to a settings row: title, icon, paragraph text, divider colour and an
 * underlined call-to-action button. Each view-model property is a StateFlow registered under a
 * local field index from 0 to 8. An emission sets that index's dirty bit through onFieldChange,
 * and executeBindings then re-reads only the flows and views whose masks include a set bit.
 * setViewModel and invalidateAll set the two high bits that every mask contains, which forces a
 * full re-read. Clicks come back through onClick, which fetches the current model's handler
 * lambdas at click time.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import app.ui.binding.ViewBindingsKt;
import tv.tou.android.video.BR;
import callback.ActionClickHandler;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import visibility.VisibilityUtils;

import ott.android.component.shared.ui.button.UnderlineButton;
import ott.android.component.shared.viewmodels.BannerViewModel;

public class SettingsItemBindingImpl extends SettingsItemBinding implements ActionClickHandler.ClickHandler {

  private static final IncludedLayouts sIncludes = null;

  /**
   * With no ID table, mapBindings fills the six slots from the binding tags in the layout, and the
   * constructor clears those tags afterwards.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout mboundView0;

  /**
   * Built once in the constructor and reused across rebinds, so the view model can change without
   * replacing listeners.
   */
  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback1;

  // Bits 0-8 mark changed view-model flows, bit 9 a new view model, bit 10 a full rebind.
  private long mDirtyFlags = -1;

  public SettingsItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // Six slots: 0 root, 1 divider, 2 icon, 3 title, 4 subtitle, 5 button, as the private
    // constructor casts them.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
  }

  private SettingsItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // A local field count of 9 reserves one observer slot for each StateFlow that executeBindings
    // registers, indices 0 to 8.
    super(_bindingComponent, _root, 9
        , (UnderlineButton) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (View) bindings[1]
        , (TextView) bindings[3]
        );
    // Clears the tags mapBindings used to find these views.
    this.button.setTag(null);
    this.icon.setTag(null);
    this.subtitle.setTag(null);
    this.viewDivider.setTag(null);
    this.title.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    // The callbacks take this, so they are built after the super call. Their IDs 2 and 1 are the
    // cases onClick switches on.
    mCallback2 = new ActionClickHandler(this, 2);
    mCallback1 = new ActionClickHandler(this, 1);
    // Schedules the first pass with the full-rebind bit, so every flow is read and the button
    // listener is attached.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x400 is in every mask executeBindings tests (for example 0x601 = 0x400 | 0x200 | 0x1),
        // so this bit alone reaches every block, including the button listener that only 0x400
        // triggers.
        mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other ID returns false and leaves the binding unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((BannerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(BannerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index passed to updateStateFlowRegistration, not the one in the
    // handler's name. For example, index 5 (the title flow) lands in case 5 and
    // onChangeViewModelSubtitle, which sets 0x20, and executeBindings then refreshes the title
    // through mask 0x620. A true result makes the library schedule a rebind; unknown IDs return
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBadge((StateFlow<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelEnabled((StateFlow<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelMovementMethod((StateFlow<MovementMethod>) object, fieldId);
      case 3 :
        return onChangeViewModelCount((StateFlow<Integer>) object, fieldId);
      case 4 :
        return onChangeViewModelDescription((StateFlow<CharSequence>) object, fieldId);
      case 5 :
        return onChangeViewModelSubtitle((StateFlow<String>) object, fieldId);
      case 6 :
        return onChangeViewModelSecondaryIcon((StateFlow<Drawable>) object, fieldId);
      case 7 :
        return onChangeViewModelIcon((StateFlow<Drawable>) object, fieldId);
      case 8 :
        return onChangeViewModelTitle((StateFlow<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelBadge(StateFlow<Integer> ViewModelBadge, int fieldId) {
    // Only a change reported with BR.NONE marks the field dirty; any other fieldId returns false
    // and schedules nothing.
    if (fieldId == BR.NONE) {
      synchronized(this) {
        // Bit 0x1 belongs to index 0, titleColor, which sets the title text colour and the icon
        // tint.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelEnabled(StateFlow<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == BR.NONE) {
      synchronized(this) {
        // Bit 0x2 belongs to index 1, hasParagraphOnclick, which drives the subtitle's focus and
        // click wiring.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelMovementMethod(
      StateFlow<MovementMethod> ViewModelMovementMethod, int fieldId) {
    if (fieldId == BR.NONE) {
      synchronized(this) {
        // Bit 0x4 belongs to index 2, the paragraph movement method.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCount(StateFlow<Integer> ViewModelCount, int fieldId) {
    if (fieldId == BR.NONE) {
      synchronized(this) {
        // Bit 0x8 belongs to index 3, barColor, which sets the divider background.
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelDescription(StateFlow<CharSequence> ViewModelDescription,
      int fieldId) {
    if (fieldId == BR.NONE) {
      synchronized(this) {
        // Bit 0x10 belongs to index 4, the paragraph text and its visibility.
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSubtitle(StateFlow<String> ViewModelSubtitle,
      int fieldId) {
    if (fieldId == BR.NONE) {
      synchronized(this) {
        // Bit 0x20 belongs to index 5, the title text and its visibility.
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSecondaryIcon(StateFlow<Drawable> ViewModelSecondaryIcon,
      int fieldId) {
    if (fieldId == BR.NONE) {
      synchronized(this) {
        // Bit 0x40 belongs to index 6, the start icon drawable.
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIcon(StateFlow<Drawable> ViewModelIcon, int fieldId) {
    if (fieldId == BR.NONE) {
      synchronized(this) {
        // Bit 0x80 belongs to index 7, ctaIcon on the button.
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTitle(StateFlow<String> ViewModelTitle, int fieldId) {
    if (fieldId == BR.NONE) {
      synchronized(this) {
        // Bit 0x100 belongs to index 8, cta, the button text and its visibility.
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. A flow that emits while views are being set then
    // raises fresh bits and triggers another pass, so the change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so every block in this pass sees the same model. When it is null, every flow stays
    // null and each value keeps its default.
    BannerViewModel viewModel = mViewModel;
    int viewModelTitleColorGetValue = 0;
    boolean viewModelHasParagraphOnClick = false;
    MovementMethod viewModelMovementMethodGetValue = null;
    int viewModelBarColorGetValue = 0;
    CharSequence viewModelDescriptionGetValue = null;
    int viewModelDescriptionVisibility = 0;
    String viewModelTitleGetValue = null;
    int viewModelTitleVisibility = 0;
    Drawable viewModelIconGetValue = null;
    Drawable viewModelSecondaryIconGetValue = null;
    String viewModelSubtitleGetValue = null;
    int viewModelSubtitleVisibility = 0;
    StateFlow<Integer> viewModelTitleColor = null;
    StateFlow<Boolean> viewModelHasParagraphOnClick1 = null;
    StateFlow<MovementMethod> viewModelMovementMethod = null;
    StateFlow<Integer> viewModelBarColor = null;
    StateFlow<CharSequence> viewModelDescription = null;
    StateFlow<String> viewModelTitle = null;
    StateFlow<Drawable> viewModelIcon = null;
    StateFlow<Drawable> viewModelSecondaryIcon = null;
    StateFlow<String> viewModelSubtitle = null;

    // 0x7ff covers all eleven bits; with no bit set, nothing is read or written.
    if ((dirtyFlags & 0x7ffL) != 0) {
      // Each block tests its own bit plus 0x200 and 0x400, so it runs when its flow emits, when
      // the model changes or when everything is invalidated.
      if ((dirtyFlags & 0x601L) != 0) {
        if (viewModel != null) {
          // read viewModel.titleColor
          viewModelTitleColor = viewModel.getTitleColor();
        }
        // Re-points observer slot 0 at the current flow. A null flow drops the slot's old
        // subscription, so a replaced model stops driving this row.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelTitleColor);
        // safeUnbox turns a missing flow or a null value into 0, so with no model the title colour
        // and the icon tint both become colour 0.
        viewModelTitleColorGetValue = safeUnbox(viewModelTitleColor != null ? viewModelTitleColor.getValue() : null);
      }
      if ((dirtyFlags & 0x602L) != 0) {
        if (viewModel != null) {
          // read viewModel.hasParagraphOnclick
          viewModelHasParagraphOnClick1 = viewModel.getHasParagraphOnclick();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelHasParagraphOnClick1);
        // A null flow or value unboxes to false.
        viewModelHasParagraphOnClick = safeUnbox(viewModelHasParagraphOnClick1 != null ? viewModelHasParagraphOnClick1.getValue() : null);
      }
      if ((dirtyFlags & 0x604L) != 0) {
        if (viewModel != null) {
          // read viewModel.paragraphMovementMethod
          viewModelMovementMethod = viewModel.getParagraphMovementMethod();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelMovementMethod);
        if (viewModelMovementMethod != null) {
          viewModelMovementMethodGetValue = viewModelMovementMethod.getValue();
        }
      }
      if ((dirtyFlags & 0x608L) != 0) {
        if (viewModel != null) {
          // read viewModel.barColor
          viewModelBarColor = viewModel.getBarColor();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelBarColor);
        // A null colour leaves the int at 0 instead of unboxing null, which would throw a
        // NullPointerException.
        Integer viewModelBarColorValue = null;
        if (viewModelBarColor != null) {
          viewModelBarColorValue = viewModelBarColor.getValue();
        }
        if (viewModelBarColorValue != null) {
          viewModelBarColorGetValue = viewModelBarColorValue;
        }
      }
      if ((dirtyFlags & 0x610L) != 0) {
        if (viewModel != null) {
          // read viewModel.paragraph
          viewModelDescription = viewModel.getParagraph();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelDescription);
        if (viewModelDescription != null) {
          viewModelDescriptionGetValue = viewModelDescription.getValue();
        }
        // visibilityFor takes a String, so the paragraph is converted with toString; a null
        // paragraph is passed as null.
        viewModelDescriptionVisibility = VisibilityUtils.visibilityFor(
            viewModelDescriptionGetValue != null ? viewModelDescriptionGetValue.toString() : null);
      }
      if ((dirtyFlags & 0x620L) != 0) {
        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelTitle);
        if (viewModelTitle != null) {
          viewModelTitleGetValue = viewModelTitle.getValue();
        }
        viewModelTitleVisibility = VisibilityUtils.visibilityFor(viewModelTitleGetValue);
      }
      if ((dirtyFlags & 0x640L) != 0) {
        if (viewModel != null) {
          // read viewModel.icon
          viewModelIcon = viewModel.getIcon();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelIcon);
        if (viewModelIcon != null) {
          viewModelIconGetValue = viewModelIcon.getValue();
        }
      }
      if ((dirtyFlags & 0x680L) != 0) {
        if (viewModel != null) {
          // read viewModel.ctaIcon (the button icon)
          viewModelSecondaryIcon = viewModel.getCtaIcon();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelSecondaryIcon);
        if (viewModelSecondaryIcon != null) {
          viewModelSecondaryIconGetValue = viewModelSecondaryIcon.getValue();
        }
      }
      if ((dirtyFlags & 0x700L) != 0) {
        if (viewModel != null) {
          // read viewModel.cta (the button text)
          viewModelSubtitle = viewModel.getCta();
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelSubtitle);
        if (viewModelSubtitle != null) {
          viewModelSubtitleGetValue = viewModelSubtitle.getValue();
        }
        viewModelSubtitleVisibility = VisibilityUtils.visibilityFor(viewModelSubtitleGetValue);
      }
    }
    // Only a full invalidate attaches the button listener; setViewModel alone does not.
    if ((dirtyFlags & 0x400L) != 0) {
      this.button.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x700L) != 0) {
      // The cta value sets both the button text and, through visibilityFor, whether the button
      // shows.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewModelSubtitleGetValue);
      this.button.setVisibility(viewModelSubtitleVisibility);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      this.button.setIcon(viewModelSecondaryIconGetValue);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelIconGetValue);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      // The titleColor value drives two views: it tints the icon and colours the title text.
      ViewBindingsKt.setImageTint(this.icon, viewModelTitleColorGetValue);
      this.title.setTextColor(viewModelTitleColorGetValue);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      // Focusability follows hasParagraphOnClick. The same flag is passed with mCallback1 to
      // ViewBindingAdapter.setOnClick.
      this.subtitle.setFocusable(viewModelHasParagraphOnClick);
      androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.subtitle, mCallback1, viewModelHasParagraphOnClick);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelDescriptionGetValue);
      this.subtitle.setVisibility(viewModelDescriptionVisibility);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      this.subtitle.setMovementMethod(viewModelMovementMethodGetValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      // The colour int becomes a drawable for the divider background; with no barColor value, it
      // is built from 0.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBarColorGetValue));
    }
    if ((dirtyFlags & 0x620L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
      this.title.setVisibility(viewModelTitleVisibility);
    }
  }

  // Source 2 is the button, source 1 the paragraph text.
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // The model is read at click time, so clicks follow the latest setViewModel. A null model or a
    // null handler lambda makes the click do nothing.
    BannerViewModel viewModel = mViewModel;

    switch(sourceId) {
      case 2: {
        if (viewModel != null) {
          kotlin.jvm.functions.Function0<Unit> viewModelGetCtaOnClick = viewModel.getCtaOnClick();
          if (viewModelGetCtaOnClick != null) {
            viewModelGetCtaOnClick.invoke();
          }
        }
        break;
      }
      case 1: {
        if (viewModel != null) {
          kotlin.jvm.functions.Function0<Unit> viewModelGetParagraphOnClick = viewModel.getParagraphOnClick();
          if (viewModelGetParagraphOnClick != null) {
            viewModelGetParagraphOnClick.invoke();
          }
        }
        break;
      }
    }
  }
}
