package listeners;

/**
 * The callback a data-binding layout hands a tapped link, sponsor or item: it gets the url or id
 * that the tapped view carries.
 */
public interface BindingTag {
  void onClick(String url);
}
