/*
 * Base for a FrameLayout view that requests its dependencies from a Hilt component during
 * construction. inject() gets the component from the lazily created ViewComponentManager and hands
 * this view to FtdLayoutInjector.injectLayout. This requires the instance to be an FtdLayout.
 */
package com.zalbedex.customViews.ftd;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class FtdLayoutBase extends FrameLayout implements GeneratedComponentManager {

    /**
     * Makes inject() idempotent, so repeated calls do not inject again.
     */
    private boolean injected = false;

    FtdLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }


    private ViewComponentManager componentManager;
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    public final ViewComponentManager componentManager() {
        // The first call comes from the constructor, before subclass fields are initialized.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }
    protected ViewComponentManager createComponentManager() { return new ViewComponentManager(this, false); }
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FtdLayoutInjector) generatedComponent()).injectLayout((FtdLayout) UnsafeCasts.unsafeCast(this));
        }
    }
}
