/*
 * Abstract binding that exposes a newsletter layout's check box and three text views, plus one
 * view-model variable that subclasses bind through setViewModel. The constructor only stores the
 * view references the concrete subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ott.android.component.shared.authentication.viewmodels.NewsletterViewModel;

public abstract class NewsletterBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    // variables
    protected NewsletterViewModel viewModel;

    protected NewsletterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , TextView primaryText
            , TextView secondaryText
            , TextView tertiaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setViewModel(NewsletterViewModel viewModel);
}
