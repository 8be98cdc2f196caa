/*
 * Injects dependencies into an InjectedFragment; HiltFragment casts its generated component to
 * this interface.
 */
package app.hilt;

public interface FragmentInjector {
  void inject(InjectedFragment fragment);
}
