/*
 * Exposes the views of the text input demo screen: the input layout, its edit text, a helper view
 * and two switches. It also holds the EasterEggSystemDesignTextInputsViewModel that a subclass
 * stores through setViewModel. Callers create it through the static inflate methods. The
 * three-argument form supplies the default binding component and delegates to the four-argument
 * form, which inflates the textInputs layout.
 */
package easteregg.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ott.android.feature.easteregg.EasterEggLayouts;
import ott.android.feature.easteregg.systemdesign.textinputs.EasterEggSystemDesignTextInputsViewModel;

public abstract class TextInputsBinding extends ViewDataBinding {
    public final TextInputEditText inputEditText;

    public final SwitchMaterial switchFirst;

    public final SwitchMaterial switchSecond;

    public final TextView helperView;

    public final TextInputLayout inputLayout;

    protected EasterEggSystemDesignTextInputsViewModel viewModel;

    protected TextInputsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText inputEditText, SwitchMaterial switchFirst,
            SwitchMaterial switchSecond, TextView helperView, TextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.helperView = helperView;
        this.inputLayout = inputLayout;
    }

    public abstract void setViewModel(EasterEggSystemDesignTextInputsViewModel viewModel);

    public static TextInputsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component kept by DataBindingUtil, which is null unless
        // one was set there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextInputsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the textInputs layout binds to a ViewDataBinding
        // of another type.
        return (TextInputsBinding) ViewDataBinding.inflateInternal(inflater, EasterEggLayouts.textInputs, root, attachToRoot, component);
    }
}
