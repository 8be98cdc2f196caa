package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-w600dp/video_panel_automatic_chaining: the same countdown panel as
 * {@link AutomaticChainingBinding}, under the tablet layout's own class name.
 */
public class AutomaticChainingTabletBinding extends AutomaticChainingBinding {

    public AutomaticChainingTabletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
