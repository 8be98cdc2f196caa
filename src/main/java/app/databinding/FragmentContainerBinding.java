/*
 * Abstract binding base that holds the single FragmentContainerView of its layout and passes the
 * rest of construction to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * localFieldCount is forwarded unchanged and sets how many observable fields the subclass may
     * register.
     */
    protected FragmentContainerBinding(@NonNull Object _bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull FragmentContainerView fragmentContainer
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

}
