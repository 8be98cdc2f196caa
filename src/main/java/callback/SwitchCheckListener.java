package callback;

import callbacks.BooleanCallback;

/**
 * The check callback a data-binding layout hands its switch: each switch gets one with its own source id, and a
 * check change is handed to the binding with that id.
 */
public final class SwitchCheckListener implements BooleanCallback {
  private final CheckedChangeHandler listener;
  private final int sourceId;

  public SwitchCheckListener(CheckedChangeHandler listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onChanged(boolean value) {
    listener.onCheckedChanged(sourceId, value);
  }

  /** The binding that handles the check changes of its switches, told apart by source id. */
  public interface CheckedChangeHandler {
    void onCheckedChanged(int sourceId, boolean checked);
  }
}
