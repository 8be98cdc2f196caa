package app.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The on-text-changed listener a data-binding layout sets on its text fields: each field gets one with its own source id,
 * and every change is handed to the binding with that id.
 */
public final class InverseBindingHandler implements TextViewBindingAdapter.OnTextChanged {
  private final TextChangeListener listener;
  private final int sourceId;

  public InverseBindingHandler(TextChangeListener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    listener.onTextChanged(sourceId, s, start, before, count);
  }

  /** The binding that handles the text changes of its fields, told apart by source id. */
  public interface TextChangeListener {
    void onTextChanged(int sourceId, CharSequence s, int start, int before, int count);
  }
}
