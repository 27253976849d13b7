/*
 * Base for a ConstraintLayout view that receives its dependencies from a Hilt component while it
 * is being constructed. The constructor calls inject(), which gets the component through
 * componentManager() and passes this view to BlocksKeyboardLayoutInjector.injectLayout. The cast
 * requires the runtime instance to be a BlocksKeyboardLayout.
 */
package com.zalbedex.customViews.blocksKeyboard;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;


public abstract class BlocksKeyboardLayoutBase extends ConstraintLayout implements GeneratedComponentManager {

    /**
     * Stops injectLayout from running a second time for the same instance.
     */
    private boolean injected = false;

    BlocksKeyboardLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }


    private ViewComponentManager componentManager;
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            // Created on the first call, which is the constructor's inject(), so it exists before
            // any subclass field initializers run.
            componentManager = createComponentManager();
        }
        return componentManager;
    }
    protected ViewComponentManager createComponentManager() { return new ViewComponentManager(this, false); }
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BlocksKeyboardLayoutInjector)generatedComponent()).injectLayout((BlocksKeyboardLayout)UnsafeCasts.unsafeCast(this));
        }
    }
}
