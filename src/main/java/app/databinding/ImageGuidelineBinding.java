/*
 * Abstract binding base for the image_guideline layout. It exposes the layout's ImageView and
 * Guideline and declares two bindable variables, a SearchResultItem body model and a MessageSink
 * header model, whose setters a concrete subclass implements. The static inflate methods build the
 * layout and cast the attached binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding3.LayoutIds;
import notify.MessageSink;
import search.model.SearchResultItem;

public abstract class ImageGuidelineBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView image;
    public final androidx.constraintlayout.widget.Guideline guideline;
    /**
     * These fields are protected so that a subclass's setters can store the values they bind.
     */
    protected SearchResultItem bodyModel;
    protected MessageSink headerModel;

    protected ImageGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView image
            , androidx.constraintlayout.widget.Guideline guideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.guideline = guideline;
    }

    public abstract void setBodyModel(SearchResultItem bodyModel);

    public abstract void setHeaderModel(MessageSink headerModel);

    public static ImageGuidelineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageGuidelineBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast succeeds only if the binding for LayoutIds.image_guideline is a subclass of
        // this type.
        return (ImageGuidelineBinding) inflateInternal(inflater, LayoutIds.image_guideline, root, attachToRoot, _bindingComponent);
    }

}
