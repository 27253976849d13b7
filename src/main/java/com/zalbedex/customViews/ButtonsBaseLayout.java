/*
 * Gives SolvedBtnsLayout its injected fields while the layout is being built. The constructor
 * calls inject, which gets the component from a ViewComponentManager made on first need and fills
 * the fields through CustomViewsInjector. A flag stops a second injection.
 */
package com.zalbedex.customViews;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of SolvedBtnsLayout, written like blocksKeyboard/BlocksKeyboardLayoutBase: the view component
 * fills the injected fields while the view is constructed.
 */
public abstract class ButtonsBaseLayout extends FrameLayout implements GeneratedComponentManager<Object> {

    /**
     * Becomes true before injecting, so later inject calls return at once.
     */
    private boolean injected = false;
    /**
     * Made on the first generatedComponent call, then kept for the view's life.
     */
    private ViewComponentManager componentManager;

    ButtonsBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    protected void inject() {
        // Edit mode has no component, so previews skip injection and leave the fields unset.
        if (!injected && !isInEditMode()) {
            // The cast below to SolvedBtnsLayout means only that subclass can be injected this
            // way.
            injected = true;
            ((CustomViewsInjector) generatedComponent()).inject((SolvedBtnsLayout) this);
        }
    }
}
