package listeners;

/**
 * The {@link BindingTag} a data-binding layout gives each of its link views, with its own source
 * id: a tap is handed to the binding with that id, so that one method of the binding serves every
 * link of the layout.
 */
public final class BindingClickListener implements BindingTag {
  private final ClickCallback listener;
  private final int sourceId;

  public BindingClickListener(ClickCallback listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(String url) {
    listener.onClick(sourceId, url);
  }

  /** The binding that handles the links of its views, told apart by source id. */
  public interface ClickCallback {
    void onClick(int sourceId, String url);
  }
}
