/*
 * Contract that SystemDesignDialogFragmentBase.inject casts its Hilt component to.
 */
package ott.android.feature.easteregg.systemdesign.dialog;

public interface SystemDesignDialogFragmentInjector {
  void injectDialog(EasterEggSystemDesignDialogFragment easterEggSystemDesignDialogFragment);
}
