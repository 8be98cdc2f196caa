package ott.android.component.shared.views.lineup.lineupcard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import mp.h_2;

public abstract class BaseLineupCardLayout extends ConstraintLayout implements pp.b_2 {
    private h_2 componentManager;
    private boolean injected;

    BaseLineupCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inject runs inside the constructor, so overrides of inject or createComponentManager
        // execute before any subclass field initializers.
        inject();
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    // Created lazily on first access.
    public final h_2 getComponentManager() {
        // No lock is taken here, unlike the fragment bases, which use a volatile field and
        // double-checked locking.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected h_2 createComponentManager() {
        return new h_2(this, false);
    }

    // Runs the member injection only once per instance.
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            // The flag is already set when this cast runs, so a ClassCastException here is not
            // retried on a later call.
            ActivityComponent activityComponent = (ActivityComponent) e();
            LineupCardView2 lineupCardView2 = (LineupCardView2) pp.d_2.a(this);
            activityComponent.inject(lineupCardView2);
        }
    }

    BaseLineupCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }
}
