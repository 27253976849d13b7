/*
 * Adds Hilt injection to a dialog fragment. On attach it wraps the host context in a
 * component-aware wrapper, builds the fragment component lazily, and injects the concrete
 * LevelMcFinishDialogFragment once. getContext and the layout inflater both hand out wrapped
 * contexts, and ViewModels come through Hilt's factory. Until an attach callback runs, getContext
 * returns null.
 */
package app.levels.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseDialogFragment;

import com.zalbedex.ui.levels.LevelMcFinishDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base for LevelMcFinishDialogFragment: wraps its context and injects it once attached. */
public abstract class LevelMcFinishDialogFragmentBase<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Built once, from the first host context seen, and never reset here.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that the unlocked read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private boolean disableGetContextFix;

    public LevelMcFinishDialogFragmentBase() {
        super();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag, and both use the same host
        // context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock keeps two racing threads from each creating a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Both onAttach overloads call this, so the flag limits injection to one pass per
        // instance.
        if (!injected) {
            injected = true;
            ((LevelMcFinishDialogFragmentInjector) generatedComponent()).injectLevelMcFinishDialogFragment((LevelMcFinishDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // The flag stays false until the wrapper exists. Before attach this returns null; once the
        // flag is set, the earlier wrapper is returned even when the host context is gone.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles ViewModels, with the default factory passed in as fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // The super call comes first so that super.getContext() is set before the wrapper is built
        // from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated through this inflater see a context tied to the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, because afterwards the wrapper would always
        // match this activity.
        ContextWrapper wrapper = componentContext;
        // Fails when a wrapper from an earlier attach belongs to another activity, as happens with
        // a retained fragment.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
