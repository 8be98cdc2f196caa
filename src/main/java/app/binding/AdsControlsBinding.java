/*
 * Binds an ads control layout to an AutomaticChainingViewModel. The layout has a FrameLayout root,
 * two buttons, a text switcher, two text views and an image. setViewModel registers the model at
 * local id 5 and marks it dirty; when the model or one of its observables changes, onFieldChange
 * routes the change to a handler that ORs a bit into mDirtyFlags. executeBindings takes and clears
 * those bits, re-reads only the observables whose masks match, re-registers them at local ids 0-4
 * and 6, and pushes the values into the views. Clicks on the two buttons come back through onClick
 * with source ids 1 and 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.veldatec.AutomaticChainingViewModel;
import app.ui.binding.ViewBindingsKt;
import callback.ActionClickHandler;
import tv.tou.android.video.BR;
import visibility.VisibilityUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class AdsControlsBinding extends AdsControlsBaseBinding implements ActionClickHandler.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Last isLiveGet value given to animateVisibility, so each pass can hand over both the previous
   * and the new state; it starts false.
   */
  private boolean mOldRoot;
  // Bits 0-6 mark the observed fields by local field id, bit 7 requests a full rebind.
  private long mDirtyFlags = -1L;
  private final FrameLayout rootLayout;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback1;

  public AdsControlsBinding(DataBindingComponent bindingComponent, View root) {
    // Here 7 is the number of mapped views: mapBindings returns them in array slots 0 to 6, which
    // the private constructor casts in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AdsControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This 7 is the local field count, matching the local ids 0-6 that onFieldChange dispatches
    // on.
    super(bindingComponent, root, 7
        , (MaterialButton) bindings[5]
        , (TextSwitcher) bindings[3]
        , (MaterialTextView) bindings[2]
        , (MaterialTextView) bindings[4]
        , (MaterialButton) bindings[6]
        , (ImageView) bindings[1]
        );
    this.autochainButton.setTag(null);
    this.textSwitcher.setTag(null);
    this.labelText.setTag(null);
    this.titleText.setTag(null);
    this.playButton.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Source ids 1 and 2 are the values onClick switches on: executeBindings attaches 1 to
    // autochainButton and 2 to playButton.
    mCallback2 = new ActionClickHandler(this, 2);
    mCallback1 = new ActionClickHandler(this, 1);
    // Leaves only bit 7 set, so the first executeBindings reads every observable and attaches the
    // click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags instead of ORing is enough because bit 7 is part of every mask
        // checked in executeBindings, e.g. 0xa1 covers bits 0, 5 and 7.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true while any bit is set, including the full-rebind bit left by the constructor
    // until the first executeBindings runs.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.viewModel is accepted; any other id returns false and the value is ignored.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AutomaticChainingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable AutomaticChainingViewModel ViewModel) {
    // Registering the model at local id 5 routes its property-change callbacks through
    // onFieldChange to onChangeViewModel.
    updateRegistration(5, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 5 is part of every per-field mask (0xa1, 0xa2, 0xa4, 0xa8, 0xb0, 0xe0), so a new model
      // makes all six observables be re-read.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0-6 match the registration ids used in executeBindings and setViewModel; returning
    // true asks for a rebind, while false leaves the flags unchanged.
    switch (localFieldId) {
      case 0 :
        return onChangeIsPlaying((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeIsLive((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeTime((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeProgress((ObservableInt) object, fieldId);
      case 5 :
        return onChangeViewModel((AutomaticChainingViewModel) object, fieldId);
      case 6 :
        return onChangeSubtitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Each single-observable handler reacts only to BR._all, which these observable types report on
   * a value change, and sets the bit of its own local id.
   */
  private boolean onChangeIsPlaying(ObservableBoolean IsPlaying, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsLive(ObservableBoolean IsLive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTime(ObservableField<String> Time, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * A named property change on the model dirties only the bit of the matching observable, not bit
   * 5. For example, BR.mediaTitle sets 0x4, so only the getMediaTitle read and the titleText and
   * imageView description updates rerun. BR._all sets bit 5 and refreshes everything.
   */
  private boolean onChangeViewModel(AutomaticChainingViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.mediaTitle) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.programTitle) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.chainItemsVisibility) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.searchText) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.autoplayVisibility) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isPlayingGet = false;
    int visibilityGet = 0;
    ObservableBoolean isPlaying = null;
    ObservableBoolean isLive = null;
    boolean isLiveGet = false;
    String finalTime = null;
    ObservableField<String> timeGet = null;
    String finalTitle = null;
    ObservableField<String> titleGet = null;
    int finalProgress = 0;
    ObservableInt progressGet = null;
    // The model is read once so every branch uses the same one; with a null model each value falls
    // back to false, 0 or null.
    AutomaticChainingViewModel ViewModel = this.viewModel;
    String finalSubtitle = null;
    ObservableField<String> subtitleGet = null;

    if ((dirtyFlags & 0xffL) != 0) {

        // Each branch re-reads one observable when its own bit, bit 5 (new model) or bit 7 (full
        // rebind) is set, and re-registers it so later changes reach onFieldChange.
        if ((dirtyFlags & 0xa1L) != 0) {
              isPlaying = (ViewModel != null) ? ViewModel.getAutoplayVisibility() : null;
              updateRegistration(0, isPlaying);

              isPlayingGet = (isPlaying != null) ? isPlaying.get() : false;
              visibilityGet = VisibilityUtils.visibility(isPlayingGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
              isLive = (ViewModel != null) ? ViewModel.getChainLoadingState() : null;
              updateRegistration(1, isLive);

              isLiveGet = (isLive != null) ? isLive.get() : false;
        }
        if ((dirtyFlags & 0xa4L) != 0) {
              timeGet = (ViewModel != null) ? ViewModel.getMediaTitle() : null;
              updateRegistration(2, timeGet);

              finalTime = (timeGet != null) ? timeGet.get() : null;
        }
        if ((dirtyFlags & 0xa8L) != 0) {
              titleGet = (ViewModel != null) ? ViewModel.getProgramTitle() : null;
              updateRegistration(3, titleGet);

              finalTitle = (titleGet != null) ? titleGet.get() : null;
        }
        if ((dirtyFlags & 0xb0L) != 0) {
              progressGet = (ViewModel != null) ? ViewModel.getChainItemsVisibility() : null;
              updateRegistration(4, progressGet);

              finalProgress = (progressGet != null) ? progressGet.get() : 0;
        }
        // 0xe0 is bits 5-7; bit 6 is set both by the observed search text field and by
        // BR.searchText on the model.
        if ((dirtyFlags & 0xe0L) != 0) {
              subtitleGet = (ViewModel != null) ? ViewModel.getSearchText() : null;
              updateRegistration(6, subtitleGet);

              finalSubtitle = (subtitleGet != null) ? subtitleGet.get() : null;
        }
    }
    // Listeners are attached only on a full rebind; onClick reads this.viewModel at click time, so
    // swapping the model needs no reattaching.
    if ((dirtyFlags & 0x80L) != 0) {
        this.autochainButton.setOnClickListener(mCallback1);
        this.playButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
        this.textSwitcher.setText(finalSubtitle);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        this.textSwitcher.setVisibility(visibilityGet);
    }
    if ((dirtyFlags & 0xb0L) != 0) {
        ViewBindingsKt.setTextOrEmpty(this.labelText, finalProgress);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
        ViewBindingsKt.setFormattedText(this.titleText, finalTime);
        if(getBuildSdkInt() >= 4) {
            this.imageView.setContentDescription(finalTime);
        }
    }
    if ((dirtyFlags & 0xa8L) != 0) {
        ViewBindingsKt.loadImage(this.imageView, finalTitle, 0.5f);
    }
    if ((dirtyFlags & 0xa2L) != 0) {
        // animateVisibility receives the previous state from mOldRoot and the new isLiveGet, and
        // mOldRoot is updated only afterward; doing the update first would pass two equal values.
        ViewBindingsKt.animateVisibility(this.rootLayout, mOldRoot, isLiveGet);
    }

    if ((dirtyFlags & 0xa2L) != 0) {
      mOldRoot = isLiveGet;
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
        // Unknown source ids do nothing, and both cases drop the click when no model is set.
        switch(sourceId) {
            case 1: {
              AutomaticChainingViewModel ViewModel = this.viewModel;
              boolean ViewModelJavaLangObjectNull = false;

              ViewModelJavaLangObjectNull = (ViewModel) != (null);
              if (ViewModelJavaLangObjectNull) {
                ViewModel.onStartAutochain();
              }
              break;
            }
            case 2: {
              AutomaticChainingViewModel ViewModel = this.viewModel;
              boolean ViewModelJavaLangObjectNull = false;

              ViewModelJavaLangObjectNull = (ViewModel) != (null);
              if (ViewModelJavaLangObjectNull) {
                ViewModel.startPlayerWithContext(true);
              }
              break;
            }
        }
    }
}
