/*
 * Base fragment that gives its subclasses a Hilt-wrapped context, a lazily built component manager
 * and member injection on attach. Either onAttach overload builds the context wrapper once and
 * then asks the generated component, cast to MarketFragmentInjector, to inject this fragment. The
 * injected flag limits that to a single call even when both overloads run. The context, the layout
 * inflater and the default view model factory all go through the same wrapper or Hilt factories,
 * so views and view models see the component.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalbedex.base.BaseFragment;
import com.zalbedex.ui.market.MarketFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Built at most once by getComponentManager. It is volatile so the unsynchronized first read
     * sees a fully built instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Set once in initContext from the fix flag. It lets getContext return the wrapper even before
     * a base context exists.
     */
    private boolean contextIsHilt;
    private boolean injected = false;

    private void initContext() {
        // Guarded so the wrapper and the flag are taken from the first attach only; later calls
        // reuse them.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise the
        // check fails rather than reusing a stale context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null test under the lock stops two threads from each creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Before attach there is no context, unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextIsHilt) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a second onAttach call never injects again.
            injected = true;
            ((MarketFragmentInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated by this fragment resolve the Hilt-wrapped context instead
        // of the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Subclasses may override this to supply another manager; getComponentManager calls it only
     * once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited default factory into Hilt's fragment factory and returns the
        // result.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
