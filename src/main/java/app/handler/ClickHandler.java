package app.handler;

import app.callback.IntCallback;

/**
 * The {@link IntCallback} a data-binding layout hands on with its own source id: a value is
 * passed to the binding with that id, so that one method of the binding serves every such
 * callback of the layout.
 */
public final class ClickHandler implements IntCallback {
  private final Listener listener;
  private final int sourceId;

  public ClickHandler(Listener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void accept(int value) {
    listener.onItemSelected(sourceId, value);
  }

  /** The binding that handles the values, told apart by source id. */
  public interface Listener {
    void onItemSelected(int sourceId, int value);
  }
}
