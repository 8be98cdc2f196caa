/*
 * Contract that FeatureFlagFragmentBase.inject casts the fragment's Hilt component to.
 */
package ott.android.feature.easteregg.featureflags;

public interface FeatureFlagFragmentInjector {
  void injectFragment(EasterEggFeatureFlagFragment easterEggFeatureFlagFragment);
}
