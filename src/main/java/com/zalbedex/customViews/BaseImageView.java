/*
 * Gives HighlightView its injected fields while the view is being built. The constructor calls
 * inject, which asks a lazily created ViewComponentManager for the component and has it fill the
 * fields through CustomViewsInjector. A flag keeps this to one time per instance.
 */
package com.zalbedex.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of HighlightView, written like blocksKeyboard/BlocksKeyboardLayoutBase: the view component
 * fills the injected fields while the view is constructed.
 */
public abstract class BaseImageView extends AppCompatImageView implements GeneratedComponentManager<Object> {

    /**
     * Set before the inject call so a second call does nothing.
     */
    private boolean injected = false;
    /**
     * Created on the first generatedComponent call and reused for later ones.
     */
    private ViewComponentManager componentManager;

    BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        // Skipped in edit mode, where the layout preview has no component to inject from.
        if (!injected && !isInEditMode()) {
            // The cast below to HighlightView means any other subclass fails here with
            // ClassCastException.
            injected = true;
            ((CustomViewsInjector) generatedComponent()).inject((HighlightView) this);
        }
    }
}
