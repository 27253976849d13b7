/*
 * Fragment base that hooks Hilt injection into a view-binding fragment. On attach it wraps the
 * host context with the fragment's component, then injects once through TopicsFragmentInjector.
 * getContext and the layout inflater both route through that component. The component manager is
 * created lazily under a lock.
 */
package app.fragments;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import com.zalbedex.base.BaseFragment;
import com.zalbedex.ui.topics.TopicsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    /**
     * Holds whether Hilt's fragment getContext fix is disabled, read when the wrapper is built. It
     * does not record whether a context exists.
     */
    private boolean contextCreated;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = baseContext;
        // Reattaching to a different activity fails here, because a wrapper kept from an earlier
        // attach must belong to the same activity.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // AndroidX's onAttach(Context) can also invoke the Activity overload, so both can run for
        // one attach. ensureContext and the injected flag make the repeat calls no-ops.
        ensureContext();
        inject();
    }

    /**
     * Returns the component manager, creating it once.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the inner check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // No context to wrap until one is attached, unless the flag is set.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        // With the fix disabled, a detached fragment gets the wrapper cached from its last attach
        // instead of null.
        ensureContext();
        return baseContext;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set first so a repeat call does nothing. The fragment must be a
            // TopicsFragment, or the cast below throws ClassCastException.
            injected = true;
            ((TopicsFragmentInjector) generatedComponent()).inject((TopicsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns an inflater that uses the component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cached = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get the component-backed context, so Hilt views can find this
        // fragment's component.
        return cached.cloneInContext(FragmentComponentManager.createContextWrapper(cached, this));
    }

    /**
     * Creates the component manager; subclasses may override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
