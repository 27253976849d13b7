/*
 * Adds Hilt injection to the levels screen fragment. On attach it wraps the host context, lazily
 * creates the fragment component, and injects the concrete LevelsFragment a single time.
 * getContext and the inflater expose wrapped contexts, and Hilt's factory builds ViewModels.
 * Calling getContext before attach yields null.
 */
package app.levels.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalbedex.base.BaseFragment;
import com.zalbedex.ui.levels.LevelsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base for LevelsFragment: wraps its context and injects it once attached. */
public abstract class LevelsFragmentBase<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Holds the wrapper made from the first host context, and is reused afterwards.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that the first, unlocked null check in componentManager is reliable.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private boolean disableGetContextFix;

    public LevelsFragmentBase() {
        super();
    }

    private void initializeComponentContext() {
        // Runs its body once. The flag is read from the same host context used for the wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the flag is false, so null comes back. With the flag set, the wrapper
        // stays available even without a host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is used, and the standard factory serves as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // Calls super first so that super.getContext() is non-null for the wrapper.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Lets views inflated for this fragment resolve the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The repeated check under the lock prevents two managers from being created.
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
        // Shared by both onAttach overloads, so injection happens only once.
        if (!injected) {
            injected = true;
            ((LevelsFragmentInjector) generatedComponent()).inject((LevelsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before initialization, because a new wrapper would always match the activity.
        ContextWrapper wrapper = componentContext;
        // Fails when an earlier attach used a different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
