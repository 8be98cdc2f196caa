package tv.tou.android.settings.views;

/**
 * The generated component is cast to this to inject OttSettingsFragment.
 */
public interface SettingsFragmentInjector {
  void injectFragment(OttSettingsFragment fragment); // Injects dependencies into the fragment
}
