/*
 * Adds Hilt injection to the retry dialog fragment. Attaching wraps the host context, creates the
 * fragment component on first use, and injects the concrete LevelMcRetryDialogFragment only once.
 * The same wrapped context backs getContext and the layout inflater, and ViewModel creation goes
 * through Hilt's factory. getContext yields null until an attach callback has run.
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

import com.zalbedex.ui.levels.LevelMcRetryDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base for LevelMcRetryDialogFragment: wraps its context and injects it once attached. */
public abstract class LevelMcRetryDialogFragmentBase<VB extends ViewBinding> extends BaseDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Created on the first attach or later getContext call, then reused for the fragment's life.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile lets the lock-free check in componentManager safely publish the new manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private boolean disableGetContextFix;

    public LevelMcRetryDialogFragmentBase() {
        super();
    }

    private void initializeComponentContext() {
        // A non-null wrapper means setup already ran. The wrapper and the flag both come from one
        // super.getContext() value.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock so that only one manager is ever assigned.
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
        // The flag makes the second onAttach overload a no-op for injection.
        if (!injected) {
            injected = true;
            ((LevelMcRetryDialogFragmentInjector) generatedComponent()).injectLevelMcRetryDialogFragment((LevelMcRetryDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With the flag still false, as before any attach, this gives null. When the flag is set,
        // the stored wrapper is returned regardless of the host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply ViewModels and fall back to it otherwise.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that the host context exists when the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflated views get a context linked to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initialization, since a freshly built wrapper would trivially match.
        ContextWrapper wrapper = componentContext;
        // Fails if this fragment was attached earlier to a different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
