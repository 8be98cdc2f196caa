package callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The after-text-changed listener a data-binding layout sets on its text fields: each field gets one with its own source
 * id, and the new text is handed to the binding with that id, as ActionClickHandler does for clicks.
 */
public final class TextChangeListener implements TextViewBindingAdapter.AfterTextChanged {
  private final TextChangeHandler listener;
  private final int sourceId;

  public TextChangeListener(TextChangeHandler listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    listener.onEditTextChanged(sourceId, editable);
  }

  /** The binding that handles the text changes of its fields, told apart by source id. */
  public interface TextChangeHandler {
    void onEditTextChanged(int sourceId, Editable editable);
  }
}
