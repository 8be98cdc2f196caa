package ott.android.feature.easteregg;

import com.syvetro.fx.mvvm.viewmodels.ViewModelBase;

public final class EasterEggViewModelMembersInjector<T extends ViewModelBase> {
    private final lq.a_2<T> viewModelProvider;

    public EasterEggViewModelMembersInjector(lq.a_2<T> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Writes the field directly; T ties the injected view model to the fragment's type parameter.
     */
    public static <T extends ViewModelBase> void injectViewModel(BaseBindingDialogFragment<T> target, T viewModel) {
        target.viewModel = viewModel;
    }
}
