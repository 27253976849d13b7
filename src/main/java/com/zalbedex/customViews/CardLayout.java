/*
 * Gives QuestionImageLayout its injected fields while the card is being built. The constructor
 * calls inject, which takes the component from a ViewComponentManager made on first need and fills
 * the fields through CustomViewsInjector. A flag limits this to a single injection.
 */
package com.zalbedex.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of QuestionImageLayout, written like blocksKeyboard/BlocksKeyboardLayoutBase: the view component
 * fills the injected fields while the view is constructed.
 */
public abstract class CardLayout extends CardView implements GeneratedComponentManager<Object> {

    /**
     * Turns true before injecting, so inject runs its body only one time.
     */
    private boolean injected = false;
    /**
     * Built on the first generatedComponent call and reused afterwards.
     */
    private ViewComponentManager componentManager;

    CardLayout(Context context, AttributeSet attrs) {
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
        // Edit mode has no component, so the layout preview skips injection.
        if (!injected && !isInEditMode()) {
            // The cast below to QuestionImageLayout means any other subclass throws
            // ClassCastException here.
            injected = true;
            ((CustomViewsInjector) generatedComponent()).inject((QuestionImageLayout) this);
        }
    }
}
