/*
 * Generic members injector for BaseBindingDialogFragment that keeps a provider of the
 * ViewModelBase subtype. Its static injectViewModel assigns the given view model to the target's
 * viewModel field.
 */
package ott.android.feature.easteregg;

import javax.inject.Provider;
import com.syvetro.fx.mvvm.viewmodels.ViewModelBase;

public final class EasterEggViewModelMembersInjector<T extends ViewModelBase> {
    private final Provider<T> viewModelProvider;

    public EasterEggViewModelMembersInjector(Provider<T> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static <T extends ViewModelBase> void injectViewModel(BaseBindingDialogFragment<T> target, T viewModel) {
        // Direct assignment, so the viewModel field must be visible within this package.
        target.viewModel = viewModel;
    }
}
