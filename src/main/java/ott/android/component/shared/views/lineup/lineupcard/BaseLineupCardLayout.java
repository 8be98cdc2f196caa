/*
 * Sets up LineupCardView2, a ConstraintLayout, to inject its members while it is being
 * constructed. Both constructors call inject(), which lazily creates a ViewComponentManager.
 * inject() then casts that manager's component to ActivityComponent and passes this view to it
 * once.
 */
package ott.android.component.shared.views.lineup.lineupcard;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseLineupCardLayout extends ConstraintLayout implements GeneratedComponentManager<Object> {
    /**
     * Created on the first getComponentManager call. Unlike in the fragment bases, no lock guards
     * this.
     */
    private ViewComponentManager componentManager;
    private boolean injected;

    BaseLineupCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs during construction, so the injected fields are set before the
        // constructor returns.
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Created lazily on first access.
    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        // The false flag is fixed here. Subclasses can override this method to build the manager
        // differently.
        return new ViewComponentManager(this, false);
    }

    // Runs the member injection only once per instance.
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component is not an ActivityComponent. The next
            // cast likewise requires this view to be a LineupCardView2.
            ActivityComponent activityComponent = (ActivityComponent) generatedComponent();
            LineupCardView2 lineupCardView2 = (LineupCardView2) UnsafeCasts.unsafeCast(this);
            activityComponent.inject(lineupCardView2);
        }
    }

    /**
     * Passes defStyle on to ConstraintLayout, then injects exactly as the two-argument constructor
     * does.
     */
    BaseLineupCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }
}
